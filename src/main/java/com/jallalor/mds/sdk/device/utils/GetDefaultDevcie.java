/*
 * Finds the user's default VCI device by reading the bound-device JSON list from SharedFileUtils,
 * parsing it with Gson, and returning the first entry whose isdefault flag is 1; it returns null
 * when the stored string is empty or no entry is flagged.
 */
package com.jallalor.mds.sdk.device.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:获取默认绑定的VCI设备
 *
 */
public class GetDefaultDevcie {
    public static VciDevice getDefualtDevice(SharedFileUtils sharedFileUtils) {
        VciDevice vciDevice = null;
        String jsonList = sharedFileUtils.getUserBandVciList();
        if (!TextUtils.isEmpty(jsonList)) {
            // The TypeToken keeps the generic element type so Gson builds VciDevice objects and
            // not plain maps.
            ArrayList<VciDevice> vciUser = (ArrayList<VciDevice>) GsonUtils.fromJson(jsonList, new TypeToken<List<VciDevice>>() {
            }.getType());
            // The break keeps the earliest flagged device if more than one has isdefault == 1.
            for (int i = 0; i < vciUser.size(); i++) {
                if (vciUser.get(i).getIsdefault() == 1) {
                    vciDevice = vciUser.get(i);
                    break;
                }
            }
        }
        if (vciDevice == null) {
            vciDevice = null;
        }
        return vciDevice;
    }
}
