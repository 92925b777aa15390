package com.jallalor.bid.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseFragment;

/**
 * 版本信息：显示当前安装的版本号（"about" 为 1 时由 AboutInfoActivity 显示）
 */
public class VersionFragment extends BaseFragment {
    private TextView tvVersionName;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.bida_fragment_version, null);
        setBFBack(R.drawable.back_new, view);
        setBFBackClickListener(view);
        setBFTitle("版本信息", view);
        tvVersionName = (TextView) view.findViewById(R.id.tvVersionName);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            tvVersionName.setText(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linearBack) {
            getActivity().finish();
        }
    }
}
