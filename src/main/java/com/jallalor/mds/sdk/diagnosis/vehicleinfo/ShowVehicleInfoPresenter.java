/*
 * Builds the flat row list for a vehicle information screen and hands it to the view.
 * buildVehicleInfoList reads optional group IDs from the screen parameters. getListView then picks
 * the groups from the protocol map entry for the function ID or, when that names none, from those
 * parameters. It turns the ECU information group map into a TreeNode tree, flattens it in
 * pre-order with getCheckedNode and emits ECUInfo rows. Heading rows carry the IDs "group" and
 * "title"; every other row gets its value by matching its ECU ID against ID/state pairs decoded
 * from protocol data named by type 0 parameters.
 */
package com.jallalor.mds.sdk.diagnosis.vehicleinfo;

import android.content.Context;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.model.ChildInfo;
import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import com.jallalor.mds.sdk.model.TreeNode;
import com.jallalor.mds.sdk.protocol.ProtocolBody;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.EcuInfo;
import com.jallalor.mds.sdk.xml.model.EcuInformationGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Vector;

public class ShowVehicleInfoPresenter {
    private IShowVehicleInfoView mView;
    private Context mContext;
    private UIShowData uiShowData;
    /**
     * Group IDs taken from comma-separated "group" parameters; used as the top-level filter when
     * the protocol map names no groups for the function. Appended to on each call and not cleared
     * here.
     */
    private List<String> mChooseGroup = new ArrayList<>();
    /**
     * Chooses the output layout: true gives per-group headings via showSetGroupInfo, false gives
     * one header row and leaf rows only. Set by any "group" parameter or by protocol-defined
     * groups.
     */
    private boolean isShowGroup = false;
    /**
     * Rows handed to the view in display order, heading rows included.
     */
    private List<Object> mVehicleInfos = new ArrayList<>();


    public ShowVehicleInfoPresenter(Context context,IShowVehicleInfoView view){
        mView = view;
        mContext = context;
    }

    public void buildVehicleInfoList(UIShowData uiShowData) {
        if (null == uiShowData)
            return;

        // Stored before getListView runs, because the function ID and the parameter vector are
        // read from this field by the later steps.
        this.uiShowData = uiShowData;
        //遍历Vecter显示Param 数据一个个分析
        for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
            ParamInfo paramInfo = (ParamInfo) Function.analyseParam(uiShowData.getVectorValue().get(i));
            // Only type 5 parameters labelled "group" contribute; a value "A,B" adds A and B.
            // split always yields at least one element, so any non-null value turns isShowGroup
            // on, even empty text.
            if (paramInfo.getType() == 5){
                if (paramInfo.getLabel() != null && paramInfo.getLabel().equals("group")){
                    if (paramInfo.getValue() != null){

                        String[] group = paramInfo.getValue().toString().split(",");
                        for (int j =0;j < group.length;j++){
                            mChooseGroup.add(group[j]);
                            isShowGroup = true;
                        }
                    }
                }
            }
        }
        getListView();
    }

    /***
     * 初始化树,组装各个ExpandableArray各节点
     */
    private void getListView() {

        //获取协议数据，组装给Tree使用
        Map<String, List<String>> getProtocol = ProtocolDataMap.mapGetProtocol;
        // Each protocol entry for this function has the form "key=a-b=c": the text after every "="
        // is split on "-", so "group=G1-G2=G3" yields G1, G2 and G3, and only entries whose key is
        // "group" are kept.
        List<String> ecuInfoGroups = new ArrayList<>();
        if (getProtocol != null) {
            List<String> grouplist = getProtocol.get(uiShowData.getFunctionID());
            if (grouplist != null) {
                for (int i = 0; i < grouplist.size(); i++) {
                    String[] groupItems = grouplist.get(i).split("=");
                    List<String> items = new ArrayList<>();
                    for (int j = 1; j < groupItems.length; j++) {
                        String[] kn = groupItems[j].split("-");
                        for (int k = 0; k < kn.length; k++) {
                            items.add(kn[k]);
                        }
                    }
                    if (groupItems[0].equals("group")) {
                        ecuInfoGroups.addAll(items);
                    }
                }
            }
        }

        boolean nFlag = false;
        // With no protocol-defined groups the tree is filtered by mChooseGroup at the top level
        // only; otherwise the scan variant filters groups and ECU items by the protocol map, and
        // group headings are always shown.
        if (ecuInfoGroups.size() == 0) {

            nFlag = true;
        }
        List<TreeNode> treeNodes = new ArrayList<>();

        Map<String, EcuInformationGroup> mapGroup = FunctionList.getMapECUInformation();

        List<TreeNode> tmpTreeNodes;
        if (nFlag) {
            tmpTreeNodes = parseEcuInfo(mapGroup, 0, mChooseGroup);
        } else {
            isShowGroup = true;
            tmpTreeNodes = parseScanEcuInfo(mapGroup, 0, ecuInfoGroups, getProtocol);
        }

        // Each root is flattened in pre-order; a group whose subtree kept no checked leaf
        // contributes nothing.
        for (int l = 0; l < tmpTreeNodes.size(); l++) {

            ArrayList<TreeNode> tempNode = getCheckedNode(tmpTreeNodes.get(l));
            if(tempNode.size() != 0){
                treeNodes.addAll(tempNode);
            }
        }

        if (!isShowGroup) {
            showNotSetGroupInfo(treeNodes,mapGroup);
        }else {
            showSetGroupInfo(treeNodes,mapGroup);
        }
        // The rows are passed to the view in one call, after whichever layout path ran has
        // appended to mVehicleInfos.
        mView.showVehcleInfo(mVehicleInfos);
    }

    /**
     * Scan协议取出ECU信息组树
     *
     * @param mapGroup
     * @return
     */
    private ArrayList<TreeNode> parseScanEcuInfo(Map<String, EcuInformationGroup> mapGroup, int level, List<String> chooseGroup, Map<String, List<String>> getprotocalone) {
        // Builds one node per group at this level. A group is returned only when its ID is in
        // chooseGroup, or in every case when chooseGroup is null or empty; its children are built
        // either way.
        ArrayList<TreeNode> treeNodes = new ArrayList<>();
        Iterator<Entry<String, EcuInformationGroup>> iter = mapGroup.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<String, EcuInformationGroup> entry = iter.next();
            EcuInformationGroup EcuinfoGroup = entry.getValue();
            // tmpStr holds the matched group ID and is the key into the protocol map for this
            // group's ECU items and subgroups; it stays empty when no filter applies or the group
            // did not match.
            String tmpStr = "";
            GroupInfo group = new GroupInfo();
            group.setStrID(EcuinfoGroup.getID());
            group.setStrCaption(EcuinfoGroup.getCaption());
            group.setbChecked(false);
            TreeNode parentNode = new TreeNode(group.getStrCaption());
            parentNode.setLevel(level);
            parentNode.setGroupInfo(group);
            //只添加选中的组，未指定时全部添加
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
            }

            if (EcuinfoGroup.getMapEcuInfo() != null) {
                Iterator<Entry<String, EcuInfo>> iterchild = EcuinfoGroup.getMapEcuInfo().entrySet().iterator();
                List<String> chooseItem = getprotocalone.get(tmpStr);

                while (iterchild.hasNext()) {
                    Entry<String, EcuInfo> entryChild = iterchild.next();
                    EcuInfo ecuInfo = entryChild.getValue();
                    // With a non-empty item list, one child is added per matching list entry, so a
                    // repeated ID adds the same ECU twice; with no list every ECU of the group
                    // becomes a checked child.
                    if (chooseItem != null && chooseItem.size() != 0) {
                        for (int i = 0; i < chooseItem.size(); i++) {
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

            if (EcuinfoGroup.getMapSubEcuInformationGroup() == null)
                continue;
            Map<String, EcuInformationGroup> subGroup = EcuinfoGroup.getMapSubEcuInformationGroup();
            // Subgroups are filtered by the same protocol list that selected this group's ECU
            // items, not by chooseGroup; with the map entry G -> [S1, 7], subgroup S1 is kept and
            // ECU 7 becomes a child of G.
            List<String> chooseItem2 = getprotocalone.get(tmpStr);
            ArrayList<TreeNode> subTreeNodes = parseScanEcuInfo(subGroup, level + 1, chooseItem2, getprotocalone);
            // Returned subnodes are attached after this node's ECU children, so getCheckedNode
            // lists ECU rows before nested groups.
            for (TreeNode treeNode : subTreeNodes) {
                treeNode.setParentNode(parentNode);
                treeNode.setHasParent(true);
                parentNode.addChild(treeNode);
            }
        }
        return treeNodes;
    }

    /**
     * 递归取节点
     *
     * @param mapGroup
     * @return
     */
    private ArrayList<TreeNode> parseEcuInfo(Map<String, EcuInformationGroup> mapGroup, int level, List<String> chooseGroup) {
        //实例化mapGroup树
        ArrayList<TreeNode> treeNodes = new ArrayList<>();
        // A null map ends the recursion with an empty list.
        if (mapGroup == null)
            return treeNodes;

        Iterator<Entry<String, EcuInformationGroup>> iter = mapGroup.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<String, EcuInformationGroup> entry = iter.next();
            EcuInformationGroup EcuinfoGroup = entry.getValue();
            GroupInfo group = new GroupInfo();
            group.setStrID(EcuinfoGroup.getID());
            group.setStrCaption(EcuinfoGroup.getCaption());
            group.setbChecked(false);

            TreeNode parentNode = new TreeNode(group.getStrCaption());
            parentNode.setLevel(level);
            parentNode.setGroupInfo(group);

            // chooseGroup filters only the top level; groups at level 1 and deeper are always
            // kept, so passing the list down to the recursive call has no effect there.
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
                treeNodes.add(parentNode);
            }
            // Every ECU entry becomes a child marked checked, so getCheckedNode keeps all of them.
            if (EcuinfoGroup.getMapEcuInfo() == null) {
            } else {
                Map<String, EcuInfo> mapEcuinfo = EcuinfoGroup.getMapEcuInfo();
                Iterator<Entry<String, EcuInfo>> iterchild = mapEcuinfo.entrySet().iterator();
                while (iterchild.hasNext()) {
                    Entry<String, EcuInfo> entryChild = iterchild.next();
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

            if (EcuinfoGroup.getMapSubEcuInformationGroup() == null) {
            } else {
                Map<String, EcuInformationGroup> subGroup = EcuinfoGroup.getMapSubEcuInformationGroup();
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
     * 根据ID获取ecuInfo
     *
     * @param mapGroup
     * @param strId
     * @return
     */
    private EcuInfo getEcuInfoByID(Map<String, EcuInformationGroup> mapGroup, String strId) {
        // Depth-first search: each group's own ECU map is checked before its subgroups, and the
        // first hit in iteration order wins; null means the ID is in no group at any depth.
        Iterator<Entry<String, EcuInformationGroup>> iter = mapGroup.entrySet().iterator();
        while (iter.hasNext()) {
            Entry<String, EcuInformationGroup> entry = iter.next();
            EcuInformationGroup group = entry.getValue();
            Map<String, EcuInfo> mapEcuinfo = group.getMapEcuInfo();
            if (mapEcuinfo != null) {
                EcuInfo info = mapEcuinfo.get(strId);
                if (info != null) {
                    return info;
                }
            }
            Map<String, EcuInformationGroup> mapEcuinfoGroup = group.getMapSubEcuInformationGroup();
            if (mapEcuinfoGroup == null) {
                continue;
            }
            EcuInfo info = getEcuInfoByID(mapEcuinfoGroup, strId);
            if (info != null) {
                return info;
            }
        }
        return null;
    }

    /**
     * Flattens a subtree in pre-order: a node with children is listed before its kept descendants,
     * and a leaf is listed only if its child info is checked. Group G with checked leaves c1 and
     * c2 gives [G, c1, c2]. Any exception is printed, and the nodes collected so far are returned.
     */
    private ArrayList<TreeNode> getCheckedNode(TreeNode tempNode) {
        ArrayList<TreeNode> insertNode = new ArrayList<TreeNode>();
        try {
            if (tempNode.getHasChild()) {
                insertNode.add(tempNode);
                ArrayList<TreeNode> childNodes = tempNode.getChildNodes();
                for (int i = 0; i < childNodes.size(); i++) {
                    ArrayList<TreeNode> tempchilds = getCheckedNode(childNodes.get(i));
                    if (tempchilds.size() != 0) {
                        insertNode.addAll(tempchilds);
                    }
                }
            } else {
                if(tempNode.getChildInfo().isbChecked()){
                    insertNode.add(tempNode);
                }
            }

            // A group keeps its place only when at least one descendant was added after it, so G
            // with no kept leaves gives an empty list and empty groups never reach the display.
            if(insertNode.size() == 1 && tempNode.getHasChild()){
                insertNode.remove(insertNode.size()-1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return insertNode;
    }

    /**
     * 添加带组件的
     * @param treeNodes
     * @param mapGroup
     */
    private void showSetGroupInfo(List<TreeNode> treeNodes,Map<String, EcuInformationGroup> mapGroup){
        // Walks the pre-order list: a group node gives a "group" heading row, and when the next
        // node is a leaf a "title" row with the attribute and value column names follows, so a
        // group holding only nested groups gets a heading alone.
        for(int i = 0;i < treeNodes.size();i++){
            TreeNode ItemNode = treeNodes.get(i);
            if(ItemNode.getHasChild()){
                //添加标题组件
                ECUInfo ecuInfoHead = new ECUInfo();
                ecuInfoHead.setStrId("group");
                ecuInfoHead.setStrCaption(ItemNode.getTitle());
                mVehicleInfos.add(ecuInfoHead);
                // Reading i + 1 needs a node after every group; getCheckedNode supplies one by
                // dropping groups with no kept descendant.
                if(!treeNodes.get(i+1).getHasChild()){
                    //添加表头
                    ECUInfo ecuinfoHead2 = new ECUInfo();
                    ecuinfoHead2.setStrId("title");
                    ecuinfoHead2.setStrCaption(mContext.getString(R.string.ecu_information_attribute));
                    ecuinfoHead2.setStrInformation(mContext.getString(R.string.ecu_information_value));
                    mVehicleInfos.add(ecuinfoHead2);
                }
            }else{
                // Leaves whose ID is not defined or has no value in the protocol data give null
                // and are left out.
                ECUInfo  ecuInfo = getProtocelReturnEcuInfoItem(ItemNode,mapGroup);
                if(ecuInfo != null){
                    mVehicleInfos.add(ecuInfo);
                }
            }
        }
    }


    /**
     * 不带组件的添加
     */
    private void  showNotSetGroupInfo(List<TreeNode> treeNodes,Map<String, EcuInformationGroup> mapGroup){
        // A single column header row comes first; group nodes are then skipped and only leaves
        // with a resolved value are added, so all ECU items appear in one table.
        ECUInfo ecuinfoHead2 = new ECUInfo();
        ecuinfoHead2.setStrId("title");
        ecuinfoHead2.setStrCaption(mContext.getString(R.string.ecu_information_attribute));
        ecuinfoHead2.setStrInformation(mContext.getString(R.string.ecu_information_value));
        mVehicleInfos.add(ecuinfoHead2);
        for(int i= 0;i < treeNodes.size();i++){
            TreeNode ItemNode = treeNodes.get(i);
            if(!ItemNode.getHasChild()){
                ECUInfo ecuInfo = getProtocelReturnEcuInfoItem(ItemNode,mapGroup);
                if(ecuInfo!=null){
                    mVehicleInfos.add(ecuInfo);
                }
            }
        }
    }
    /**
     * 解析协议
     * @param itemNode
     * @param mapGroup
     * @return
     */
    private ECUInfo getProtocelReturnEcuInfoItem(TreeNode itemNode,Map<String, EcuInformationGroup> mapGroup){
        // Only leaf nodes reach here, and their ChildInfo ID is the key into the ECU definition
        // map; an ID not defined there gives null.
        String strID = itemNode.getChildInfo().getStrID();
        EcuInfo ecuInfo = getEcuInfoByID(mapGroup, strID);
        if (ecuInfo != null) {
            ECUInfo info = new ECUInfo();
            // The row keeps the ID as stored in the tree, before the numeric normalisation below.
            info.setStrId(strID);
            info.setStrCaption(ecuInfo.getStrCaption());
            // A null parameter vector gives null even though the ECU definition was found.
            if (uiShowData.getVectorValue() == null)
                return null;
            for (int m = 0; m < uiShowData.getVectorValue().size(); m++) {
                ParamInfo paramInfo = (ParamInfo) Function.analyseParam(uiShowData.getVectorValue().get(m));
                // Type 0 parameters name protocol data by label; each is decoded into ID/state
                // body pairs and searched in order, and the first pair whose ID matches ends the
                // whole search.
                if (paramInfo.getType() == 0) {
                    Vector<Byte> vecProtocol = ProtocolDataMap.getProtocolDataByLabel(paramInfo.getValue());
                    ProtocolHeader header = new ProtocolHeader();
                    Vector<ProtocolTwoBody> vecProtocolTowBody = new Vector<>();
                    boolean bGet = Function.getTwoDataByProtocolData(vecProtocol, header, vecProtocolTowBody);
                    if (bGet) {
                        int nCount = vecProtocolTowBody.size();
                        for (int n = 0; n < nCount; n++) {
                            ECUInfo ecu = new ECUInfo();
                            ecu.setStrId(String.valueOf(n + 1));
                            ProtocolBody protocolID = vecProtocolTowBody.get(n).getIDData();

                            String strNumber = Function.byteArrayToString(protocolID.getVectorValue());
                            // Both IDs are compared as integers, with empty text read as 0, so
                            // "007" and "7" match; non-numeric text makes Integer.parseInt throw
                            // NumberFormatException, which nothing here catches.
                            if ("".equals(strNumber)) {
                                strNumber = "0";
                            }
                            int nNum = Integer.parseInt(strNumber);
                            strNumber = String.valueOf(nNum);
                            if ("".equals(strID)) {
                                strID = "0";
                            }
                            int strIdNum = Integer.parseInt(strID);
                            strID = String.valueOf(strIdNum);
                            if (strID.equals(strNumber)) {
                                ProtocolBody protocolState = vecProtocolTowBody.get(n).getStateData();
                                String strInfoID = Function.byteArrayToString(protocolState.getVectorValue());
                                // The state bytes are turned into text and looked up in the string
                                // table to give the displayed value.
                                String strInfo = Function.changeToStringID(strInfoID, FunctionList.getMapStrTable());
                                info.setStrInformation(strInfo);
                                return info;
                            }
                        }
                    }
                }
            }
        }
        // No matching ID in any decoded protocol data leaves the row out.
        return null;
    }

}
