/*
 * Displays a document in a SuperFileView, downloading it first when its path is a web address.
 * launch passes a name and a url and starts the screen for a result. onGetBundle makes the name
 * unique with a timestamp and stores the url as filePath. After storage permission is granted,
 * initView calls show. The view's callback runs getFilePathAndShowFile, which either displays a
 * local file or downloads it through Glide. On download, saveFile2SDcard copies the file into
 * external storage, replaces filePath with that local path, reveals the download label and calls
 * show again, so the local copy is displayed.
 */
package com.jallalor.bid.activity.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.widget.CustomProgress;
import com.linxz.readlib.SuperFileView;
import com.linxz.readlib.TLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 描述：文件查看
 */
public class PdfLookActivity extends BaseWashActivity {
    private static final String URL = "url";
    private static final String NAME = "name";
    /**
     * Request code passed with the launch intent, so the caller can match the result.
     */
    public static final int REQUEST_CODE = 1008;

    @BindView(R.id.mSuperFileView)
    SuperFileView mSuperFileView;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private String filePath;
    private String name;
    /**
     * Set only by saveFile2SDcard. tvRightClick reports it.
     */
    private boolean loadSuccess;
    /**
     * Progress dialog created lazily on the first download and reused afterwards.
     */
    CustomProgress dialog = null;

    public static void launch(Activity activity, String name, String url) {
        Intent intent = new Intent(activity, PdfLookActivity.class);
        intent.putExtra(NAME, name);
        intent.putExtra(URL, url);
        AppActivityManager.getInstance().goFoResult(activity, intent,REQUEST_CODE);
    }


    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // The 14-digit timestamp appended to the name gives each download its own file name
        // instead of overwriting an earlier one.
        String time = DateUtils.getDate("yyyyMMddHHmmss");
        name = getIntent().getStringExtra(NAME) + time;
        String filePath = getIntent().getStringExtra(URL);
        setFilePath(filePath);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_pdf_look);
        ButterKnife.bind(this);
        tvTitle.setText("电子保单");
        tvRight.setText("下载");
        tvRight.setVisibility(View.GONE);
        // The view hands itself to this callback to be given a file. getFilePathAndShowFile
        // chooses between downloading and displaying directly.
        mSuperFileView.setOnGetFilePathListener(new SuperFileView.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView mSuperFileView2) {
                getFilePathAndShowFile(mSuperFileView2);
            }
        });
        // The file is shown only once both storage permissions are granted. On refusal a toast
        // appears and nothing is displayed.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        JBTPermissionUtils.checkPermission(this, perms, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] permissions) {
                mSuperFileView.show();
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] permissions) {
                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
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
    public void onDestroy() {
        TLog.d("FileDisplayActivity-->onDestroy");
        // Display is stopped before super.onDestroy. The null check covers a view that was never
        // bound.
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
        super.onDestroy();
    }

    private void getFilePathAndShowFile(SuperFileView mSuperFileView) {
        // Any path containing "http" (https included) is downloaded. After a successful copy,
        // filePath holds the local path, so the next callback displays that file, unless the saved
        // name itself contains "http".
        if (getFilePath().contains("http")) {
            loadFile(getFilePath());
        } else {
            mSuperFileView.displayFile(new File(getFilePath()));
        }
    }

    private void loadFile(String url) {
        if (dialog == null) {
            dialog = CustomProgress.newInstance(activity, "", true, false, null);
        }
        dialog.show();
        // downloadOnly delivers a File in Glide's cache rather than a decoded image, and
        // onResourceReady copies it out.
        Glide.with(this)
                .downloadOnly()
                .load(url)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        saveFile2SDcard(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure the dialog is closed and loadSuccess stays false, so the
                        // download label remains hidden.
                        Toast.makeText(activity, "文件加载失败，请确认地址是否有效", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();

                    }
                });
    }

    /**
     * 保存文件
     * 接收输入的源文件
     */
    public void saveFile2SDcard(File targetFile) {

        try {
            // Without mounted external storage the copy is abandoned and the dialog closed.
            // filePath keeps the url.
            boolean sdCardExistFlag = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (!sdCardExistFlag) {
                Log.d("SDCard错误", "未安装SDCard！");
                showToast("未安装SDCard！");
                dialog.dismiss();
                return;
            }

            // mkdir creates only this one folder under the external storage root.
            File dir = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "电子保单");
            if (!dir.exists()) {
                dir.mkdir();
            }
            File file = new File(dir.getAbsoluteFile(), name + ".pdf");
            // Same path as file, stored as the new filePath so the next show displays the copy.
            String newFileName = dir.getAbsoluteFile() + "/" + name + ".pdf";
            setFilePath(newFileName);
            Log.d("文件路径", file.getAbsolutePath());
            //创建文件
            file.createNewFile();
            Log.d(TAG, "************文件不存在,文件创建");
            //将文件内容写入文件
            try (OutputStream myOutput = new FileOutputStream(file);
                 InputStream myInput = new FileInputStream(targetFile)) {
                // Copies in 1024-byte chunks until read returns -1. For example, 2500 bytes are
                // copied as 1024 + 1024 + 452.
                byte[] buffer = new byte[1024];
                int length = myInput.read(buffer);
                while (length > 0) {
                    myOutput.write(buffer, 0, length);
                    length = myInput.read(buffer);
                }
                myOutput.flush();
            }
            Log.d(TAG, "************拷贝成功");
            loadSuccess = true;
            tvRight.setVisibility(View.VISIBLE);
        } catch (IOException e) {
            Log.d(TAG, "************拷贝失败");
            e.printStackTrace();
            loadSuccess = false;
            showToast("下载失败");
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        // Shows the view again. Since filePath now points at the local copy, the callback displays
        // it directly.
        mSuperFileView.show();
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    private String getFilePath() {
        return filePath;
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void tvRightClick() {
        // Only reports the outcome. The file was already saved when the label became visible.
        if (loadSuccess) {
            showToast("下载完成");
        } else {
            showToast("下载失败");
        }


    }

}
