package com.jallalor.bid.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

/**
 * 作为提示错误的dialog
 */
public class ReminderDialog{

	private String string;
	private AlertDialog alertDialog;
	private Context context;

	/**
	 * @param string 提示语
	 */
	public ReminderDialog(Context context, String string) {
		this.string = string;
		this.context = context;
	}

	/**
	 * Each call builds and shows a new dialog and replaces alertDialog, so an earlier dialog's
	 * button dismisses the newest one.
	 */
	public void creatDialog(){
		AlertDialog.Builder builder2 = new AlertDialog.Builder(context);
		// Back and outside touches are ignored, so the dialog_yes row is the only way to close it.
		builder2.setCancelable(false);
		View view2 = LayoutInflater.from(context).inflate(R.layout.dialog_reminder, null);
		TextView textView_alertdialog_register = (TextView)view2.findViewById(R.id.textView_dialog_reminder);
		LinearLayout dialog_yes = (LinearLayout) view2.findViewById(R.id.dialog_yes);
		textView_alertdialog_register.setText(string);
		builder2.setView(view2);
		dialog_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		// Assigned before show(), so the field is set by the time any click can arrive.
		alertDialog = builder2.create();
		alertDialog.show();
	}
}
