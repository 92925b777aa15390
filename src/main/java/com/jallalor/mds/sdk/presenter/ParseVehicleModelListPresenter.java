/*
 * Keeps the callback passed at construction; parseVehicleModel takes a VIN string and, as shown,
 * returns null.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;

import java.util.List;

public class ParseVehicleModelListPresenter {
    private IReadVinCodePresenter mCallback;
    public ParseVehicleModelListPresenter(IReadVinCodePresenter callback){
        mCallback = callback;
    }

    public List<ModelCaptionInfo> parseVehicleModel(String vin){
        return null;
    }
}
