/*
 * Inflates pay_popup_board, writes the price followed by the money unit, and routes both payment
 * rows to the caller's listener, which also has to dismiss the popup. The activity window is
 * dimmed to 0.7 alpha here in the constructor, not when the popup is shown, and is restored to 1
 * in onDismiss.
 */
package com.jallalor.bid.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

/**
 * 底部弹出的支付方式选择框：显示金额，支付宝（payLi）和微信（wechatMoney）的点击交给 onClickListener，
 * 由调用方关闭。显示期间界面变暗。
 */
public class PayPopupWindow extends PopupWindow {

    public PayPopupWindow(Context context, View.OnClickListener onClickListener, String price, final Activity activity) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pay_popup_board, null);
        TextView payMoneyPopup = (TextView) view.findViewById(R.id.payMoneyPopup);
        // A null price shows only the spacing and the unit.
        payMoneyPopup.setText((price == null ? "" : price) + "    " + context.getString(R.string.unit_money));
        view.findViewById(R.id.payLi).setOnClickListener(onClickListener);
        view.findViewById(R.id.wechatMoney).setOnClickListener(onClickListener);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A fully transparent background drawable, together with focusable, lets outside touches
        // and the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        setWindowAlpha(activity, 0.7f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
    }

    /**
     * The alpha change only takes effect once the attributes are set back on the activity's
     * window.
     */
    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
