/*
 * Pairs each integer code with a Chinese label. The code families are bidding (1001–1008),
 * fixed-price (2000s) and sale (3001–3008) services, then service types, payment modes and
 * invoicing. stateToObj searches every constant for a code, while getServiceType covers only the
 * four service-type codes.
 */
package com.jallalor.cly.sdk.bean.service;

public enum ServiceModule {

    //竞价
    SERVICE_1001(1001,"维修竞价服务"),
    SERVICE_1002(1002,"车险竞价服务"),
    SERVICE_1003(1003,"电瓶竞价服务"),
    SERVICE_1004(1004,"保养竞价服务"),
    SERVICE_1005(1005,"钣金竞价服务"),
    SERVICE_1006(1006,"轮胎竞价服务"),
    SERVICE_1007(1007,"改装竞价服务"),
    SERVICE_1008(1008,"洗车竞价服务"),
    //定价
    SERVICE_2001(2001,"维修定价服务"),
    SERVICE_2002(2002,"车险定价服务"),
    SERVICE_2004(2004,"保养定价服务"),
    SERVICE_2005(2005,"钣金定价服务"),
    SERVICE_2007(2007,"改装定价服务"),
    SERVICE_2008(2008,"洗车定价服务"),
    //售卖
    SERVICE_3001(3001,"维修售卖服务"),
    SERVICE_3002(3002,"车险售卖服务"),
    SERVICE_3003(3003,"电瓶售卖服务"),
    SERVICE_3004(3004,"保养售卖服务"),
    SERVICE_3005(3005,"钣金售卖服务"),
    SERVICE_3006(3006,"轮胎售卖服务"),
    SERVICE_3007(3007,"改装售卖服务"),
    SERVICE_3008(3008,"洗车售卖服务"),


    //维修服务类型
    SERVICE_TYPE_0_SHOPS(0,"到店服务"),
    SERVICE_TYPE_1_DOOR(1,"上门服务"),
    SERVICE_TYPE_2_DOOR_TACK(2,"上门取车"),
    SERVICE_TYPE_3_ONLINE(3,"线上服务"),
    //支付模式
    SERVICE_PAY_MODE_1_ONLINE(1,"在线支付"),
    SERVICE_PAY_MODE_2_OFFLINE(2,"线下支付"),
    //发票
    SERVICE_INVOICE_0_NO(0,"不开发票")
    ;

    private int serviceModule;
    private String serviceModuleDesc ;

    ServiceModule(int serviceModule, String serviceModuleDesc) {
        this.serviceModule = serviceModule;
        this.serviceModuleDesc = serviceModuleDesc;
    }

    public int getServiceModule() {
        return serviceModule;
    }

    /**
     * Enum constants are single shared instances, so a code set here is seen by every user of the
     * constant and by later stateToObj searches.
     */
    public void setServiceModule(int serviceModule) {
        this.serviceModule = serviceModule;
    }

    public String getServiceModuleDesc() {
        return serviceModuleDesc;
    }

    public void setServiceModuleDesc(String serviceModuleDesc) {
        this.serviceModuleDesc = serviceModuleDesc;
    }

    /**
     * Returns the first constant in declaration order whose code matches, so stateToObj(1) gives
     * SERVICE_TYPE_1_DOOR, not SERVICE_PAY_MODE_1_ONLINE. An unmatched code such as 9999 yields
     * SERVICE_1001.
     */
    public ServiceModule stateToObj(int serviceModule) {
        for (int i = 0; i < values().length; i++) {
            if (serviceModule == values()[i].serviceModule) {
                return values()[i];
            }
        }
        return SERVICE_1001;
    }

    /**
     * Only 0 to 3 are mapped; any other value, for example 7, keeps the SERVICE_TYPE_0_SHOPS
     * default and returns its label.
     */
    public static String getServiceType(int serviceType){
        ServiceModule serviceModule=SERVICE_TYPE_0_SHOPS;
        switch (serviceType){
            case 0:
                serviceModule=SERVICE_TYPE_0_SHOPS;
                break;
            case 1:
                serviceModule=SERVICE_TYPE_1_DOOR;
                break;
            case 2:
                serviceModule=SERVICE_TYPE_2_DOOR_TACK;
                break;
            case 3:
                serviceModule=SERVICE_TYPE_3_ONLINE;
                break;
        }
        return serviceModule.getServiceModuleDesc();

    }
}
