/*
 * Checks whether a vehicle is authorized on the connected VCI device, using two JSON lists read
 * from SharedFileUtils. The device whose Bluetooth address equals connectAddr gives a serial
 * number, and the authorization entry with that serial lists the allowed vehicle ids. For example,
 * bound [{addr A, sn S1}] and authorizations [{sn S1, content [V1, V2]}] with vehicleId V2 give
 * true.
 */
package com.jallalor.mds.sdk.active.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.active.views.ICheckAuthorsView;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.VciDevice;
import com.jallalor.mds.sdk.httpbean.VciVehicleAuthorBean;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckAuthorsPresenter {
    private ICheckAuthorsView mView;

    public CheckAuthorsPresenter(ICheckAuthorsView iCheckAuthorsView) {
        mView = iCheckAuthorsView;
    }

    public boolean checkAuthors(String vehicleId, String connectAddr) {

        String connectVciSn = null;
        boolean checkAuthor = false;
        List<VciDevice> bandDevices = new ArrayList<>();
        // SharedFileUtils comes from the view on each call, so the stored data is reread every
        // time.
        SharedFileUtils sharedFileUtils = mView.getSharedFileUtils();
        String vciListJsonStr = sharedFileUtils.getUserBandVciList();
        if (!TextUtils.isEmpty(vciListJsonStr)) {
            bandDevices = GsonUtils.fromJson(vciListJsonStr,
                    new TypeToken<List<VciDevice>>() {
                    }.getType());
        }
        // With no bound devices, the method returns false without showing the unauthorized dialog.
        if (bandDevices.size() != 0) {
            for (int i = 0; i < bandDevices.size(); i++) {
                if (bandDevices.get(i).getBluetoothadd().equals(connectAddr)) {
                    connectVciSn = bandDevices.get(i).getVcisn();
                    break;
                }
            }
            // No bound device with a matching address also returns false silently.
            if (TextUtils.isEmpty(connectVciSn)) {
                return checkAuthor;
            }

            String authorDataJsonstr = sharedFileUtils.getVciVehicleAuthorData();
            List<VciVehicleAuthorBean> vciVehicleAuthors = GsonUtils.fromJson(authorDataJsonstr
                    , new TypeToken<List<VciVehicleAuthorBean>>() {
                    }.getType());
            // A null parse result leaves checkAuthor false, so the dialog is shown.
            if (vciVehicleAuthors != null) {
                for (int i = 0; i < vciVehicleAuthors.size(); i++) {
                    String vcisn = vciVehicleAuthors.get(i).getVcisn();
                    if (vcisn.equals(connectVciSn)) {
                        List<String> authorNums = vciVehicleAuthors.get(i).getContent();
                        for (int n = 0; n < authorNums.size(); n++) {
                            if (authorNums.get(n).equals(vehicleId)) {
                                checkAuthor = true;
                                break;
                            }
                        }
                        // Only the first entry with the matching serial is examined; later
                        // duplicates are ignored.
                        break;
                    }
                }
            }
            // The dialog appears only after a serial was found, whether or not an authorization
            // entry matched.
            if (!checkAuthor) {
                mView.showUnAuthorsDialog();
            }
        }
        return checkAuthor;
    }
}
