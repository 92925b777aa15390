/*
 * Requests VCI vehicle authorisation data from the server and merges it into the list kept in
 * local storage. getVciAuthorVehicle sends a GET with the customer, service, stored guid and VCI
 * serial. On result code 0000 it calls setVciAuthorVehicle to append the returned entries to the
 * stored JSON, then reports true to the view; any other code reports false. LoginPresenter writes
 * the same stored data at login, replacing it rather than appending.
 */
package com.jallalor.mds.sdk.user.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.GetVciAuthorBean;
import com.jallalor.mds.sdk.httpbean.VciVehicleAuthorBean;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.user.view.IGetVciVehicleAuthorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GetVciVehicleAuthorPresenter extends BasePresenter {
    private IGetVciVehicleAuthorView mView;
    private SharedFileUtils mSharedFileUtils;

    /**
     * Takes both the storage helper and the activity context from the view, so the view must be
     * able to supply them before construction.
     */
    public GetVciVehicleAuthorPresenter(IGetVciVehicleAuthorView mView) {
        this.mView = mView;
        mSharedFileUtils = mView.getSharedFileUtils();
        mContext = mView.getActivity();
    }

    public void getVciAuthorVehicle(String url, String customerno, int serviceno, String vcisn) {
        // The capacity of 2 is only a starting size; the map grows to hold all four entries.
        Map<String, Object> params = new HashMap<>(2);
        params.put("customerno", customerno);
        params.put("serviceno", serviceno);
        // The guid is read from storage when the call is made, so it is the value that
        // LoginPresenter.loginSuccess stores.
        params.put("guid", mSharedFileUtils.getGuid());
        params.put("vcisn", vcisn);

        mOkHttpRequest.get(url, params, new DialogOkhttpCallback<GetVciAuthorBean>(mView.getActivity(), "") {
            @Override
            public void onSuccess(Response response, GetVciAuthorBean body) {
                // Only code 0000 counts as success, and the store is updated before the view hears
                // true, so the view can read the merged list at once.
                if (body.getResultcode().equals("0000")) {
                    setVciAuthorVehicle(body);
                    mView.getVciVehicleAuthorResulte(true);
                } else {
                    mView.getVciVehicleAuthorResulte(false);
                }
            }
        });
    }

    /**
     * Appends rather than replaces: stored entries are kept, and a VCI serial that is already
     * present is added again as a second entry, not merged.
     */
    public void setVciAuthorVehicle( GetVciAuthorBean getVciAuthorBean) {
        List<VciVehicleAuthorBean> vciAuthor;
        String vciVehicleAuthor = mSharedFileUtils.getVciVehicleAuthorData();
        // Missing or empty stored text, or JSON that parses to null, starts a fresh list.
        if (TextUtils.isEmpty(vciVehicleAuthor)) {
            vciAuthor = new ArrayList<>();
        } else {
            vciAuthor = GsonUtils.fromJson(vciVehicleAuthor, new TypeToken<List<VciVehicleAuthorBean>>() {
            }.getType());
            if (vciAuthor == null) {
                vciAuthor = new ArrayList<>();
            }
        }

        // Each returned item becomes one stored entry with its count, its VCI serial and only the
        // vehiclenum of each content item; e.g. an item with count 3 whose contents name vehicles
        // A and B is stored as count 3, content [A, B].
        for (int i = 0; i < getVciAuthorBean.getData().size(); i++) {
            VciVehicleAuthorBean vciVehicleAuthorBean = new VciVehicleAuthorBean();
            vciVehicleAuthorBean.setCount(getVciAuthorBean.getData().get(i).getCount());
            List<String> customerVehicles = new ArrayList<>();
            for (int j = 0; j < getVciAuthorBean.getData().get(i).getContent().size(); j++) {
                customerVehicles.add(getVciAuthorBean.getData().get(i).getContent().get(j).getVehiclenum());
            }
            vciVehicleAuthorBean.setContent(customerVehicles);
            vciVehicleAuthorBean.setVcisn(getVciAuthorBean.getData().get(i).getVcisn());
            vciAuthor.add(vciVehicleAuthorBean);
        }
        // The whole list, old entries plus new ones, is written back as one JSON string.
        mSharedFileUtils.saveVciVehicleAuthorData(GsonUtils.toJsonStr(vciAuthor));
    }
}
