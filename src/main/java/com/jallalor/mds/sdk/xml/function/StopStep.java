/*
 * Processing does nothing: it sends no message and returns 0.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

public class StopStep  extends StepInfo implements FunctionStep {

	public int process ( Handler handler, UIReturnDataQueue reDataQueue, Context context ) {   
		return 0;  
	}

}
