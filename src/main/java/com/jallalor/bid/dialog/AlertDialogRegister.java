/*
 * Shows a non-cancelable dialog with five lines of caller-supplied text and, when confirmed,
 * records a flag in shared preferences.
 */
package com.jallalor.bid.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

public class AlertDialogRegister {
	private Context context;  
    /**
     * text fills the main line, and text1 to text4 fill the four numbered lines in the same order.
     */
    private String text;
    private String text1;
    private String text2;
    private String text3;
    private String text4;

	public AlertDialogRegister(Context context, String text, String text1,
			String text2, String text3, String text4) {
		super();
		this.context = context;
		this.text = text;
		this.text1 = text1;
		this.text2 = text2;
		this.text3 = text3;
		this.text4 = text4;
	}


	public void creatDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);  
        builder.setCancelable(false);//点击外部不消失
        
    	final View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_register, null);
    	final TextView textView_alertdialog_register = (TextView) view.findViewById(R.id.textView_alertdialog_register);
    	final TextView textView_alertdialog_register_1 = (TextView) view.findViewById(R.id.textView_alertdialog_register_1);
    	final TextView textView_alertdialog_register_2 = (TextView) view.findViewById(R.id.textView_alertdialog_register_2);
    	final TextView textView_alertdialog_register_3 = (TextView) view.findViewById(R.id.textView_alertdialog_register_3);
    	final TextView textView_alertdialog_register_4 = (TextView) view.findViewById(R.id.textView_alertdialog_register_4);
    	textView_alertdialog_register.setText(text);
    	textView_alertdialog_register_1.setText(text1);
    	textView_alertdialog_register_2.setText(text2);
    	textView_alertdialog_register_3.setText(text3);
    	textView_alertdialog_register_4.setText(text4);
    	
        builder.setView(view);  
        
        // This is the only button, and the dialog cannot be cancelled, so this handler is the
        // user's only way to close it and the flag is written on every such close.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {  
            
  
			@Override
			public void onClick(DialogInterface dialog, int which) {
            	// Sets registerid to false in the private register preferences file; commit writes
            	// it synchronously before the dialog is dismissed, so a read made right after
            	// closing sees the new value.
            	SharedPreferences sp = context.getSharedPreferences("register", context.MODE_PRIVATE);
            	SharedPreferences.Editor editor = sp.edit();
            	editor.putBoolean("registerid", false);
            	editor.commit();
	               dialog.dismiss();
			}  
        });  
          
        
        builder.create().show();
	}

}
