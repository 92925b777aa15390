/*
 * Shows the insured-person form: it captures the front and back of an ID card through
 * ORCSdkManager, displays both photos, and gathers the name and ID number into an InsureInfoBean.
 * initUI binds the views and limits the number field. initData builds the manager with a callback
 * that checks isBack to pick the slot, stores each side's Base64 image, and fills the name and
 * number from the front side. Clicks on either slot start the matching capture, and
 * onActivityResult hands results back to the manager. getParams reads the two images and the two
 * text fields, checks them, and marks whether the form is complete.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.bean.IDCardBean;
import com.baidu.callback.IDcardBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.listener.InputKeyListener;
import com.jallalor.bid.utils.CheckUtils;
import com.jallalor.bid.utils.ocrsdk.ORCSdkManager;
import com.jallalor.cly.sdk.bean.insurance.GetSureOrderInfosResponse;
import com.jallalor.common.configurations.ConfigKeys;
import com.jallalor.common.configurations.JBT;
import com.jallalor.core.appui.BaseFragment;
import com.jallalor.mds.sdk.utils.BitmapUtils;

import java.io.File;

public class InsuranceInfoPersonalFragment extends BaseFragment {


    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtNum)
    EditText edtNum;
    @BindView(R.id.layoutNotice)
    FrameLayout mLayoutNotice;
    @BindView(R.id.imgCardOne)
    ImageView mImgCardFront;
    @BindView(R.id.tvCardOne)
    TextView mTvCardOne;
    @BindView(R.id.imgCardTwo)
    ImageView mImgCardBack;
    @BindView(R.id.tvCardTwo)
    TextView mTvCardTwo;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.tvNum)
    TextView mTvNum;

    private ORCSdkManager mORCSdkManager;
    /**
     * Each Base64 field stays null until its own side has been captured; getParams reports each
     * one missing on its own.
     */
    private String imgIDcardFrontBase64; //身份证正面base64
    private String imgIDCardBackBase64; //身份证反面base64

    @Override
    public Object setLayout() {
        // The same layout is used as in the business fragment, but its labels are left as they are
        // here.
        return R.layout.frag_insurance_info;
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this, contentView);
        edtNum.setKeyListener(new InputKeyListener());
        // Limits the ID-number field to 18 characters; longer input is cut off.
        edtNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
    }

    @Override
    public void initData() {
        // The click handlers and onActivityResult both use mORCSdkManager, so initData must have
        // run before them. The + "" turns the configuration objects into Strings.
        mORCSdkManager = ORCSdkManager.builder()
                .withFragment(this)
                .withAk(JBT.getConfiguration(ConfigKeys.ORC_AK) + "")
                .withSk(JBT.getConfiguration(ConfigKeys.ORC_SK) + "")
                .withIDcardBack(new IDcardBack() {
                    @Override
                    public void onSuccess(IDCardBean idCardBean) {
                        Log.d("ORC", idCardBean.getImagePath());
                        // One callback serves both sides. isBack picks the slot, so a front
                        // capture never touches the back image or its Base64 field, and the back
                        // never touches the front.
                        if (idCardBean.isBack()) {
                            // Memory and disk caching are both off, so the image is read from the
                            // file each time instead of from a cached copy.
                            Glide.with(activity)
                                    .load(new File(idCardBean.getImagePath()))
                                    .apply(new RequestOptions()
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                                    .into(mImgCardBack);

                            // The photo takes the label's place; INVISIBLE keeps the label's space
                            // so the slot does not resize.
                            mImgCardBack.setVisibility(View.VISIBLE);
                            mTvCardTwo.setVisibility(View.INVISIBLE);

                            //转化为base64发送即可
                            imgIDCardBackBase64 = BitmapUtils.bitmap2StrByBase64(idCardBean.getImagePath());

                        } else {
                            Glide.with(activity)
                                    .load(new File(idCardBean.getImagePath()))
                                    .apply(new RequestOptions()
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                                    .into(mImgCardFront);

                            mImgCardFront.setVisibility(View.VISIBLE);
                            mTvCardOne.setVisibility(View.INVISIBLE);

                            // Recognised text overwrites whatever the user typed in both fields,
                            // and the user can still edit it afterwards. The 18-character filter
                            // on edtNum also applies to text set here.
                            edtName.setText(idCardBean.getName());
                            edtNum.setText(idCardBean.getIdNumber());

                            //转化为base64发送即可
                            imgIDcardFrontBase64 = BitmapUtils.bitmap2StrByBase64(idCardBean.getImagePath());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Unlike the business form, the SDK's own error message is shown to the
                        // user.
                        showToast(msg);
                    }
                }).build();
    }


    /**
     * Always returns a bean. formAvailable starts true, and each of four checks that fails shows a
     * toast and sets it false. No check stops the others, so with both photos missing and a valid
     * name and number the user sees two toasts and gets formAvailable false.
     */
    public GetSureOrderInfosResponse.DataBean.InsureInfoBean getParams() {
        GetSureOrderInfosResponse.DataBean.InsureInfoBean insureInfo = new GetSureOrderInfosResponse.DataBean.InsureInfoBean();
        insureInfo.setFormAvailable(true);

        // Type 1 goes in both the string and the int field; the business form uses 2.
        insureInfo.setPaperworkType("1");
        insureInfo.setPapersType(1);
        insureInfo.setPaperworkName(edtName.getText().toString().trim());
        insureInfo.setPaperworkNum(edtNum.getText().toString().trim());
        // Each side gets a JPEG data-URI prefix before it is sent; the business licence field is
        // sent empty for a person.
        insureInfo.setCardFront("data:image/jpeg;base64," + imgIDcardFrontBase64);
        insureInfo.setCardReverse("data:image/jpeg;base64," + imgIDCardBackBase64);
        insureInfo.setBusinessLicense("");

        if (TextUtils.isEmpty(imgIDcardFrontBase64)) {
            showToast("请上传被保人身份证正面照");
            insureInfo.setFormAvailable(false);
        }

        if (TextUtils.isEmpty(imgIDCardBackBase64)) {
            showToast("请上传被保人身份证反面照");
            insureInfo.setFormAvailable(false);
        }

        if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
            showToast("请填写被保人姓名");
            insureInfo.setFormAvailable(false);
        }

        // The number is checked with CheckUtils.checkIDcard on the trimmed text, rather than only
        // for emptiness as the name is.
        if (!CheckUtils.checkIDcard(edtNum.getText().toString().trim())) {
            showToast("请输入正确的身份证号");
            insureInfo.setFormAvailable(false);
        }

        return insureInfo;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The manager gets the result after super so it can fire the IDcardBack callback
        // registered in initData.
        mORCSdkManager.onActivityResult(requestCode, resultCode, data);

    }


    @OnClick({R.id.imgCardOne, R.id.tvCardOne})
    public void tvCardOneClick() {
        // Results come back through onActivityResult and the IDcardBack callback, which uses
        // isBack to tell the sides apart.
        mORCSdkManager.startIDcardFront();
    }

    @OnClick({R.id.tvCardTwo, R.id.imgCardTwo})
    public void tvCardTwoClick() {
        mORCSdkManager.starIDcardBack();
    }

    @OnClick({R.id.tvNoticeDelete})
    public void tvNoticeDeleteClick() {
        // GONE removes the notice banner and its space, and the divider is shown in its place.
        mLayoutNotice.setVisibility(View.GONE);
        mDivider.setVisibility(View.VISIBLE);
    }
}
