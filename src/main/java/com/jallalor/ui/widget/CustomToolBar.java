/*
 * A Toolbar that replaces the built-in title with a centered child view. setTitle creates or
 * reuses a single-line centered TextView and copies the Toolbar's title text appearance and color
 * into it by reading its private fields through reflection. It then writes the title into the
 * private mTitleText so the superclass's stored title matches. setTitleView swaps any view in as
 * that centered child. setVisibility reports real visibility changes to an optional listener.
 */
package com.jallalor.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jallalor.common.utils.reflect.FieldUtils;

public class CustomToolBar extends Toolbar {

    private View titleView;
    private OnVisibilityChangeListener onVisibilityChangeListener;

    public CustomToolBar(Context context) {
        super(context);
        init(context);
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Empty hook called from every constructor, before any subclass field initializers run.
     */
    protected void init(Context context) {

    }

    @Override
    public void setTitle(CharSequence title) {
        // An empty title only removes the view from the toolbar and keeps the reference. A later
        // non-empty title re-adds it through the getParent check below.
        if (!TextUtils.isEmpty(title)) {
            if (titleView != null && titleView instanceof TextView) {
                if (titleView.getParent() == null) {
                    setTitleView(titleView);
                }
                ((TextView) titleView).setText(title);
            } else {
                Context context = getContext();
                TextView titleTextView = new AppCompatTextView(context);
                titleTextView.setSingleLine();
                titleTextView.setEllipsize(TextUtils.TruncateAt.END);
                titleTextView.setGravity(Gravity.CENTER);
                try {
                    // Fields are read by name. If reading fails the exception is printed and the
                    // TextView keeps its default styling. A value of zero is taken as unset and
                    // skipped.
                    int titleTextAppearance = (int) FieldUtils.readField(this, "mTitleTextAppearance");
                    int titleTextColor = (int) FieldUtils.readField(this, "mTitleTextColor");
                    if (titleTextAppearance != 0) {
                        titleTextView.setTextAppearance(context, titleTextAppearance);

                    }
                    if (titleTextColor != 0) {
                        titleTextView.setTextColor(titleTextColor);
                    }
                    System.out.println("###titleTextAppearance:" + titleTextView.getTextSize());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                setTitleView(titleTextView);
            }
        } else if (titleView != null) {
            // super.setTitle is never called, so the Toolbar's own title view is not used; only
            // this custom view shows the title.
            removeView(titleView);
        }
        try {
            FieldUtils.writeField(this, "mTitleText", title);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts any view. If it is not a TextView, the next setTitle with text replaces it with a
     * newly built TextView.
     */
    public void setTitleView(View view) {
        if (titleView != null) {
            removeView(titleView);
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
        addView(view);
        this.titleView = view;
    }


    @Override
    public void setVisibility(int visibility) {
        // Comparing with the old value makes the listener fire only on an actual change, and only
        // after super has applied the new state.
        int old = getVisibility();
        super.setVisibility(visibility);
        if (old != visibility && onVisibilityChangeListener != null) {
            onVisibilityChangeListener.onVisibilityChange(visibility);
        }
    }

    public OnVisibilityChangeListener getOnVisibilityChangeListener() {
        return onVisibilityChangeListener;
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        this.onVisibilityChangeListener = onVisibilityChangeListener;
    }

    public interface OnVisibilityChangeListener {
        void onVisibilityChange(int visibility);
    }
}
