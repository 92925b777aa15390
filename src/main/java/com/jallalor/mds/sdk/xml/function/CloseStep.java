/*
 * Asks the UI to close by posting handler message code 2 and always returns 0; arg1 tells whether
 * a use label was set.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

public class CloseStep extends StepInfo implements FunctionStep {
    private String strUseLabel = "";  //going out step
    public void setUseLabel(String strSetUseLabel){
        strUseLabel = strSetUseLabel;
    }

    public String getUseLabel(){
        return strUseLabel;
    }

    @Override
    public int process(Handler handler, UIReturnDataQueue uiReturnDataQueue, Context context) {
        int nType = 0;
        Log.i("CloseStep","use_Label:"+strUseLabel);
        // arg1 is 1 for a null or empty use label and 0 for any other value.
        if("".equals(strUseLabel) || strUseLabel == null){
            nType = 1;
        }else if(strUseLabel == ""){
            nType = 2;
        }
        Message message = Message.obtain();
        message.what = 2;
        message.arg1 = nType;
        handler.sendMessage(message);
        return 0;
    }
}
