/*
 * Runs a background engine that takes function units from a queue and walks their steps, handing
 * each step, chosen by its numeric type, to that step's own process method together with a shared
 * return-data queue and a message handler. The handler turns those messages into calls on the
 * current analyse view, or on the scan callback for messages 0 and 3 when one is set. One shared
 * instance holds the context, view, title leader, paths and data strings that the engine copies
 * into the queues before steps, so a view must be bound through setAnalysePresenter or
 * setAnalyseView before startAnalyse. When a unit's steps end, a few reserved unit ids post a
 * result, wait or quit message. Scan click events set volatile flags that the engine reads between
 * steps to pause a judge step or cut the current unit short.
 */
package com.jallalor.mds.sdk.active.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.views.IAnalyseView;
import com.jallalor.mds.sdk.active.views.IScanActionEcuCallback;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.model.IntentTitleLeader;
import com.jallalor.mds.sdk.model.UIReturnData;
import com.jallalor.mds.sdk.presenter.IScanSystemClickListener;
import com.jallalor.mds.sdk.protocol.AnalyseQueue;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.xml.function.CallProtocolStep;
import com.jallalor.mds.sdk.xml.function.ChangeDataChannelStep;
import com.jallalor.mds.sdk.xml.function.DlgStep;
import com.jallalor.mds.sdk.xml.function.FunctionStep;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.function.JudgeTipJumpStep;
import com.jallalor.mds.sdk.xml.function.StepInfo;
import com.jallalor.mds.sdk.xml.function.StopStep;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;
import com.jallalor.uart.UsbDevice;
import com.jallalor.uart.UsbDeviceLog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

/**
 * 活动分析类
 */

public class AnalysePresenter implements IScanSystemClickListener {

	/**
	 * Created on the first call to getmInstance and kept for the life of the process, so every
	 * caller shares one engine, one set of queues and one bound view.
	 */
	private static AnalysePresenter mInstance = null;

	private String functionPathName;
	private String mPinVIN_VW;
	private Handler mScanCallbackHandler;

	/**
	 * Set by the into-system and stop clicks; the engine reads it after picking the next step,
	 * drops that step so the current unit ends, then clears it.
	 */
	private volatile boolean mIntoSystemTag = false;
	/**
	 * Set by a SCAN_PAUSE click and cleared by the engine once it has passed the pause to a step.
	 */
	private volatile boolean mScanPauseTag = false;

	public void setScanCallbackHandler(Handler mScanCallbackHandler) {
		this.mScanCallbackHandler = mScanCallbackHandler;
	}

	/**
	 * Click types taken by scanClickEvent, each also forwarded as the what of an empty message to
	 * the scan callback handler; RETURN_SCAN_RESULT is sent after a step labelled
	 * "system_scanning".
	 */
	public static final int SCAN_GO_ON = 0;
	public static final int SCAN_PAUSE = 1;
	public static final int SCAN_IN_TO_SYSTEM = 3;
	public static final int SCAN_STOP_AND_GO_OUT = 4;
	public static final int RETURN_SCAN_RESULT = 5;

	private static final String TAG = AnalysePresenter.class.getSimpleName();
	/**
	 * Handed to each protocol-call step when it is not null; a null value leaves the step's own
	 * vector untouched.
	 */
	private Vector<Byte> systemByteVector;
	/**
	 * The three queues are built once here, so units and results queued before startAnalyse stay
	 * queued across starts and stops.
	 */
	private AnalysePresenter() {
		initQueue();
	}

	public static AnalysePresenter getmInstance() {
		if (mInstance == null) {
			mInstance = new AnalysePresenter();
		}
		return mInstance;
	}

	/**
	 * The context is read from the view's activity, so analyseView must not be null; mContext is
	 * later passed to every step and to UsbDevice.
	 */
	public void setAnalysePresenter(IntentTitleLeader il,
			IAnalyseView analyseView, String quitFunction, String activePath) {
		mContext = analyseView.getActivity();
		mIntentTitleLeader = il;
		mAnalyseView = analyseView;
		mQuitFunction = quitFunction;
		mActivePath = activePath;
	}

	public IScanSystemClickListener getScanSystemClickListener() {
		return this;
	}

	/**
	 * 功能分析中维护的上下文 <Activity>
	 */
	private Context mContext;

	/**
	 * 功能分析中维护的 视图 对象（可以为 Activity, Fragment , View 等）
	 */

	private IAnalyseView mAnalyseView;

	/**
	 * Synchronized with setAnalyseView; the handler fetches the view through this method for every
	 * message it handles.
	 */
	public synchronized IAnalyseView getAnalyseView() {
		return mAnalyseView;
	}

	/**
	 * Replacing the view also replaces the context, so later steps and UsbDevice lookups use the
	 * new view's activity.
	 */
	public synchronized void setAnalyseView(IAnalyseView mAnalyseView) {
		this.mAnalyseView = mAnalyseView;
		mContext = mAnalyseView.getActivity();
	}
	private IntentTitleLeader mIntentTitleLeader;

	/**
	 * Engine run flag: startAnalyse sets it; stopAnalyse, a stop step, the quit unit and
	 * SCAN_STOP_AND_GO_OUT clear it. The outer loop tests it before taking each unit.
	 */
	private volatile boolean mIsStartAnalyse = false;

	/**
	 * 退出功能函数
	 */
	private String mQuitFunction;

	private String mActivePath;

	/**
	 * Copied into mDlgResultDataQueue before each judge-tip-jump step.
	 */
	private String mActionPath;

	/**
	 * 功能分析引擎
	 */
	private volatile Thread mAnalyseThread;
	/**
	 * 链表队列，存储解析出来的功能
	 */
	private AnalyseQueue mAnalyseQueue;
	/**
	 * 链表队列，存储当解析功能时()，需要用到用户交互的功能结果，提供给解析线程取用
	 */
	private UIReturnDataQueue mUiReturnDataQueue;
	/**
	 * Second return-data queue, used only by dialog (type 0) and judge-tip-jump (type 3) steps;
	 * putDlgResultDataQueue fills it, keeping dialog answers apart from mUiReturnDataQueue.
	 */
	private UIReturnDataQueue mDlgResultDataQueue;

	public String getFileData() {
		return fileData;
	}

	public void setFileData(String fileData) {
		this.fileData = fileData;
	}

	/**
	 * Copied into mUiReturnDataQueue before each protocol-call step only when not null, so a null
	 * value leaves the queue's earlier file data in place.
	 */
	private String fileData;

	public boolean isStartAnalyse() {
		return mIsStartAnalyse;
	}

	public void setStartAnalyse(boolean startAnalyse) {
		mIsStartAnalyse = startAnalyse;
	}

	public String getQuitFunction() {
		return mQuitFunction;
	}

	public void setQuitFunction(String mQuitFunction) {
		this.mQuitFunction = mQuitFunction;
	}

	public String getActivePath() {
		return mActivePath;
	}

	public void setActivePath(String mActivePath) {
		this.mActivePath = mActivePath;
	}

	public IntentTitleLeader getIntentTitleLeader() {
		return mIntentTitleLeader;
	}

	public void setIntentTitleLeader(IntentTitleLeader mIntentTitleLeader) {
		this.mIntentTitleLeader = mIntentTitleLeader;
	}

	public String getActionPath() {
		return mActionPath;
	}

	public void setActionPath(String actionPath) {
		mActionPath = actionPath;
	}

	/**
	 * When set, messages 0 and 3 go to this callback instead of the view.
	 */
	private IScanActionEcuCallback mScanActionEcuCallback;

	public String getFunctionPathName() {
		return functionPathName;
	}

	public void setFunctionPathName(String functionPathName) {
		this.functionPathName = functionPathName;
	}

	public IScanActionEcuCallback getScanActionEcuCallback() {
		return mScanActionEcuCallback;
	}

	public void setScanActionEcuCallback(
			IScanActionEcuCallback scanActionEcuCallback) {
		mScanActionEcuCallback = scanActionEcuCallback;
	}

	/**
	 * A call while the engine is running does nothing. OTG data mode is turned off first, so each
	 * run starts on the default channel until a type 15 step switches it.
	 */
	public void startAnalyse() {
		if (!mIsStartAnalyse) {
			UsbDevice.getInstance(this.mContext).setOtgData(false);
			mIsStartAnalyse = true;
			mAnalyseThread = new Thread(mAnalyseRunable);
			mAnalyseThread.start();
		}
	}

	/**
	 * Clearing the flag alone stops the outer loop only between units; the queued one-step unit
	 * with step type 9 matches the value the inner loop checks through tryGetNextFunction, which
	 * breaks a unit off between steps.
	 */
	public void stopAnalyse() {
		// 停止功能分析引擎
		mIsStartAnalyse = false;
		FunctionUnit functionStop = new FunctionUnit();
		StopStep stopStep = new StopStep();
		stopStep.setStepType(9);
		TreeMap<Integer, FunctionStep> mapSteps = new TreeMap<Integer, FunctionStep>();
		mapSteps.put(0, stopStep);

		functionStop.setMapSteps(mapSteps);
		mAnalyseQueue.put(functionStop);
	}

	/**
	 * Calls the view directly on the caller's thread rather than through the handler; nothing
	 * happens if no view is bound.
	 */
	public void notiyQuitResult() {
		IAnalyseView analyseView = getAnalyseView();
		if (null != analyseView) {
			analyseView.notiyQuitResult(1);
		}
	}

	/**
	 * 解析引擎
	 */
	private Runnable mAnalyseRunable = new Runnable() {
		@Override
		public void run() {

			// The thread check lets an older engine thread exit once a later startAnalyse has
			// replaced mAnalyseThread; a null unit from the queue just leads to the next pass.
			while (mIsStartAnalyse && Thread.currentThread() == mAnalyseThread) {

				FunctionUnit functionUnit = mAnalyseQueue.get();

				if (functionUnit != null) {
					// Step 0 becomes current; branches may pick a jump target with setNextStep,
					// and getNextStep at the bottom moves on, with null ending the unit.
					FunctionStep functionStep = functionUnit.getFirstStep();
					functionUnit.setCurrentStep(0);
					StepInfo stepInfo = (StepInfo) functionStep;
					// Carries "true", "false" or "false_vin" into the type 14 step and the
					// end-of-unit messages; isScanVinReturn turns "true" only when a dialog
					// returns 5.
					String bResult = "true";
					String isScanVinReturn = "false";

					while (functionStep != null) {

						// Checked before each step, so a stop request takes effect between steps;
						// only the thread that is still mAnalyseThread clears the run flag.
						if (mAnalyseQueue.tryGetNextFunction() == 9) {
							// 停止
							Log.i("BluetoothData", "StepType.ST_STOP");
							if (Thread.currentThread() == mAnalyseThread) {
								mIsStartAnalyse = false;
							}
							break;
						}

						// 判断当前步骤的类型
						if (stepInfo.getStepType() == 4) {
							Log.i("BluetoothData", "StepType.ST_SHOW");
							// Show steps get the title, function id, vehicle info, active path and
							// the calling unit's id through the queue before processing.
							mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
							mUiReturnDataQueue.setFunctionID(mFunctionId);
							mUiReturnDataQueue.setVehicle_info(mVehicleInfo_VW);
							mUiReturnDataQueue.setActivePath(mActivePath);
							mUiReturnDataQueue.setCallFunctionID(functionUnit
									.getStrId());
							functionStep.process(mAnalyseHandler,
									mUiReturnDataQueue, mContext);
						} else if (stepInfo.getStepType() == 1) {
							Log.i("BluetoothData", "StepType.ST_CALL_PROTOCOL");
							CallProtocolStep callProtocolStep = (CallProtocolStep) functionStep;
							List<ParamInfo> paramInfo = callProtocolStep.getParamInfo();
							// Parameters of type 23 take their value from the unit by parameter
							// name just before the call, so each run of the step sees the unit's
							// current values.
							for(int i=0; i< paramInfo.size(); i++){
								ParamInfo param = paramInfo.get(i);
								if(param.getType() == 23){
									param.setValue(functionUnit.GetParamValueByName(param.getStrName()));
								}
							}
							// Remembered for the end-of-unit messages, which report the label of
							// the last protocol step run.
							mLabel= callProtocolStep.getStepLabel();
							mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
							mUiReturnDataQueue.setPinVIN(mPinVIN_VW);
							if(getFileData()!=null){
								mUiReturnDataQueue.setFileData(getFileData());
							}
							if (getSystemByteVector() != null) {
								callProtocolStep.setSystemByteVector(getSystemByteVector());
							}

							// Both brush strings are copied even when null, unlike file data.
							mUiReturnDataQueue.setEcuBrushData(getECUBrushData());
							mUiReturnDataQueue.setECUBrushDriveData(getECUBrushDriveData());

							functionStep.process(mAnalyseHandler,
									mUiReturnDataQueue, mContext);

							// Tells the scan screen that a result is ready once a step labelled
							// "system_scanning" has returned.
							if (mScanCallbackHandler != null
									&& stepInfo.getStepLabel() != null
									&& stepInfo.getStepLabel().equals(
											"system_scanning")) {
								mScanCallbackHandler.sendEmptyMessage(RETURN_SCAN_RESULT);
							}

						} else if (stepInfo.getStepType() == 0) {
							Log.i("BluetoothData", "StepType.ST_DLG");
							// Result 1 takes the yes jump, 2 and 5 the no jump, 4 the OK-button
							// step; 5 also marks isScanVinReturn. Any other value leaves the next
							// step unchanged.
							int nRes = functionStep.process(mAnalyseHandler,
									mDlgResultDataQueue, mContext);
							DlgStep dlgStep = (DlgStep) functionStep;
							if (nRes == 1) {
								functionUnit.setNextStep(dlgStep.getYesJump());
							} else if (nRes == 2) {
								functionUnit.setNextStep(dlgStep.getNoJump());
							} else if(nRes == 4){
								functionUnit.setNextStep(dlgStep.getClickOkBtnGoStep());
							} else if(5 == nRes){
								functionUnit.setNextStep(dlgStep.getNoJump());
								isScanVinReturn = "true";
							}
						} else if (stepInfo.getStepType() == 2) {
							Log.i("BluetoothData", "StepType.ST_CLOSE");
							mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
							functionStep.process(mAnalyseHandler,
									mUiReturnDataQueue, mContext);

							try {
								// Gives the close a fixed 600 ms; an interrupt is only printed and
								// the walk continues.
								Thread.sleep(600);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						} else if (stepInfo.getStepType() == 3) {
							Log.i("BluetoothData", "StepType.ST_JUDGE_TIP_JUMP");
							mDlgResultDataQueue.setActionPath(getActionPath());
							// The named codes are tested before the bit tests. Timeout-exit-yes
							// posts quit message 11 with arg1 1 and ends the unit with bResult
							// still "true"; exit-no ends it with "false", and a VIN read failure
							// with "false_vin".
							int nRes = functionStep.process(mAnalyseHandler,
									mDlgResultDataQueue, mContext);
							JudgeTipJumpStep judgeTipJumpStep = (JudgeTipJumpStep) functionStep;
							if (nRes == JudgeTipJumpStep.ECU_TIME_OUT_EXIT_YES) {

								Message msg = Message.obtain();
								msg.what = 11;
								msg.arg1 = 1;
								mAnalyseHandler.sendMessage(msg);

								break;
							} else if(nRes == JudgeTipJumpStep.ECU_TIME_OUT_EXIT_NO){
								bResult = "false";
								break;
							} else if(nRes == JudgeTipJumpStep.VW_VIN_Read_FAILED){
								bResult = "false_vin";
								break;
							}

							if (nRes == JudgeTipJumpStep.VW_VIN_Read_YES) {
								// VIN read yes and no pick the first or second comma-separated
								// part of the jump label, e.g. "ok,fail" gives "ok" or "fail", so
								// the label needs two parts here.
								functionUnit.setNextStep(judgeTipJumpStep
										.getJumpLabel().split(",")[0]);
							} else if (nRes == JudgeTipJumpStep.VW_VIN_Read_NO) {
								functionUnit.setNextStep(judgeTipJumpStep
										.getJumpLabel().split(",")[1]);
							} else if ((nRes & 2) == 2) {
								functionUnit.setNextStep(judgeTipJumpStep
										.getJumpLabel());

							} else if ((nRes & 1) == 1) {
								// 继续执行下一步
							} else {
								bResult = "false";
								break;
							}
						} else if (stepInfo.getStepType() == 5) {
							// A return step is always the last step run in its unit.
							Log.i("BluetoothData", "StepType.ST_RETURN");
							mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
							functionStep.process(mAnalyseHandler,
									mUiReturnDataQueue, mContext);
							break;
						} else if (stepInfo.getStepType() == 7) {
							Log.i("BluetoothData", "StepType.ST_SHOW_LIST");
							mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
							mUiReturnDataQueue.setFunctionID(mFunctionId);
							mUiReturnDataQueue.setVehicle_info(mVehicleInfo_VW);
							functionStep.process(mAnalyseHandler,
									mUiReturnDataQueue, mContext);
						} else if (stepInfo.getStepType() == 8) {
							Log.i("BluetoothData", "StepType.ST_UPDATE_UI");
							try {
								// Waits a fixed 500 ms before each update step is processed.
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
							functionStep.process(mAnalyseHandler,
									mUiReturnDataQueue, mContext);

						} else if (stepInfo.getStepType() == 6) {
							Log.i("BluetoothData", "StepType.ST_CALL_FUNCTION");
							mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
							functionStep.process(mAnalyseHandler,
									mUiReturnDataQueue, mContext);
						}  else if (stepInfo.getStepType() == 12) {
							Log.i("BluetoothData", "StepType.ST_BEGIN_READ_DS");
							functionStep.process(mAnalyseHandler,
									mUiReturnDataQueue, mContext);
						} else if (stepInfo.getStepType() == 10) {
							Log.i("BluetoothData", "StepType.ST_SET_CTRL_STATE");
							mUiReturnDataQueue.setTitleLeader(mIntentTitleLeader);
							functionStep.process(mAnalyseHandler,
									mUiReturnDataQueue, mContext);
						} else if (stepInfo.getStepType() == 13) {
							// Ending the data-stream read also ends the unit.
							Log.i("BluetoothData", "StepType.ST_END_READ_DS");
							functionStep.process(mAnalyseHandler,
									mUiReturnDataQueue, mContext);
							break;
						} else if (stepInfo.getStepType() == 14) {
							Log.i("BluetoothData", "StepType.UPDATE_VIN");
							// Sends message 6 carrying the unit's bResult so far, which is still
							// "true" unless an earlier branch changed it.
							JudgeTipJumpStep judgeTipJumpStep = (JudgeTipJumpStep) functionStep;
							UIShowData uiShowData = new UIShowData();
							uiShowData.setTitleLeader(mIntentTitleLeader);
							uiShowData.setType(judgeTipJumpStep.getStepType());
							uiShowData.setLabel(judgeTipJumpStep.getUseLabel());
							Vector<String> vetValue = new Vector<String>();
							vetValue.add(bResult);
							uiShowData.setVectorValue(vetValue);

							Message msg = Message.obtain();
							msg.what = 6;
							msg.obj = uiShowData;
							mAnalyseHandler.sendMessage(msg);
						} else if(stepInfo.getStepType() == 15){//切换数据通道步骤
							ChangeDataChannelStep changeDataChannelStep =  (ChangeDataChannelStep) functionStep;
							UsbDeviceLog.i("却换数据通道, step.getChannelType():" + changeDataChannelStep.getChannelType());
							
							// getChannelType must not be null. For "OTG" a connection is
							// attempted: success turns OTG data on and jumps to the success label,
							// failure jumps to the failed label. Any other channel turns OTG off
							// and takes the success label.
							if(changeDataChannelStep.getChannelType().equals("OTG")){
								
								UsbDevice.getInstance(mContext).checkAndConnectUsbUartDevice();
								
								if(UsbDevice.getInstance(mContext).isUsbOpened()){
									//如果连接成功,则使用OTG编程器
									UsbDevice.getInstance(mContext).setOtgData(true);
									functionUnit.setNextStep(changeDataChannelStep.getChangeSuccessLabel());
								}else{
									//跳转到连接失败的Label处
									functionUnit.setNextStep(changeDataChannelStep.getChangeFailedLabel());
								}
								
							}else{
                                UsbDevice.getInstance(mContext).setOtgData(false);
								functionUnit.setNextStep(changeDataChannelStep.getChangeSuccessLabel());
								
							}
							
						}

						functionStep = functionUnit.getNextStep();
						stepInfo = (StepInfo) functionStep;

						// The pause request is applied to the next selected step that is a
						// JudgeTipJumpStep. The flag is consumed once.
						if (mScanPauseTag && functionStep instanceof JudgeTipJumpStep) {
							JudgeTipJumpStep excute = (JudgeTipJumpStep) functionStep;
							excute.setScanPauseTag();
							mScanPauseTag = false;
						}

						// Cutting the unit here still runs the reserved-id handling below with the
						// current bResult and label.
						if (mIntoSystemTag) {
							functionStep = null;
							mIntoSystemTag = false;
						}

					}

					// Only the four ids below post anything after a unit ends. The active ECU unit
					// reports message 3 with values [bResult, isScanVinReturn].
					if (functionUnit.getStrId().equals(
							"__Active_ECU_Function__")) {
						Log.i("BluetoothData", "Function.ACTIVE_ECU_FUNCTION_NAME");
						UIShowData uiShowData = new UIShowData();
						uiShowData.setTitleLeader(mIntentTitleLeader);
						uiShowData.setQuitFunction(mQuitFunction);
						uiShowData.setActivePath(mActivePath);
						uiShowData.setFunctionPathName(getFunctionPathName());
						uiShowData.setLabel(mLabel);
						List<String> vetValue = new ArrayList<String>();
						vetValue.add(bResult);
						vetValue.add(isScanVinReturn);
						uiShowData.setVectorValue(vetValue);
						Message msg = Message.obtain();
						msg.what = 3;
						msg.obj = uiShowData;
						mAnalyseHandler.sendMessage(msg);
					} else if (functionUnit.getStrId().equals(
							"__Wait_Function__")) {
						Log.i("BluetoothData", "Function.WAIT_FUNCTION_NAME");

						try {
							// getWaitSeconds is passed unchanged to Thread.sleep, which counts
							// milliseconds; the wait unit then always reports "false".
							Thread.sleep(functionUnit.getWaitSeconds());
						} catch (Exception e) {
							e.printStackTrace();
						}
						UIShowData uiShowData = new UIShowData();
						uiShowData.setTitleLeader(mIntentTitleLeader);
						List<String> vetValue = new ArrayList<String>();
						vetValue.add("false");
						uiShowData.setVectorValue(vetValue);
						uiShowData.setFunctionPathName(getFunctionPathName());
						uiShowData.setLabel(mLabel);
						Message msg = Message.obtain();
						msg.what = 3;
						msg.obj = uiShowData;
						mAnalyseHandler.sendMessage(msg);
					} else if (functionUnit.getStrId().equals(
							"__QUIT_ECU_FUNCTION_NAME__")) {
						Log.i("BluetoothData", "Function.QUIT_ECU_FUNCTION_NAME");
						// The quit unit stops the engine after this unit and sends quit code 15 to
						// the view.
						mIsStartAnalyse = false;
						Message msg = Message.obtain();
						msg.what = 11;
						msg.arg1 = 15;
						mAnalyseHandler.sendMessage(msg);
					} else if (functionUnit.getStrId().equals(
							"scan_reset_active")) {
						// The scan-reset unit reports as message 14, which the handler always
						// sends to the view, not to the scan callback.
						Log.i("BluetoothData", "Function.SCAN_RESET_ACTIVE_NAME");
						UIShowData uiShowData = new UIShowData();
						uiShowData.setType(14);
						uiShowData.setTitleLeader(mIntentTitleLeader);
						uiShowData.setQuitFunction(mQuitFunction);
						uiShowData.setActivePath(mActivePath);
						uiShowData.setFunctionPathName(getFunctionPathName());
						uiShowData.setLabel(mLabel);
						List<String> vector = new ArrayList<String>();
						vector.add(bResult);
						uiShowData.setVectorValue(vector);

						Message msg = Message.obtain();
						msg.what = 14;
						msg.obj = uiShowData;
						mAnalyseHandler.sendMessage(msg);
					}
				}
			}
		}
	};

	/**
	 * Receives messages from the engine loop above and from the steps' process methods.
	 */
	private Handler mAnalyseHandler = new AnalyseHandler(this);

	private static class AnalyseHandler extends BaseHandler<AnalysePresenter> {

		private final AnalysePresenter mAnalysePresenter;

		/**
		 * Holds the presenter obtained from BaseHandler's getRef at construction for use by every
		 * message.
		 */
		AnalyseHandler(AnalysePresenter presenter) {
			super(presenter);
			mAnalysePresenter = getRef();
		}

		@Override
		public void handleMessage(Message msg) {

			// Every message's obj is cast to UIShowData, so senders must attach a UIShowData or
			// nothing; the quit messages (11) carry none.
			UIShowData uiShowData = (UIShowData) msg.obj;

			IAnalyseView analyseView = mAnalysePresenter.getAnalyseView();
			// Reads the view's activity, so a view must be bound before any message arrives.
			Log.d(TAG, "mAnalyseHandler:\u00a0 analyseView: "
					+ analyseView.getActivity().getLocalClassName());
			Log.d(TAG, "mAnalyseHandler:\u00a0 what=" + msg.what);
			// Codes 0 and 3 prefer the scan callback; 1 passes arg1 and 2 passes the whole
			// message; 11 passes the quit code in arg1. Unknown codes are ignored.
			switch (msg.what) {
				case 0:
					if (mAnalysePresenter.mScanActionEcuCallback != null) {
						mAnalysePresenter.mScanActionEcuCallback.showUIMsg(uiShowData);
					} else {
						analyseView.showUIMsg(uiShowData);
					}
					break;
				case 1:
					analyseView.showDialogMsg(uiShowData, msg.arg1);
					break;
				case 2:
					analyseView.closeDialogMsg(msg);
					break;
				case 3:
					if (mAnalysePresenter.mScanActionEcuCallback != null) {
						mAnalysePresenter.mScanActionEcuCallback.notifyActiveResult(uiShowData);
					} else {
						analyseView.notifyActiveResult(uiShowData);
					}
					break;
				case 4:
					analyseView.showListMsg(uiShowData);
					break;
				case 5:
					analyseView.getUiShowDataText(uiShowData);
					break;
				case 6:
					analyseView.updateUIMsg(uiShowData);
					break;
				case 11:
					analyseView.notiyQuitResult(msg.arg1);
					break;
				case 9:
					// Lets a step start another function: the unit named in the message is queued
					// for the engine.
					mAnalysePresenter.callFunction(uiShowData);

					break;
				case 10:
					analyseView.updateControlState(uiShowData);

					break;
				case 12:
					analyseView.callBeginReadDs(uiShowData);

					break;
				case 13:
					analyseView.callEndReadDs(uiShowData);

					break;
				case 14:
					analyseView.notifyActiveResult(uiShowData);
					break;
				default:
					break;

			}

		}

	}

	/**
	 * 初始化所有的链表队列，分配内存
	 */
	private void initQueue() {

		// Each queue is initialised with 100.
		mAnalyseQueue = new AnalyseQueue();
		mAnalyseQueue.initQueue(100);

		mUiReturnDataQueue = new UIReturnDataQueue();
		mUiReturnDataQueue.initQueue(100);

		mDlgResultDataQueue = new UIReturnDataQueue();
		mDlgResultDataQueue.initQueue(100);

	}

	/**
	 * Handed to show (type 4) and list (type 7) steps through mUiReturnDataQueue.
	 */
	private String mFunctionId;

	public void setFunctionId(String mFunctionId) {
		this.mFunctionId = mFunctionId;

	}

	public String getFunctionId() {
		return this.mFunctionId;
	}

	/**
	 * Handed to show (type 4) and list (type 7) steps through mUiReturnDataQueue.
	 */
	private String mVehicleInfo_VW;

	public String getVehicleInfo_VW() {
		return mVehicleInfo_VW;
	}

	public void setVehicleInfo_VW(String mVehicleInfo_VW) {
		this.mVehicleInfo_VW = mVehicleInfo_VW;
	}

	/**
	 * Only queues the unit; the engine must already be started, or be started later, to run it.
	 */
	public void putAnalyseQueue(FunctionUnit uiReturnData) {

		mAnalyseQueue.put(uiReturnData);

	}

	public void clearAnalyseQueue() {

		mAnalyseQueue.clear();

	}

	/**
	 * Copied into mUiReturnDataQueue before each protocol-call step.
	 */
	public void setPinVIN(String pinVin) {
		this.mPinVIN_VW = pinVin;
	}

	public UIReturnDataQueue getDlgResultDataQueue() {
		return this.mDlgResultDataQueue;
	}

	/**
	 * Answers put here are the ones dialog and judge-tip-jump steps receive through their queue.
	 */
	public void putDlgResultDataQueue(UIReturnData uiReturnData) {
		this.mDlgResultDataQueue.put(uiReturnData);
	}

	public UIReturnDataQueue getUiReturnDataQueue() {
		return mUiReturnDataQueue;
	}

	public void putUiReturnDataQueue(UIReturnData uiReturnData) {
		mUiReturnDataQueue.put(uiReturnData);
	}

	public Vector<Byte> getSystemByteVector() {
		return systemByteVector;
	}

	public void setSystemByteVector(Vector<Byte> systemByteVector) {
		this.systemByteVector = systemByteVector;
	}


	private String mECUBrushData;

	public String getECUBrushData() {
		return mECUBrushData;
	}

	public void setECUBrushData(String mECUBrushData) {
		this.mECUBrushData = mECUBrushData;
	}

	private String mECUBrushDriveData;

	public String getECUBrushDriveData() {
		return mECUBrushDriveData;
	}

	public void setECUBrushDriveData(String mECUBrushDriveData) {
		this.mECUBrushDriveData = mECUBrushDriveData;
	}

	private String mLabel;

	/**
	 * Runs on the handler for message 9: looks up the unit whose id is the first value and queues
	 * it; a null first value or an unknown id is ignored.
	 */
	private void callFunction(UIShowData uiShowData) {

		String strFunction = uiShowData.getVectorValue().get(0);

		if (strFunction != null) {

			FunctionUnit functionUnit = FunctionList.GetFunctionUnitById(strFunction);

			if (functionUnit != null) {
				putAnalyseQueue(functionUnit);
			}

		}

	}

	/**
	 * Ignored when no scan handler is set or the engine is not running. Go-on only forwards; pause
	 * arms the next judge step; into-system cuts the current unit; stop-and-go-out also clears the
	 * run flag, so the engine exits after that unit.
	 */
	@Override
	public void scanClickEvent(int type) {
		if (mScanCallbackHandler == null) {
			return;
		}
		if (!mIsStartAnalyse) {
			return;
		}
		switch (type) {
		case SCAN_GO_ON:
			mScanCallbackHandler.sendEmptyMessage(SCAN_GO_ON);
			break;
		case SCAN_PAUSE:
			mScanPauseTag = true;
			mScanCallbackHandler.sendEmptyMessage(SCAN_PAUSE);
			break;
		case SCAN_IN_TO_SYSTEM:
			mIntoSystemTag = true;
			mScanCallbackHandler.sendEmptyMessage(SCAN_IN_TO_SYSTEM);
			break;
		case SCAN_STOP_AND_GO_OUT:
			mIntoSystemTag = true;
			mIsStartAnalyse = false;
			mScanCallbackHandler.sendEmptyMessage(SCAN_STOP_AND_GO_OUT);
			break;
		default:
			break;

		}
	}

}
