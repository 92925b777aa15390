/*
 * A list of car parts for one view of the car. On init it rescales every part from design
 * coordinates to the real view size, then reorders the parts by area.
 */
package com.jallalor.bid.widget.spraycarview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CarDirection extends ArrayList<ICarPart> {

    /**
     * Each call rescales the parts' current bounds, so a second call would scale values that are
     * already scaled; call it once per set of design coordinates.
     */
    public void init(final int viewWidth, final int viewHeight) {
        // Iterates over a snapshot copy, so the loop does not walk the list it is about to sort.
        List<ICarPart> parts = new ArrayList<>(this);
        for (ICarPart part : parts) {
            part.adjustPosition(viewWidth, viewHeight);
        }
        // Larger parts first
        Collections.sort(this, new Comparator<ICarPart>() {
            @Override
            public int compare(ICarPart o1, ICarPart o2) {
                // Areas are taken after scaling, e.g. a 100x50 part (5000) sorts ahead of a 40x40
                // part (1600).
                int w1 = o1.getWidth() * o1.getHeight();
                int w2 = o2.getWidth() * o2.getHeight();
                return w1 >= w2 ? -1 : 1;
            }
        });
    }

}
