/*
 * Shows the full-vehicle check page. On view creation it asks the presenter for the check state,
 * and it shows the date given to showCheckDate. After the user confirms a warning dialog, it asks
 * the presenter to start a check. The view methods open the loading page, the checking page or a
 * tip dialog, and an options menu item opens the full-check record list.
 */
package com.jallalor.cly.module.main.safecheck.all;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.all.checking.AllCheckingFragment;
import com.jallalor.cly.module.main.safecheck.all.loading.CheckLoadingFragment;
import com.jallalor.cly.module.main.safecheck.record.CheckRecordFragment;
import com.jallalor.cly.utils.DialogUtils;

/**
 * 全车检测：显示最近检测时间，确认后发起检测
 */
public class AllCheckFragment extends BaseFragment<IAllCheckContract.IPresenter> implements IAllCheckContract.IView, View.OnClickListener {

    private TextView mTextViewCheckDate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_allcheck, null, false);
        return view;
    }

    @Override
    public IAllCheckContract.IPresenter providerPresenter() {
        return new AllCheckPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "安全检测";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextViewCheckDate = (TextView) view.findViewById(R.id.textView_check_date);
        view.findViewById(R.id.button_check_all).setOnClickListener(this);
        // Queries with the fixed id "0" each time the view is created.
        getIPresenter().getCheckState("0");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the record entry to the menu; selecting it is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.safecheckrecord, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            case R.id.checkrecord:
                gotoCheckRecord();
                ret = true;
                break;
            default:
                // Other items fall back to the base class so its menu handling still applies.
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_check_all:
                // 检测前提示车辆需熄火静止
                DialogUtils.showCheckWarning(getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button starts the check; any other button does nothing
                        // here.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            getIPresenter().requestCheckAll();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void showCheckDate(String date) {
        mTextViewCheckDate.setText(date);
    }

    @Override
    public void showTipDialog(String content) {
        // The tip has a single acknowledge button and no listener, so dismissing it triggers
        // nothing further.
        DialogUtils.showTip(getContext(), content, "知道了", null);
    }

    @Override
    public void gotoAllChecking() {
        AllCheckingFragment fragment = new AllCheckingFragment();
        pushView(fragment, null);
    }

    @Override
    public void gotoLoading() {
        CheckLoadingFragment fragment = new CheckLoadingFragment();
        pushView(fragment, null);
    }

    @Override
    public void gotoCheckRecord() {
        CheckRecordFragment fragment = new CheckRecordFragment();
        // Configures the record page in record mode for full-vehicle checks before it is pushed.
        fragment.setViewModel(CheckRecordFragment.ViewModel.RECORD);
        fragment.setRecordType(CheckRecordFragment.RecordType.ALL);
        pushView(fragment, null);
    }
}
