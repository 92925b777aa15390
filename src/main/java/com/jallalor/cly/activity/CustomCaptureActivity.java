package com.jallalor.cly.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jallalor.bid.activity.R;

/**
 * 二维码扫描页面：相机是设备能力，此处由用户输入二维码内容，确定后返回给调用方
 */
public class CustomCaptureActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String EXTRA_RESULT = "result";

    private EditText mEditTextCode;

    /**
     * 从onActivityResult的data中取出扫描结果，data为空时返回null
     */
    public static String getActivityResult(Intent data) {
        return data != null ? data.getStringExtra(EXTRA_RESULT) : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clyscreens_activity_capture);
        mEditTextCode = (EditText) findViewById(R.id.editText_capture_code);
        findViewById(R.id.button_capture_sure).setOnClickListener(this);
        findViewById(R.id.button_capture_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_capture_sure:
                String code = mEditTextCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入二维码内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra(EXTRA_RESULT, code);
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
            case R.id.button_capture_cancel:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }
    }
}
