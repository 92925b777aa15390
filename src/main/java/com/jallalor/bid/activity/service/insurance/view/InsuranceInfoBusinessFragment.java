/*
 * Shows the insured-company form: it captures a business licence photo through ORCSdkManager,
 * displays it, and gathers the company name and credit code into an InsureInfoBean. initUI binds
 * the views against contentView and relabels the shared layout for a company. initData builds the
 * manager with the OCR keys and a callback. A click on the first card starts capture,
 * onActivityResult hands the result back to the manager, and the callback stores the image as
 * Base64 in businessLicenseBase64. getParams later reads that field and the two text boxes to fill
 * the bean and mark whether the form is complete.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.bean.BusinessLicenseBean;
import com.baidu.callback.BusinessLicenseCallBack;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.listener.InputNumberCharKeyListener;
import com.jallalor.bid.utils.ocrsdk.ORCSdkManager;
import com.jallalor.cly.sdk.bean.insurance.GetSureOrderInfosResponse;
import com.jallalor.common.configurations.ConfigKeys;
import com.jallalor.common.configurations.JBT;
import com.jallalor.core.appui.BaseFragment;
import com.jallalor.mds.sdk.utils.BitmapUtils;

import java.io.File;

public class InsuranceInfoBusinessFragment extends BaseFragment {

    @BindView(R.id.layoutNotice)
    FrameLayout mLayoutNotice;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.imgCardOne)
    ImageView mImgCardOne;
    @BindView(R.id.tvCardOne)
    TextView mTvCardOne;
    @BindView(R.id.imgCardTwo)
    ImageView mImgCardTwo;
    @BindView(R.id.tvCardTwo)
    TextView mTvCardTwo;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtNum)
    EditText edtNum;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.tvNum)
    TextView mTvNum;


    private ORCSdkManager mORCSdkManager;
    /**
     * Stays null until a capture succeeds; getParams treats null or empty as "no licence
     * uploaded".
     */
    private String businessLicenseBase64; //营业执照base64

    @Override
    public Object setLayout() {
        // The personal fragment returns the same layout, which is why initUI overwrites its labels
        // and hints with company wording.
        return R.layout.frag_insurance_info;
    }

    @Override
    public void initUI() {
        ButterKnife.bind(this, contentView);
        // INVISIBLE rather than GONE keeps the second card slot's space in the layout, so the
        // first slot does not shift position.
        findViewById(R.id.layoutCarTwo).setVisibility(View.INVISIBLE);


        tvNotice.setText(getResources().getString(R.string.notice_business_license));
        mTvCardOne.setText("点击添加企业营业执照");
        mTvName.setText("企业名称");
        mTvNum.setText("统一社会信用代码");
        edtName.setHint("被保险企业名称");
        edtNum.setHint("被保险企业统一社会信用代码");

        edtNum.setKeyListener(new InputNumberCharKeyListener());
        // Caps the credit-code field at 18 characters; anything typed or pasted beyond that is cut
        // off.
        edtNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

    }

    @Override
    public void initData() {
        // The click handler and onActivityResult both use mORCSdkManager, so they depend on
        // initData having run first. The + "" turns whatever object the configuration returns into
        // a String.
        mORCSdkManager = ORCSdkManager.builder()
                .withFragment(this)
                .withAk(JBT.getConfiguration(ConfigKeys.ORC_AK) + "")
                .withSk(JBT.getConfiguration(ConfigKeys.ORC_SK) + "")
                .withBusinessLicenseCallBack(new BusinessLicenseCallBack() {
                    @Override
                    public void onSuccess(BusinessLicenseBean businessLicenseBean) {
                        // Memory and disk caches are both skipped, so each capture is read from
                        // the file as it is now rather than from a cached copy.
                        Glide.with(activity)
                                .load(new File(businessLicenseBean.getImagePath()))
                                .apply(new RequestOptions()
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                                .into(mImgCardOne);
                        //转化为base64发送即可
                        businessLicenseBase64 = BitmapUtils.bitmap2StrByBase64(businessLicenseBean.getImagePath());

                        // The photo replaces the "tap to add" label in the same slot; the label is
                        // made invisible and not removed, so the slot keeps its size.
                        mImgCardOne.setVisibility(View.VISIBLE);
                        mTvCardOne.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(String msg) {
                        // The SDK's message is ignored and one fixed toast is shown for every
                        // failure.
                        showToast("证件识别失败");
                    }
                })
                .build();
    }


    /**
     * Always returns a bean. formAvailable starts true, and each failed check shows a toast and
     * sets it false. The checks do not stop at the first failure, so an empty form with no photo,
     * name or code gives three toasts and one bean with formAvailable false.
     */
    public GetSureOrderInfosResponse.DataBean.InsureInfoBean getParams() {
        GetSureOrderInfosResponse.DataBean.InsureInfoBean insureInfo = new GetSureOrderInfosResponse.DataBean.InsureInfoBean();
        insureInfo.setFormAvailable(true);
        // The company form sends type 2 in both the string and the int field, where the personal
        // form sends 1.
        insureInfo.setPaperworkType("2");
        insureInfo.setPapersType(2);
        insureInfo.setPaperworkName(edtName.getText().toString().trim());
        insureInfo.setPaperworkNum(edtNum.getText().toString().trim());
        // The ID-card image fields are sent empty for a company, and only the licence image is
        // filled.
        insureInfo.setCardReverse("");
        insureInfo.setCardFront("");
        // The Base64 text gets a JPEG data-URI prefix before it is sent.
        insureInfo.setBusinessLicense("data:image/jpeg;base64," + businessLicenseBase64);

        if (TextUtils.isEmpty(businessLicenseBase64)) {
            showToast("请上传被保企业营业执照");
            insureInfo.setFormAvailable(false);
        }

        if (TextUtils.isEmpty(edtName.getText().toString().trim())) {
            showToast("请填写被保企业名称");
            insureInfo.setFormAvailable(false);
        }

        if (TextUtils.isEmpty(edtNum.getText().toString().trim())) {
            showToast("请填写被保人企业营业执照");
            insureInfo.setFormAvailable(false);
        }

        return insureInfo;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the manager gets the result so it can fire the licence callback
        // set up in initData.
        mORCSdkManager.onActivityResult(requestCode, resultCode, data);

    }


    @OnClick({R.id.imgCardOne, R.id.tvCardOne})
    public void tvCardOneClick() {
        // Capture results come back through onActivityResult rather than from this call.
        mORCSdkManager.startBusinessLicense();
    }

    @OnClick({R.id.tvNoticeDelete})
    public void tvNoticeDeleteClick()
    {
        // GONE removes the notice banner and its space; the divider is shown in its place to keep
        // the separation.
        mLayoutNotice.setVisibility(View.GONE);
        mDivider.setVisibility(View.VISIBLE);
    }
}
