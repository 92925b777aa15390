/*
 * Shows the live progress and result of a whole-vehicle check. On view creation it asks the
 * presenter to poll the state for id "0". The presenter then calls back to spin or stop the icon,
 * refill the fault and normal lists, show errors and finish. Each update splits systems by DTC
 * count into two adapters and recomputes the score from the fault list. On finish the state
 * becomes a CheckRecord, which shows the report menu item and triggers fault-code analysis;
 * success then pushes the report screen. Tapping a fault row fetches that code's details and
 * pushes the detail screen.
 */
package com.jallalor.cly.module.main.safecheck.all.checking;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.DtcAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTDTC;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.safecheck.dtcdetail.DtcDetailFragment;
import com.jallalor.cly.module.main.safecheck.record.recorddetail.CheckRecordDetailFragment;
import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.utils.AlgorithmUtils;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.JBTAnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllCheckingFragment extends BaseFragment<IAllCheckingContract.IPresenter> implements IAllCheckingContract.IView {

    private ImageView imageView_check;
    private TextView tvCheckingResult;
    private TextView tvTotalScore;
    private TextView textView_today_fault;
    private TextView textView_today_ok;
    private ListView listView_today_fault;
    private ListView listView_today_ok;
    private DtcAdapter mAdapterFault;
    private DtcAdapter mAdapterOk;
    /**
     * Polled id, fixed at "0", matching the id AllCheckPresenter queries before starting a check.
     */
    private String id = "0";
    /**
     * Null until the options menu is created, so checkFinish must check it before use.
     */
    private MenuItem mItemReport;
    /**
     * Set in checkFinish and cleared in onDestroyView. Non-null means a report can be opened.
     */
    private CheckRecord mCheckRecord;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not applied. initView
        // must fill the fields before onViewCreated uses them.
        View view = inflater.inflate(R.layout.mvpfragment_allchecking, null, false);
        initView(view);
        return view;
    }

    @Override
    public IAllCheckingContract.IPresenter providerPresenter() {
        // The presenter works on the shared OkttpModel instance.
        return new AllCheckingPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.checkreport, menu);
        // Visibility follows mCheckRecord, so a menu created after the check finished still shows
        // the report item.
        mItemReport = menu.findItem(R.id.checkreport);
        if (null != mCheckRecord) {
            mItemReport.setVisible(true);
        } else {
            mItemReport.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            case R.id.checkreport:
                if (null != mCheckRecord) {
                    // An already analysed record opens the report directly. Otherwise analysis is
                    // requested first, and its ok reply opens the report through gotoCheckReport.
                    if (mCheckRecord.isAnalysed()) {
                        gotoCheckReport(mCheckRecord);
                    } else {
                        getIPresenter().getFalutCodeAnalysis(mCheckRecord);
                    }
                }
                break;
            default:
                // Every other item goes to the base handler, which decides the return value.
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public CharSequence getTitle() {
        return "全车检测";
    }

    private void initView(View view) {
        imageView_check = (ImageView) view.findViewById(R.id.imageView_check);
        tvCheckingResult = (TextView) view.findViewById(R.id.tvCheckingResult);
        tvTotalScore = (TextView) view.findViewById(R.id.tvTotalScore);
        textView_today_fault = (TextView) view.findViewById(R.id.textView_today_fault);
        textView_today_ok = (TextView) view.findViewById(R.id.textView_today_ok);
        listView_today_fault = (ListView) view.findViewById(R.id.listView_today_fault);
        listView_today_ok = (ListView) view.findViewById(R.id.listView_today_ok);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The score starts at 100 until the first update replaces it.
        tvTotalScore.setText("100");
        mAdapterFault = new DtcAdapter(getContext());
        mAdapterOk = new DtcAdapter(getContext());
        listView_today_fault.setAdapter(mAdapterFault);
        listView_today_ok.setAdapter(mAdapterOk);
        // Only the fault list reacts to taps. Its rows are the JBTDTC objects built in updateView.
        listView_today_fault.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JBTDTC dtc = (JBTDTC) mAdapterFault.getItem(position);
                getIPresenter().queryFaultCode(dtc);
            }
        });
        // Polling starts only after both adapters exist, because each reply calls updateView,
        // which uses them.
        getIPresenter().repeatCheckState(id);
    }

    @Override
    public void startAnim() {
        imageView_check.setImageResource(R.drawable.check_start);
        JBTAnimationUtils.rotateAnimation(getContext(), imageView_check);
    }

    @Override
    public void stopAnim() {
        imageView_check.clearAnimation();
        imageView_check.setImageResource(R.drawable.check_pre);
    }

    @Override
    public void showErro(String content) {
        // Swaps in the fault icon and stops the spin. The dialog's positive button closes the
        // whole screen.
        imageView_check.setImageResource(R.drawable.check_falut);
        imageView_check.clearAnimation();
        tvCheckingResult.setText(getResources().getString(R.string.check_exception));
        DialogUtils.showTip(getContext(), content, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the record makes a recreated view hide the report item until the next finish.
        mCheckRecord = null;
    }

    @Override
    public void showTipDialog(String content) {
        // Unlike showErro, there is no click handler, so the screen stays open.
        DialogUtils.showTip(getContext(), content, "知道了", null);
    }

    @Override
    public void gotoCheckReport(CheckRecord record) {
        CheckRecordDetailFragment fragment = new CheckRecordDetailFragment();
        // The record is handed over by setter before the fragment is pushed.
        fragment.setRecord(record);
        pushView(fragment, null);
    }

    @Override
    public void updateView(List<SystemBean> datas, String lastTime) {
        // Example: systems with DTCCOUNT 2, 0 and 0 give one fault row and two ok rows. The labels
        // read "1" and "2", and the score is computed from the single fault entry. A null list
        // empties both lists and sets both counts to 0.
        ArrayList<JBTDTC> faultDtcs = new ArrayList<>();
        ArrayList<JBTDTC> normalDtcs = new ArrayList<>();
        if (datas != null) {
            for (SystemBean bean : datas) {
                JBTDTC jbtdtc = ConvertUtils.checkStateSystemToJBTDtc(bean, lastTime);
                if (bean.getDTCCOUNT() > 0) {
                    faultDtcs.add(jbtdtc);
                } else {
                    normalDtcs.add(jbtdtc);
                }
            }
        }
        mAdapterOk.setDatas(normalDtcs);
        mAdapterOk.notifyDataSetChanged();
        textView_today_ok.setText("" + mAdapterOk.getCount());
        mAdapterFault.setDatas(faultDtcs);
        mAdapterFault.notifyDataSetChanged();
        textView_today_fault.setText("" + mAdapterFault.getCount());
        tvTotalScore.setText("" + AlgorithmUtils.calculationScoreByDtc(faultDtcs));
    }

    @Override
    public void checkFinish(CheckState state) {
        tvCheckingResult.setText("检测完成");
        // Analysis is requested at once, so an ok analysis reply opens the report without a menu
        // tap.
        mCheckRecord = ConvertUtils.checkStateToCheckRecord(state);
        getIPresenter().getFalutCodeAnalysis(mCheckRecord);
        // If the menu is not created yet, onCreateOptionsMenu later shows the item because
        // mCheckRecord is now set.
        if (null != mItemReport) {
            mItemReport.setVisible(true);
        }
    }

    @Override
    public void gotoDtcDetail(DtcDetails dtcDetails) {
        HashMap<String, Object> param = new HashMap<String, Object>();
        // The detail screen receives the details in the param map under the key "dtc".
        param.put("dtc", dtcDetails);
        DtcDetailFragment fragment = new DtcDetailFragment();
        pushView(fragment, param);
    }
}
