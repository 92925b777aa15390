/*
 * One node of a flat list that stands for the function tree: each node names its parent by id and
 * carries its depth, so the list can be drawn as an indented outline. Of the tree state, only
 * expanded has a setter, so a node's place in the tree stays fixed after construction; strID and
 * strData are extra values set separately.
 */
package com.jallalor.mds.sdk.diagnosis.choosefunction;

/**
 * 功能树的一个节点：菜单ID、显示文本、层级、父节点ID、是否有子节点、是否展开
 */
public class MyTreeElement {
    private String id;
    private String outlineTitle;
    private boolean mhasParent;
    private boolean mhasChild;
    /**
     * The parent's id as a String, not a reference to the parent node.
     */
    private String parent;
    private int level;
    private boolean expanded;
    private String strID;
    private String strData;

    /**
     * strID and strData are not set here and stay null until their setters run.
     */
    public MyTreeElement(String id, String outlineTitle, boolean mhasParent, boolean mhasChild,
                         String parent, int level, boolean expanded) {
        this.id = id;
        this.outlineTitle = outlineTitle;
        this.mhasParent = mhasParent;
        this.mhasChild = mhasChild;
        this.parent = parent;
        this.level = level;
        this.expanded = expanded;
    }

    public String getOutlineTitle() {
        return outlineTitle;
    }

    public boolean isMhasChild() {
        return mhasChild;
    }

    public String getParent() {
        return parent;
    }

    public int getLevel() {
        return level;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getStrID() {
        return strID;
    }

    public void setStrID(String strID) {
        this.strID = strID;
    }

    public String getStrData() {
        return strData;
    }

    public void setStrData(String strData) {
        this.strData = strData;
    }
}
