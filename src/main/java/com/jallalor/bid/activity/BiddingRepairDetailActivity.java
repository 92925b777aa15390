package com.jallalor.bid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.adapter.IconGridShowAdapter;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 投标记录详情界面
 */

public class BiddingRepairDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.linearBack)
    private LinearLayout linearBack;
    @ViewInject(R.id.ivBack)
    private ImageView ivBack;
    @ViewInject(R.id.tvMainTitle)
    private TextView tvMainTitle;
    @ViewInject(R.id.tvDescribeDetail)
    private TextView tvDescribeDetail;
    @ViewInject(R.id.gvIconShowPriceDetail)
    private IconGridView gvIconShowPriceDetail;
    @ViewInject(R.id.linearPriceExpectDetail)
    private LinearLayout linearPriceExpectDetail;
    @ViewInject(R.id.tvPriceExpectDetail)
    private TextView tvPriceExpectDetail;

    private BiddingRecordModel biddingRecordModel;
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
    private IconGridShowAdapter mAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bidding_repair_detail);
        // Must follow setContentView so the @ViewInject fields resolve against this layout.
        // initView() relies on them being set.
        x.view().inject(this);
        Bundle bundle = getIntent().getExtras();
        // The intent must carry a BiddingRecordModel under "recordInfo". Without extras the bundle
        // is null and this line throws. Without the key the model is null and initView() throws.
        biddingRecordModel = (BiddingRecordModel) bundle.getSerializable("recordInfo");
        initView();
    }

    private void initView() {
        linearBack.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.icon_reback);
        tvMainTitle.setText(getString(R.string.title_record_detail));
        tvDescribeDetail.setText(biddingRecordModel.getDescription());
        // The expected price row shows only when the record has a price. Otherwise it is removed
        // from the layout with GONE.
        if (biddingRecordModel.isThePrice()){//如果有期望价格
            tvPriceExpectDetail.setText(biddingRecordModel.getPrice());
            linearPriceExpectDetail.setVisibility(View.VISIBLE);
        } else {
            linearPriceExpectDetail.setVisibility(View.GONE);
        }
        // With a null or empty image list no adapter is set and the grid stays empty. The click
        // listener below is still attached but has no items to fire on.
        if (biddingRecordModel.getListImages()!= null && biddingRecordModel.getListImages().size() != 0){//如果有图片的情况
            //构造预览图片
            for (int i = 0;i<biddingRecordModel.getListImages().size();i++){
                // The thumbnails are added in the same order the adapter receives the images. This
                // lets a grid position index both lists.
                mThumbViewInfoList.add(new ThumbViewInfo(biddingRecordModel.getListImages().get(i)));
            }
            mAdapter = new IconGridShowAdapter(context, biddingRecordModel.getListImages());
            gvIconShowPriceDetail.setAdapter(mAdapter);
        }
        //图片放大查看
        gvIconShowPriceDetail.setOnItemClickListener(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.linearBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //图片方式放大查看
        PhotoActivity.startActivity(this, mThumbViewInfoList, position, true);
    }
}
