// Stand-in for the Baidu navigation SDK (com.baidu.navisdk.adapter.BNRoutePlanNode): a point of a
// route to navigate, longitude first.
package com.baidu.navisdk.adapter;

public class BNRoutePlanNode {

    private final double longitude;
    private final double latitude;
    private final String name;
    private final String description;
    private final int coordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description, int coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coordinateType = coordinateType;
    }
}
