/*
 * Shows a non-cancelable AlertDialog with a reminder layout whose text comes from the constructor.
 * Each creatDialog call builds and shows a new dialog, and only the layout's dialog_yes row can
 * close it.
 */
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

	public void creatDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Back presses and outside touches cannot close it, so the dialog_yes row is the only way
		// out.
		builder.setCancelable(false);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_reminder, null);
		TextView textView_dialog_reminder = (TextView)view.findViewById(R.id.textView_dialog_reminder);
		LinearLayout dialog_yes = (LinearLayout) view.findViewById(R.id.dialog_yes);
		textView_dialog_reminder.setText(string);
		builder.setView(view);
		dialog_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// alertDialog is assigned before show(), so it is already set by the time a click
				// arrives.
				alertDialog.dismiss();
			}
		});
		alertDialog = builder.create();
		alertDialog.show();
	}
}
