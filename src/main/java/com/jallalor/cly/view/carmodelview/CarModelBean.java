/*
 * Wraps one model record from the SDK as a list row, taking both its display name and its index
 * letter from the model string.
 */
package com.jallalor.cly.view.carmodelview;

import com.jallalor.cly.sdk.bean.CarModels;

public class CarModelBean extends CarViewBean<CarModels.MODELSBean> {

    public CarModelBean(CarModels.MODELSBean data) {
        super(data);
        setName(data.getMODEL());
        setLetter(createLetter(data.getMODEL()));
    }

}
