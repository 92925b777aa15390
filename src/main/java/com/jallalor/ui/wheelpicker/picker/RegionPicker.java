/*
 * OptionPicker subtype that forwards the activity and option list unchanged to its parent.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;

import java.util.List;

public class RegionPicker extends OptionPicker{
    public RegionPicker(Activity activity, List<String> options) {
        super(activity, options);
    }
}
