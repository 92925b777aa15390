/*
 * Reads the protocol result stored under strUseLabel and turns its header into a bit-flag result:
 * 1 for success and 2 for jump, which also captures the jump label. Flag 4 marks a tip to show.
 * For a tip it builds a dialog, posts it with what code 1, then reads the user's reply from the
 * queue. Some replies replace the flags with one of the public result codes. The first data byte
 * selects a VW VIN mode: 3 fails at once, and 4 adds VIN fields and a check-VIN note. Tip state 3
 * pulls the title and body from a JSON reload path.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.model.UIReturnData;
import com.jallalor.mds.sdk.protocol.ProtocolBody;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ReloadPathBean;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.FunctionList;

import java.util.Map;
import java.util.Vector;

//Judgment, prompt, jump step
public class JudgeTipJumpStep extends StepInfo implements FunctionStep {

	/**
	 * Result codes returned by process in VIN mode: 4097 when the first data byte is 3, and 4098
	 * or 4099 for a YES or NO reply of type 1.
	 */
	public static final int VW_VIN_Read_FAILED = 4097;
	public static final int VW_VIN_Read_YES = 4098;
	public static final int VW_VIN_Read_NO = 4099;

	/**
	 * Returned when a reply of type 4 or 5 says YES (256) or NO (257). These replace any flag bits
	 * already set.
	 */
	public static final int ECU_TIME_OUT_EXIT_YES = 256;
	public static final int ECU_TIME_OUT_EXIT_NO = 257;

	private String strUseLabel = "";// execute the label on the protocol

	/**
	 * Overwritten by process with the label read from the protocol whenever the header's jump
	 * state is 1.
	 */
	private String strJumpLabel = "";// jump flag

	/**
	 * One-shot flag: the next process call forces tip state 1 so that a dialog shows, then clears
	 * the flag.
	 */
	private boolean mScanPauseTag = false;

	public void setUseLabel(String strSetUseLabel) {
		this.strUseLabel = strSetUseLabel != null ? strSetUseLabel.trim() : strSetUseLabel;
	}

	public void setScanPauseTag() {
		mScanPauseTag = true;
	}

	public String getUseLabel() {
		return strUseLabel;
	}

	public void setJumpLabelLabel(String strSetJumpLabel) {
		this.strJumpLabel = strSetJumpLabel != null ? strSetJumpLabel.trim() : strSetJumpLabel;
	}

	public String getJumpLabel() {
		return strJumpLabel;
	}

	@Override
	public int process(Handler handler, UIReturnDataQueue reDataQueue,
			Context context) {
		int nResult = 0;

		ProtocolHeader header = new ProtocolHeader();
		ProtocolBody jumpLabel = new ProtocolBody();
		ProtocolBody tipInfo = new ProtocolBody();
		Vector<String> vectorValue;

		String msgTitle = null;

		ReloadPathBean reloadPathBean = null;

		// Gets the protocol vector data based on the label
		Vector<Byte> vData = ProtocolDataMap.getProtocolDataByLabel(strUseLabel);

		if (vData != null) {

			boolean bGet = Function.getJumpAndTipInfoByProtocolData(vData,
					header, jumpLabel, tipInfo);

			if (bGet) {

				// First byte 3 skips all header handling, so no flags, jump label or dialog are
				// produced.
				if (vData.get(0) == 3) {// VW read data area VIN
					nResult = VW_VIN_Read_FAILED;
				} else {
					if (header.getSuccess() == 1) {
						// Flags combine, e.g. success plus tip gives 1 | 4 = 5, and all three give
						// 7.
						nResult |= 1;
					}
					if (header.getJumpState() == 1) {
						nResult |= 2;

						strJumpLabel = Function.byteArrayToString(jumpLabel
								.getVectorValue());
					}

					if (mScanPauseTag) {
						header.setTipState((byte) 1);
						mScanPauseTag = false;
					}

					if (header.getTipState() >= 1) {
						nResult |= 4;
						try {
							String strTipValue = Function.byteArrayToString(tipInfo.getVectorValue());
							// The tip text has the form "KEY:detail". The key is turned into
							// display text and the detail is appended after " : ".
							String[] strArray = strTipValue.split(":");
							String strTipResult = Function.changeToStringID(strArray[0], FunctionList.getMapStrTable());
							if (strArray.length > 1) {
								strTipResult += " : " + strArray[1];
							}
							if (header.getTipState() == 2) {

							}
							if (header.getTipState() == 3) {
								// State 3 replaces the tip text and title with those from the
								// parsed reload path, when one exists.
								reloadPathBean = parseMsgData();
								if (reloadPathBean != null) {
									strTipResult = getMsgTipContent(reloadPathBean);
									msgTitle = getMsgTitle(reloadPathBean);
								}
							}
							UIShowData showData = new UIShowData();

							if (strArray[0].equals("ID_STR_TIME_OUT")
									|| strArray[0]
											.equals("ID_STR_FRAME_TIME_OUT")) {
								showData.setScanDialogType("time_out");
							} else {
								showData.setScanDialogType("no_msg_tip");
							}

							vectorValue = new Vector<String>();

							if (vData.get(0) == 4) {// VW read data area VIN
								vectorValue.add(strTipResult
										+ context
												.getResources()
												.getString(
														R.string.str_alert_check_vin));
							} else {
								vectorValue.add(strTipResult);
							}

							showData.setLabel(strLabel);
							if (header.getTipState() == 3 && msgTitle != null
									&& reloadPathBean != null) {
								vectorValue.add(msgTitle);
								showData.setActiveInfo(reloadPathBean
										.getActiveInfo());
							} else if (context != null) {
								vectorValue
										.add(context
												.getString(R.string.str_alert_info_caption));
							} else {
								vectorValue.add("");
							}

							if (vData.get(0) == 2) {
								showData.setType(4);
							} else if (vData.get(0) == 4) { // VW read data area VIN
								showData.setType(1);
								vectorValue.add("VIN1");
								vectorValue.add("VIN2");
							} else {
								showData.setType(2);
							}

							// Pads the vector to at least 10 entries with empty strings.
							for (int i = vectorValue.size(); i < 10; i++) {
								vectorValue.add("");
							}

							if (reDataQueue.getActionPath() != null) {
								showData.setActionPath(reDataQueue
										.getActionPath());
							}

							showData.setVectorValue(vectorValue);

							Message msg = Message.obtain();
							msg.what = 1;
							msg.obj = showData;
							msg.arg1 = 0;

							handler.sendMessage(msg);

							// Only replies of type 4, 5 and 1 change nResult. A type 2 reply, or
							// any other type, keeps the flag bits.
							UIReturnData rwd = reDataQueue.get();
							if (rwd != null) {
								if (rwd.getType() == 2) {

									int nSize = rwd.getVectorValue().size();

									if (nSize > 0
											&& rwd.getVectorValue().get(0)
													.equals("OK")) {

									}

								} else if (rwd.getType() == 4
										|| rwd.getType() == 5) {

									if (rwd.getVectorValue().get(0)
											.equals("YES")) {
										nResult = ECU_TIME_OUT_EXIT_YES;
									} else if (rwd.getVectorValue().get(0)
											.equals("NO")) {
										nResult = ECU_TIME_OUT_EXIT_NO;
									}

								} else if (rwd.getType() == 1) {

									if (rwd.getVectorValue().get(0)
											.equals("YES")) {
										nResult = VW_VIN_Read_YES;
									} else if (rwd.getVectorValue().get(0)
											.equals("NO")) {
										nResult = VW_VIN_Read_NO;
									}
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return nResult;
	}

	/**
	 * Builds one line per map entry as the converted key, plus ":value" unless the value is
	 * "NULL". The lines follow the map's iteration order, and an empty or null map gives "".
	 */
	private String getMsgTipContent(ReloadPathBean reloadPathBean) {
		String msgContent = "";
		Map<String, String> msgMap = reloadPathBean.getMsg();
		if (msgMap != null && msgMap.size() > 0) {
			StringBuilder msgContentBuilder = new StringBuilder();
			for (String key : msgMap.keySet()) {
				msgContentBuilder.append(Function.changeToStringID(key,FunctionList.getMapStrTable()));
				String value = msgMap.get(key);
				if (!value.equals("NULL")) {
					msgContentBuilder.append(":");
					msgContentBuilder.append(value);
				}
				msgContentBuilder.append("\n");
			}
			msgContent = msgContentBuilder.toString();
		}
		return msgContent;
	}

	/**
	 * Converts the title through the string table and gives "" when the bean has no title.
	 */
	private String getMsgTitle(ReloadPathBean reloadPathBean) {
		String msgTitle = reloadPathBean.getMsgTitle();
		if (msgTitle != null) {
			msgTitle = Function.changeToStringID(msgTitle,FunctionList.getMapStrTable());
		} else {
			msgTitle = "";
		}
		return msgTitle;
	}

	/**
	 * Returns null when no reload-path JSON is found for strUseLabel.
	 */
	private ReloadPathBean parseMsgData() {
		ReloadPathBean reloadPathBean = null;
		String msgJson = Function.analyseReloadPathFromProtocol(strUseLabel);
		if (msgJson != null) {
			Gson json = new Gson();
			reloadPathBean = json.fromJson(msgJson, ReloadPathBean.class);
		}
		return reloadPathBean;
	}
}
