/*
 * Shows a modal dialog for picking a start date and an end date, then writes the choice back to
 * two TextViews owned by the caller. Each date field opens a date picker from DateNow, and both
 * fields are prefilled from the caller's fields or from the current time. On confirm the dates are
 * copied back. If a parameter list was given and the network is up, the caller's worker thread is
 * run; otherwise a toast is shown.
 */
package com.jallalor.bid.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.share.DateNow;

import java.util.List;

import org.apache.http.NameValuePair;

public class AlertDialogDateChoose {
	private Context context;  
    /**
     * Only checked for null: with a null list the dialog just sets the dates, and with a non-null
     * list it also runs the thread.
     */
    private List<NameValuePair> params;
    private TextView textViewstart,textViewend;
    /**
     * Worker supplied by the caller; it can be run once per confirm, so one dialog can trigger
     * several runs.
     */
    private Thread thread;
	/**
	 * AlertDialog 日期选择按钮
	 */
	public AlertDialogDateChoose(Context context, TextView textViewstart, 
			TextView textViewsend,List<NameValuePair> getParams,Thread thread) {
		super();
		this.context = context;
		this.textViewstart = textViewstart;
		this.textViewend = textViewsend;
		this.params = getParams;
		this.thread = thread;
	}

	public void creatDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);  
        builder.setCancelable(false);//点击外部不消失
        
    	final View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_datechoose, null);
    	final TextView textView_dialog_starttime = (TextView) view.findViewById(R.id.textView_dialog_starttime);
    	final TextView textView_dialog_endtime = (TextView) view.findViewById(R.id.textView_dialog_endtime);
        builder.setView(view);  
        textView_dialog_starttime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DateNow.setDatePickDialog(textView_dialog_starttime,context);
			}
		});
        
        textView_dialog_endtime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				DateNow.setDatePickDialog(textView_dialog_endtime,context);
			}
		});
        // A caller field with no text is replaced by DateNow.TimeNow(), so the dialog never opens
        // with a blank date.
        if("".equals(textViewstart.getText().toString())){
        	textView_dialog_starttime.setText(DateNow.TimeNow()); 
        }else{
        	textView_dialog_starttime.setText(textViewstart.getText().toString());
        }
        if("".equals(textViewend.getText().toString())){
			Log.i("=============启动时间是null么 =========", textViewend.getText().toString());
        	textView_dialog_endtime.setText(DateNow.TimeNow());
        }else{
        	textView_dialog_endtime.setText(textViewend.getText().toString());
        }
        // Cancel leaves the caller's fields untouched.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
            @Override  
            public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
            }  
        });  
          
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
              
            @Override  
            public void onClick(DialogInterface dialog, int which) {  
            	// The dates are copied back before any check, so they change even when there is no
            	// network.
            	textViewstart.setText(textView_dialog_starttime.getText()+"");
        		textViewend.setText(textView_dialog_endtime.getText()+"");
        		Log.i("=============启动时间 =========", textViewstart.getText().toString());
        		Log.i("=============结束时间 =========", textViewend.getText().toString());
				if(params!=null){
					//检测网络是否连接
			        if(NetWorkWhetherConnect.isNetworkAvailable(context)){
					// A Thread can be started only once, so on a later confirm its run() is
					// executed on a new Thread instead.
					if(thread.getState()==Thread.State.NEW){
						thread.start();
					}else{
						new Thread(thread).start();
					}
					}else{
						Toast.makeText(context,context.getResources().getString(com.jallalor.ui.R.string.no_network), Toast.LENGTH_SHORT).show();
					}
				}else{
					Log.i("========我时间正确，，我王小明============","=========params======"+params);
					Toast.makeText(context,context.getResources().getString(R.string.toast_date_choose_result), Toast.LENGTH_SHORT).show();

				}
            }  
        });  
        builder.create().show();
	}

}
