package com.jallalor.cly.view.carmodelview;

import com.jallalor.cly.sdk.bean.CarSeries;

public class CarSeriesBean extends CarViewBean<CarSeries.SERIESESBean> {

    public CarSeriesBean(CarSeries.SERIESESBean data) {
        super(data);
        setName(data.getSERIES());
        setLetter(createLetter(data.getSERIES()));
    }

}
