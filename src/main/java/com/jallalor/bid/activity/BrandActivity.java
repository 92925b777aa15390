package com.jallalor.bid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.base.BaseActivity;
import com.jallalor.cly.view.carmodelview.CarModelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Lets the user pick a car brand and hands it back to the caller through setResult.
 */
public class BrandActivity extends BaseActivity {
    @ViewInject(R.id.linearBack)
    private LinearLayout linearBack;
    @ViewInject(R.id.ivBack)
    private ImageView ivBack;
    @ViewInject(R.id.tvMainTitle)
    private TextView tvMainTitle;
    @ViewInject(R.id.carmodelView)
    private CarModelView mCarModelView;
    private List<Map<String,Object>> list_result;
    private View view;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflated with no parent; setContentView(View) then ignores the root's layout params and
        // fills the window.
        view = LayoutInflater.from(this).inflate(R.layout.activity_brand,null);
        setContentView(view);
        // Runs after setContentView so the annotated fields are found in the inflated view.
        x.view().inject(this);
        initView();
    }

    private void initView() {
        list_result = new ArrayList<>();
        linearBack.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.back_new);
        tvMainTitle.setText(getString(R.string.str_brand));
        mCarModelView.setOnChooseListener(new CarModelView.OnChooseListener() {
            @Override
            public boolean onBrandChoose(String brand) {
                Intent intent = new Intent();
                intent.putExtra("brandinfo",brand);
                // The result code is 200, not RESULT_OK, so the caller must test for 200. The
                // brand name is under "brandinfo".
                setResult(200,intent);
                finish();
                return true;
            }

            @Override
            public boolean onSeriesChoose(String brand, String series) {
                return false;
            }

            @Override
            public void onModelChoose(String brand, String series, String model, String modelId) {

            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onSuccess(String jsonString, int whichApi) {

    }

    @Override
    public void onStart(boolean isHaveInternet) {

    }

    @Override
    public void onFailure(boolean isHaveInternet) {

    }

    @Override
    public void onFinish(boolean isHaveInternet) {

    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // A tap on the back area acts like the system back button.
            case R.id.linearBack://返回
                onBackPressed();
                break;
        }
    }
}
