/*
 * Runs fragments through a fixed setup order. onAttach keeps the host Activity, onCreate passes
 * the arguments to onGetBundle, onCreateView builds the root view from setLayout, and
 * onViewCreated calls initUI, then initData, then setListener. The stored contentView and activity
 * back findViewById, the toasts and a single loading dialog, which is dismissed together with the
 * view.
 */
package com.jallalor.core.appui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jallalor.ui.widget.CustomProgress;

/**
 * Fragment基类：setLayout给出布局id或View
 */
public abstract class BaseFragment extends Fragment {
    protected View contentView;
    protected Activity activity;
    protected String TAG = this.getClass().getName();
    private Dialog mLoadingDialog;

    /**
     * @return 布局id(Integer)或View
     */
    public abstract Object setLayout();

    public abstract void initUI();

    public abstract void initData();

    public void setListener() {

    }

    /**
     * 读取Fragment参数
     */
    public void onGetBundle(Bundle bundle) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when none were set, so overrides must accept null.
        onGetBundle(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object layout = setLayout();
        if (layout instanceof Integer) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView = inflater.inflate((Integer) layout, container, false);
        } else if (layout instanceof View) {
            contentView = (View) layout;
        } else {
            // Also reached when setLayout returns null.
            throw new ClassCastException("setLayout() must return an int or a View");
        }
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs after initUI, so it can use the views set up there.
        initUI();
        initData();
        setListener();
    }

    public <T extends View> T findViewById(int id) {
        // contentView is null before onCreateView, and the unchecked cast fails at the caller if T
        // does not match the view.
        return contentView.findViewById(id);
    }

    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String msg) {
        // Dismissing the old dialog first keeps at most one loading dialog open.
        hideLoading();
        mLoadingDialog = CustomProgress.show(activity, msg, true, false, null);
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
    }
}
