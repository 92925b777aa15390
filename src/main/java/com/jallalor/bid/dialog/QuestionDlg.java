/*
 * Builds a two-button question dialog. Builder setters collect the message, button texts and
 * listeners, and create() inflates dialog_question and sizes the window through CommonUtils. Each
 * button forwards clicks to its own listener with the dialog and BUTTON_NEGATIVE or
 * BUTTON_POSITIVE. A button whose text was set to null is hidden. All setters must run before
 * create(), which returns the dialog without showing it.
 */
package com.jallalor.bid.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.CommonUtils;

/**
 * Dialog whose constructors pass the context and optional theme to Dialog; create() uses the
 * dialogStyle form.
 */
public class QuestionDlg extends Dialog {
	public QuestionDlg(Context context) {
		super(context);
	}
	public QuestionDlg(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title="";
		private String message="";
		private View contentView;
		/**
		 * Both button texts default to empty rather than null, so both buttons stay visible unless
		 * a setter is given a null string.
		 */
		private String yesBtnText="";
		private String noBtnText="";

		/**
		 * A null listener leaves the matching button with no click handler set by create().
		 */
		private DialogInterface.OnClickListener yesButtonClickListener;
		private DialogInterface.OnClickListener noButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			// Needs a plain-text resource: a styled one is not a String, and the cast throws
			// ClassCastException.
			this.message=(String) context.getText(message);
			return this;
		}

		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setNoButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
			this.noBtnText = (String) context.getText(negativeButtonText);
			this.noButtonClickListener = listener;
			return this;
		}

		public Builder setNoButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
			this.noBtnText = negativeButtonText;
			this.noButtonClickListener = listener;
			return this;
		}

		public Builder setYesButton(int nText, DialogInterface.OnClickListener listener) {
			this.yesBtnText = (String) context.getText(nText);
			this.yesButtonClickListener = listener;
			return this;
		}

		public Builder setYesButton(String strText, DialogInterface.OnClickListener listener) {
			this.yesBtnText = strText;
			this.yesButtonClickListener = listener;
			return this;
		}

		public QuestionDlg create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final QuestionDlg dialog = new QuestionDlg(context, R.style.dialogStyle);
			View layout = inflater.inflate(R.layout.dialog_question, null);

			// Fills the width and wraps the height; CommonUtils then gets the ratios 0.8 and 0.3
			// to size the window.
			dialog.addContentView(layout, new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
			CommonUtils.setDialogHeightAndWidth(dialog, context, 0.8, 0.3);

			// Null hides the no button completely, while an empty string keeps it visible with no
			// label.
			if (noBtnText != null) {
				((Button) layout.findViewById(R.id.btn_no)).setText(noBtnText);
				if (noButtonClickListener != null) {
					((Button) layout.findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Passes the dialog so the listener can dismiss it; nothing here
							// closes it automatically.
							noButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			} else {
				layout.findViewById(R.id.btn_no).setVisibility(View.GONE);
			}

			// The yes button follows the same rule as the no button, but reports BUTTON_POSITIVE.
			if (yesBtnText != null) {
				((Button) layout.findViewById(R.id.btn_yes)).setText(yesBtnText);
				if (yesButtonClickListener != null) {
					((Button) layout.findViewById(R.id.btn_yes)).setOnClickListener(new View.OnClickListener() {
						@Override
                        public void onClick(View v) {
							yesButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
				}
			} else {
				layout.findViewById(R.id.btn_yes).setVisibility(View.GONE);
			}

			// The label shows the message as given unless it contains both ':' and ';' after its
			// first character. In that case it shows the message with a line break after each of them.
			if (message != null) {
				// Example: "Time:9;Place:A" is shown as "Time:\n9;\nPlace:\nA".
				if (!(message.indexOf(":") > 0 && message.indexOf(";") > 0)) {
					layout.findViewById(R.id.lab_message).setVisibility(View.VISIBLE);
					((TextView) layout.findViewById(R.id.lab_message)).setText(message);
				} else {
					message = message.replace(":", ":\n");
					message = message.replace(";", ";\n");
					layout.findViewById(R.id.lab_message).setVisibility(View.VISIBLE);
					((TextView) layout.findViewById(R.id.lab_message)).setText(message);
				}
			}
			// Sets the prepared layout as the content; the caller must still call show().
			dialog.setContentView(layout);
			return dialog;
		}

	}
}
