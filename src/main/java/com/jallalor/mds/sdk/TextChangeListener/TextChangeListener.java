/*
 * Watches an EditText and, on each text change, reports two flags to an InterfaceTextChanged
 * callback: whether every field in a list has text, and whether one extra field has text. The list
 * scan stops at the first empty field.
 */
package com.jallalor.mds.sdk.TextChangeListener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.List;

public class TextChangeListener implements TextWatcher {

    private List<EditText> mList;
    private EditText mEditText;
    private InterfaceTextChanged interfacetextchanged;

    public TextChangeListener(InterfaceTextChanged inter,  List<EditText> list, EditText editText){
        this.mList = list;
        this.mEditText = editText;
        this.interfacetextchanged = inter;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Starts false, so an empty list reports false even though no field in it is empty.
        boolean flag = false;
        for(EditText editText:mList){
            if(editText.getText().length() > 0){
                flag = true;
            }else{
                flag = false;
                break;
            }
        }

        boolean mFlag = false;
        // A null extra field leaves mFlag false rather than failing.
        if(mEditText!=null){
            if(mEditText.getText().length()>0){
                mFlag = true;
            }else{
                mFlag = false;
            }
        }

        interfacetextchanged.onTextChanged(flag,mFlag);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
