/*
 * Wraps the OCR SDK for a host Activity or support Fragment. It starts the SDK camera screen for
 * ID card, business licence and driving licence captures. When the image comes back through
 * onActivityResult, it runs a recognition call and hands the outcome to the matching callback. The
 * constructor checks that a host and both ak and sk are present, then starts token initialisation
 * with them. The host must forward its onActivityResult here, because request codes are the only
 * link between a start call and its result. One progress dialog field is shared by every flow: it
 * is created lazily when a result arrives and cleared by the recognition callbacks.
 */
package com.jallalor.bid.utils.ocrsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.bean.BusinessLicenseBean;
import com.baidu.bean.DriverResponse;
import com.baidu.bean.DrivingLicenseBean;
import com.baidu.bean.IDCardBean;
import com.baidu.callback.BusinessLicenseCallBack;
import com.baidu.callback.DriverLicenseCallback;
import com.baidu.callback.IDcardBack;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.sdk.FileUtil;
import com.baidu.sdk.RecognizeService;
import com.google.gson.Gson;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.widget.CustomProgress;

import java.io.File;

public class ORCSdkManager {

    /**
     * Shared by front and back ID card captures, in both the permission-checked and native
     * variants. onActivityResult tells the sides apart by the contentType extra in the returned
     * intent.
     */
    private static final int REQUEST_CODE_CAMERA = 102;

    /**
     * These two codes are handled only in onActivityResult. There the image comes from a content
     * Uri in the result data rather than from the camera output file.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    /**
     * Each of these two codes alone selects which recognition service onActivityResult calls on
     * the captured file.
     */
    private static final int REQUEST_CODE_BUSINESS_LICENSE = 123;
    private static final int REQUEST_CODE_DRIVING_LICENSE = 121;

    private Activity mActivity;
    private Fragment mFragment;
    /**
     * Set once in the constructor. It decides, in every start method and in alertText, whether the
     * Activity or the Fragment starts the camera screen and posts to the UI thread.
     */
    private boolean isActivity;
    /**
     * The context for SDK, permission and file calls: the Activity itself, or the Fragment's
     * Activity read at construction time. A Fragment that is not yet attached therefore leaves
     * this null.
     */
    private Activity mContext;
    private String ak;
    private String sk;
    /**
     * The callbacks are optional; each is checked for null before use. A flow without its callback
     * still runs recognition and dismisses the dialog.
     */
    private IDcardBack mIDcardBack;
    private BusinessLicenseCallBack mBusinessLicenseCallBack;
    private DriverLicenseCallback mDriverLicenseCallback;

    /**
     * Shared by all flows. It is set back to null after each dismissal, so the next result builds
     * a fresh dialog.
     */
    private CustomProgress dialog = null;


    /**
     * Fields are stored before checkConfiguration because it reads them. The check runs before the
     * host branch, so a missing host fails with its own message instead of failing inside
     * mFragment.getActivity(). Token initialisation comes last because it needs mContext. When
     * both Activity and Fragment are given, the Activity wins.
     */
    public ORCSdkManager(Activity activity, Fragment fragment, String ak, String sk, IDcardBack idCardBack, BusinessLicenseCallBack businessLicenseCallBack, DriverLicenseCallback driverLicenseCallback) {
        mActivity = activity;
        mFragment = fragment;
        this.ak = ak;
        this.sk = sk;
        mIDcardBack = idCardBack;
        mBusinessLicenseCallBack = businessLicenseCallBack;
        mDriverLicenseCallback = driverLicenseCallback;
        checkConfiguration();
        if (mActivity != null) {
            isActivity = true;
            mContext = activity;
        } else {
            isActivity = false;
            mContext = mFragment.getActivity();
        }
        initAccessTokenWithAkSk();
    }


    /**
     * The builder passes whatever it holds straight to the constructor, so the constructor's
     * checks apply when build() is called.
     */
    public static ORCSdkManagerBuilder builder() {
        return new ORCSdkManagerBuilder();
    }


    /**
     * Both failures are thrown as NullPointerException from the constructor. TextUtils.isEmpty
     * rejects both null and empty ak or sk.
     */
    private void checkConfiguration() {
        if (mActivity == null && mFragment == null) {
            throw new NullPointerException("Activity or Fragment must has one!");
        }
        if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk)) {
            throw new NullPointerException("ak and sk can not be null");
        }
    }

    // 以AK/SK方式初始化
    private void initAccessTokenWithAkSk() {
        // On success only the token string is read into a local. On failure the stack trace is
        // printed and the SDK message is shown through alertText.
        OCR.getInstance(mContext).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                alertText(error.getMessage());
            }
        }, mContext, ak, sk);
    }

    /**
     * Posts the toast through runOnUiThread, so it is made on the UI thread whichever thread the
     * SDK listener uses. In the Fragment case the Activity is looked up again at call time. The
     * text is a fixed failure prefix followed by the SDK message.
     */
    private void alertText(final String message) {
        if (isActivity) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "SK方式获取token失败" + message, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            mFragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, "SK方式获取token失败" + message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Asks for storage and camera permissions first. onSucceed opens the SDK camera for the ID
     * card front, writing to FileUtil's save file under REQUEST_CODE_CAMERA. The Activity or
     * Fragment starts it, so that host's onActivityResult receives the answer. onFailed only shows
     * a toast and starts nothing.
     */
    public void startIDcardFront() {
        String[] sDefineCameraPermission =
                {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        JBTPermissionUtils.checkPermission(mContext, sDefineCameraPermission, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                if (isActivity) {
                    Intent intent = new Intent(mActivity, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            FileUtil.getSaveFile(mActivity).getAbsolutePath());
                    // onActivityResult reads this extra back from the result intent to pick the
                    // front side for recognition.
                    intent.putExtra("contentType", "IDCardFront");
                    mActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    Intent intent = new Intent(mContext, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            FileUtil.getSaveFile(mContext).getAbsolutePath());
                    intent.putExtra("contentType", "IDCardFront");
                    mFragment.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                ToastUtils.show(mContext, "没有权限不能使用该功能");
            }
        });

    }

    /**
     * Same flow as startIDcardFront. It differs only in the IDCardBack content type, which routes
     * the result to back-side recognition.
     */
    public void starIDcardBack() {
        String[] sDefineCameraPermission =
                {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        JBTPermissionUtils.checkPermission(mContext, sDefineCameraPermission, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                if (isActivity) {
                    Intent intent = new Intent(mActivity, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            FileUtil.getSaveFile(mActivity).getAbsolutePath());
                    intent.putExtra("contentType", "IDCardBack");
                    mActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                } else {
                    Intent intent = new Intent(mContext, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            FileUtil.getSaveFile(mContext).getAbsolutePath());
                    intent.putExtra("contentType", "IDCardBack");
                    mFragment.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                ToastUtils.show(mContext, "没有权限不能使用该功能");
            }
        });

    }


    /**
     * Opens the camera with no permission check, so the caller must already hold camera and
     * storage permissions. nativeEnable and nativeEnableManual are extras passed to
     * CameraActivity. The result comes back on the same REQUEST_CODE_CAMERA path as
     * startIDcardFront.
     */
    public void startIDcardFrontNative() {
        if (isActivity) {
            Intent intent = new Intent(mActivity, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(mContext).getAbsolutePath());
            intent.putExtra("nativeEnable",
                    true);
            intent.putExtra("nativeEnableManual",
                    true);
            intent.putExtra("contentType", "IDCardFront");
            mActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            Intent intent = new Intent(mContext, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(mContext).getAbsolutePath());
            intent.putExtra("nativeEnable",
                    true);
            intent.putExtra("nativeEnableManual",
                    true);
            intent.putExtra("contentType", "IDCardFront");
            mFragment.startActivityForResult(intent, REQUEST_CODE_CAMERA);

        }

    }

    /**
     * Back-side counterpart of startIDcardFrontNative, with the same precondition on permissions.
     */
    public void startIDcardBackNative() {
        if (isActivity) {
            Intent intent = new Intent(mActivity, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(mContext).getAbsolutePath());
            intent.putExtra("nativeEnable",
                    true);
            intent.putExtra("nativeEnableManual",
                    true);
            intent.putExtra("contentType", "IDCardBack");
            mActivity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            Intent intent = new Intent(mContext, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(mContext).getAbsolutePath());
            intent.putExtra("nativeEnable",
                    true);
            intent.putExtra("nativeEnableManual",
                    true);
            intent.putExtra("contentType", "IDCardBack");
            mFragment.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }

    }


    /**
     * Permission-checked capture for a business licence. The result returns under
     * REQUEST_CODE_BUSINESS_LICENSE, and that code alone decides the recognition call.
     * onActivityResult does not read this flow's contentType.
     */
    public void startBusinessLicense() {
        String[] sDefineCameraPermission =
                {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        JBTPermissionUtils.checkPermission(mContext, sDefineCameraPermission, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                if (isActivity) {
                    Intent intent = new Intent(mContext, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            FileUtil.getSaveFile(mContext).getAbsolutePath());
                    intent.putExtra("contentType", "bankCard");
                    mActivity.startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE);
                } else {
                    Intent intent = new Intent(mContext, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            FileUtil.getSaveFile(mContext).getAbsolutePath());
                    intent.putExtra("contentType", "bankCard");
                    mFragment.startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE);
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                ToastUtils.show(mContext, "没有权限不能使用该功能");
            }
        });
    }

    /**
     * isBack chooses the contentTypeDrivingLicense extra, "back" or "front". For example,
     * startDrivingLicense(true) sends "back" with REQUEST_CODE_DRIVING_LICENSE. onActivityResult
     * reads that extra from the result intent, so it relies on the camera screen returning it.
     */
    public void startDrivingLicense(final boolean isBack) {
        String[] sDefineCameraPermission =
                {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        JBTPermissionUtils.checkPermission(mContext, sDefineCameraPermission, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                String drivingLicenseContentType = "front";
                if (isBack) {
                    drivingLicenseContentType = "back";
                }
                if (isActivity) {
                    Intent intent = new Intent(mContext, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            FileUtil.getSaveFile(mContext).getAbsolutePath());
                    intent.putExtra("contentType", "bankCard");
                    intent.putExtra("contentTypeDrivingLicense", drivingLicenseContentType);
                    mActivity.startActivityForResult(intent, REQUEST_CODE_DRIVING_LICENSE);
                } else {
                    Intent intent = new Intent(mContext, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            FileUtil.getSaveFile(mContext).getAbsolutePath());
                    intent.putExtra("contentType", "bankCard");
                    intent.putExtra("contentTypeDrivingLicense", drivingLicenseContentType);

                    mFragment.startActivityForResult(intent, REQUEST_CODE_DRIVING_LICENSE);
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                ToastUtils.show(mContext, "没有权限不能使用该功能");
            }
        });
    }

    /**
     * Must be called from the host's onActivityResult. Each block is matched independently by
     * request code together with RESULT_OK. Any other code, or a cancelled capture, is ignored and
     * never shows the dialog. Every matched block shows the shared dialog before starting
     * recognition, and the recognition callback dismisses it.
     */
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {

        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == Activity.RESULT_OK) {
            if (dialog == null) {
                dialog = CustomProgress.newInstance(mContext, "",
                        true, false, null);
            }
            dialog.show();
            // The picked image arrives as a Uri in data and is resolved to a filesystem path
            // before ID card recognition.
            Uri uri = data.getData();
            String filePath = FileUtil.getRealPathFromURI(mContext, uri);
            recIDCard("front", filePath);
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == Activity.RESULT_OK) {
            if (dialog == null) {
                dialog = CustomProgress.newInstance(mContext, "",
                        true, false, null);
            }
            dialog.show();
            Uri uri = data.getData();
            String filePath = FileUtil.getRealPathFromURI(mContext, uri);
            recIDCard("back", filePath);
        }
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (dialog == null) {
                dialog = CustomProgress.newInstance(mContext, "",
                        true, false, null);
            }
            dialog.show();
            // The image path comes from FileUtil.getSaveFile again rather than from the result, so
            // it relies on that call giving the path passed as outputFilePath. IDCardFront maps to
            // side "front" and IDCardBack to "back". A null, empty or other contentType starts no
            // recognition.
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                String filePath = FileUtil.getSaveFile(mContext).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", filePath);
                    }
                }
            }
        }
        if (requestCode == REQUEST_CODE_BUSINESS_LICENSE
                && resultCode == Activity.RESULT_OK) {
            if (dialog == null) {
                dialog = CustomProgress.newInstance(mContext, "",
                        true, false, null);
            }
            dialog.show();
            final String filePath = FileUtil.getSaveFile(mContext).getAbsolutePath();
            // The raw recognition result string is stored as the bean's name, together with the
            // image path.
            RecognizeService.recBusinessLicense(mContext, filePath,
                    new RecognizeService.ServiceListener() {

                        @Override
                        public void onResult(String result) {
                            Log.d("ORC", result);
                            if (mBusinessLicenseCallBack != null) {
                                BusinessLicenseBean businessLicenseBean = new BusinessLicenseBean();
                                businessLicenseBean.setName(result);
                                businessLicenseBean.setImagePath(filePath);
                                mBusinessLicenseCallBack.onSuccess(businessLicenseBean);
                            }
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                    });
        }

        if (requestCode == REQUEST_CODE_DRIVING_LICENSE
                && resultCode == Activity.RESULT_OK) {
            if (dialog == null) {
                dialog = CustomProgress.newInstance(mContext, "",
                        true, false, null);
            }
            dialog.show();
            final String filePath = FileUtil.getSaveFile(mContext).getAbsolutePath();
            // The driving licence result is a JSON string that is parsed into DriverResponse
            // inside the listener.
            RecognizeService.recVehicleLicense(mContext, filePath,
                    new RecognizeService.ServiceListener() {

                        @Override
                        public void onResult(String result) {
                            Log.d("ORC", result);
                            // Read inside the callback from the result intent captured by this
                            // method, which is why data is final.
                            String contentType = data.getStringExtra("contentTypeDrivingLicense");
                            if (mDriverLicenseCallback != null) {
                                DriverResponse response = null;
                                // A JSON parse failure is caught and leaves response null, which
                                // later routes to onError with the raw result string.
                                try {
                                    response = new Gson().fromJson(result, DriverResponse.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                DrivingLicenseBean drivingLicenseBean = new DrivingLicenseBean();
                                drivingLicenseBean.setBack("front".equals(contentType));
                                if (response != null) {
                                    // Each field is copied only when words_result and that entry
                                    // are both present. Missing entries leave the bean's defaults
                                    // in place.
                                    if (response.getWords_result() != null && response.getWords_result().get号牌号码() != null) {
                                        drivingLicenseBean.setCarNum(response.getWords_result().get号牌号码().getWords());
                                    }

                                    if (response.getWords_result() != null && response.getWords_result().get所有人() != null) {
                                        drivingLicenseBean.setName(response.getWords_result().get所有人().getWords());
                                    }

                                    if (response.getWords_result() != null && response.getWords_result().get发证日期() != null) {
                                        // The date words are reformatted by TimeUtils.date2date
                                        // into the target pattern yyyyMMdd.
                                        String registerDate = TimeUtils.date2date(response.getWords_result().get发证日期().getWords(), "yyyyMMdd");
                                        drivingLicenseBean.setRegisterDate(registerDate);
                                    }
                                }

                                drivingLicenseBean.setImagePath(filePath);
                                // A parsed response counts as success even if no field was filled.
                                // Only a null response reports onError, passing the raw result and
                                // the bean, which has at least the image path set.
                                if (response != null) {
                                    mDriverLicenseCallback.onSuccess(drivingLicenseBean);
                                } else {
                                    mDriverLicenseCallback.onError(result, drivingLicenseBean);
                                }

                            }
                            // Dismissal happens after the callback returns, so the dialog stays
                            // visible while the callback runs.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                    });
        }
    }

    /**
     * idCardSide is "front" or "back", as chosen in onActivityResult. The request asks the SDK to
     * detect image direction and sets image quality 20. The outcome arrives on the listener below.
     */
    private void recIDCard(String idCardSide, final String filePath) {
        Log.d("ORC1", filePath);
        // 身份证识别参数设置
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        param.setImageQuality(20);
        // 调用身份证识别服务
        OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result or a missing callback skips delivery but still dismisses the
                // dialog. A null name or number becomes an empty string. isBack comes from the
                // side reported in the result, not from idCardSide.
                if (result != null && mIDcardBack != null) {
                    IDCardBean idCardBean = new IDCardBean();
                    idCardBean.setName(result.getName() == null ? "" : result.getName().toString());
                    idCardBean.setIdNumber(result.getIdNumber() == null ? "" : result.getIdNumber().toString());
                    idCardBean.setImagePath(filePath);
                    idCardBean.setBack("back".equals(result.getIdCardSide()));
                    mIDcardBack.onSuccess(idCardBean);
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }

            @Override
            public void onError(OCRError error) {
                Log.d("ORC", error.toString());
                // The callback receives a fixed failure message. The SDK message is passed to the
                // logger only when a callback is set.
                if (mIDcardBack != null) {
                    mIDcardBack.onError("证件识别失败");
                    JbtOkHttpLogger.d(error.getMessage() + "");
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

    }

}
