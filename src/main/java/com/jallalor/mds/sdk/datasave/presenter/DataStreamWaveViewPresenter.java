/*
 * Feeds live values to the data-stream waveform screen by polling. startRunnableReadData registers
 * this object as callback of a RunnableReadData on its own thread with a 500 ms sleep time. Each
 * readDataCallback runs readData, which queues the stream IDs of the shown rows, together with the
 * FunctionUnit, on the AnalysePresenter. The answer reaches showDataStreamData, which converts
 * each state with isValueNum and updates rows from mTopItemIndex on. bUpdateDone starts false and
 * gates each new request on the previous answer, so setUpdateDone(true) is needed first.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.datasave.SaveDataToFile;
import com.jallalor.mds.sdk.datasave.core.IRunnableReadDataCallback;
import com.jallalor.mds.sdk.datasave.core.RunnableReadData;
import com.jallalor.mds.sdk.datasave.views.IDataStreamWaveView;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.UIReturnData;
import com.jallalor.mds.sdk.protocol.ProtocolBody;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.List;
import java.util.Vector;

/**
 * 
 * describe: DataStreamWaveViewPresenter  数据流波形图界面Presenter
 */
public class DataStreamWaveViewPresenter implements IDataStreamWaveViewPresenter, IRunnableReadDataCallback {
    /**打印TAG**/
    private String TAG = getClass().getSimpleName();
    /** IDataStreamWaveView接口对象 **/
    private IDataStreamWaveView mDataStreamWaveView;
    /** Function解析类 **/
    private FunctionUnit mFunctionUnit;
    /** AnalysePresenter分析响应类 **/
    private AnalysePresenter mAnalysePresenter;
    /** 默认为false. 若上一次读取数据还没更新完成 就不进行写数据等后续操作 **/
    private boolean bUpdateDone = false;
    /** 读取数据线程循环类**/
    private RunnableReadData mRunnableReadData;
    /** 保存数据至文件的接口类**/
    private SaveDataToFile mSaveDataToFile;
    /** 设置字符串**/
    private String strSetLabel;

    /**
     * 构造器
     * @param dataStreamWaveView IDataStreamWaveView接口对象
     * @param setLabel 设置字符串
     * @param functionUnit Function解析类
     * @param analysePresenter AnalysePresenter分析响应类
     */
    public DataStreamWaveViewPresenter(IDataStreamWaveView dataStreamWaveView, String setLabel, FunctionUnit functionUnit ,AnalysePresenter analysePresenter){
        mDataStreamWaveView = dataStreamWaveView;
        strSetLabel = setLabel;
        mFunctionUnit = functionUnit;
        mAnalysePresenter = analysePresenter;
        // Shared singleton; getItemList reads its data stream list.
        mSaveDataToFile = SaveDataToFile.getInstance();
    }

    /**
     * 启动数据读取线程
     */
    @Override
    public void startRunnableReadData() {
        // Only one read thread is started at a time; close clears the reference so a later start
        // builds a new one.
        if (mRunnableReadData == null){
            mRunnableReadData = new RunnableReadData(this);
            mRunnableReadData.setSleepTime(500); //读取数据的时间间隔
            Thread readDataThread = new Thread(mRunnableReadData);
            readDataThread.start();
        }
    }

    /**
     * 数据流波形显示更新
     * @param uiShowData 要显示的数据
     */
    @Override
    public void showDataStreamData(UIShowData uiShowData) {
        LogMds.i(TAG, "---------showDataStreamData----------");
        if (uiShowData != null){
            // Only entries whose parsed ParamInfo has type 0 are decoded; their value is the label
            // used to fetch the stored protocol bytes.
            for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
                ParamInfo paramInfo = (ParamInfo) (Function.analyseParam(uiShowData.getVectorValue().get(i)));
                if(paramInfo.getType() == 0){
                    // 获取Protocol
                    Vector<Byte> vecProtocol = ProtocolDataMap.getProtocolDataByLabel(paramInfo.getValue());
                    vecProtocol.size();

                    ProtocolHeader header = new ProtocolHeader();
                    Vector<ProtocolTwoBody> vecProtocolTowBody = new Vector<ProtocolTwoBody>();
                    // Splits the protocol data into a header and one ID/state body pair per
                    // stream; when this fails, no row is updated.
                    boolean bGet = Function.getTwoDataByProtocolData(vecProtocol, header, vecProtocolTowBody);

                    if (bGet){
                        int nCount = vecProtocolTowBody.size();
                        for (int n = 0; n < nCount; n++)
                        {
                            // 解析ID
                            ProtocolBody protocolID = vecProtocolTowBody.get(n).getIDData();
                            Function.byteArrayToString(protocolID.getVectorValue());

                            // 解析状态
                            ProtocolBody protocolState = vecProtocolTowBody.get(n).getStateData();
                            // The state bytes become a string ID that is looked up in the string
                            // table. The n-th body goes to row mTopItemIndex + n, so bodies must
                            // return in the order the IDs were sent, e.g. with top 5, bodies 0 to
                            // 3 update rows 5 to 8.
                            String strStateID = Function.byteArrayToString(protocolState.getVectorValue());
                            String strState = Function.changeToStringID(strStateID, FunctionList.getMapStrTable());
                            //更新该item的数值显示
                            mDataStreamWaveView.updateValue(mTopItemIndex+n,isValueNum(strState));
                        }
                    }
                }
            }
        }
        // Set even when uiShowData is null or nothing decoded, so an empty answer never blocks the
        // next poll.
        bUpdateDone = true;
    }

    /**
     * 设置bUpdateDone
     * @param newUpdate
     */
    @Override
    public void setUpdateDone(boolean newUpdate){
        // Since bUpdateDone starts false, readData does nothing until this is called with true or
        // a first answer is shown.
        bUpdateDone = newUpdate;
    }

    /**
     * 原始数据样本列表
     * @return 原始数据样本列表
     */
    @Override
    public List<DataStreamInfo> getItemList() {
        return mSaveDataToFile.getDataStreamInfoList();
    }

    /**
     * Visible row range written by readData and read by showDataStreamData to place the answers.
     */
    private int mTopItemIndex;
    private int mBottomItemIndex;

    /**
     * 每隔一段时间读取数据--给list数据赋值
     */
    private void readData() {
        LogMds.i(TAG, "---------readData----------");
        // 当前未检测到数据
        if (mDataStreamWaveView.getListCurrentCount() == 0){
            return;
        }
        //上一次更新已完成
        if (bUpdateDone){
            //正在进行写文件或者读数据的操作
            bUpdateDone = false;
            //获取当前可见项Index
            if (mDataStreamWaveView.isWaveMix()){
                // Mixed mode asks for every row, e.g. 12 rows give indexes 0 to 11.
                mTopItemIndex = 0;
                mBottomItemIndex = mDataStreamWaveView.getListCurrentCount() - 1;
            }else {
                mTopItemIndex = mDataStreamWaveView.getTopIndex();
                mBottomItemIndex = mDataStreamWaveView.getBottomIndex();
            }
            //数据处理入口
            UIReturnData uiReturnData = new UIReturnData();
            // One UIReturnData of type 2 carries all IDs from top to bottom inclusive in a single
            // vector. If top exceeds bottom, the vector stays empty and type and label are never
            // set.
            Vector<String> vecValue = new Vector<>();
            for (int i = mTopItemIndex; i <= mBottomItemIndex; i++) {
                uiReturnData.setType(2);
                uiReturnData.setLabel(strSetLabel);
                vecValue.add(mDataStreamWaveView.getListCurrentStreamId(i));
                uiReturnData.setVectorValue(vecValue);
            }
            // When either collaborator is missing, nothing is queued and bUpdateDone stays false,
            // so later polls do nothing until setUpdateDone(true).
            if (mFunctionUnit != null && mAnalysePresenter != null){
                // 将数据流ID放入数据流ID map 后续解析使用
                mAnalysePresenter.putUiReturnDataQueue(uiReturnData);
                // 解析数据 生成Function队列
                mAnalysePresenter.putAnalyseQueue(mFunctionUnit);
            }
        }
    }

    /**
     * 判断输入的字符串是否是数字
     * 若是数字  返回该数字
     * 否则: "是"/"开启"/"正常"等  --- 返回10. 其他:"否"/"关闭"/"异常"/"--" --- 返回0
     * @param newValue 要判断的字符串
     * @return 值
     */
    @Override
    public float isValueNum(String newValue){
        // A minus sign is allowed only at index 0, and any character other than digits and '.'
        // marks the text as non-numeric. For example, "-3.5" gives -3.5, "ON" gives 10 and "关闭"
        // gives 0.
        float res;
        boolean bNumber = true; // 是否是数字 默认是
        for (int m = 0; m < newValue.length(); m++){
            char charAt = newValue.charAt(m);
            if (m == 0 && charAt == '-')
                continue;
            // && binds tighter than ||, so a '-' after index 0 also fails the check.
            if ((charAt < '0' || charAt > '9') && charAt != '.' || charAt == '-'){
                bNumber = false;
                break;
            }
        }
        if (bNumber) {
            // Text made only of digits and dots can still fail to parse, such as "1.2.3", "-" or
            // the empty string, and then yields 0.
            try {
                res = Float.valueOf(newValue); // 数值类型 直接输出
            } catch (NumberFormatException e) {
                res = 0f;
            }
        }
        else { // 需要特殊处理的类型
            if (newValue.equals("是") || newValue.equals("开启") || newValue.equals("正常") || newValue.equalsIgnoreCase("ON"))
                res = 10f;
            else if (newValue.equals("否") || newValue.equals("关闭") || newValue.equals("异常") || newValue.equalsIgnoreCase("OFF"))
                res = 0f;
            else if (newValue.equals("--"))
                res = 0f;
            else
                res = 0f;
        }
        return res;
    }

    /**
     * 每隔一段时间将要进行的操作
     */
    @Override
    public void readDataCallback() {
        readData();
    }

    /**
     * 退出时释放本界面数据流读取线程
     */
    @Override
    public void close() {
        // Suspends, then closes the loop and drops the reference so startRunnableReadData may
        // start again.
        if (mRunnableReadData != null){
            mRunnableReadData.suspend();
            mRunnableReadData.close();
            mRunnableReadData = null;
        }
    }


}
