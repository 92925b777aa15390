/*
 * Replaces BaseFragment's dialog with a ProgressBar laid over the Activity's content frame. Show
 * adds it centred unless it is already attached, dismiss detaches it, and isProgressDialogShown
 * reports whether it is attached. The title and message arguments are ignored.
 */
package com.jallalor.cly.base;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jallalor.core.mvp.base.IBasePresenter;

/**
 * 数据页面的 Fragment 基类：加载时不弹出进度框，而是在页面中央显示一个转圈的 ProgressBar
 */
public abstract class SpinnerFragment<P extends IBasePresenter> extends BaseFragment<P> {

    /**
     * Created once and reused. A non-null parent is the only state that marks it as showing.
     */
    private ProgressBar mSpinner;

    @Override
    public void showProgressDialog(String title, String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // android.R.id.content is the Activity's root content FrameLayout, so FrameLayout params
        // with Gravity.CENTER centre the spinner over the page.
        ViewGroup content = (ViewGroup) getActivity().findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (mSpinner == null) {
            mSpinner = new ProgressBar(getActivity());
        }
        // Repeated show calls do not add it twice; addView throws for a child that already has a
        // parent.
        if (mSpinner.getParent() == null) {
            content.addView(mSpinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (mSpinner != null && mSpinner.getParent() != null) {
            ((ViewGroup) mSpinner.getParent()).removeView(mSpinner);
        }
    }

    @Override
    public boolean isProgressDialogShown() {
        return mSpinner != null && mSpinner.getParent() != null;
    }
}
