/*
 * Screen shown while a vehicle is being checked. The caller sets the VIN, VCI serial and VCI code
 * through the setters, then adds the fragment. When its view is created, it checks for VCI updates
 * and, in that check's onFinish, asks the presenter to connect and scan with those values. The
 * presenter reports back through the IView methods, which update the status, progress and
 * system-count labels. When the scan finishes, this screen is replaced by the report upload
 * screen, and destroying the view stops the scan and the Bluetooth link.
 */
package com.jallalor.bid.bluetooth.detection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.bluetooth.uploadreport.UploadReportFragment;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.vin.OnVciUpdateListener;
import com.jallalor.mds.sdk.vin.VinUtils;

public class DetectionFragment extends BaseFragment<IDetectionContract.IPresenter> implements IDetectionContract.IView{
    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diagnostic_detection,null,false);
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.checking);
    }

    @Override
    public int getHomeAsUpIndicator() {
        return R.drawable.back_new_maintain;
    }

    /**
     * All three values are read only when the update check finishes, so the setters must be called
     * before the view is created. A null scanVin makes the presenter run a vehicle scan without a
     * VIN.
     */
    private String scanVin= null;
    private String vciSn,vciCode;
    private ImageView ivChecking;
    private TextView tvCurrent,tvTotal,tvProgress;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivChecking = view.findViewById(R.id.ivChecking);
        tvCurrent = view.findViewById(R.id.tvCurrent);
        tvTotal = view.findViewById(R.id.tvTotal);
        tvProgress = view.findViewById(R.id.tvProgress);
        // VinUtils is initialised with this context before checkUpdate, so the update check below
        // runs after init.
        VinUtils.init(getContext());
        // The scan starts from onFinish, which follows the last route download, failed or not.
        VinUtils.checkUpdate(new OnVciUpdateListener() {
            @Override
            public void onStart() {
                // The update callbacks can arrive after the view has been destroyed. Without this
                // guard, showMessage would write to a label that no longer belongs to a live view.
                if (getView() == null) return;
                showMessage(getString(R.string.checking_access));
            }
            @Override public void onProgress(Progress progress) {
                System.out.println("##onProgress："+progress.status+"->"+progress.fileName);
            }
            @Override public void onError(Progress progress, Throwable e) {
                e.printStackTrace();
                System.out.println("###onError");
            }

            @Override
            public void onFinish() {
                System.out.println("###onFinish");
                // The same guard also keeps startScan from running once the view has been torn
                // down.
                if (getView() == null) return;
                showMessage(getString(R.string.access_ready));
                getIPresenter().startScan(getActivity(),vciSn,vciCode,scanVin);
            }
        });
        // The animated checking image is loaded after the update check has been started.
        Glide.with(this).asGif().load(R.drawable.diagnostic_checking).into(ivChecking);
    }
    @Override
    public IDetectionContract.IPresenter providerPresenter() {
        // The presenter is built around the shared OkttpModel instance.
        return new DetectionPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pauses any running scan and stops the Bluetooth connection. The presenter null-checks
        // both, so this works even if onFinish never started a scan.
        getIPresenter().stopScan();
    }

    public String getScanVin() {
        return scanVin;
    }

    public void setScanVin(String scanVin) {
        this.scanVin = scanVin;
    }

    public String getVciSn() {
        return vciSn;
    }

    public void setVciSn(String vciSn) {
        this.vciSn = vciSn;
    }

    public String getVciCode() {
        return vciCode;
    }

    public void setVciCode(String vciCode) {
        this.vciCode = vciCode;
    }

    @Override
    public void showMessage(String message) {
        // Every status line from the update check and from the presenter ends up in this one
        // label, each replacing the last.
        tvCurrent.setText(message);
    }

    @Override
    public void gotoUpdateReport(ScanResult scanResult){
        // The scan result is handed to the report screen before that screen is pushed.
        UploadReportFragment fragment= new UploadReportFragment();
        fragment.setScanResult(scanResult);
        pushView(fragment,null);
        // This screen then finishes, so returning from the report does not land back on the
        // checking screen.
        finish();
    }

    @Override
    public void showProgress(int progress) {
        // The value arrives already clamped to 0–100 by the presenter.
        tvProgress.setText(progress+"%");
    }

    @Override
    public void showTotalSystemCount(int count) {
        // The count is formatted into the total_check_system string.
        tvTotal.setText(String.format(getString(R.string.total_check_system),count));
    }
}
