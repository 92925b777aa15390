/*
 * Navigation screen that shows its layout and closes when the quit button is tapped.
 */
package com.jallalor.cly.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jallalor.bid.activity.R;

/**
 * 导航页面：路线规划成功后由BDNaviUtils打开，诱导界面由导航引擎绘制，结束导航即关闭
 */
public class BNavigatorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clyscreens_activity_bnavigator);
        findViewById(R.id.button_navi_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quitting only finishes this activity.
                finish();
            }
        });
    }
}
