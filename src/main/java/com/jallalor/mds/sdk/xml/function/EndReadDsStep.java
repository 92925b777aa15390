/*
 * Sends a message with what code 13 to the UI handler, carrying a UIShowData that holds only this
 * step's type and label. It returns 0 without reading the reply queue.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

public class EndReadDsStep extends StepInfo implements FunctionStep{

	@Override
	public int process(Handler handler, UIReturnDataQueue reDataQueue, Context context) {
		UIShowData showData = new UIShowData();
		showData.setType(nStepType);
		showData.setLabel(strLabel);
		Message msg = Message.obtain();
		msg.what = 13;
		msg.obj = showData;
		handler.sendMessage(msg);
		return 0;
	}

}
