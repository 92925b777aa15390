/*
 * Shows the vehicle systems the user can pick for a custom safety check and sends the picked ones
 * to the presenter. On view creation it installs a CustomSystemAdapter whose check listener keeps
 * the title count and the start button in step with the selection, then asks the presenter to load
 * the systems, which come back through updateSystemList. Tapping a row toggles its check and
 * tapping the button hands the adapter's checked items to requestCheckCustom. The presenter
 * answers through the tip dialog and the navigation methods, each of which pushes a newly created
 * fragment.
 */
package com.jallalor.cly.module.main.safecheck.custom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.CustomSystemAdapter;
import com.jallalor.cly.adapter.EditAbleAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.all.checking.AllCheckingFragment;
import com.jallalor.cly.module.main.safecheck.all.loading.CheckLoadingFragment;
import com.jallalor.cly.module.main.safecheck.record.CheckRecordFragment;
import com.jallalor.cly.sdk.bean.CustomSystemList;
import com.jallalor.cly.utils.DialogUtils;

import java.util.List;

public class CustomCheckFragment extends BaseFragment<ICustomCheckContract.IPresenter> implements ICustomCheckContract.IView, AdapterView.OnItemClickListener, View.OnClickListener {
    private ListView listView_every;
    private Button imageView_check_custom;
    /**
     * Created in onViewCreated, so it is null before that; onCreateOptionsMenu checks for this.
     */
    private CustomSystemAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; initView must run here because onViewCreated uses
        // listView_every and the button straight after.
        View view = inflater.inflate(R.layout.mvpfragment_customcheck, null, false);
        initView(view);
        return view;
    }

    @Override
    public ICustomCheckContract.IPresenter providerPresenter() {
        // The presenter is bound to the shared OkttpModel instance.
        return new CustomCheckPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new CustomSystemAdapter(getContext());
        // Runs when the adapter reports a checked count: the title shows the count and the start
        // button is enabled only for one or more selected systems, matching the disabled state set
        // in initView.
        mAdapter.setOnCheckedChangeListener(new EditAbleAdapter.OnCheckedChangeListener<CustomSystemList.SystemInfo>() {
            @Override
            public void onCheckChange(EditAbleAdapter adapter, int checkedCount, List<CustomSystemList.SystemInfo> checkedData) {
                updateTitle(checkedCount);
                if (checkedCount > 0) {
                    imageView_check_custom.setEnabled(true);
                } else {
                    imageView_check_custom.setEnabled(false);
                }
            }
        });
        listView_every.setAdapter(mAdapter);
        // Loading starts only after the adapter is attached, so the list that arrives through
        // updateSystemList has an adapter to fill.
        getIPresenter().getCustomSystemList();
    }

    private void updateTitle(int checkedCount) {
        // With items selected the title shows their count, e.g. 3 gives 选中3项; with none it falls
        // back to the fixed 安全检测 from getTitle.
        if (checkedCount > 0) {
            setTitle(String.format("选中%s项", checkedCount));
        } else {
            setTitle(getTitle());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.safecheckrecord, menu);
        // The menu can be created before onViewCreated has built the adapter, in which case the
        // count is taken as 0.
        int checkedCount = mAdapter != null ? mAdapter.getCheckedCount() : 0;
        updateTitle(checkedCount);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            // The check-record entry opens the record list; any other item is left to the base
            // class.
            case R.id.checkrecord:
                gotoCheckRecord();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    public CharSequence getTitle() {
        return "安全检测";
    }

    private void initView(View view) {
        listView_every = (ListView) view.findViewById(R.id.listView_every);
        listView_every.setOnItemClickListener(this);

        imageView_check_custom = (Button) view.findViewById(R.id.imageView_check_custom);
        // Stays disabled until the adapter reports at least one checked system.
        imageView_check_custom.setEnabled(false);
        imageView_check_custom.setOnClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles the tapped row's system in the adapter's selection.
        CustomSystemList.SystemInfo data = (CustomSystemList.SystemInfo) parent.getItemAtPosition(position);
        if (mAdapter.isChecked(data)) {
            mAdapter.unCheck(data);
        } else {
            mAdapter.check(data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_check_custom:
                // The presenter checks the selection size before any request, so an empty
                // selection is allowed to reach it.
                getIPresenter().requestCheckCustom(mAdapter.getCheckedDatas());
                break;
        }
    }

    @Override
    public void updateSystemList(List<CustomSystemList.SystemInfo> systems) {
        // Replaces the adapter's data and redraws the list.
        mAdapter.setDatas(systems);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTipDialog(String content) {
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
        // Opened in RECORD mode with the CUSTOM record type, both set before the fragment is
        // pushed.
        fragment.setViewModel(CheckRecordFragment.ViewModel.RECORD);
        fragment.setRecordType(CheckRecordFragment.RecordType.CUSTOM);
        pushView(fragment, null);
    }
}
