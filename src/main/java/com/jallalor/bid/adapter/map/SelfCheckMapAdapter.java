/*
 * Supplies the pages and marker data for self-check piles on the map from a list of
 * SelfDetectPileBean. The pager adapter asks it for the count and for a page per data index; each
 * page shows agency, address and distance and has two buttons. The collection button reads the
 * bean's current state and sends a collect or cancel request; on success it updates the bean and
 * the button text and posts an event. The navigation button opens a navigation popup at the pile's
 * coordinates, and getLatLng gives the same coordinates to the page-change listener.
 */
package com.jallalor.bid.adapter.map;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.helper.evenbus.EvenTag;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.detection.SelfDetectPileBean;
import com.jallalor.cly.subscriber.HttpSubscriber;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelfCheckMapAdapter {
    private BaseActivity activity;
    private List<SelfDetectPileBean> mSelfDetectPileBeanList;
    private SelectNavPopupWindow2 menuWindow;
    /**
     * Private so that instances come from build.
     */
    private SelfCheckMapAdapter(BaseActivity activity, List<SelfDetectPileBean> mSelfDetectPileBeanList) {
        this.activity = activity;
        this.mSelfDetectPileBeanList=mSelfDetectPileBeanList ;
    }
    public static SelfCheckMapAdapter build(BaseActivity activity, List<SelfDetectPileBean> mSelfDetectPileBeanList){
        return new SelfCheckMapAdapter(activity,mSelfDetectPileBeanList) ;
    }
    /**
     * Splits the gps text on a comma and reads the first part as latitude and the second as
     * longitude, so "30.5,114.3" gives LatLng(30.5, 114.3). A null or empty list gives null. A
     * null gps, a missing second part, a non-number or a bad index throw, and the caught exception
     * also leaves null.
     */
    public LatLng getLatLng(int position) {
        LatLng latLng =null ;
        try {
            if (mSelfDetectPileBeanList != null && mSelfDetectPileBeanList.size() > 0) {
                latLng = new LatLng(Double.parseDouble(mSelfDetectPileBeanList.get(position).getGps().split(",")[0]),
                        Double.parseDouble(mSelfDetectPileBeanList.get(position).getGps().split(",")[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return latLng ;
    }
    public  int getCount(){
        return mSelfDetectPileBeanList==null?0:mSelfDetectPileBeanList.size() ;
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    public  View instantiateItem(@NonNull ViewGroup container, final int position, LinkedList<View> mViewCache) {
        final SelfDetectPileBean selfDetectPileBean = mSelfDetectPileBeanList.get(position);
        // Inflated without a parent; GoldViewPagerAdapter adds it to the container.
        View view = LayoutInflater.from(activity).inflate(R.layout.map_item_self_check, null);
        final SelfCheckViewHolder selfCheckViewHolder = new SelfCheckViewHolder(view);
        //选择点的维修企业
        selfCheckViewHolder.tvCompanyName.setText(mSelfDetectPileBeanList.get(position).getAgency());
        //详细进入的具体地址
        selfCheckViewHolder.tvAdress.setText(mSelfDetectPileBeanList.get(position).getAddress());
        //显示选择地址到当前地址的距离
        selfCheckViewHolder.tvDistance.setText(mSelfDetectPileBeanList.get(position).getDistance() + "KM");
        //根据收藏状态设置按钮文字
        String collection = mSelfDetectPileBeanList.get(position).getCollection()==1 ? "取消收藏" : "收藏";
        selfCheckViewHolder.btnConllection.setText(collection);
        selfCheckViewHolder.btnConllection.setTag(collection);
        //收藏点击事件
        selfCheckViewHolder.btnConllection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the bean rather than the button, so a tap after a successful request
                // toggles the other way. The progress dialog shown here is dismissed in both
                // callbacks of collectionPile.
                String collection = selfDetectPileBean.getCollection()==1 ? "取消收藏" : "收藏";
                activity.showProgressDialog(null,"");
                if ("取消收藏".equals(collection)) {
                    collectionPile(false,selfDetectPileBean,selfCheckViewHolder.btnConllection);
                } else {
                    collectionPile(true,selfDetectPileBean,selfCheckViewHolder.btnConllection);
                }
            }
        });
        //设置tag 点击小导航
        selfCheckViewHolder.btnNavigation.setTag(mSelfDetectPileBeanList.get(position).getGps());

        selfCheckViewHolder.btnNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the gps text; a null tag becomes "null", which has no comma, so
                // the click ends.
                String acontent = "" + v.getTag();
                //按当前点的坐标创建导航窗口
                String[] points = acontent.split(",");
                if (points.length < 2) {
                    return;
                }
                // Each click makes a new popup and replaces the previous one in menuWindow.
                menuWindow = new SelectNavPopupWindow2(activity,
                        points[0], points[1]);
                //显示窗口
                menuWindow.showAtLocation(activity.getContentView(),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        return view;
    }

    /**
     * Sends the guid, user name and pile sn with a method name that picks collect or cancel; the
     * call runs on the io scheduler and its result is handled on the main thread.
     */
    private void collectionPile(final boolean isCollection, final SelfDetectPileBean selfDetectPileBean, final TextView btnConllection){
        HashMap<String, Object> hashMapParams = new HashMap<>(8);
        hashMapParams.put("guid", activity.mSharedFileUtils.getGuid());
        hashMapParams.put("userName", activity.mSharedFileUtils.getUserName());
        hashMapParams.put("sn",selfDetectPileBean.getSn()) ;

        if (isCollection) {
            hashMapParams.put("method", "ims.bid.detect.collectionPile");
        } else {
            hashMapParams.put("method", "ims.bid.detect.cancelCollection");
        }
        BaseActivity.getModel().collectionPile(hashMapParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BaseBean>(activity,null,false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity.dismissProgressDialog();
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        super.onNext(entity);
                        activity.dismissProgressDialog();

                        // Only a result of "10000" counts as success; any other result shows the
                        // server message and leaves the bean and button unchanged.
                        if ("10000".equals(entity.getResult())) {
                            String reasonStr = isCollection ? "收藏成功" : "取消收藏成功";
                            // Updates the bean and the label, so that the next tap and a rebuilt
                            // page follow the new collection state.
                            selfDetectPileBean.setCollection(isCollection ?1:0);
                            btnConllection.setText(isCollection ? "取消收藏" : "收藏");
                            //收藏已成功
                            activity.showToast(reasonStr);
                            //通知上一个页面刷新
                            EventBus.getDefault().post(EvenTag.build("selfCheckCollectionUpDate",null));
                        } else {
                            activity.showToast("" + entity.getMessage());
                        }
                    }
                });
    }

    class SelfCheckViewHolder {
        @BindView(R.id.tvCompanyName)
        TextView tvCompanyName;
        @BindView(R.id.tvAdress)
        TextView tvAdress;
        @BindView(R.id.tvDistance)
        TextView tvDistance;
        @BindView(R.id.btnConllection)
        TextView btnConllection;
        @BindView(R.id.btnNavigation)
        TextView btnNavigation;
        @BindView(R.id.imgLogo)
        ImageView imgLogo;

        /**
         * Fills the annotated fields from the inflated view; a missing id makes the bind fail at
         * once.
         */
        public SelfCheckViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
