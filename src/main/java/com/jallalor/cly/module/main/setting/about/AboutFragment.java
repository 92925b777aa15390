/*
 * Shows the app version and lets the user check for an update and download it. A tap on the update
 * row asks the presenter to check. The presenter's answer, through showUpdate, stores whether an
 * update exists and its URL. While an update is known, later taps open the update dialog instead
 * of checking again.
 */
package com.jallalor.cly.module.main.setting.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.SystemUtils;
import com.jallalor.okhttp.download.ProgressListener;
import com.jallalor.okhttp.model.Progress;

import java.io.File;

/**
 * description：关于，显示版本号并检查更新
 */
public class AboutFragment extends BaseFragment<IAboutContract.IPresenter> implements IAboutContract.IView {

    private TextView mTextViewUpdate;
    /**
     * Set only by showUpdate. While it is false, each tap on the row runs a new check.
     */
    private boolean mHasUpdate = false;
    /**
     * Download URL from the last check, which is passed to the update dialog.
     */
    private String mUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_about, null, false);
        return view;
    }

    @Override
    public IAboutContract.IPresenter providerPresenter() {
        return new AboutPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "关于";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.textView_about_version)).setText(SystemUtils.getAppVersionName(getContext()));
        mTextViewUpdate = (TextView) view.findViewById(R.id.textView_about_update);
        view.findViewById(R.id.linear_about_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHasUpdate) {
                    showUpdateDialog();
                } else {
                    getIPresenter().checkUpdate();
                }
            }
        });
    }

    @Override
    public void showUpdate(boolean hasUpdate, String url) {
        // A later check that reports no update clears the flag, so the next tap on the row runs a
        // check again.
        mHasUpdate = hasUpdate;
        mUrl = url;
        mTextViewUpdate.setText(hasUpdate ? "发现新版本" : "已是最新版本");
    }

    /**
     * Reached only when mHasUpdate is true, so mUrl holds the URL from the last showUpdate call.
     */
    private void showUpdateDialog() {
        DialogUtils.showUpdateDialog(getContext(), mUrl, new ProgressListener<File>() {
            @Override
            public void onStart(Progress progress) {
            }

            @Override
            public void onProgress(Progress progress) {
            }

            @Override
            public void onError(Progress progress) {
            }

            @Override
            public void onFinish(File file, Progress progress) {
            }

            @Override
            public void onRemove(Progress progress) {
            }
        });
    }
}
