/*
 * Shows a non-cancelable message dialog whose only button also disables the caller's ImageView and
 * SeekBar.
 */
package com.jallalor.bid.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

public class AlertDialogNotify {
	private Context context;  
    private String text;
    private ImageView imageView;
    private SeekBar seekBar;

	public AlertDialogNotify(Context context, String text, ImageView imageView,
			SeekBar seekBar) {
		super();
		this.context = context;
		this.text = text;
		this.imageView = imageView;
		this.seekBar = seekBar;
	}


	public void creatDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);  
        builder.setCancelable(false);//点击外部不消失
        
    	final View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_route, null);
    	final TextView textView_alertdialog_route = (TextView) view.findViewById(R.id.textView_alertdialog_route);
    	textView_alertdialog_route.setText(text);
    	
        builder.setView(view);  
        
        // This is the only button and it is registered as the negative one. Because
        // setCancelable(false) also blocks the back key, pressing it is the only way to close the
        // dialog. After closing, it disables both controls.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {  
            @Override  
            public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
               imageView.setEnabled(false);
               seekBar.setEnabled(false);
            }  
        });  
          
        
        builder.create().show();
	}

}
