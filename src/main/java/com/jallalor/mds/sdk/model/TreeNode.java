/*
 * Models a node of a tree with a level, flags, a title, children and an optional parent, and lets
 * a node travel through an Android Parcel. writeNode writes each node, then its children
 * recursively, then its parent; the Parcel constructor reads the same layout back, and
 * createTypedArrayList rebuilds the children. A child whose parentNode is the node writing it gets
 * no parent copy, and the constructor relinks it. childInfo and groupInfo are not written, so they
 * are null after a round trip.
 */
package com.jallalor.mds.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TreeNode implements Parcelable {

    public static final Creator<TreeNode> CREATOR = new Creator<TreeNode>() {
        @Override
        public TreeNode createFromParcel(Parcel in) {
            return new TreeNode(in);
        }

        @Override
        public TreeNode[] newArray(int size) {
            return new TreeNode[size];
        }
    };

    private int level;
    private boolean hasParent;
    private boolean hasChild;
    private boolean isDirectory;
    private boolean expanded;
    private String title;
    private ArrayList<TreeNode> childNodes = new ArrayList<>();
    private ChildInfo childInfo;
    private GroupInfo groupInfo;
    private TreeNode parentNode;

    protected TreeNode(Parcel in) {
        level = in.readInt();
        hasParent = in.readByte() != 0;
        hasChild = in.readByte() != 0;
        isDirectory = in.readByte() != 0;
        expanded = in.readByte() != 0;
        title = in.readString();
        // createTypedArrayList expects the layout writeNode produces: a count, or -1 for a null
        // list, then for each entry a 0 for null or a 1 followed by the node.
        childNodes = in.createTypedArrayList(CREATOR);
        // A child whose parent was the node holding it is written without that parent and is
        // linked back to this node here.
        if (childNodes != null) {
            for (TreeNode child : childNodes) {
                if (child != null && child.hasParent && child.parentNode == null) {
                    child.parentNode = this;
                }
            }
        }
        // Any other parent is rebuilt from the parcel as its own object, not as the node whose
        // childNodes list holds this one.
        parentNode = in.readParcelable(TreeNode.class.getClassLoader());
    }

    /**
     * level starts at 0 and the child list empty; childInfo, groupInfo and parentNode start null.
     */
    public TreeNode(String title) {
        this.title = title;
        this.hasParent = false;
        this.hasChild = false;
        this.isDirectory = false;
        this.expanded = false;
    }

    public String getTitle() {
        return title;
    }

    public boolean getHasParent() {
        return hasParent;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
    }

    public boolean getHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returns the live list, so adding through it bypasses addChild and leaves hasChild unchanged.
     */
    public ArrayList<TreeNode> getChildNodes() {
        return childNodes;
    }

    public ChildInfo getChildInfo() {
        return childInfo;
    }

    public void setChildInfo(ChildInfo childInfo) {
        this.childInfo = childInfo;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public TreeNode getParentNode() {
        return parentNode;
    }

    /**
     * hasParent becomes true even when null is passed.
     */
    public void setParentNode(TreeNode parentNode) {
        this.parentNode = parentNode;
        this.hasParent = true;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setIsDirectory(boolean isDirectory) {
        this.isDirectory = isDirectory;
    }

    public boolean getIsDirectory() {
        return isDirectory;
    }

    /**
     * Only appends the child and sets hasChild; the child's parentNode and level are left for the
     * caller to set.
     */
    public void addChild(TreeNode childNode) {
        this.hasChild = true;
        childNodes.add(childNode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeNode(dest, flags, true);
    }

    private void writeNode(Parcel dest, int flags, boolean writeParent) {
        dest.writeInt(level);
        dest.writeByte((byte) (hasParent ? 1 : 0));
        dest.writeByte((byte) (hasChild ? 1 : 0));
        dest.writeByte((byte) (isDirectory ? 1 : 0));
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeString(title);
        if (childNodes == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(childNodes.size());
            for (TreeNode child : childNodes) {
                if (child == null) {
                    dest.writeInt(0);
                } else {
                    dest.writeInt(1);
                    // Example: root R holds child C whose parentNode is R; C is written with
                    // writeParent false, so its parent slot is null, and on reading, C's true
                    // hasParent and null parent make the constructor point it at the new R.
                    child.writeNode(dest, flags, child.parentNode != this);
                }
            }
        }
        // The top-level call writes the parent in full; a nested child whose parent is the node
        // writing it writes null here.
        dest.writeParcelable(writeParent ? parentNode : null, flags);
    }
}
