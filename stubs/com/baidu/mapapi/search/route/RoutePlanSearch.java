// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route.RoutePlanSearch): route planning is
// a cloud service; the app only creates and destroys the search, so there is nothing to plan.
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void destroy() {
    }
}
