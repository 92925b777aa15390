/*
 * Shows the about-app screen: the installed version name, three underlined rows, and a back
 * control. xUtils builds the view in initView(inflater, container) and fills the @ViewInject
 * header fields. onViewCreated then calls initView(view) to look up the remaining views and
 * register this fragment as their click listener. It also shows the version. A single onClick
 * routes by view id: back finishes the activity, the official-site row opens NordaVoActivity, and
 * the two phone rows open the dialer with the number currently shown in their text views.
 */
package com.jallalor.bid.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.NordaVoActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Names the layout that x.view().inject inflates in initView(inflater, container).
 */
@ContentView(R.layout.fragment_aboutapp)
public class AboutAppFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These are looked up in initView(View) and stay null until onViewCreated has run.
     */
    private LinearLayout linear_about_officalurl;
    private LinearLayout linear_about_buydevice;
    private LinearLayout linear_about_servicephone;
    private ImageView imageView_set_app_back;
    private TextView textView_about_version;
    private TextView textView_about_buy;
    private TextView textView_about_service;

    private TextView textView_about_officalwebreal;


    /**
     * Filled by x.view().inject during view creation, so they are already set when initView(View)
     * uses them.
     */
    @ViewInject(R.id.linearBack)
    private LinearLayout linearBack;
    @ViewInject(R.id.ivBack)
    private ImageView ivBack;
    @ViewInject(R.id.tvMainTitle)
    private TextView tvMainTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initView(View view) {
        linear_about_officalurl = (LinearLayout) view
                .findViewById(R.id.linear_about_officalurl);
        linear_about_buydevice = (LinearLayout) view
                .findViewById(R.id.linear_about_buydevice);
        linear_about_servicephone = (LinearLayout) view
                .findViewById(R.id.linear_about_servicephone);
        textView_about_version = (TextView) view
                .findViewById(R.id.textView_about_version);
        textView_about_buy = (TextView) view
                .findViewById(R.id.textView_about_buy);
        textView_about_service = (TextView) view
                .findViewById(R.id.textView_about_service);
        textView_about_officalwebreal = (TextView) view.findViewById(R.id.textView_about_officalwebreal);

        linear_about_officalurl.setOnClickListener(this);
        linear_about_buydevice.setOnClickListener(this);
        linear_about_servicephone.setOnClickListener(this);
        // Paint.setFlags replaces the whole flag set rather than adding to it, so underline
        // becomes the only flag on these paints.
        textView_about_buy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView_about_service.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView_about_officalwebreal.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The back row and the other rows share this fragment's onClick, which tells them apart by
        // id.
        linearBack.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.back_new);
        tvMainTitle.setText(getString(R.string.about_app));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        try {
            // isAdded makes sure getActivity returns an attached activity before the package
            // manager is used.
            if (isAdded()) {
                // Looks up this app's own package; on NameNotFoundException the version text keeps
                // its layout default.
                PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                textView_about_version.setText(info.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearBack:
                // Closes the whole hosting activity rather than popping this fragment.
                getActivity().finish();
                break;
            case R.id.linear_about_officalurl:
                Intent intent = new Intent(getActivity(), NordaVoActivity.class);
                startActivity(intent);
                break;
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call. The number is whatever textView_about_buy currently displays.
            case R.id.linear_about_buydevice:

                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_DIAL);
                intent1.setData(Uri.parse("tel:" + textView_about_buy.getText().toString()));
                startActivity(intent1);
                break;
            case R.id.linear_about_servicephone:
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_DIAL);
                // Uses the same dialing approach as the row above, but reads the number from
                // textView_about_service.
                intent2.setData(Uri.parse("tel:" + textView_about_service.getText().toString()));
                startActivity(intent2);
                break;
            default:
                break;
        }
    }
}
