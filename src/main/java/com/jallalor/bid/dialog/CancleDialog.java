/*
 * Builds and shows centered two-button prompt dialogs from inflated layouts. The builder path
 * collects texts and two optional callbacks. build runs the private constructor, which inflates
 * dialog_cancle2 and wires both buttons, and showDialog then shows the result; each button runs
 * its callback and then dismisses. The static methods instead create, show and return a dialog in
 * one call, and those with buttons give both buttons the caller's single View.OnClickListener
 * without dismissing. All of them store the dialog in the shared static field so that
 * dismissDialog can close the latest one.
 */
package com.jallalor.bid.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;

/**
 * 取消窗弹窗
 */
public class CancleDialog {
	private Context context;
	private Dialog mDialog;
	private String promptWords;
	private String no, yes;
	/**
	 * Shared by every static show method and by dismissDialog. Each static call overwrites it, so
	 * dismissDialog reaches only the most recently created static dialog, never the one a built
	 * instance keeps in mDialog.
	 */
	private static Dialog dialog;
	private OnLeftClickListener mOnLeftClickListener;
	private OnRightClickListener mOnRightClickListener;
	private View mView;

	public interface OnLeftClickListener {
		public void onLeftClick();
	}

	public interface OnRightClickListener {
		public void onRightClick();
	}

	/**
	 * Receives its values from Builder.build, which supplies an empty prompt and the words 取消 and
	 * 确定 for any that were not set. A null listener means that button only dismisses. Nothing is
	 * shown here: showDialog must be called afterwards.
	 */
	@SuppressLint("InflateParams")
	private CancleDialog(Context context, String promptWords, String no, String yes, OnLeftClickListener onLeftClickListener, OnRightClickListener onRightClickListener) {
		this.context = context;
		this.promptWords = promptWords;
		this.no = no;
		this.yes = yes;
		this.mOnLeftClickListener = onLeftClickListener;
		this.mOnRightClickListener = onRightClickListener;
		mDialog = new Dialog(context, R.style.promptDialog);
		if (mView == null) {
			mView = LayoutInflater.from(context).inflate(R.layout.dialog_cancle2, null);
			TextView tvNotice = (TextView) mView.findViewById(R.id.textView_prompt_words);
			final Button btnLeft = (Button) mView.findViewById(R.id.button_prompt_no);
			btnLeft.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The callback runs before dismiss, so it executes while the dialog is still
					// showing.
					if (mOnLeftClickListener != null) {
						mOnLeftClickListener.onLeftClick();
					}
					if (mDialog != null) {
						mDialog.dismiss();
					}
				}
			});
			btnLeft.setText(no);
			final Button btnRight = (Button) mView.findViewById(R.id.button_prompt_yes);
			btnRight.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnRightClickListener != null) {
						mOnRightClickListener.onRightClick();
					}
					if (mDialog != null) {
						mDialog.dismiss();
					}
				}
			});
			btnRight.setText(yes);
			tvNotice.setText(promptWords);
		}

		mDialog.setContentView(mView);
		mDialog.setCanceledOnTouchOutside(false); // 是否点击外面关闭
		// Centers the window only when the dialog has a window with attributes, so a missing
		// window leaves gravity untouched instead of throwing.
		if (mDialog != null && mDialog.getWindow() != null && mDialog.getWindow().getAttributes() != null) {
			mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		}
	}


	/**
	 * Entry point of the builder path: chain the with methods, then call build and showDialog on
	 * the result.
	 */
	public static Builder builder() {
		return new Builder();
	}


	/** 显示 */
	public void showDialog() {
		if (mDialog != null) {
			mDialog.show();
		}
	}

	/**
	 * Collects the constructor arguments, and any value never set keeps the default below. context
	 * has no default and is handed to the constructor unchanged.
	 */
	public static class Builder {
		private Context context;
		private String promptWords = "";
		private String no = "取消", yes = "确定";
		private OnLeftClickListener mOnLeftClickListener;
		private OnRightClickListener mOnRightClickListener;

		public Builder withContext(Context context) {
			this.context = context;
			return this;
		}

		public Builder withNotice(String promptWords) {
			this.promptWords = promptWords;
			return this;
		}

		public Builder withLeftWords(String leftWords) {
			this.no = leftWords;
			return this;
		}

		public Builder withRightWords(String rightWords) {
			this.yes = rightWords;
			return this;
		}

		public Builder withOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
			this.mOnLeftClickListener = onLeftClickListener;
			return this;
		}

		public Builder withOnRightClickListener(OnRightClickListener onRightClickListener) {
			this.mOnRightClickListener = onRightClickListener;
			return this;
		}

		/**
		 * Each call creates a new dialog with a freshly inflated view, so one Builder can produce
		 * several independent dialogs.
		 */
		public CancleDialog build() {
			return new CancleDialog(context, promptWords, no, yes, mOnLeftClickListener, mOnRightClickListener);
		}
	}

	/**
	 * 
	 * 取消窗
	 * 
	 * @param context
	 * @param promptWords:提示语句
	 *            。
	 * @param onClickListener
	 *            。
	 * 
	 * */
	@SuppressWarnings("deprecation")
	public static Dialog showDialog(Context context, String promptWords, String no, String yes,
			android.view.View.OnClickListener onClickListener) {
		// Both buttons share onClickListener and neither dismisses the dialog. A listener can tell
		// them apart by v.getId() (button_prompt_no or button_prompt_yes) and close the dialog
		// through dismissDialog or the returned Dialog.
		dialog = new android.app.Dialog(context, R.style.promptDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_cancle2, null);
		dialog.setContentView(view);
		TextView textView_prompt_words = (TextView) view.findViewById(R.id.textView_prompt_words);
		// 取消
		android.widget.Button button_prompt_no = (android.widget.Button) view.findViewById(R.id.button_prompt_no);
		button_prompt_no.setOnClickListener(onClickListener);
		button_prompt_no.setText(no);

		// 确定
		android.widget.Button button_prompt_yes = (android.widget.Button) view.findViewById(R.id.button_prompt_yes);
		button_prompt_yes.setOnClickListener(onClickListener);
		button_prompt_yes.setText(yes);

		textView_prompt_words.setText(promptWords);

		// Gravity is written into the live attributes object before show, so the dialog opens
		// centered.
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		  dialog.show();
		return dialog;
	}
	/**
	 * 
	 * 取消窗
	 * 
	 * @param context
	 * @param promptWords:提示语句
	 *            。
	 * @param onClickListener
	 *            。
	 * 
	 * */
	@SuppressWarnings("deprecation")
	public static Dialog showDialogMaintain(Context context, String promptWords, String no, String yes,String title,
			android.view.View.OnClickListener onClickListener) {
		// Uses the dialog_prompt layout, which has a title row. The row is made visible only when
		// title is neither null nor empty; otherwise its visibility stays as the layout defines
		// it.
		dialog = new android.app.Dialog(context, R.style.promptDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
		dialog.setContentView(view);
		TextView textView_prompt_words = (TextView) view.findViewById(R.id.textView_prompt_words);
		TextView tvTitleDialog = (TextView) view.findViewById(R.id.tvTitleDialog);
		LinearLayout linearDialogTitleMain = (LinearLayout) view.findViewById(R.id.linearDialogTitleMain);
		// 取消
		android.widget.Button button_prompt_no = (android.widget.Button) view.findViewById(R.id.button_prompt_no);
		button_prompt_no.setOnClickListener(onClickListener);
		button_prompt_no.setText(no);
		
		// 确定
		android.widget.Button button_prompt_yes = (android.widget.Button) view.findViewById(R.id.button_prompt_yes);
		button_prompt_yes.setOnClickListener(onClickListener);
		button_prompt_yes.setText(yes);
		
		textView_prompt_words.setText(promptWords);
		if (!TextUtils.isEmpty(title)) {
			linearDialogTitleMain.setVisibility(View.VISIBLE);
			tvTitleDialog.setText(title);
		}

		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		// The width is 0.8 times the value DateNow.px returns for the context, truncated by the
		// int cast: 1079 gives 863.2, stored as 863. The cast to Activity throws
		// ClassCastException if context is not an Activity.
		final Window win = dialog.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		  WindowManager.LayoutParams lp= win.getAttributes();
		    lp.width=(int) (DateNow.px((Activity) context) * 0.8);
		    win.setAttributes(lp);
		dialog.show();
		return dialog;
	}
	
	/**添加自己颜色*/
	@SuppressWarnings("deprecation")
	public static Dialog setDialogPlace(Context context, String promptWords, String no, String yes, int bnLeftColor,int bnRightColor,
			android.view.View.OnClickListener onClickListener) {
		// bnLeftColor and bnRightColor go straight to setTextColor, so they are color values such
		// as 0xFF336699, not resource ids. Apart from the colors and the missing title handling,
		// this follows the same steps as showDialogMaintain.
		dialog = new android.app.Dialog(context, R.style.promptDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
		dialog.setContentView(view);
		TextView textView_prompt_words = (TextView) view.findViewById(R.id.textView_prompt_words);
		// 取消
		android.widget.Button button_prompt_no = (android.widget.Button) view.findViewById(R.id.button_prompt_no);
		button_prompt_no.setOnClickListener(onClickListener);
		button_prompt_no.setTextColor(bnLeftColor);
		button_prompt_no.setText(no);
		
		// 确定
		android.widget.Button button_prompt_yes = (android.widget.Button) view.findViewById(R.id.button_prompt_yes);
		button_prompt_yes.setOnClickListener(onClickListener);
		button_prompt_yes.setTextColor(bnRightColor);
		button_prompt_yes.setText(yes);
		
		textView_prompt_words.setText(promptWords);
		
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
	 * 显示上下行速度
	 * 
	 * @param context
	 * 
	 * */
	@SuppressWarnings("deprecation")
	public static Dialog showRouteDialog(Context context, String upspeed, String downspeed, String uphundred,
			String downhundred) {
		// No button is wired here, so the dialog closes through dismissDialog or the returned
		// Dialog. The style comes from com.jallalor.lib.R.
		dialog = new android.app.Dialog(context, com.jallalor.lib.R.style.Custom_Progress);
		// The four strings are shown exactly as given; no unit or formatting is added here.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_route_updown, null);
		TextView textView_up = (TextView) view.findViewById(R.id.textView_up);
		textView_up.setText(upspeed);
		TextView textView_down = (TextView) view.findViewById(R.id.textView_down);
		textView_down.setText(downspeed);

		TextView textView_uphundred = (TextView) view.findViewById(R.id.textView_uphundred);
		textView_uphundred.setText(uphundred);
		TextView textView_downhundred = (TextView) view.findViewById(R.id.textView_downhundred);
		textView_downhundred.setText(downhundred);
		dialog.setContentView(view);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		final Window win = dialog.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = win.getAttributes();
		// Narrower than the other dialogs at 0.7 times the DateNow.px value, so 1000 gives 700.
		lp.width = (int) (DateNow.px((Activity) context) * 0.7);
		win.setAttributes(lp);
		dialog.show();
		return dialog;
	}

	/**
	 * Closes only the dialog last stored by a static method. The field is not cleared, so repeated
	 * calls act on that same dialog.
	 */
	public static void dismissDialog() {
		if (null != dialog)
			dialog.dismiss();
	}
}
