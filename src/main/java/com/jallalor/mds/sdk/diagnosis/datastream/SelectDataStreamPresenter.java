/*
 * Builds a tree of data stream groups and streams for a diagnosis screen on a worker thread, then
 * hands it to the view on the handler's thread. buildDataStreamList starts the thread, and
 * loadDataStreamList reads the function ID, label, read rate and group IDs from the UIShowData
 * params. It then takes its group filter from the "scan_function" protocol result, from the
 * ProtocolDataMap.mapGetProtocol entries for the function, or from neither. One of three tree
 * builders turns FunctionList's group map into TreeNodes. A FINISH message, sent only after
 * treeNodes is assigned, makes the handler pass treeNodes and the parsed fields to the view.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.model.ChildInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import com.jallalor.mds.sdk.model.TreeNode;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SelectDataStreamPresenter {

    private ISelectDataStreamView mView;

    public static ArrayList<TreeNode> mSelectedDataStreamTreeNodes = new ArrayList<TreeNode>();

    /**
     * Result of the last build: written on the worker thread in loadDataStreamList and read by the
     * handler when FINISH arrives.
     */
    private ArrayList<TreeNode> treeNodes;
    // 功能函数ID
    private String functionID = null;

    /**
     * Label of the type-2 param; stays null if the params contain no type-2 entry.
     */
    private String functionLabel = null;

    /**
     * Read rate from a type-3 param, set to "10" when that param's value is empty; it stays null
     * when no type-3 param is present.
     */
    private String readRate = null;

    /**
     * START is sent when the worker begins, but the handler does nothing with it; only FINISH
     * leads to the view being updated.
     */
    public static final int BUILD_DATA_STREAM_SELECT_LIST_START = 0;
    public static final int BUILD_DATA_STREAM_SELECT_LIST_FINISH = 1;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the presenter, and handleMessage runs there rather than on the worker.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BUILD_DATA_STREAM_SELECT_LIST_FINISH:
                    // These fields were all written by the worker thread before it sent FINISH.
                    mView.showDataStreamList(treeNodes, functionID,
                            functionLabel, readRate);
                    break;
                default:
                    break;
            }
        }
    };

    public SelectDataStreamPresenter(ISelectDataStreamView view) {
        mView = view;
    }

    /**
     * Returns at once. Each call starts a new thread, and every such thread writes the same
     * instance fields and sends its own FINISH.
     */
    public void buildDataStreamList(final UIShowData uiShowData) {
        Thread bulidThread = new Thread(new Runnable() {

            @Override
            public void run() {
                mHandler.sendEmptyMessage(BUILD_DATA_STREAM_SELECT_LIST_START);
                loadDataStreamList(uiShowData);
            }
        });
        bulidThread.start();
    }

    /**
     * Chooses one of three builders. If a protocol source supplies groups and tmpmap has a "group"
     * key, parseScanDateStream is used; if a source supplies groups without that key,
     * parseScanDateStreamthree is used. Otherwise parseDateStream filters top-level groups by the
     * param group IDs.
     */
    private void loadDataStreamList(final UIShowData uiShowData) {

        // 从流程中组织需要显示的数据项
        List<String> strGroup = new ArrayList<String>();
        Map<String, List<String>> localDataStream = new HashMap<String, List<String>>();
        if (uiShowData != null) {
            // Each entry is parsed into a ParamInfo, and its type picks the field it sets: 1 sets
            // the function ID (value), 2 the label, 3 the read rate, and 5 with label "group" a
            // comma-separated group list. For example, "S01,S02" adds S01 and S02. A later param
            // of types 1 to 3 overwrites an earlier one, while group IDs accumulate.
            for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
                ParamInfo paramInfo = (ParamInfo) Function.analyseParam(uiShowData
                        .getVectorValue().get(i));
                if (paramInfo.getType() == 1) {//功能ID
                    functionID = paramInfo.getValue();
                } else if (paramInfo.getType() == 2) {
                    functionLabel = paramInfo.getLabel();
                } else if (paramInfo.getType() == 5) {//组号.如：S01,S02,S03...
                    if (paramInfo.getLabel() != null
                            && paramInfo.getLabel().equalsIgnoreCase("group")) {
                        if (paramInfo.getValue() != null) {
                            String[] groups = paramInfo.getValue().toString().split(",");
                            for (int j = 0; j < groups.length; j++) {
                                strGroup.add(groups[j]);
                            }
                        }
                    }
                } else if (paramInfo.getType() == 3) {
                    if (TextUtils.isEmpty(paramInfo.getValue())) {
                        readRate = "10";
                    } else {
                        readRate = paramInfo.getValue();
                    }
                }
            }
        }
        // True when neither protocol source supplies any groups, which sends the build to the
        // param-driven parseDateStream.
        boolean nullflag = false;
        List<String> localdataStreamGroupList = null;

        Map<String, List<String>> tmpmap = new TreeMap<String, List<String>>();

        // 数据流分组信息
        if (Function.analyseReturnStringForProtocol("scan_function") != null) {
            localDataStream = Function.analyseReturnStringForProtocol("scan_function");
            localdataStreamGroupList = localDataStream.get("ID_MENU_DATA_STREAM");//从协议中读取ID_MENU_DATA_STREAM这个字段
        }
        Map<String, List<String>> getProtocol = ProtocolDataMap.mapGetProtocol;
        List<String> dataStreamGroupList = new ArrayList<String>();
        // Without the protocol map or UI data there is no protocol group list, so only the
        // scan_function list can still avoid the fallback.
        if (getProtocol == null || uiShowData == null) {
            dataStreamGroupList = null;
        } else {
            // uiShowData is non-null here, so its function ID can be read.
            List<String> groupList = getProtocol.get(uiShowData.getFunctionID());
            if (groupList != null) {
                for (int i = 0; i < groupList.size(); i++) {
                    // Each entry has the form "key=v1-v2=v3": part 0 is the key, and every later
                    // part is split on '-'. For example, "group=S01-S02" maps group to [S01, S02],
                    // and "S01=A-B" maps S01 to [A, B]. An entry without '=' maps its whole text
                    // to an empty list, and a repeated key keeps only the last entry's values.
                    String[] parts = groupList.get(i).split("=");
                    List<String> values = new ArrayList<>();
                    for (int j = 1; j < parts.length; j++) {
                        String[] subValues = parts[j].split("-");
                        for (int k = 0; k < subValues.length; k++) {
                            values.add(subValues[k]); // 将每个分割结果添加到列表中
                        }
                    }
                    tmpmap.put(parts[0], values); // 将每个分组和数据字段添加到Map中
                }
                // With a "group" key, its values become the top-level filter and the other keys
                // name each group's items. Without it, the raw entry strings themselves become the
                // filter list.
                if (tmpmap.get("group") != null) {
                    // 带组号的读取处理
                    dataStreamGroupList = tmpmap.get("group");
                } else {
                    dataStreamGroupList.addAll(groupList);
                }
            } else {
                dataStreamGroupList = null;
            }
        }
        // Either source with at least one entry keeps nullflag false. A non-empty scan_function
        // list wins, and getProtocol is switched to the scan_function map, so item lookups in
        // parseScanDateStreamthree use its keys.
        if ((dataStreamGroupList != null && dataStreamGroupList.size() != 0) || (localdataStreamGroupList != null && localdataStreamGroupList.size() != 0)) {
            if (localdataStreamGroupList != null && localdataStreamGroupList.size() > 0) {
                // 数据流扫描协议 ID_MENU_DATA_STREAM
                getProtocol = localDataStream;
                dataStreamGroupList = new ArrayList<String>();
                dataStreamGroupList.clear();
                dataStreamGroupList.addAll(localdataStreamGroupList);
            }
        } else {
            nullflag = true;
        }

        // xml数据流组Map
        Map<String, DataStreamGroup> mapGroup = FunctionList
                .getMapDataStreamGroup();

        // 如果数据流扫描协议不为空
        if (!nullflag) {
            // This test looks only at tmpmap, so a "group" entry from mapGetProtocol picks
            // parseScanDateStream with tmpmap as the item map, even when the group list came from
            // scan_function.
            if (tmpmap.get("group") != null) {
                //带组号的选择单列表
                treeNodes = parseScanDateStream(mapGroup, 0,
                        dataStreamGroupList, tmpmap);
            } else {
                //不带组号的选择单列表
                treeNodes = parseScanDateStreamthree(mapGroup, 0,
                        dataStreamGroupList, getProtocol);
            }


        } else {
            // An empty strGroup (no type-5 "group" param) shows every top-level group.
            treeNodes = parseDateStream(mapGroup, 0, strGroup);
        }
        // Sent after treeNodes is assigned, so the handler reads the finished tree.
        mHandler.sendEmptyMessage(BUILD_DATA_STREAM_SELECT_LIST_FINISH);

    }

    /**
     * 解析数据流xml文件对象
     */
    private ArrayList<TreeNode> parseScanDateStream(
            Map<String, DataStreamGroup> mapGroup, int level,
            List<String> chooseGroup, Map<String, List<String>> protocolMap) {
        // 树结构
        ArrayList<TreeNode> treeNodes = new ArrayList<TreeNode>();
        // Every group gets a node, but only groups whose ID is in chooseGroup are returned at this
        // level, or all groups when chooseGroup is null or empty. Sub-trees are still built for
        // unlisted groups and are then discarded along with their parent.
        Iterator<Map.Entry<String, DataStreamGroup>> iter = mapGroup
                .entrySet().iterator();
        // 循环解析数据流组Map
        while (iter.hasNext()) {
            Map.Entry<String, DataStreamGroup> entry = iter.next();
            // 数据流组
            DataStreamGroup dataStreamGroup = entry
                    .getValue();
            String tmpStr = "";
            // 组
            GroupInfo group = new GroupInfo();
            group.setStrID(dataStreamGroup.getStrID());
            group.setStrCaption(dataStreamGroup.getStrCaption());
            group.setbChecked(false);

            // 父节点
            TreeNode parentNode = new TreeNode(group.getStrCaption());
            parentNode.setLevel(level);
            parentNode.setGroupInfo(group);
            // For example, with chooseGroup [S01, S02] and a group whose ID is S02, the node is
            // kept and tmpStr becomes S02. protocolMap.get("S02") then filters that group's
            // sub-groups and streams. For a group that is not listed, tmpStr keeps its initial
            // value.
            if (chooseGroup != null && chooseGroup.size() != 0) {
                for (int i = 0; i < chooseGroup.size(); i++) {
                    if (chooseGroup.get(i).equals(group.getStrID())) {
                        // 只有ptp的扫描函数中配置的数据流才添加到列表中。
                        treeNodes.add(parentNode);
                        tmpStr = chooseGroup.get(i);
                        break;
                    }
                }
            } else if (chooseGroup == null || chooseGroup.size() == 0) {
                // 协议中没有配置的，全部添加到列表中
                treeNodes.add(parentNode);
            }

            if (dataStreamGroup.getMapSubDataStreamGroup() != null) {
                Map<String, DataStreamGroup> subGroup = dataStreamGroup
                        .getMapSubDataStreamGroup();
                // When this lookup finds nothing, the sub-level gets a null filter and keeps all
                // of its groups.
                List<String> chooseItem = protocolMap.get(tmpStr);
                ArrayList<TreeNode> subTreeNodes = parseScanDateStream(
                        subGroup, level + 1, chooseItem, protocolMap);
                // The recursive call returns nodes with no parent set, so they are linked to
                // parentNode here.
                Iterator<TreeNode> iterSub = subTreeNodes.iterator();
                // 添加为父子关系
                while (iterSub.hasNext()) {
                    TreeNode treeNode = iterSub.next();
                    treeNode.setParentNode(parentNode);
                    treeNode.setHasParent(true);// 有父节点
                    parentNode.addChild(treeNode);
                }
            }

            if (dataStreamGroup.getMapDataStream() != null) {
                Map<String, DataStream> mapDataStream = dataStreamGroup
                        .getMapDataStream();
                Iterator<Map.Entry<String, DataStream>> iterchild = mapDataStream
                        .entrySet().iterator();
                List<String> chooseItem = protocolMap.get(tmpStr);

                // 循环添加子节点
                while (iterchild.hasNext()) {
                    Map.Entry<String, DataStream> entryChild = iterchild
                            .next();
                    DataStream dataStream = entryChild.getValue();
                    // A stream is added once for each equal entry in chooseItem, so an ID listed
                    // twice produces two child nodes.
                    if (chooseItem != null && chooseItem.size() != 0) {//如果不为空，则走下面的这个
                        for (int i = 0; i < chooseItem.size(); i++) {
                            if (dataStream.getID().equals(chooseItem.get(i))) {
                                // 只有ptp的扫描函数中配置的数据流才添加到列表中。
                                ChildInfo child = new ChildInfo();
                                child.setStrID(dataStream.getID());
                                child.setStrCaption(dataStream.getCaption());
                                child.setbChecked(false);

                                TreeNode childNode = new TreeNode(
                                        child.getStrCaption());
                                childNode.setHasParent(true);
                                childNode.setLevel(level + 1);
                                childNode.setChildInfo(child);
                                childNode.setParentNode(parentNode);
                                parentNode.addChild(childNode);
                            }
                        }
                    } else {//如果ptp协议中没配置数据流则会直接导出这个Map里的所有数据流
                        ChildInfo child = new ChildInfo();
                        child.setStrID(dataStream.getID());
                        child.setStrCaption(dataStream.getCaption());
                        child.setbChecked(false);

                        TreeNode childNode = new TreeNode(
                                child.getStrCaption());
                        childNode.setHasParent(true);
                        childNode.setLevel(level + 1);
                        childNode.setChildInfo(child);
                        childNode.setParentNode(parentNode);
                        parentNode.addChild(childNode);
                    }
                }
            }

        }

        return treeNodes;
    }

    /**
     * 解析数据流xml文件对象
     */
    private ArrayList<TreeNode> parseScanDateStreamthree(
            Map<String, DataStreamGroup> mapGroup, int level,
            List<String> chooseGroup, Map<String, List<String>> protocolMap) {
        // 树结构
        ArrayList<TreeNode> treeNodes = new ArrayList<TreeNode>();
        // Works like parseScanDateStream, but it does not recurse into sub-groups and does not
        // match group IDs. With a non-empty chooseGroup every group is kept, and chooseGroup's
        // first entry keys protocolMap for every group's stream filter.
        Iterator<Map.Entry<String, DataStreamGroup>> iter = mapGroup
                .entrySet().iterator();
        // 循环解析数据流组Map
        while (iter.hasNext()) {
            Map.Entry<String, DataStreamGroup> entry = iter.next();
            // 数据流组
            DataStreamGroup dataStreamGroup = entry
                    .getValue();
            String tmpStr = "";
            // 组
            GroupInfo group = new GroupInfo();
            group.setStrID(dataStreamGroup.getStrID());
            group.setStrCaption(dataStreamGroup.getStrCaption());
            group.setbChecked(false);

            // 父节点
            TreeNode parentNode = new TreeNode(group.getStrCaption());
            parentNode.setLevel(level);
            parentNode.setGroupInfo(group);

            if (chooseGroup != null && chooseGroup.size() != 0) {
                // 只取第一个配置项作为数据流的查找键
                treeNodes.add(parentNode);
                // For example, with chooseGroup [A, B], every group filters its streams by
                // protocolMap.get("A"), and B is never used as a key.
                tmpStr = chooseGroup.get(0);
            } else if (chooseGroup == null || chooseGroup.size() == 0) {
                // 协议中没有配置的，全部添加到列表中
                treeNodes.add(parentNode);
            }

            if (dataStreamGroup.getMapDataStream() != null) {
                Map<String, DataStream> mapDataStream = dataStreamGroup
                        .getMapDataStream();
                Iterator<Map.Entry<String, DataStream>> iterchild = mapDataStream
                        .entrySet().iterator();
                // A null or empty result here puts all of the group's streams in the tree.
                List<String> chooseItem = protocolMap.get(tmpStr);

                // 循环添加子节点
                while (iterchild.hasNext()) {
                    Map.Entry<String, DataStream> entryChild = iterchild
                            .next();
                    DataStream dataStream = entryChild.getValue();
                    // Streams are matched by exact ID. Repeated IDs in chooseItem give repeated
                    // children, as in parseScanDateStream.
                    if (chooseItem != null && chooseItem.size() != 0) {//如果不为空，则走下面的这个
                        for (int i = 0; i < chooseItem.size(); i++) {
                            if (dataStream.getID().equals(chooseItem.get(i))) {
                                // 只有ptp的扫描函数中配置的数据流才添加到列表中。
                                ChildInfo child = new ChildInfo();
                                child.setStrID(dataStream.getID());
                                child.setStrCaption(dataStream.getCaption());
                                child.setbChecked(false);

                                TreeNode childNode = new TreeNode(
                                        child.getStrCaption());
                                childNode.setHasParent(true);
                                childNode.setLevel(level + 1);
                                childNode.setChildInfo(child);
                                childNode.setParentNode(parentNode);
                                parentNode.addChild(childNode);
                            }
                        }
                    } else {//如果ptp协议中没配置数据流则会直接导出这个Map里的所有数据流
                        ChildInfo child = new ChildInfo();
                        child.setStrID(dataStream.getID());
                        child.setStrCaption(dataStream.getCaption());
                        child.setbChecked(false);

                        TreeNode childNode = new TreeNode(
                                child.getStrCaption());
                        childNode.setHasParent(true);
                        childNode.setLevel(level + 1);
                        childNode.setChildInfo(child);
                        childNode.setParentNode(parentNode);
                        parentNode.addChild(childNode);
                    }
                }
            }

        }

        return treeNodes;
    }

    /**
     * 解析数据流xml文件对象
     */
    private ArrayList<TreeNode> parseDateStream(
            Map<String, DataStreamGroup> mapGroup, int level, List<String> chooseGroup) {
        // 树结构
        ArrayList<TreeNode> treeNodes = new ArrayList<TreeNode>();
        // A null mapGroup yields an empty list and no nodes.
        if (mapGroup != null) {
            Iterator<Map.Entry<String, DataStreamGroup>> iter = mapGroup
                    .entrySet().iterator();
            // 循环解析数据流组Map
            while (iter.hasNext()) {
                Map.Entry<String, DataStreamGroup> entry = iter.next();
                // 数据流组
                DataStreamGroup dataStreamGroup = entry
                        .getValue();
                // 组
                GroupInfo group = new GroupInfo();
                group.setStrID(dataStreamGroup.getStrID());
                group.setStrCaption(dataStreamGroup.getStrCaption());
                group.setbChecked(false);

                // 父节点
                TreeNode parentNode = new TreeNode(group.getStrCaption());
                parentNode.setLevel(level);
                parentNode.setGroupInfo(group);

                // Only level 0 is filtered by chooseGroup. Nested groups are always kept:
                // chooseGroup is passed down unchanged but has no effect below level 0.
                if (level == 0) {
                    if (chooseGroup != null && chooseGroup.size() != 0) {
                        for (int i = 0; i < chooseGroup.size(); i++) {
                            if (chooseGroup.get(i).equals(group.getStrID())) {
                                treeNodes.add(parentNode);
                                break;
                            }
                        }
                    } else if (chooseGroup == null || chooseGroup.size() == 0) {
                        // 协议中没有配置的，全部添加到列表中
                        treeNodes.add(parentNode);
                    }
                } else {
                    // Groups below the top level are always kept, whatever chooseGroup holds.
                    treeNodes.add(parentNode);
                }

                if (dataStreamGroup.getMapSubDataStreamGroup() != null) {
                    Map<String, DataStreamGroup> subGroup = dataStreamGroup
                            .getMapSubDataStreamGroup();
                    // Recursion builds the sub-groups one level deeper, and their root nodes are
                    // then attached to parentNode below.
                    ArrayList<TreeNode> subTreeNodes = parseDateStream(
                            subGroup, level + 1, chooseGroup);
                    Iterator<TreeNode> iterSub = subTreeNodes.iterator();
                    // 添加为父子关系
                    while (iterSub.hasNext()) {
                        TreeNode treeNode = iterSub.next();
                        treeNode.setParentNode(parentNode);
                        treeNode.setHasParent(true);// 有父节点
                        parentNode.addChild(treeNode);
                    }
                }

                // Every stream of each group becomes a child at level + 1, with no protocol
                // filtering on this path.
                if (dataStreamGroup.getMapDataStream() != null) {
                    Map<String, DataStream> mapDataStream = dataStreamGroup
                            .getMapDataStream();
                    Iterator<Map.Entry<String, DataStream>> iterchild = mapDataStream
                            .entrySet().iterator();
                    // 循环添加子节点
                    while (iterchild.hasNext()) {

                        Map.Entry<String, DataStream> entryChild = iterchild
                                .next();
                        DataStream dataStream = entryChild.getValue();
                        ChildInfo child = new ChildInfo();
                        child.setStrID(dataStream.getID());
                        child.setStrCaption(dataStream.getCaption());
                        child.setbChecked(false);

                        TreeNode childNode = new TreeNode(
                                child.getStrCaption());
                        childNode.setHasParent(true);
                        childNode.setLevel(level + 1);
                        childNode.setChildInfo(child);
                        childNode.setParentNode(parentNode);
                        parentNode.addChild(childNode);
                    }

                }

            }

        }

        return treeNodes;
    }

}
