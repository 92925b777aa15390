/*
 * Shows insurance companies as rows, each with a name, a logo loaded through ImageLoader and a
 * check mark that is visible only when the company's select flag is set; nothing here changes that
 * flag.
 */
package com.jallalor.bid.adapter.insurance;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;

import java.util.List;

public class InsuranceCompanyAdapter extends BaseQuickAdapter<GetAllInsuranceCompanyResponse.DataBean, BaseViewHolder> {

    /**
     * Context used only for image loading; it is passed in separately from the adapter's own
     * mContext.
     */
    private Context context;

    public InsuranceCompanyAdapter(@Nullable List<GetAllInsuranceCompanyResponse.DataBean> data, Context context) {
        super(R.layout.adapter_company_insurance, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAllInsuranceCompanyResponse.DataBean item) {

        helper.<TextView>getView(R.id.tvCompanyNameItemCI).setText(item.getName());

        ImageLoader.build()
                .load("" + item.getImg())
                .context(context)
                .into(helper.<ImageView>getView(R.id.ivCompanyIconItemCI));
        // The tag holds the item's position as found by indexOf, which scans the list and returns
        // the index of the first equal item, or -1 if there is none.
        helper.getView(R.id.cbCompanyCI).setTag(getData().indexOf(item));
        if (item.isSelect()) {
            helper.getView(R.id.cbCompanyCI).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.cbCompanyCI).setVisibility(View.GONE);
        }
    }
}
