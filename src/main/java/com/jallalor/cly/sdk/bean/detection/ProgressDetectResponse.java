/*
 * Response wrapping one ProgressDetectBean under the name reservation, with no setter.
 */
package com.jallalor.cly.sdk.bean.detection;

import com.jallalor.cly.sdk.bean.BaseBean;

public class ProgressDetectResponse extends BaseBean {
    private ProgressDetectBean reservation;

    public ProgressDetectBean getReservation() {
        return reservation;
    }
}
