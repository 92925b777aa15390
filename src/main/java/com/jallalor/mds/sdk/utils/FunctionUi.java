/*
 * Android view helpers: one finds the text field inside a SearchView, and the others hide the soft
 * keyboard for a given view or for the activity's focused view.
 */
package com.jallalor.mds.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

public class FunctionUi {
	//通过SearchView获取对应的TextView，方便后续设置对应参数
	public static TextView getSearchViewToTextView(SearchView searchView)
	{
		// The field's id is a platform-internal resource, so it is looked up by name at runtime;
		// getIdentifier returns 0 when the name is unknown.
		int searchTextViewId=searchView.getContext().getResources().getIdentifier("android:id/search_src_text",null,null);
		return (TextView) searchView.findViewById(searchTextViewId);
	}
	//隐藏键盘
	public static void hidesoftKeyBoard(EditText myEdit,Context context)
	{
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(myEdit.getWindowToken(), 0);
	}
	public static void hidesoftKeyBoard2(View myEdit,Context context)
	{
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(myEdit.getWindowToken(), 0);
	}
	public static void hidesoftKeyBoard3(Activity activity)
	{
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		// With no focused view there is no window token to pass, so nothing is hidden.
		View focus = activity.getCurrentFocus();
		if (focus != null)
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}


}
