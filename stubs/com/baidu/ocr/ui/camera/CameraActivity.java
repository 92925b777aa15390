// Stand-in for the Baidu OCR UI module (com.baidu.ocr.ui.camera.CameraActivity): the card camera.
// There is no camera here: it says so and finishes at once without a picture (RESULT_CANCELED).
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "相机在此不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
