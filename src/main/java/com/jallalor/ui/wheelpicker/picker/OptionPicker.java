/*
 * Single-column picker that feeds a copy of the option list into one WheelView inside the bottom
 * dialog built by WheelPicker. The wheel's listener keeps selectedOption in step with the row
 * shown, and on confirm onSubmit hands that string to OnOptionPickListener. selectedOption starts
 * as the first option, or as an empty string when there are none.
 */
package com.jallalor.ui.wheelpicker.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jallalor.ui.wheelpicker.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列选项选择器
 */
public class OptionPicker extends WheelPicker {
    private final ArrayList<String> options = new ArrayList<>();
    private String selectedOption = "";
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, List<String> options) {
        super(activity);
        this.options.addAll(options);
        if (!this.options.isEmpty()) {
            selectedOption = this.options.get(0);
        }
    }

    /**
     * This moves the wheel only if called before the first show, because the centre view is built
     * once; after that it only changes the value reported on confirm.
     */
    public void setSelectedItem(String option) {
        this.selectedOption = option;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(android.view.Gravity.CENTER);
        WheelView optionView = new WheelView(activity);
        optionView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        optionView.setTextSize(textSize);
        optionView.setTextColor(textColorNormal, textColorFocus);
        optionView.setLineVisible(lineVisible);
        optionView.setLineColor(lineColor);
        optionView.setOffset(offset);
        layout.addView(optionView);
        // The listener is attached before setItems because setItems selects an item and notifies
        // at once. If selectedOption is not in the list, the wheel falls back to index 0 and this
        // callback overwrites selectedOption with the first option.
        optionView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedOption = item;
            }
        });
        optionView.setItems(options, selectedOption);
        return layout;
    }

    @Override
    public void onSubmit() {
        if (onOptionPickListener != null) {
            onOptionPickListener.onOptionPicked(selectedOption);
        }
    }

    public String getSelectedOption() {
        return selectedOption;
    }

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }
}
