/*
 * Shows an animated uploading screen while a diagnostic scan result is sent to the server, then
 * opens the self-diagnosis report or offers a retry. The caller hands in the ScanResult through
 * setScanResult before the view is created, and onViewCreated then serialises it to JSON and asks
 * the presenter to upload it. The presenter calls back into showRetryDialog on failure or into
 * gotoSelfDiagnosisReport with the report number on success, and both paths can end the screen
 * with finish.
 */
package com.jallalor.bid.bluetooth.uploadreport;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.selfreport.SelfDiagnosisReportActivity;
import com.jallalor.bid.utils.JudgeTemp;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.selfreport.SelfDiagnosis;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.mds.sdk.scan.bean.ScanResult;

import de.greenrobot.event.EventBus;

public class UploadReportFragment extends BaseFragment<IUploadReportContract.IPresenter> implements IUploadReportContract.IView{

    /**
     * Supplied by the caller; if it is still null when the view is created, no upload starts and
     * the animation keeps showing.
     */
    private ScanResult scanResult;
    private ImageView ivUploading;
    /**
     * JSON form of scanResult, rebuilt on every upload attempt including retries.
     */
    private String report;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diagnostic_upload_report, null, false);
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.title_report_upload);
    }

    @Override
    public int getHomeAsUpIndicator() {
        return R.drawable.back_new_maintain;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivUploading = (ImageView) view.findViewById(R.id.ivUploading);
        // Plays the upload indicator as an animated GIF for as long as the view is shown.
        Glide.with(this).asGif().load(R.drawable.diagnostic_update).into(ivUploading);

        reportUpload();
    }

    /**
     * Sends the current user, the scan duration as a decimal string (a duration of 42 becomes
     * "42") and the JSON to the presenter; the retry button calls it again.
     */
    private void reportUpload(){
        if (scanResult!=null){
            report = GsonUtils.toJsonStr(scanResult);
            getIPresenter().reportUpload(ClySDK.getInstance().getUser(), ""+scanResult.getDuration(), report);
        }
    }

    @Override
    public void showRetryDialog() {
        DialogUtils.showPromptDialog(getContext(), getString(R.string.btbox_report_upload_failed), getString(R.string.no), getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming repeats the same upload with the current scanResult, while declining
                // closes the screen without a report.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        reportUpload();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void gotoSelfDiagnosisReport(String uuid) {
        // Builds the summary from the uploaded scan plus the server's report number, posts it on
        // the default EventBus, opens SelfDiagnosisReportActivity with it and then closes this
        // screen.
        SelfDiagnosis diagnosis=new SelfDiagnosis();
        diagnosis.setUuid(uuid);
        diagnosis.setErrorCount(scanResult.getErrorSystemCount());
        diagnosis.setBrand(scanResult.getVehicleName());
        diagnosis.setSystemCount(scanResult.getTotalSystemCount());
        EventBus.getDefault().post(diagnosis);
        SelfDiagnosisReportActivity.navigate(getContext(), diagnosis, JudgeTemp.INTENT_VALUE_SELF_REPORT_FROM_SELFRECORD);
        finish();
    }

    @Override
    public IUploadReportContract.IPresenter providerPresenter() {
        return new UploadReportPresenter(OkttpModel.getInstance());
    }

    public ScanResult getScanResult(){
        return scanResult;
    }

    public void setScanResult(ScanResult scanResult){
        this.scanResult = scanResult;
    }
}
