// Stand-in for PictureSelector 2 (com.luck.picture.lib.PictureSelectorActivity): the picker screen.
// There is no picture library to pick from here: it says so and returns at once with nothing
// picked (RESULT_CANCELED, no "extra_result_media").
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class PictureSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "图片选择在此不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
