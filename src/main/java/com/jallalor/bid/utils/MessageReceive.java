/*
 * Receives JPush broadcasts and branches on the intent action. Custom messages and received
 * notifications set a new-message flag in shared preferences, keyed by the device SN from
 * SharedFileUtils. An opened notification sets the same flag, then starts MainActivity if the app
 * is in the foreground and a user name is stored. Otherwise it starts the package's launch intent.
 * Registration, rich-push and connection broadcasts are only logged.
 */
package com.jallalor.bid.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.sharepreference.SharePreferenceUtils;

public class MessageReceive extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Extras are read once before the action check, and every branch below reads from this
        // bundle.
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        // Supplies both the SN that keys the new-message flag and the user name that picks the
        // launch path.
        SharedFileUtils mSharedFileUtils = SharedFileUtils.getInstance(context);
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // Marks a new message for this SN; the notification branches below make the same call.
            SharePreferenceUtils.setMessageNew(context, true, mSharedFileUtils.getSN());
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            SharePreferenceUtils.setMessageNew(context, true, mSharedFileUtils.getSN());
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            try {
                // When the app is not in the foreground, this block is skipped and control falls
                // through to the second try below.
                if (DateNow.isAppOnForeground(context)) {
//                APP活着
                    if (LogPrint.printLog()) {
                        Log.i("==JPush", "==" + "前台" + "=");
                    }
                    if ((mSharedFileUtils.getUserName() != null)) {
                        if (LogPrint.printLog()) {
                            Log.i("==JPush", "==" + "后台3333" + "=");
                        }
                        //打开自定义的Activity
                        SharePreferenceUtils.setMessageNew(context, true, mSharedFileUtils.getSN());
                        Intent i = new Intent(context, MainActivity.class);
                        // Carries the push extras over so MainActivity receives them.
                        i.putExtras(bundle);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // This call replaces the flags set on the line above, leaving NEW_TASK
                        // with CLEAR_TOP. NEW_TASK is needed to start an activity from a receiver
                        // context, and CLEAR_TOP finishes any activities above an existing
                        // MainActivity.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                        // Returning here keeps the launch in the second try from also running.
                        return;
                    } else {
                        SharePreferenceUtils.setMessageNew(context, true, mSharedFileUtils.getSN());
//                未登陆
                        Intent launchIntent = context.getPackageManager().
                                getLaunchIntentForPackage("com.jallalor.bid.activity");
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        context.startActivity(launchIntent);
                        return;
                    }
                }
            } catch (Exception e) {
                // Any exception in the foreground path ends up here, which starts the package
                // launch intent instead and then returns.
                SharePreferenceUtils.setMessageNew(context, true, mSharedFileUtils.getSN());
                Intent launchIntent = context.getPackageManager().
                        getLaunchIntentForPackage("com.jallalor.bid.activity");
                context.startActivity(launchIntent);
                return;
            }
            // Reached only when the app is not in the foreground. Any exception is caught and
            // ignored, so nothing is started if the launch fails.
            try {
                if (LogPrint.printLog()) {
                    Log.i("==JPush", "==" + "后台" + "=");
                }
                SharePreferenceUtils.setMessageNew(context, true, mSharedFileUtils.getSN());
                Intent launchIntent = context.getPackageManager().
                        getLaunchIntentForPackage("com.jallalor.bid.activity");
                context.startActivity(launchIntent);
            } catch (Exception e) {
            }
//            打开一个Activity  app在前台打开一个Activity ，在后台启动的一个全新的Activity
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each extra is read by its stored type: the notification id as an int, the connection
        // flag as a boolean, and all others as strings.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                // A value that is not a string prints as null here.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
