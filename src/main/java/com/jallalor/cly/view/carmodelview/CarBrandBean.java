/*
 * Wraps one brand record from the SDK as a list row, taking both its display name and its index
 * letter from the brand string.
 */
package com.jallalor.cly.view.carmodelview;

import com.jallalor.cly.sdk.bean.CarBrands;

public class CarBrandBean extends CarViewBean<CarBrands.BRANDSBean> {

    public CarBrandBean(CarBrands.BRANDSBean data) {
        super(data);
        setName(data.getBRAND());
        setLetter(createLetter(data.getBRAND()));
    }

}
