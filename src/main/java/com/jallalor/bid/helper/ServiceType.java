/*
 * Lists vehicle service items, each pairing an integer code from 1000 to 1013 with the activity
 * class used for it, and offers reverse lookups from a code to its class or its constant. Several
 * items share MainActivity as their target.
 */
package com.jallalor.bid.helper;

import android.app.Activity;

import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.service.freedetection.FreeDetectionHomeActivity;
import com.jallalor.bid.activity.service.maintain.MaintainServiceActivity;
import com.jallalor.bid.activity.service.repair.BiddingRecordActivity;
import com.jallalor.bid.activity.service.wash.WashServiceActivity;

/**
 * <p>Project: GoldenPriceAcceptance</p>
 * <p>Class: com.jallalor.bid.helper.ServiceType</p>
 * <p>Description: 车辆服务项类型</p>
 */
public enum ServiceType {
    /**
     * 车辆档案标记
     */
    INDEX_EDIT(1000, MainActivity.class),
    /**
     * 保养
     */
    MAINTAIN(1001, MaintainServiceActivity.class),
    /**
     * 维修
     */
    REPAIR(1002, MainActivity.class),
    /**
     * 电瓶
     */
    BATTERY(1003, MainActivity.class),
    /**
     * 洗车美容
     */
    WASH(1004, WashServiceActivity.class),
    /**
     * 轮胎
     */
    TYRE(1005, MainActivity.class),
    /**
     * 换油
     */
    OIL(1006, MainActivity.class),
    /**
     * 拖车救援
     */
    HELPE(1007, MainActivity.class),
    /**
     * 钣金喷漆
     */
    PAINT(1008, MainActivity.class),
    /**
     * 改装升级
     */
    REFIT(1009, MainActivity.class),
    /**
     * 配件服务
     */
    PART(1010, MainActivity.class),
    /**
     * 竞价记录
     */
    BID(1011, BiddingRecordActivity.class),
    /**
     * 报价单
     */
    PRICE(1012, BiddingRecordActivity.class),
    /**
     * 免费检测
     */
    FREECHECK(1013, FreeDetectionHomeActivity.class);

    private int type;
    private Class<? extends Activity> mClass;

    ServiceType(int type, Class<? extends Activity> cls) {
        this.type = type;
        this.mClass = cls;
    }

    public int getType() {
        return type;
    }

    /**
     * Enum constants are shared across the whole process, so this setter changes the code that
     * every later lookup sees for this item; setTargetClass below works the same way for the
     * target.
     */
    public void setType(int type) {
        this.type = type;
    }

    public Class<? extends Activity> getTargetClass() {
        return mClass;
    }

    public void setTargetClass(Class<? extends Activity> aClass) {
        this.mClass = aClass;
    }

    /**
     * Scans the constants in declaration order and returns the first match, so 1011 gives
     * BiddingRecordActivity; an unknown code gives Object.class rather than an activity class.
     */
    public Class<?> typeToClass(int type) {
        for (int i = 0; i < ServiceType.values().length; i++) {
            if (type == ServiceType.values()[i].getType()) {
                return ServiceType.values()[i].getTargetClass();
            }
        }
        return Object.class;
    }

    public ServiceType typeToEum(int type) {
        for (int i = 0; i < ServiceType.values().length; i++) {
            if (type == ServiceType.values()[i].getType()) {
                return ServiceType.values()[i];
            }
        }
        // Unknown codes fall back to INDEX_EDIT instead of failing.
        return INDEX_EDIT;
    }

}
