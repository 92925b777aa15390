/*
 * Builds and shows a bottom-anchored payment sheet with an amount and two buttons, one for Alipay
 * and one for WeChat Pay. Callers configure it through Builder, whose builder() call passes the
 * activity, amount and listeners to the private constructor, then call showPayWindow. While the
 * sheet is up the activity window is dimmed, and the dismiss listener restores it however the
 * sheet closes. disMissDialog closes the most recently shown window from outside.
 */
package com.jallalor.bid.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

/**
 * <p>Project: GoldenPriceAcceptance</p>
 * <p>Class: com.jallalor.bid.helper.PayPopupWindowHelper</p>
 * <p>Description: 支付弹窗</p>
 */
public class PayPopupWindowHelper {

    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private String money;
    private OnAliPayClickListener mOnAliPayClickListener;
    private OnWeChatPayClickListener mOnWeChatPayClickListener;
    /**
     * Private, so instances only come from Builder; nothing here checks that an activity was
     * supplied, and showPayWindow needs one.
     */
    private PayPopupWindowHelper(Activity activity, String money, OnAliPayClickListener onAliPayClickListener,
                                 OnWeChatPayClickListener onWeChatPayClickListener) {
        mActivity = activity;
        this.money = money;
        mOnAliPayClickListener = onAliPayClickListener;
        mOnWeChatPayClickListener = onWeChatPayClickListener;
    }

    public static PayPopupWindowHelper.Builder builder(){
        return new Builder();
    }

    @SuppressLint("SetTextI18n")
    public PopupWindow showPayWindow(){
        mPopupWindow = new PopupWindow(mActivity);
        final View viewMenu = LayoutInflater.from(mActivity).inflate(R.layout.pay_popup_board, null);
        TextView payMoneyPopup = viewMenu.findViewById(R.id.payMoneyPopup);
                ImageButton payLi = viewMenu.findViewById(R.id.payLi);
        ImageButton wechatMoney = viewMenu.findViewById(R.id.wechatMoney);

        // The amount is shown as given, followed by four spaces and the unit string; with the
        // Builder default of an empty string, only the spaces and the unit appear.
        payMoneyPopup.setText(money + "    " + mActivity.getString(R.string.unit_money));

        payLi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismiss, and a missing listener still closes the
                // sheet; the WeChat button below follows the same order.
                if (null != mOnAliPayClickListener)
                    mOnAliPayClickListener.onAlipay();
                mPopupWindow.dismiss();
            }
        });

        wechatMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnWeChatPayClickListener)
                    mOnWeChatPayClickListener.onWeChatPay();
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow.setContentView(viewMenu);
        mPopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);// 布局里的按钮才有焦点  
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());// 不设置不会被自动消失  
        mPopupWindow.setTouchable(true); // 设置 popupwindow可点击  

        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        // Dims the whole activity to 70% opacity; onDismiss below sets it back to 1.
        params.alpha = 0.7f;
        mActivity.getWindow().setAttributes(params);


        viewMenu.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getTop is the view's offset within its parent, while getY is relative to the
                // view itself, so the sheet closes on release only when the touch's y is smaller
                // than that offset. Returning true consumes every touch the content view receives.
                int height = viewMenu.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        mPopupWindow.dismiss();
                    }
                }
                return true;
            }

        });

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
                params.alpha = 1f;
                mActivity.getWindow().setAttributes(params);
            }
        });

        // Shown at the bottom of the decor view with no offset, spanning the full width set above.
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return mPopupWindow;
    }

    public void disMissDialog(){
        if (null != mPopupWindow)
            mPopupWindow.dismiss();
    }

    public static class Builder{

        private Activity mActivity;
        private String money;
        private OnAliPayClickListener mOnAliPayClickListener;
        private OnWeChatPayClickListener mOnWeChatPayClickListener;

        public Builder() {
            // An empty default keeps the amount text from showing null when withMoney is never
            // called.
            money = "";
        }

        public Builder withActivity(Activity activity){
            mActivity = activity;
            return this;
        }

        public Builder withMoney(String money){
            this.money = money;
            return this;
        }

        public Builder withAliPayClick(OnAliPayClickListener onAliPayClickListener){
            mOnAliPayClickListener = onAliPayClickListener;
            return this;
        }

        public Builder withWeChatPay(OnWeChatPayClickListener weChatPay){
            mOnWeChatPayClickListener = weChatPay;
            return this;
        }

        /**
         * Unset listeners stay null, which the click handlers allow for.
         */
        public PayPopupWindowHelper builder(){
            return new PayPopupWindowHelper(mActivity, money, mOnAliPayClickListener, mOnWeChatPayClickListener);
        }

    }

    public interface OnAliPayClickListener{
        void onAlipay();
    }

    public interface OnWeChatPayClickListener{
        void onWeChatPay();
    }

}
