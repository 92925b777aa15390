/*
 * Builds and immediately shows the app's modal prompts: two-button confirmations, an upgrade
 * prompt that chains into an APK download and install, date and date-range pickers, a gender
 * chooser, and single-button notices. Most builders inflate a layout into a Dialog with the
 * promptDialog style. They then centre the window, strip the decor padding, set the width to a
 * fraction of the screen width from SystemUtils, call show() and return the dialog so the caller
 * can dismiss it later. Button taps are forwarded to a DialogInterface.OnClickListener, mostly
 * with a BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL code. Some dialogs dismiss themselves
 * before notifying; others leave dismissal to the listener.
 */
package com.jallalor.cly.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.view.BetweenDatePicker;
import com.jallalor.cly.view.DownloadProgressDialog;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.okhttp.download.ProgressListener;
import com.jallalor.okhttp.model.Progress;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

public class DialogUtils {

    /**
     * 绑定设备dialog
     *
     * @param context
     * @param onClickListener
     * @return
     */
    public static Dialog showBindDialog(Context context, final DialogInterface.OnClickListener onClickListener) {
        // Passes showBuyDevice true, so the underlined buy-device row stays visible and its taps
        // reach the listener as BUTTON_NEUTRAL; nothing here dismisses the dialog, so the listener
        // must.
        return showDialog(context, "取消", "立即绑定", context.getResources().getString(R.string.dialog_device_content), true, onClickListener);
    }

    /**
     * 选择车型
     *
     * @param context
     * @param onClickListener
     * @return
     */
    public static Dialog showBindCarModel(Context context, final DialogInterface.OnClickListener onClickListener) {
        // Same dialog_device layout as the bind dialog but with showBuyDevice false, so the
        // neutral row is hidden and only BUTTON_POSITIVE or BUTTON_NEGATIVE can reach the
        // listener.
        return showDialog(context, "取消", context.getResources().getString(R.string.dialog_type), context.getResources().getString(R.string.dialog_mode), false, onClickListener);
    }

    /**
     * Shows a non-cancelable confirmation: yes labels the positive button, no the negative one,
     * and text is the body. No button calls dismiss(), so the listener has to close the dialog.
     * With a null listener the taps do nothing, and because back press is also blocked, the dialog
     * can then only be closed through the returned reference.
     */
    public static Dialog showDialog(Context context, String no, String yes, String text, boolean showBuyDevice,
                                    final DialogInterface.OnClickListener onClickListener) {
        // Final so the anonymous click handlers can hand this same instance to the listener as the
        // DialogInterface argument.
        final Dialog dialog = new Dialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_device, null);

        final Button button_finish = (Button) view.findViewById(R.id.button_finish);
        button_finish.setText(yes);
        button_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });

        // Like the positive button, this only reports its code (BUTTON_NEGATIVE) and leaves the
        // dialog open.
        final Button button_cancle = (Button) view.findViewById(R.id.button_cancle);
        button_cancle.setText(no);
        button_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });

        final Button button_buy_device = (Button) view.findViewById(R.id.button_buy_device);
        button_buy_device.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Reported as BUTTON_NEUTRAL so the listener can tell the buy-device link apart from the
        // two main buttons.
        button_buy_device.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                }
            }
        });

        final TextView textView = (TextView) view.findViewById(R.id.textView_dialog_one);
        textView.setText(text);

        // Hides the whole linear_dialog_other row rather than just the button; GONE also removes
        // it from layout, so it leaves no empty space.
        if (!showBuyDevice) {
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linear_dialog_other);
            linearLayout.setVisibility(View.GONE);
        }

        dialog.setContentView(view);
        // Back press cannot close it, so a choice has to come through the buttons.
        dialog.setCancelable(false);

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window win = dialog.getWindow();
        // Removing the decor view's padding lets the inflated layout fill the window up to the
        // width set below.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        // 0.8 × screen width, truncated by the int cast: a 1080 px wide screen gives 864 px, and
        // 1079 px gives 863 px (863.2 truncated).
        lp.width = (int) (0.8 * SystemUtils.getScreenWidthPixels(context));// 设置宽度
        // Writing the attributes back with setAttributes makes the new width and gravity take
        // effect on the window.
        win.setAttributes(lp);

        // Shown before returning, so callers always receive a dialog that is already on screen.
        dialog.show();

        return dialog;
    }

    /**
     * 升级提示
     *
     * @param context
     * @param url
     * @param listener
     * @return
     */
    public static Dialog showUpdateDialog(Context context, String url, final ProgressListener<File> listener) {
        // Reuses the shared prompt dialog: its positive button starts the download and its
        // negative button reports the refusal to the caller's listener.
        return showPromptDialog(
                context,
                context.getResources().getString(R.string.version_dialog),
                context.getResources().getString(R.string.dialog_no),
                context.getResources().getString(R.string.dialog_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Only the two codes showPromptDialog sends are handled; any other which
                        // value falls through and is ignored.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:

                                // The prompt closes itself first because showPromptDialog never
                                // dismisses, which leaves only the progress dialog on screen
                                // during the download.
                                dialogInterface.dismiss();
                                DownloadProgressDialog progressDialog = new DownloadProgressDialog(context);
                                progressDialog.show();

                                // Downloads url into the app's cache download directory. Each
                                // callback is forwarded to the caller's listener only when one was
                                // given, so progress stays observable outside the dialog.
                                progressDialog.download(url, SystemUtils.getCacheDownLoadDir(context), new ProgressListener<File>() {

                                    @Override
                                    public void onStart(Progress progress) {
                                        if (listener != null) {
                                            listener.onStart(progress);
                                        }
                                    }

                                    @Override
                                    public void onProgress(Progress progress) {
                                        if (listener != null) {
                                            listener.onProgress(progress);
                                        }
                                    }

                                    @Override
                                    public void onError(Progress progress) {
                                        if (listener != null) {
                                            listener.onError(progress);
                                        }
                                    }

                                    @Override
                                    public void onFinish(File file, Progress progress) {
                                        // The progress dialog is closed and the file is handed to
                                        // the installer before the caller hears onFinish, so
                                        // installation starts even when listener is null.
                                        progressDialog.dismiss();
                                        SystemUtils.installApk(context, file.getAbsolutePath());
                                        if (listener != null) {
                                            listener.onFinish(file, progress);
                                        }
                                    }

                                    @Override
                                    public void onRemove(Progress progress) {
                                        if (listener != null) {
                                            listener.onRemove(progress);
                                        }
                                    }
                                });

                                break;
                            case DialogInterface.BUTTON_NEGATIVE:

                                dialogInterface.dismiss();
                                if (listener != null) {
                                    // A refusal is reported as onRemove with a null Progress, so a
                                    // listener must not dereference the argument in this case.
                                    listener.onRemove(null);
                                }

                                break;
                        }
                    }
                });
    }

    /**
     * 提示对话框
     *
     * @param context         上下文
     * @param onClickListener 确定回调
     */
    public static Dialog showPromptDialog(Context context, String msg, String no, String yes, final DialogInterface.OnClickListener onClickListener) {
        // Neither button dismisses this dialog: the listener receives BUTTON_NEGATIVE or
        // BUTTON_POSITIVE and must call dismiss() itself, as showUpdateDialog does. The dialog is
        // non-cancelable and 80% of the screen width, like showDialog.
        final Dialog dialog = new Dialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt, null);
        dialog.setContentView(view);
        TextView textView_prompt_words = (TextView) view.findViewById(R.id.textView_prompt_words);
        Button button_prompt_no = (Button) view.findViewById(R.id.button_prompt_no);
        button_prompt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        button_prompt_no.setText(no);

        Button button_prompt_yes = (Button) view.findViewById(R.id.button_prompt_yes);
        button_prompt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        button_prompt_yes.setText(yes);

        textView_prompt_words.setText(msg);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) (0.8 * SystemUtils.getScreenWidthPixels(context));// 设置宽度
        win.setAttributes(lp);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 清空消息提示
     *
     * @param context         上下文
     * @param onClickListener 确定回调
     */
    public static Dialog showClearMessagePromptDialog(Context context, final DialogInterface.OnClickListener onClickListener) {
        // This wrapper, like the delete and logout prompts below, only picks the message string
        // and the shared no/yes labels; closing the dialog still falls to the listener.
        return showPromptDialog(context, context.getResources().getString(R.string.dialog_message_clear), context.getResources().getString(R.string.dialog_no), context.getResources().getString(R.string.dialog_yes), onClickListener);
    }

    /**
     * 删除消息提示
     *
     * @param context         上下文
     * @param onClickListener 确定回调
     */
    public static Dialog showDeletePromptDialog(Context context, final DialogInterface.OnClickListener onClickListener) {
        return showPromptDialog(context, context.getResources().getString(R.string.dialog_delete_yes), context.getResources().getString(R.string.dialog_no), context.getResources().getString(R.string.dialog_yes), onClickListener);
    }

    /**
     * 注销提示对话框
     *
     * @param context         上下文
     * @param onClickListener 确定回调
     */
    public static Dialog showLogoutPromptDialog(Context context, final DialogInterface.OnClickListener onClickListener) {
        return showPromptDialog(context, context.getResources().getString(R.string.dialog_prompt_content), context.getResources().getString(R.string.dialog_no), context.getResources().getString(R.string.dialog_yes), onClickListener);
    }

    /**
     * 显示日期区间选择对话框
     *
     * @param context 上下文
     */
    public static BetweenDatePicker showRangeDatePicker(Context context, String startTime, String endTime, int regionDay, BetweenDatePicker.OnDatePickListener listener) {
        // Returns null without showing anything when either time string is null or empty, so
        // callers must check the result before using it.
        BetweenDatePicker datePicker = null;
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            datePicker = new BetweenDatePicker(context);
            datePicker.setRegionDay(regionDay);
            datePicker.setTime(startTime, endTime);
            datePicker.setOnDatePickListener(listener);
            datePicker.show();
        }
        return datePicker;
    }

    /**
     * 显示日期选择
     *
     * @param context
     * @param c
     * @param listener
     * @return
     */
    public static DatePickerDialog showDatePickDialog(Context context, Calendar c, DatePickerDialog.OnDateSetListener listener) {
        //选择日期Dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                R.style.DatePickerDialogTheme, listener,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH is zero-based, and DatePickerDialog takes the month the same way, so the
        // fields of c are passed without adjustment.
        datePickerDialog.show();
        // Caps the picker at the current instant, so days after today cannot be selected.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        return datePickerDialog;
    }

    /**
     * 显示日期选择
     *
     * @param context
     * @param date
     * @param listener
     * @return
     */
    public static DatePickerDialog showDatePickDialog(Context context, String date, DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog dialog = null;
        // A null or empty date gives null and shows nothing; otherwise DateUtils.parseCalendar
        // turns the string into a Calendar for the overload above.
        if (!TextUtils.isEmpty(date)) {
            Calendar calendar = DateUtils.parseCalendar(date);
            dialog = showDatePickDialog(context, calendar, listener);
        }
        return dialog;
    }

    /**
     * 显示性别选择对话框
     *
     * @param context         上下文
     * @param onClickListener 确定回调
     */
    public static Dialog showGenderDialog(Context context, String genderText, final DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        final String[] items = new String[]{"男", "女", "保密"};
        // One-element array so the anonymous listeners can update the selection. It starts at 0,
        // so a genderText that matches no item, including null, preselects the first item.
        final int[] index = {0};
        // Example: a genderText equal to the third item sets index[0] to 2; the break keeps the
        // first match.
        for (int i = 0; i < items.length; i++) {
            String content = items[i];
            if (content.equals(genderText)) {
                index[0] = i;
                break;
            }
        }
        alert.setSingleChoiceItems(items, index[0], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A tap on a row only records the choice; nothing reaches the caller until the
                // positive button is pressed.
                index[0] = which;
            }
        });
        // Builder buttons close the AlertDialog after the click, so no dismiss call is needed.
        // There is no negative button, and a back press closes the dialog without calling the
        // listener.
        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onClickListener != null) {
                    // Here which is the chosen item index (0, 1 or 2), not a button code.
                    onClickListener.onClick(dialog, index[0]);
                }
            }
        });

        Dialog dialog = alert.create();
        dialog.show();
        return dialog;
    }

    /**
     * 提示网络测速无法采集提示框
     *
     * @param context
     * @param onClickListener
     * @return
     */
    public static Dialog showSpeedTestWarning(final Context context,
                                              final DialogInterface.OnClickListener onClickListener) {
        String yes = context.getResources().getString(R.string.dialog_yes3);
        final Dialog dialog = new Dialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upspeed, null);

        final Button button_know = (Button) view.findViewById(R.id.button_know);
        button_know.setText(yes);
        button_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });

        dialog.setContentView(view);
        // Cancelable, unlike most dialogs here: a back press closes it without the listener
        // hearing anything. The button itself does not dismiss it, so the listener has to.
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) (0.8 * SystemUtils.getScreenWidthPixels(context));// 设置宽度
        win.setAttributes(lp);
        dialog.show();

        return dialog;
    }

    /**
     * 网线检测检测提示框
     *
     * @param context
     * @param onClickListener
     * @return
     */
    public static Dialog showCheckWarning(final Context context,
                                          final DialogInterface.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);

        final Button button_finish = (Button) view.findViewById(R.id.button_finish);
        button_finish.setText("检测");
        button_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons here dismiss the dialog before notifying the listener, so the
                // listener does not need to close it.
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });

        final Button button_cancle = (Button) view.findViewById(R.id.button_cancle);
        button_cancle.setText("取消");
        button_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });

        TextView textViewPrompt = (TextView) view.findViewById(R.id.textView_prompt);
        // The prompt title is switched on and dialog_promptdialog is inflated into the content
        // container, so the body text comes from that layout rather than from a parameter.
        textViewPrompt.setVisibility(View.VISIBLE);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.linear_dialog_content);
        View viewContent = LayoutInflater.from(context).inflate(R.layout.dialog_promptdialog, null);
        layout.addView(viewContent);

        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) (0.8 * SystemUtils.getScreenWidthPixels(context));// 设置宽度
        win.setAttributes(lp);
        dialog.show();

        return dialog;
    }

    /**
     * Single-button notice with caller-supplied text and label. The button dismisses the dialog
     * before reporting BUTTON_POSITIVE. setCancelable is never called, so the dialog keeps
     * Dialog's default of being cancelable, and a back press closes it without the listener.
     */
    public static Dialog showTip(final Context context, String content, String yes, final DialogInterface.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context, R.style.promptDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
        final Button button_know = (Button) view.findViewById(R.id.button_know);
        final TextView tvNoticeContent = (TextView) view.findViewById(R.id.tvNoticeContent);
        button_know.setText(yes);
        button_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        tvNoticeContent.setText(content);

        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = (int) (0.8 * SystemUtils.getScreenWidthPixels(context));// 设置宽度
        win.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * 设备包网线网络测速显示
     */
    public static Dialog showRouteDialog(final Context context, String upspeed, String downspeed, String uphundred, String downhundred) {
        // Display-only: there are no buttons or listeners, so it closes only by cancel or through
        // the returned reference. Its style comes from the library module's resources.
        Dialog dialog = new Dialog(context, com.jallalor.lib.R.style.Custom_Progress);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_route_updown, null);
        final TextView textView_up = (TextView) view.findViewById(R.id.textView_up);
        textView_up.setText(upspeed);
        final TextView textView_down = (TextView) view.findViewById(R.id.textView_down);
        textView_down.setText(downspeed);
        final TextView textView_uphundred = (TextView) view.findViewById(R.id.textView_uphundred);
        textView_uphundred.setText(uphundred);
        final TextView textView_downhundred = (TextView) view.findViewById(R.id.textView_downhundred);
        textView_downhundred.setText(downhundred);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        Window win = dialog.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        // 70% rather than 80% of screen width: a 1080 px screen gives 756 px.
        lp.width = (int) (0.7 * SystemUtils.getScreenWidthPixels(context));// 设置宽度
        win.setAttributes(lp);
        dialog.show();
        return dialog;
    }


    /**
     * 提醒提示框
     *
     * @param context
     * @param content
     */
    public static Dialog showReminderDialog(Context context, String content) {
        // Non-cancelable AlertDialog around a custom view; its only way out is the dialog_yes row.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reminder, null);
        final TextView textView_alertdialog_register = (TextView) view.findViewById(R.id.textView_dialog_reminder);
        final LinearLayout dialog_yes = (LinearLayout) view.findViewById(R.id.dialog_yes);
        textView_alertdialog_register.setText(content);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        // The row's listener is attached after create() because it needs the created AlertDialog
        // to dismiss.
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        alertDialog.show();
        return alertDialog;
    }
}
