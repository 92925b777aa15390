/*
 * Builds a flat list of ECU information rows for one diagnostic function and hands it to
 * IParseFunctionDataCallback through mHandler. parseEcuInformation runs the work on the thread
 * pool under the presenter's lock. The work reads group filters from the UIShowData parameters and
 * from the protocol map entry for the function ID, then walks the FunctionList group tree into
 * TreeNodes. Those nodes are flattened by getCheckedNode and turned into ECUInfo rows, whose text
 * is matched against protocol data named by type-0 parameters. mUIShowData, mChooseG, isShowGroup
 * and mListItems carry state between these steps and are reset by every parse.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.model.ChildInfo;
import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import com.jallalor.mds.sdk.model.TreeNode;
import com.jallalor.mds.sdk.protocol.ProtocolBody;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.xml.model.EcuInfo;
import com.jallalor.mds.sdk.xml.model.EcuInformationGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class ParseEcuInfoPresenter extends BaseFunctionPresenter {

    // 解析完成
    private static final int PARSE_ECU_FINISH = 0;
    private IParseFunctionDataCallback mEcuCallback;
    /**
     * Set when groups are filtered, either by a type-5 "group" parameter or by a protocol "group"
     * list; it picks showSetGroupInfo (with header rows) over showNotSetGroupInfo.
     */
    private boolean isShowGroup = false;
    /**
     * Result of the current parse; a new list is made each time and is posted as the message
     * object.
     */
    private List<ECUInfo> mListItems;
    /**
     * Group IDs taken from "group" parameters; used as the top-level filter only when the protocol
     * map gives no "group" list.
     */
    private List<String> mChooseG;
    private UIShowData mUIShowData;

    /**
     * Delivers the finished list back from the worker thread via PARSE_ECU_FINISH.
     */
    private Handler mHandler = new ParseHandler(this);


    public ParseEcuInfoPresenter(IParseFunctionDataCallback callback, BluetoothService bluetoothService) {
        super(bluetoothService);
        mEcuCallback = callback;
    }


    /**
     * Static nested handler that reaches the presenter through BaseHandler and acts only on
     * PARSE_ECU_FINISH.
     */
    private static class ParseHandler extends BaseHandler<ParseEcuInfoPresenter> {

        /**
         * Read when the handler is constructed; field initializers run after the super(cls) call,
         * so getRef() sees the presenter passed in.
         */
        private ParseEcuInfoPresenter mEcuInfoPresenter = getRef();

        ParseHandler(ParseEcuInfoPresenter cls) {
            super(cls);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PARSE_ECU_FINISH:
                    // The list is passed by reference. Each message carries the list built by its
                    // own parse, and a later parse does not clear it.
                    mEcuInfoPresenter.mEcuCallback.parseEcuInfoSuccess((List<ECUInfo>) msg.obj);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Returns at once; the result arrives later through mEcuCallback.
     */
    public void parseEcuInformation(final UIShowData uiShowData) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Locks on the presenter so that two parses queued on the pool do not interleave
                // on the shared fields set below.
                synchronized (ParseEcuInfoPresenter.this) {
                    mUIShowData = uiShowData;
                    parseEcuData();
                }

            }
        });

    }

    private void parseEcuData() {
        // Cleared each run so that group filters from a previous parse do not carry over.
        mChooseG = new ArrayList<>();
        isShowGroup = false;
        if (mUIShowData != null) {
            for (int i = 0; i < mUIShowData.getVectorValue().size(); i++) {
                String strValue = mUIShowData.getVectorValue().get(i);
                ParamInfo paramInfo = (ParamInfo) Function.analyseParam(strValue);
                // Only type-5 parameters labelled "group" feed the group filter; other types are
                // ignored here.
                if (paramInfo.getType() == 5) {//get ECU infomation
                    if (paramInfo.getLabel() != null) {
                        if (paramInfo.getLabel().equals("group")) {
                            if (paramInfo.getValue() != null) {
                                // Example: value "01,03" adds "01" and "03" and sets isShowGroup.
                                // An empty value splits to one empty string, which still gets
                                // added and still sets the flag.
                                String Group[] = paramInfo.getValue().split(",");
                                for (String aGroup : Group) {
                                    LogMds.i("com.jpt.mds.d80", "--Group[j]---" + aGroup);
                                    mChooseG.add(aGroup);
                                    isShowGroup = true;
                                }
                            }
                        }
                    }

                }
            }
        }
        GetEcuListData();
    }

    /**
     * Collects the protocol filter for the function ID, builds the group tree, flattens it, and
     * converts it to rows before posting the list.
     */
    private void GetEcuListData() {
        mListItems = new ArrayList<>();
        boolean nFlag = false;
        List<String> EcuInfoGroupList = null;
        // Maps a key (either "group" or a group ID) to the IDs listed under it.
        Map<String, List<String>> tempMap = new TreeMap<>();
        Map<String, List<String>> getProtocol = ProtocolDataMap.mapGetProtocol;
        if (getProtocol != null) {
            List<String> groupList = getProtocol.get(mUIShowData.getFunctionID());
            if(groupList != null){
                for (int i = 0; i < groupList.size(); i++) {
                    // Entries look like key=ids, with the IDs joined by "-". Example:
                    // "group=01-02" gives key "group" with [01, 02], and "01=5-7" gives key "01"
                    // with [5, 7]. Any further "=" parts are also split and appended.
                    String keyAndIds[] = groupList.get(i).split("=");
                    List<String> ids = new ArrayList<>();
                    for (int j = 1; j < keyAndIds.length; j++) {
                        String idParts[] = keyAndIds[j].split("-");
                        ids.addAll(Arrays.asList(idParts));
                    }
                    // If a key repeats, the later entry replaces the earlier one.
                    tempMap.put(keyAndIds[0], ids);

                }
                EcuInfoGroupList = tempMap.get("group");
            }
        }
        // With no protocol "group" list, or an empty one, the parameter-driven mChooseG filter is
        // used instead.
        if (EcuInfoGroupList == null) {
            nFlag = true;
        } else if (EcuInfoGroupList.size() == 0) {
            nFlag = true;
        }
        List<TreeNode> treeNodes = new ArrayList<>();

        Map<String, EcuInformationGroup> mapGroup = FunctionList.getMapECUInformation();

        List<TreeNode> tempTreeNodes;

        if (!nFlag) {
            // A protocol group list always shows group headers, whatever the parameters said.
            isShowGroup = true;
            tempTreeNodes = parseScanEcuInfo(mapGroup, 0, EcuInfoGroupList, getProtocol);
        } else {
            tempTreeNodes = parseEcuInfo(mapGroup, 0, mChooseG);
        }
        // Flattens each top-level tree into display order and drops groups left without any
        // checked leaf.
        for (int l = 0; l < tempTreeNodes.size(); l++) {
            ArrayList<TreeNode> tempNodes = getCheckedNode(tempTreeNodes.get(l));
            if (tempNodes.size() != 0) {
                treeNodes.addAll(tempNodes);
            }
        }

        if (!isShowGroup) {
            showNotSetGroupInfo(treeNodes, mapGroup);
        } else {
            showSetGroupInfo(treeNodes, mapGroup);
        }
        // Each post carries this run's own list object.
        mHandler.obtainMessage(PARSE_ECU_FINISH, mListItems).sendToTarget();
    }

    /**
     * Recursive. A group at this level is returned only if its ID is in chooseGroup, or if
     * chooseGroup is null or empty. Its ECUs are then filtered by the IDs the protocol map lists
     * under that group's ID, and the same list acts as the subgroup filter one level down.
     * Example: with "group=A" and "A=3-S1", group A is kept, the ECU with nID "3" is kept, and
     * subgroup S1 is kept.
     */
    private ArrayList<TreeNode> parseScanEcuInfo(Map<String, EcuInformationGroup> mapGroup, int level, List<String> chooseGroup, Map<String, List<String>> getProtocolOne) {
        ArrayList<TreeNode> treeNodes = new ArrayList<>();
        Iterator<Map.Entry<String, EcuInformationGroup>> iterator = mapGroup.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, EcuInformationGroup> entry = iterator.next();
            EcuInformationGroup EcuInfoGroup = entry.getValue();
            // Stays empty when this group is not chosen, so lookups below use the key "".
            String tmpStr = "";

            GroupInfo group = new GroupInfo();
            group.setStrID(EcuInfoGroup.getID());
            group.setStrCaption(EcuInfoGroup.getCaption());
            group.setbChecked(false);
            TreeNode parentNode = new TreeNode(group.getStrCaption());
            parentNode.setLevel(level);
            parentNode.setGroupInfo(group);

            if (chooseGroup != null && chooseGroup.size() != 0) {
                for (int i = 0; i < chooseGroup.size(); i++) {
                    if (chooseGroup.get(i).equals(group.getStrID())) {
                        treeNodes.add(parentNode);
                        tmpStr = group.getStrID();
                        break;
                    }
                }

            } else if (chooseGroup == null || chooseGroup.size() == 0) {
                treeNodes.add(parentNode);
                // With no filter, every group at this level is kept and its own ID becomes the
                // lookup key.
                tmpStr = group.getStrID();
            }

            if (EcuInfoGroup.getMapEcuInfo() != null) {
                Map<String, EcuInfo> mapEcuInfo = EcuInfoGroup.getMapEcuInfo();

                Iterator<Map.Entry<String, EcuInfo>> iteratorChild = mapEcuInfo.entrySet().iterator();

                // A null or empty list for the group means every ECU in it is added.
                List<String> chooseItem = getProtocolOne.get(tmpStr);
                while (iteratorChild.hasNext()) {
                    Map.Entry<String, EcuInfo> entryChild = iteratorChild.next();
                    EcuInfo ecuInfo = entryChild.getValue();
                    if (chooseItem != null && chooseItem.size() != 0) {
                        for (int i = 0; i < chooseItem.size(); i++) {
                            // A child is added once for each matching entry.
                            if (ecuInfo.getnID().equals(chooseItem.get(i))) {
                                ChildInfo child = new ChildInfo();
                                child.setStrID(ecuInfo.getnID());
                                child.setStrCaption(ecuInfo.getStrCaption());
                                child.setbChecked(true);

                                TreeNode childNode = new TreeNode(child.getStrCaption());
                                childNode.setHasParent(true);
                                childNode.setLevel(level + 1);
                                childNode.setChildInfo(child);
                                childNode.setParentNode(parentNode);
                                parentNode.addChild(childNode);
                            }
                        }
                    } else {
                        ChildInfo child = new ChildInfo();
                        child.setStrID(ecuInfo.getnID());
                        child.setStrCaption(ecuInfo.getStrCaption());
                        child.setbChecked(true);
                        TreeNode childNode = new TreeNode(child.getStrCaption());
                        childNode.setHasParent(true);
                        childNode.setLevel(level + 1);
                        childNode.setChildInfo(child);
                        childNode.setParentNode(parentNode);
                        parentNode.addChild(childNode);
                    }
                }
            }
            if (EcuInfoGroup.getMapSubEcuInformationGroup() != null) {
                Map<String, EcuInformationGroup> subGroup = EcuInfoGroup.getMapSubEcuInformationGroup();

                List<String> chooseItem = getProtocolOne.get(tmpStr);

                // The IDs listed under this group also filter which subgroups appear at the next
                // level.
                ArrayList<TreeNode> subTreeNodes = parseScanEcuInfo(subGroup, level + 1, chooseItem, getProtocolOne);

                for (TreeNode treeNode : subTreeNodes) {
                    treeNode.setParentNode(parentNode);
                    treeNode.setHasParent(true);
                    parentNode.addChild(treeNode);
                }
            }
        }
        return treeNodes;
    }

    /**
     * Same tree walk as parseScanEcuInfo, but chooseGroup filters only level 0. Deeper groups and
     * every ECU are always added, and every ECU is marked checked.
     */
    private ArrayList<TreeNode> parseEcuInfo(Map<String, EcuInformationGroup> mapGroup, int level, List<String> chooseGroup) {
        ArrayList<TreeNode> treeNodes = new ArrayList<>();
        Iterator<Map.Entry<String, EcuInformationGroup>> iterator = mapGroup.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, EcuInformationGroup> entry = iterator.next();
            EcuInformationGroup EcuInfoGroup = entry.getValue();
            GroupInfo group = new GroupInfo();
            group.setStrID(EcuInfoGroup.getID());
            group.setStrCaption(EcuInfoGroup.getCaption());
            group.setbChecked(false);
            TreeNode parentNode = new TreeNode(group.getStrCaption());
            parentNode.setLevel(level);
            parentNode.setGroupInfo(group);
            if (level == 0) {
                if (chooseGroup != null && chooseGroup.size() != 0) {
                    for (int i = 0; i < chooseGroup.size(); i++) {
                        if (chooseGroup.get(i).equals(group.getStrID())) {
                            treeNodes.add(parentNode);
                            break;
                        }
                    }

                } else if (chooseGroup == null || chooseGroup.size() == 0) {
                    treeNodes.add(parentNode);
                }

            } else {
                // Below the top level, groups are never filtered, even though chooseGroup is
                // passed down.
                treeNodes.add(parentNode);
            }
            if (EcuInfoGroup.getMapEcuInfo() != null) {
                Map<String, EcuInfo> mapEcuInfo = EcuInfoGroup.getMapEcuInfo();

                Iterator<Map.Entry<String, EcuInfo>> iteratorChild = mapEcuInfo.entrySet().iterator();
                while (iteratorChild.hasNext()) {
                    Map.Entry<String, EcuInfo> entryChild = iteratorChild.next();
                    EcuInfo ecuInfo = entryChild.getValue();

                    ChildInfo child = new ChildInfo();
                    child.setStrID(ecuInfo.getnID());
                    child.setStrCaption(ecuInfo.getStrCaption());
                    child.setbChecked(true);

                    TreeNode childNode = new TreeNode(child.getStrCaption());
                    childNode.setHasParent(true);
                    childNode.setLevel(level + 1);
                    childNode.setChildInfo(child);
                    childNode.setParentNode(parentNode);
                    parentNode.addChild(childNode);
                }
            }
            if (EcuInfoGroup.getMapSubEcuInformationGroup() != null) {
                Map<String, EcuInformationGroup> subGroup = EcuInfoGroup.getMapSubEcuInformationGroup();

                ArrayList<TreeNode> subTreeNodes = parseEcuInfo(subGroup, level + 1, chooseGroup);

                for (TreeNode treeNode : subTreeNodes) {
                    treeNode.setParentNode(parentNode);
                    treeNode.setHasParent(true);
                    parentNode.addChild(treeNode);
                }
            }
        }
        return treeNodes;
    }

    /**
     * Returns a pre-order list: a node with children first, then its flattened descendants, or a
     * leaf alone if its ChildInfo is checked.
     */
    private ArrayList<TreeNode> getCheckedNode(TreeNode tempNode) {
        ArrayList<TreeNode> insertNode = new ArrayList<>();
        try {
            if (tempNode.getHasChild()) {
                insertNode.add(tempNode);
                Log.e("list", "add node1  " + insertNode.size());

                ArrayList<TreeNode> childNodes = tempNode.getChildNodes();
                for (int i = 0; i < childNodes.size(); i++) {

                    ArrayList<TreeNode> tempChildren = getCheckedNode(childNodes.get(i));
                    if (tempChildren.size() != 0) {
                        insertNode.addAll(tempChildren);
                        Log.e("list", "add node2  " + insertNode.size());
                    }
                }
            } else {
                if (tempNode.getChildInfo().isbChecked()) {
                    insertNode.add(tempNode);
                    Log.e("list", "add node3  " + insertNode.size());
                }
            }
            // A node with children that ends up with only itself has no kept descendants, so it is
            // dropped. Example: a group whose only subgroup has no checked leaves returns an empty
            // list, and so does its parent.
            if (insertNode.size() == 1) {
                if (tempNode.getHasChild()) {
                    insertNode.remove(insertNode.size() - 1);
                    Log.e("list", "remove node  " + insertNode.size());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return insertNode;
    }

    /**
     * Rows come from leaves only; a leaf with no matching protocol entry produces no row.
     */
    private void showNotSetGroupInfo(List<TreeNode> treeNodes, Map<String, EcuInformationGroup> mapGroup) {
        for (int i = 0; i < treeNodes.size(); i++) {
            TreeNode ItemNode = treeNodes.get(i);

            if (!ItemNode.getHasChild()) {
                ECUInfo ecuInfo = getProtocolReturnEcuInfoItem(ItemNode, mapGroup);
                if (ecuInfo != null) {
                    mListItems.add(ecuInfo);
                }
            }
        }
    }

    private void showSetGroupInfo(List<TreeNode> treeNodes, Map<String, EcuInformationGroup> mapGroup) {
        for (int i = 0; i < treeNodes.size(); i++) {
            TreeNode ItemNode = treeNodes.get(i);

            // A node with children becomes a header row with id "group" and the node's title; this
            // row is added even if none of its leaves gets a row.
            if (ItemNode.getHasChild()) {
                ECUInfo ecuInfoHead = new ECUInfo();
                ecuInfoHead.setStrId("group");
                ecuInfoHead.setStrCaption(ItemNode.getTitle());
                mListItems.add(ecuInfoHead);
            } else {
                ECUInfo ecuInfo = getProtocolReturnEcuInfoItem(ItemNode, mapGroup);
                if (ecuInfo != null) {
                    mListItems.add(ecuInfo);
                }
            }

        }
    }

    /**
     * Finds the ECU in the tree to get its group ID. It then scans the type-0 parameters, each
     * naming protocol data whose bodies pair an ID with a state. On the first body whose ID
     * matches, the state is resolved through the string table and the row is returned. It returns
     * null if the ECU is not found or no body matches.
     */
    private ECUInfo getProtocolReturnEcuInfoItem(TreeNode itemNode, Map<String, EcuInformationGroup> mapGroup) {
        String strID = itemNode.getChildInfo().getStrID();
        EcuInfo ecuInfo = getEcuInfoByID(mapGroup, strID);
        if (ecuInfo != null) {
            ECUInfo info = new ECUInfo();
            info.setStrId(strID);
            info.setGroupId(ecuInfo.getGroupId());
            if (mUIShowData != null) {
                for (int m = 0; m < mUIShowData.getVectorValue().size(); m++) {
                    String strValue = mUIShowData.getVectorValue().get(m);
                    ParamInfo paramInfo = (ParamInfo) Function.analyseParam(strValue);
                    if (paramInfo.getType() == 0) {
                        Vector<Byte> vecProtocol = ProtocolDataMap.getProtocolDataByLabel(paramInfo.getValue());
                        ProtocolHeader header = new ProtocolHeader();
                        Vector<ProtocolTwoBody> vecProtocolTowBody = new Vector<>();
                        // Fills header and vecProtocolTowBody from the raw bytes; the bodies are
                        // read only when this succeeds.
                        boolean bGet = Function.getTwoDataByProtocolData(vecProtocol, header, vecProtocolTowBody);
                        if (bGet) {
                            int nCount = vecProtocolTowBody.size();
                            for (int n = 0; n < nCount; n++) {
                                ECUInfo ecu = new ECUInfo();
                                ecu.setStrId(String.valueOf(n + 1));

                                //协议item的id
                                ProtocolBody protocolID = vecProtocolTowBody.get(n).getIDData();
                                String strNumber = Function.byteArrayToString(protocolID.getVectorValue());
                                //为空的情况按0处理
                                strNumber = "".equals(strNumber) ? "0" : strNumber;
                                // IDs are compared as numbers, so an empty string counts as 0 and
                                // leading zeros are ignored. Example: tree ID "007" and protocol
                                // ID "7" both become "7" and match.
                                int nNum = Integer.parseInt(strNumber);
                                strNumber = String.valueOf(nNum);

                                //获取树结构中的ID
                                strID = "".equals(strID) ? "0" : strID;
                                int strIdNum = Integer.parseInt(strID);
                                strID = String.valueOf(strIdNum);
                                if (strID.equals(strNumber)) {
                                    ProtocolBody protocolState = vecProtocolTowBody.get(n).getStateData();
                                    String strInfoID = Function.byteArrayToString(protocolState.getVectorValue());
                                    String strInfo = Function.changeToStringID(strInfoID, FunctionList.getMapStrTable());
                                    info.setStrInformation(strInfo);
                                    return info;
                                }
                            }
                        }
                    }
                }

            }
        }
        return null;
    }

    /**
     * 通过ECU的ID在所有分组中的Map集合中查找
     * @param mapGroup 分组的Map集合
     * @param strId    需要查找的ECU的ID
     * @return 返回listView显示的item的model对象
     */
    private static EcuInfo getEcuInfoByID(Map<String, EcuInformationGroup> mapGroup, String strId) {
        // Depth-first search: a group's own ECU map is checked before its subgroups.
        Iterator<Map.Entry<String, EcuInformationGroup>> iterator = mapGroup.entrySet().iterator();
        EcuInfo info ;
        while(iterator.hasNext()) {
            Map.Entry<String, EcuInformationGroup> entity = iterator.next();
            EcuInformationGroup group = entity.getValue();
            Map<String, EcuInfo> mapEcuInfo = group.getMapEcuInfo();
            if(mapEcuInfo != null) {
                info = mapEcuInfo.get(strId);
                if(info != null) {
                    info.setGroupId(group.getID());
                    return info;
                }
            }
            Map<String, EcuInformationGroup> mapEcuInfoGroup = group.getMapSubEcuInformationGroup();
            if(mapEcuInfoGroup != null) {
                info = getEcuInfoByID(mapEcuInfoGroup,strId);
                if(info != null) {
                    // On the way back up, each level overwrites the group ID with its own.
                    // Example: an ECU in subgroup S of top group T ends with group ID T.
                    info.setGroupId(group.getID());
                    return info;
                }
            }
        }
        return null;
    }
}
