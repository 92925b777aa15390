/*
 * Static factories show a dialog holding a code as text and as a square QR bitmap. A static field
 * tracks the last dialog shown, and onStop and dismissDialog use it. showDialog keeps the notice
 * text the layout provides, while showDialog2 replaces it with msg. Each call creates a new dialog
 * and returns it already shown.
 */
package com.jallalor.bid.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.utils.ZXingUtils;

public class StateMentCodeDialog extends Dialog {
	/**
	 * Holds only the most recently shown dialog; each factory overwrites it without closing the
	 * earlier one.
	 */
	private static StateMentCodeDialog dialog;

	public StateMentCodeDialog(Context context) {
		super(context);
	}

	public StateMentCodeDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clears the field only if no newer dialog has replaced this one.
		if (dialog == this) {
			dialog = null;
		}
	}

	public static StateMentCodeDialog showDialog(Context context, String code) {
		dialog = new StateMentCodeDialog(context, R.style.promptDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_statement, null);
		dialog.setContentView(view);
		TextView tvCodeStatementOrder = (TextView) view.findViewById(R.id.tvCodeStatementOrder);
		tvCodeStatementOrder.setText(code);
		ImageView ivCodeOrder = (ImageView) view.findViewById(R.id.ivCodeOrder);
		// Width and height use the same dimension, so the bitmap is square.
		Bitmap bitmap= ZXingUtils.createQRImage(code,context.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size),context.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size));
		ivCodeOrder.setImageBitmap(bitmap);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.show();
		return dialog;
	}

	public static StateMentCodeDialog showDialog2(Context context, String code,String msg) {
		dialog = new StateMentCodeDialog(context, R.style.promptDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_statement, null);
		dialog.setContentView(view);
		TextView tvNotice = (TextView) view.findViewById(R.id.tvNotice);
		tvNotice.setText(msg);
		TextView tvCodeStatementOrder = (TextView) view.findViewById(R.id.tvCodeStatementOrder);
		tvCodeStatementOrder.setText(code);
		ImageView ivCodeOrder = (ImageView) view.findViewById(R.id.ivCodeOrder);
		Bitmap bitmap= ZXingUtils.createQRImage(code,context.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size),context.getResources().getDimensionPixelOffset(R.dimen.order_statement_code_icon_height_size));
		ivCodeOrder.setImageBitmap(bitmap);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		dialog.show();
		return dialog;
	}


	/**
	 * This method does not clear the field; it relies on onStop to clear it once the dialog stops.
	 */
	public static void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
