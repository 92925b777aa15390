/*
 * Pairs the four repair service-type codes 0 to 3 with their labels and resolves a code back to a
 * constant. It uses the same codes and labels as the service-type constants in ServiceModule.
 */
package com.jallalor.cly.sdk.bean.service;

public enum ServiceRepairType {

    SERVICE_TYPE_0_SHOPS(0, "到店服务"),
    SERVICE_TYPE_1_DOOR(1, "上门服务"),
    SERVICE_TYPE_2_DOOR_TACK(2, "上门取车"),
    SERVICE_TYPE_3_ONLINE(3, "线上服务");

    private int serviceType;
    private String serviceTypeDesc;

    ServiceRepairType(int serviceType, String serviceTypeDesc) {
        this.serviceType = serviceType;
        this.serviceTypeDesc = serviceTypeDesc;
    }

    public int getServiceRepairType() {
        return serviceType;
    }

    public void setServiceRepairType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceRepairTypeDesc() {
        return serviceTypeDesc;
    }

    public void setServiceRepairTypeDesc(String serviceModuleDesc) {
        this.serviceTypeDesc = serviceModuleDesc;
    }

    /**
     * Returns the first constant whose code matches; any other code, such as 7, falls back to
     * SERVICE_TYPE_0_SHOPS. Being an instance method, it needs a constant to call through.
     */
    public ServiceRepairType stateToObj(int serviceType) {
        for (int i = 0; i < values().length; i++) {
            if (serviceType == values()[i].serviceType) {
                return values()[i];
            }
        }
        return SERVICE_TYPE_0_SHOPS;
    }

}
