/*
 * Shows and edits the vehicle archive: car model, plate, frame number and engine number. Initial
 * values are read from ClySDK when the view is created. Tapping the model row starts BindActivity
 * for a result, and the model text is reread from ClySDK once it returns RESULT_OK. Each of the
 * other three rows opens a text dialog, and non-empty trimmed input is handed to
 * VehicleArcPresenter. The displayed plate, frame number and engine number change only through
 * showPlate, showVin and showEng.
 */
package com.jallalor.cly.module.main.setting.vehiclearchives;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.bindacitivity.BindActivity;
import com.jallalor.cly.sdk.ClySDK;

/**
 * 车辆档案：车型、车牌号、车架号、发动机号
 */
public class VehicleArcFragment extends BaseFragment<IVehicleArcContract.IPresenter> implements IVehicleArcContract.IView, View.OnClickListener {

    /**
     * Request code that links the BindActivity result to onActivityResult; results with any other
     * code are ignored there.
     */
    private static final int REQ_CARMODEL = 1;

    private TextView mTextViewCarModel;
    private TextView mTextViewPlate;
    private TextView mTextViewVin;
    private TextView mTextViewEng;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied; the views
        // are looked up in onViewCreated.
        View view = inflater.inflate(R.layout.clyscreens_fragment_vehiclearc, null, false);
        return view;
    }

    @Override
    public IVehicleArcContract.IPresenter providerPresenter() {
        // The presenter is built on the shared OkttpModel instance.
        return new VehicleArcPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "车辆档案";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTextViewCarModel = (TextView) view.findViewById(R.id.textView_vehicle_carmodel);
        mTextViewPlate = (TextView) view.findViewById(R.id.textView_vehicle_plate);
        mTextViewVin = (TextView) view.findViewById(R.id.textView_vehicle_vin);
        mTextViewEng = (TextView) view.findViewById(R.id.textView_vehicle_eng);
        view.findViewById(R.id.linear_vehicle_carmodel).setOnClickListener(this);
        view.findViewById(R.id.linear_vehicle_plate).setOnClickListener(this);
        view.findViewById(R.id.linear_vehicle_vin).setOnClickListener(this);
        view.findViewById(R.id.linear_vehicle_eng).setOnClickListener(this);
        // The model is set directly because the view contract has no show method for it; the other
        // three values go through the contract methods.
        mTextViewCarModel.setText(ClySDK.getInstance().getCarModel());
        showPlate(ClySDK.getInstance().getCarPlate());
        showVin(ClySDK.getInstance().getVin());
        showEng(ClySDK.getInstance().getEng());
    }

    @Override
    public void onClick(View v) {
        // Each editable row passes its current text as the dialog's starting value, so the user
        // edits what is shown.
        switch (v.getId()) {
            case R.id.linear_vehicle_carmodel:
                // The intent carries both the car-model bind action and the explicit BindActivity
                // class.
                Intent intent = new Intent(BindActivity.ACTION_CARMODELBIND);
                intent.setClass(getContext(), BindActivity.class);
                startActivityForResult(intent, REQ_CARMODEL);
                break;
            case R.id.linear_vehicle_plate:
                showEditDialog("车牌号", mTextViewPlate.getText().toString(), new OnInputListener() {
                    @Override
                    public void onInput(String text) {
                        // Only confirmed, non-blank, trimmed text arrives here; the row text is
                        // not updated locally but only through showPlate.
                        getIPresenter().setPlate(text);
                    }
                });
                break;
            case R.id.linear_vehicle_vin:
                showEditDialog("车架号", mTextViewVin.getText().toString(), new OnInputListener() {
                    @Override
                    public void onInput(String text) {
                        getIPresenter().setVin(text);
                    }
                });
                break;
            case R.id.linear_vehicle_eng:
                showEditDialog("发动机号", mTextViewEng.getText().toString(), new OnInputListener() {
                    @Override
                    public void onInput(String text) {
                        getIPresenter().setEng(text);
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the old text. On success the new model is read from ClySDK; data
        // is not inspected.
        if (requestCode == REQ_CARMODEL && resultCode == Activity.RESULT_OK) {
            mTextViewCarModel.setText(ClySDK.getInstance().getCarModel());
        }
    }

    @Override
    public void showPlate(String plate) {
        mTextViewPlate.setText(plate);
    }

    @Override
    public void showVin(String vin) {
        mTextViewVin.setText(vin);
    }

    @Override
    public void showEng(String eng) {
        mTextViewEng.setText(eng);
    }

    /**
     * Callback for showEditDialog. It runs only when the user confirms with non-blank input.
     */
    interface OnInputListener {
        void onInput(String text);
    }

    /**
     * 输入框对话框，内容为空时不提交
     */
    private void showEditDialog(String title, String value, final OnInputListener listener) {
        // A bare EditText is the whole dialog content. It is final so the positive button handler
        // can read it.
        final EditText editText = new EditText(getContext());
        editText.setText(value);
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed before the check, so input of only spaces counts as
                        // empty. For example, "  " shows the toast and the listener is not called.
                        String text = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            showToast("输入不能为空");
                        } else {
                            listener.onInput(text);
                        }
                    }
                })
                .show();
    }
}
