// Stand-in for the Baidu map SDK (com.baidu.mapapi.search.route.WalkingRouteLine): a walking route
// as a list of steps, each from an entrance node to an exit node.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteLine {

    private final List<WalkingStep> steps;

    public WalkingRouteLine(List<WalkingStep> steps) {
        this.steps = steps == null ? null : new ArrayList<>(steps);
    }

    public List<WalkingStep> getAllStep() {
        return steps;
    }

    public static class WalkingStep {
        private final RouteNode entrance;
        private final RouteNode exit;

        public WalkingStep(RouteNode entrance, RouteNode exit) {
            this.entrance = entrance;
            this.exit = exit;
        }

        public RouteNode getEntrance() {
            return entrance;
        }

        public RouteNode getExit() {
            return exit;
        }
    }
}
