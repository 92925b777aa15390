/*
 * Lets the user enter a petrol price and save it for today, and shows the stored price history. On
 * view creation it asks the presenter for the stored prices. showOilPrice fills the input with the
 * first entry and passes the whole list to OilPriceView.
 */
package com.jallalor.cly.module.main.setting.oilprice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.view.OilPriceView;
import com.jallalor.common.utils.DateUtils;

/**
 * 功能：设置汽油价格，显示历史油价
 */
public class OilPriceFragment extends BaseFragment<IOilPriceContract.IPresenter> implements IOilPriceContract.IView {

    private EditText mEditTextPrice;
    private OilPriceView mOilPriceView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_oilprice, null, false);
        return view;
    }

    @Override
    public IOilPriceContract.IPresenter providerPresenter() {
        return new OilPricePresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return "油价设置";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEditTextPrice = (EditText) view.findViewById(R.id.editText_oilprice);
        mOilPriceView = (OilPriceView) view.findViewById(R.id.oilPriceView);
        view.findViewById(R.id.button_oilprice_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = mEditTextPrice.getText().toString().trim();
                double value;
                // Text that cannot be parsed becomes 0, so the check below rejects it with the
                // same toast as empty or non-positive input. For example, "abc" and "-3" are
                // refused, while "7.5" is saved.
                try {
                    value = Double.parseDouble(price);
                } catch (NumberFormatException e) {
                    value = 0;
                }
                if (TextUtils.isEmpty(price) || value <= 0) {
                    showToast("请输入正确的油价");
                    return;
                }
                // 新油价从今天开始生效
                getIPresenter().saveOilPrice(DateUtils.getDate(), value);
            }
        });
        getIPresenter().getOilPrice();
    }

    @Override
    public void showOilPrice(OilPrice oilPrice) {
        // Nothing changes when the price list is null or empty. The first entry is taken as the
        // current price shown in the input.
        if (oilPrice.getPRICES() != null && oilPrice.getPRICES().size() > 0) {
            mEditTextPrice.setText(String.valueOf(oilPrice.getPRICES().get(0).getPRICE()));
            mOilPriceView.setData(oilPrice.getPRICES());
        }
    }
}
