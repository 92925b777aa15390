/*
 * Holds the activation paths matched for a vehicle and answers questions over them: it filters by
 * group number (removing or keeping matching nodes in place, or copying them out), finds nodes
 * that carry an attachment, and builds duplicate-free lists of model captions and date scopes.
 * Every query reads the same few fields of each ActivateFunctionPath node: group number,
 * attachment flag, model number, scope, vds, country and brand. Group filters compare with
 * group.equals(node.getGroupNum()), so a node whose group number is null never matches a non-null
 * group.
 */
package com.jallalor.mds.sdk.vin.bean;

import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.CarDateScopeInfo;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.vin.VinUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivatePathList extends ArrayList<ActivateFunctionPath> {


    public ActivatePathList() {
    }


    /**
     * Scans in list order and stops at the first node with an attachment; an empty list gives
     * false.
     */
    public boolean hasAttachment() {
        for (ActivateFunctionPath node : this) {
            if (node.hasAttachment()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Removal goes through the iterator because removing from the list inside a for-each loop
     * would throw ConcurrentModificationException. A null group leaves the list unchanged, and
     * nodes with a null group number are always kept.
     */
    public void removeGroup(String group) {
        if (group == null) return;
        Iterator<ActivateFunctionPath> it = iterator();
        if (it == null) return;
        ActivateFunctionPath node;
        while (it.hasNext()) {
            node = it.next();
            if (group.equals(node.getGroupNum())) {
                it.remove();
            }
        }
    }

    /**
     * Returns a new list, so this list is not changed; a null group gives an empty list.
     */
    public List<ActivateFunctionPath> getGroup(String group) {
        List<ActivateFunctionPath> result = new ArrayList<>();
        if (group == null) return result;
        for (ActivateFunctionPath p : this) {
            if (group.equals(p.getGroupNum())) {
                result.add(p);
            }
        }
        return result;
    }


    /**
     * The inverse of removeGroup: every node whose group number differs is removed, including
     * nodes with a null group number, while a null group argument leaves the list untouched rather
     * than emptying it.
     */
    public void retainGroup(String group) {
        if (group == null) return;
        Iterator<ActivateFunctionPath> it = iterator();
        if (it == null) return;
        ActivateFunctionPath node;
        while (it.hasNext()) {
            node = it.next();
            if (!group.equals(node.getGroupNum())) {
                it.remove();
            }
        }
    }


    /**
     * Same scan as hasAttachment but returns the node itself, or null when no node has an
     * attachment.
     */
    public ActivateFunctionPath findFirstAttachment() {
        for (ActivateFunctionPath node : this) {
            if (node.hasAttachment()) {
                return node;
            }
        }
        return null;
    }


    /**
     * Takes the first entry of getModelNumMenuList, which is the caption for the earliest model
     * number whose lookup succeeded; it is null when there is none.
     */
    public ModelCaptionInfo getModelNum() {
        List<ModelCaptionInfo> models = getModelNumMenuList();
        ModelCaptionInfo result = null;
        if (models != null && models.size() > 0) {
            result = models.get(0);
        }
        return result;
    }


    /**
     * Keeps first-seen order and removes duplicates by model number. A number is recorded before
     * its lookup, so if the lookup returns null, later nodes with the same number are skipped
     * rather than retried: nodes with X, X, Y cause two lookups. The vds and scope copied onto a
     * caption come from the first node with that number.
     */
    public List<ModelCaptionInfo> getModelNumMenuList() {
        List<ModelCaptionInfo> list = new ArrayList<>();
        List<String> modelNums = new ArrayList<>();
        String modelNum;
        ModelCaptionInfo model;
        for (ActivateFunctionPath node : this) {
            if (node.hasModelNum()) {
                modelNum = node.getModelNum();
                if (!modelNums.contains(modelNum)) {
                    modelNums.add(modelNum);
                    model = VinUtils.findModelCaption(modelNum, node.getCountry(), node.getBrand());
                    if (model != null) {
                        model.setVds(node.getVds());
                        model.setScope(node.getScope());
                        list.add(model);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Removes duplicates by scope string in first-seen order and skips nodes whose scope is null;
     * the model number and vds in each entry come from the first node with that scope.
     */
    public List<CarDateScopeInfo> getCarDateScopeList() {
        List<CarDateScopeInfo> result = new ArrayList<>();
        List<String> modelNums = new ArrayList<>();
        for (ActivateFunctionPath node : this) {
            if (node.getScope() != null) {
                if (!modelNums.contains(node.getScope())) {
                    modelNums.add(node.getScope());
                    CarDateScopeInfo model = new CarDateScopeInfo();
                    model.setDateScope(node.getScope());
                    model.setModelNum(node.getModelNum());
                    model.setVds(node.getVds());
                    result.add(model);
                }
            }
        }
        return result;
    }


    /**
     * Returns the first path with an attachment and every later attached path in the same group. A
     * null group number on that first path matches no other path, as in getGroup.
     */
    public List<ActivateFunctionPath> findFirstAttachmentGroup() {
        List<ActivateFunctionPath> result = new ArrayList<>();
        ActivateFunctionPath first = null;
        for (ActivateFunctionPath node : this) {
            if (node.hasAttachment()) {
                // A non-null first means an attached node has already been taken, so this node is
                // added only if it shares that node's group.
                if (first != null) {
                    if (first.getGroupNum() != null && first.getGroupNum().equals(node.getGroupNum())) {
                        result.add(node);
                    }
                } else {
                    // The first attached node is always added, whatever its group number.
                    result.add(node);
                    first = node;
                }
            }
        }
        return result;
    }


}
