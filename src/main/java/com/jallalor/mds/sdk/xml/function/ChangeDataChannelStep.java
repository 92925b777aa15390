/*
 * Carries a data-channel setting: a channel type that starts as "BLUETOOTH" and labels for success
 * and failure that start empty. process returns 0 at once without touching the handler or the
 * queue, so the values have effect only through code that reads them with the getters.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;

import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

/**
 * change data channel step; process does nothing
 */
public class ChangeDataChannelStep extends StepInfo implements FunctionStep {
    private String channelType = "BLUETOOTH";
    private String changeSuccessLabel = "";
    private String changeFailedLabel = "";

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChangeSuccessLabel() {
        return changeSuccessLabel;
    }

    public void setChangeSuccessLabel(String changeSuccessLabel) {
        this.changeSuccessLabel = changeSuccessLabel;
    }

    public String getChangeFailedLabel() {
        return changeFailedLabel;
    }

    public void setChangeFailedLabel(String changeFailedLabel) {
        this.changeFailedLabel = changeFailedLabel;
    }

    @Override
    public int process(Handler handler, UIReturnDataQueue uiReturnDataQueue, Context context) {
        // Returns 0 whatever the fields hold.
        return 0;
    }
}
