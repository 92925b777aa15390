/*
 * Builds and shows centered prompt dialogs from several layouts. Each static method creates a
 * DeviceDialog, fills the views, sets the window width and the cancel behavior, then shows the
 * dialog and returns it. Every button receives the caller's single View.OnClickListener and no
 * button dismisses by itself, so callers close a dialog through the returned instance or through
 * dismissDialog. The static field tracks the latest dialog, and onStop clears it when that dialog
 * stops, so dismissDialog does not act on a stopped one.
 */
package com.jallalor.bid.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;

/**
 * 设备弹窗
 */
public class DeviceDialog extends Dialog{
	/**
	 * Holds only the dialog most recently created by any static method here, until it is dismissed.
	 * Each call replaces it, and dismissDialog closes only that one.
	 */
	private static DeviceDialog dialog;
	
	/**
	 * Both constructors only forward to Dialog; the static methods use the themed one with
	 * promptDialog.
	 */
	public DeviceDialog(Context context,
			int theme) {
		super(context, theme);
	}

	public DeviceDialog(Context context) {
		super(context);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Compares identity, so an older dialog stopping after a newer one was shown does not
		// clear the reference to the newer one.
		if (dialog == this)
			dialog = null;
	}

	
	/**
	 * 
	 * 设备提示窗
	 * 
	 * @param context
	 * @param onClickListener
	 *            。
	 * judgeTemp 用来根据提示语数量判定当前为 一条提示语。或者多条提示语
	 * */
	@SuppressWarnings("deprecation")
	public static DeviceDialog showDialog(Context context, String no, String yes,String text,int judgeTemp,
			android.view.View.OnClickListener onClickListener) {
		// Three buttons share onClickListener, including the underlined buy button, so the
		// listener must distinguish them by v.getId().
		dialog = new DeviceDialog(context, R.style.promptDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_device, null);
		//完成
		android.widget.Button button_finish = (android.widget.Button) view.findViewById(R.id.button_finish);
		button_finish.setText(yes);
		button_finish.setOnClickListener(onClickListener);
		//取消按钮
		android.widget.Button button_cancle = (android.widget.Button) view.findViewById(R.id.button_cancle);
		button_cancle.setText(no);
		button_cancle.setOnClickListener(onClickListener);
		//立即购买
		android.widget.Button button_buy_device = (android.widget.Button) view.findViewById(R.id.button_buy_device);
		button_buy_device.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
		button_buy_device.setOnClickListener(onClickListener);
		
		// judgeTemp 1 puts text into textView_dialog_one and hides linear_dialog_other. Any other
		// value leaves the layout as inflated and ignores text.
		if(judgeTemp==1){
			//当只有一条提示语时；
			 TextView textView=(TextView) view.findViewById(R.id.textView_dialog_one);
			 textView.setText(text);
			 LinearLayout linear_dialog_other=(LinearLayout) view.findViewById(R.id.linear_dialog_other);
			 linear_dialog_other.setVisibility(View.GONE);
		}
	
		dialog.setContentView(view);
		// setCancelable(false) blocks the back key and outside touches, so dismissal has to come
		// from a button's listener.
		dialog.setCancelable(false);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		final Window win = dialog.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		  WindowManager.LayoutParams lp= win.getAttributes();
		    // The width is 0.8 times the DateNow.px value, truncated: 720 gives 576. The cast
		    // requires an Activity context.
		    lp.width=(int) (DateNow.px((Activity) context) * 0.8);
		    win.setAttributes(lp);
		dialog.show();
		return dialog;
	}
	//当前为 正常普通弹窗
	@SuppressWarnings("deprecation")
	public static DeviceDialog showNormalDialog(View viewContent,String text,boolean showorhide,Context context, String no, String yes,
			android.view.View.OnClickListener onClickListener) {
		// When viewContent is given, it is added to linear_dialog_content and text is ignored.
		// Otherwise a 16sp TextView in the text_dialog_content color carries text.
		dialog = new DeviceDialog(context, R.style.promptDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
		//完成
		android.widget.Button button_finish = (android.widget.Button) view.findViewById(R.id.button_finish);
		button_finish.setText(yes);
		button_finish.setOnClickListener(onClickListener);
		//取消按钮
		android.widget.Button button_cancle = (android.widget.Button) view.findViewById(R.id.button_cancle);
		button_cancle.setText(no);
		button_cancle.setOnClickListener(onClickListener);
		TextView textViewPrompt=(TextView) view.findViewById(R.id.textView_prompt);
		// showorhide sets textView_prompt to VISIBLE or GONE; GONE also removes the space it
		// takes.
		if(showorhide){
			textViewPrompt.setVisibility(View.VISIBLE);
		}else{
			textViewPrompt.setVisibility(View.GONE);
		}
		LinearLayout layout =(LinearLayout) view.findViewById(R.id.linear_dialog_content);
		//如果不为空，说明当前弹窗内容比较复杂，还有其他的类别添加
		if(viewContent!=null){
			layout.addView(viewContent);
		}else{
			TextView textView=new TextView(context);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			textView.setTextColor(context.getResources().getColor(R.color.text_dialog_content));
			// Concatenation with an empty string turns a null text into the characters null
			// instead of throwing.
			textView.setText(""+text);
			layout.addView(textView);
		}
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		final Window win = dialog.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		  WindowManager.LayoutParams lp= win.getAttributes();
		    lp.width=(int) (DateNow.px((Activity) context) * 0.8);
		    win.setAttributes(lp);
		dialog.show();
		return dialog;
	}
		@SuppressWarnings("deprecation")
		public static DeviceDialog show(View viewContent,String text,boolean showorhide,Context context, String no, String yes,
				android.view.View.OnClickListener onClickListener) {
			// Runs the same steps as showNormalDialog with the same parameters and returns the new
			// dialog.
			dialog = new DeviceDialog(context, R.style.promptDialog);
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
			//完成
			android.widget.Button button_finish = (android.widget.Button) view.findViewById(R.id.button_finish);
			button_finish.setText(yes);
			button_finish.setOnClickListener(onClickListener);
			//取消按钮
			android.widget.Button button_cancle = (android.widget.Button) view.findViewById(R.id.button_cancle);
			button_cancle.setText(no);
			button_cancle.setOnClickListener(onClickListener);
			TextView textViewPrompt=(TextView) view.findViewById(R.id.textView_prompt);
			if(showorhide){
				textViewPrompt.setVisibility(View.VISIBLE);
			}else{
				textViewPrompt.setVisibility(View.GONE);
			}
			LinearLayout layout =(LinearLayout) view.findViewById(R.id.linear_dialog_content);
			//如果不为空，说明当前弹窗内容比较复杂，还有其他的类别添加
			if(viewContent!=null){
				layout.addView(viewContent);
			}else{
				TextView textView=new TextView(context);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				textView.setTextColor(context.getResources().getColor(R.color.text_dialog_content));
				textView.setText(""+text);
				layout.addView(textView);
			}
			dialog.setContentView(view);
			dialog.setCancelable(false);
			dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
			final Window win = dialog.getWindow();
			win.getDecorView().setPadding(0, 0, 0, 0);
			  WindowManager.LayoutParams lp= win.getAttributes();
			    lp.width=(int) (DateNow.px((Activity) context) * 0.8);
			    win.setAttributes(lp);
			dialog.show();
			return dialog;
		}
	@SuppressWarnings("deprecation")
	public static DeviceDialog showUpSpeed(Context context, String no,
			android.view.View.OnClickListener onClickListener) {
		// This dialog has a single button and calls setCancelable(true), so the back key also
		// closes it, and that path does not call the listener.
		dialog = new DeviceDialog(context, R.style.promptDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_upspeed, null);
		//知道了按钮
		android.widget.Button button_know = (android.widget.Button) view.findViewById(R.id.button_know);
		button_know.setText(no);
		button_know.setOnClickListener(onClickListener);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		final Window win = dialog.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		  WindowManager.LayoutParams lp= win.getAttributes();
		    lp.width=(int) (DateNow.px((Activity) context) * 0.8);
		    win.setAttributes(lp);
		dialog.show();
		return dialog;
	}
		@SuppressWarnings("deprecation")
		public static DeviceDialog showNoticeDialog(Context context, String yes,String content,boolean cancleable,
				android.view.View.OnClickListener onClickListener) {
			// cancleable decides whether the back key and outside touches may close it; when it is
			// false, only the button's listener can lead to dismissal.
			dialog = new DeviceDialog(context, R.style.promptDialog);
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
			//确定按钮
			android.widget.Button button_know = (android.widget.Button) view.findViewById(R.id.button_know);
			//提示内容
			TextView tvNoticeContent =(TextView) view.findViewById(R.id.tvNoticeContent);
			button_know.setText(yes);
			button_know.setOnClickListener(onClickListener);
			tvNoticeContent.setText(content);
			dialog.setContentView(view);
			dialog.setCancelable(cancleable);
			dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
			final Window win = dialog.getWindow();
			win.getDecorView().setPadding(0, 0, 0, 0);
			  WindowManager.LayoutParams lp= win.getAttributes();
			    lp.width=(int) (DateNow.px((Activity) context) * 0.8);
			    win.setAttributes(lp);
			dialog.show();
			return dialog;
		}
	
	/**
	 * Closes the latest dialog if it has not stopped. Once onStop has cleared the field, this does
	 * nothing.
	 */
	public static void dismissDialog() {
		if (null != dialog)
			dialog.dismiss();
	}
}
