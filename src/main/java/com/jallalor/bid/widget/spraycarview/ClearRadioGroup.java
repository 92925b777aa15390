/*
 * A RadioGroup that remembers its checked-change listener. This lets clearCheck detach the
 * listener while the group is cleared, call it once itself with the resulting checked id, and then
 * reattach it.
 */
package com.jallalor.bid.widget.spraycarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class ClearRadioGroup extends RadioGroup {
    public ClearRadioGroup(Context context) {
        super(context);
    }

    public ClearRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Copy of the listener given to the overridden setter; the getter below reads it from here.
     */
    private RadioGroup.OnCheckedChangeListener mListener;

    @Override
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        mListener = listener;
    }

    public RadioGroup.OnCheckedChangeListener getOnCheckedChangeListener() {
        return mListener;
    }

    @Override
    public void clearCheck() {
        RadioGroup.OnCheckedChangeListener listener = getOnCheckedChangeListener();
        // This also sets mListener to null, which is why the listener was first copied into a
        // local.
        setOnCheckedChangeListener(null);
        super.clearCheck();
        if (listener != null) {
            // After clearing, the checked id is -1, so the listener sees exactly one change, to
            // -1.
            listener.onCheckedChanged(this, getCheckedRadioButtonId());
        }
        setOnCheckedChangeListener(listener);
    }
}
