/*
 * Shows a dialog by posting its texts to the UI handler as message code 1, then reads the user's
 * answer from UIReturnDataQueue and turns it into a result code. The ten strings travel in a fixed
 * order, note first and OK-button target last, so the UI side must read them by the same
 * positions. Results are 0 when nothing matched, 1 for YES, 2 for NO, 3 and 4 for a countdown's OK
 * and CANCEL, and 5 for NO on an input dialog. The constructor sets every string to "" so none is
 * null before its setter runs.
 */
package com.jallalor.mds.sdk.xml.function;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.model.UIReturnData;
import com.jallalor.mds.sdk.protocol.UIReturnDataQueue;

import java.util.Vector;

public class DlgStep extends StepInfo implements FunctionStep {
    public DlgStep(){
        strCaption = "";
        strNote = "";
        strYesJump = "";
        strNoJump = "";
        strNoteAlign = "";
        strNoBtnCaption = "";
        strYesBtnCaption = "";
        strIsShowOkBtn = "";
        strClickOkBtnGoStep = "";
        strTimes = "";
    }
    /**
     * Selects which answer process waits for: types 1, 2, 3, 6 and 7 read one queue entry, and any
     * other type returns 0 without reading the queue.
     */
    private int nDlgType;   //dialog type
    private String strCaption; //dialog title
    private String strNote;  //Show memo information
    private String strYesJump; //Label jump when confirmation
    private String strNoJump;  //Label jumps when cancelled
    private String strNoteAlign; //Text alignment, default center
    private String strNoBtnCaption; //Cancel button content
    private String strYesBtnCaption; //Confirm button content
    private String strIsShowOkBtn; //whether to show ok button
    private String strClickOkBtnGoStep; //Click Go to step
    private String strTimes; //show times
    public void setDlgType(int nDlgType){
        this.nDlgType = nDlgType;
    }

    public int getDlgType(){
        return nDlgType;
    }

    public void setCaption(String strSetCaption){
        // Caption, jump labels, button captions and times are trimmed on set; null passes through
        // unchanged.
        strCaption = (strSetCaption != null ? strSetCaption.trim() : strSetCaption);
    }

    public String getCaption(){
        return strCaption;
    }

    public void setNote(String strSetNote){
        // The note is stored as given, untrimmed, so leading and trailing spaces reach the dialog.
        strNote = strSetNote;
    }

    public String getNote(){
        return strNote;
    }

    public void setYesJump(String strSetYesJump){
        strYesJump = (strSetYesJump != null ? strSetYesJump.trim() : strSetYesJump);
    }
    public String getYesJump(){
        return strYesJump;
    }

    public void setNoJump(String strSetNoJump){
        strNoJump = (strSetNoJump != null ? strSetNoJump.trim() : strSetNoJump);
    }

    public String getNoJump(){
        return strNoJump;
    }

    @Override
    public int process(Handler handler, UIReturnDataQueue uiReturnDataQueue, Context context) {
        int nResult = 0;
        UIShowData uiShowData = new UIShowData();
        // Positions 0 to 9 are note, caption, yes jump, no jump, yes caption, no caption,
        // alignment, times, show-OK flag and OK target.
        Vector<String> vectorParam = new Vector<>();
        uiShowData.setType(nDlgType);
        uiShowData.setLabel(strLabel);
        vectorParam.add(strNote);
        vectorParam.add(strCaption);
        vectorParam.add(strYesJump);
        vectorParam.add(strNoJump);
        vectorParam.add(strYesBtnCaption);
        vectorParam.add(strNoBtnCaption);
        vectorParam.add(strNoteAlign);
        vectorParam.add(strTimes);
        vectorParam.add(strIsShowOkBtn);
        vectorParam.add(strClickOkBtnGoStep);
        // Every dialog is tagged "msg_tip" whatever its type.
        uiShowData.setScanDialogType("msg_tip");
        uiShowData.setVectorValue(vectorParam);
        Message message = Message.obtain();
        message.what = 1;
        message.obj = uiShowData;
        handler.sendMessage(message);
        //get ui input data
        switch (nDlgType){
            case 1:{  //yes or no
                // Only a reply of the same type and this step's label counts, and strLabel must be
                // set because it is compared directly; a single entry is taken, so a non-matching
                // one is consumed and the result stays 0.
                UIReturnData uiData = uiReturnDataQueue.get();
                if(uiData != null
                        && nDlgType == uiData.getType()
                        && strLabel.equals(uiData.getLabel())){
                    //UI message returned to display
                    int nSize = uiData.getVectorValue().size();
                    if(nSize > 0){
                        String strRes = uiData.getVectorValue().get(0);
                        if(strRes.equals("YES")){
                            nResult = 1;
                        }else if(strRes.equals("NO")){
                            nResult = 2;
                        }
                    }
                }
            }
            break;
            case 2:{  //ok
                // An OK dialog always yields 0; its reply is taken from the queue only to consume
                // it.
                UIReturnData uiReturnData = uiReturnDataQueue.get();
                if(uiReturnData != null
                        && nDlgType == uiReturnData.getType()
                        && strLabel.equals(uiReturnData.getLabel())){
                    //UI message returned to display
                    int nSize = uiReturnData.getVectorValue().size();
                    if(nSize > 0){
                        String strRes = uiReturnData.getVectorValue().get(0);
                        if(strRes.equals("OK")){   //No need to process
                        }
                    }
                }
            }
            break;
            case 3:{  //Countdown
                // Unlike the other cases, the countdown reply is not checked for type or label:
                // any non-null entry whose first value is "OK" gives 3 and "CANCEL" gives 4.
                UIReturnData uiTimingData = uiReturnDataQueue.get();
                if(uiTimingData != null){
                    //UI message returned to display
                    int nSize = uiTimingData.getVectorValue().size();
                    if(nSize > 0){
                        String strRes = uiTimingData.getVectorValue().get(0);
                        if(strRes.equals("OK")){
                            nResult = 3;
                        }else if(strRes.equals("CANCEL")){
                            nResult = 4;
                        }
                    }
                }
            }
            break;
            case 6: {  //edit dialog box, Returns: YES or NO
                // Uses the same YES and NO mapping as type 1, giving 1 or 2.
                UIReturnData editData = uiReturnDataQueue.get();
                if (editData != null
                        && nDlgType == editData.getType()
                        && strLabel.equals(editData.getLabel())) {
                    //UI message returned to display
                    int nSize = editData.getVectorValue().size();
                    if (nSize > 0) {
                        String strRes = editData.getVectorValue().get(0);
                        if (strRes.equals("YES")) {
                            nResult = 1;
                        } else if (strRes.equals("NO")) {
                            nResult = 2;
                        }
                    }
                }
            }
            break;
            case 7: {  //input dialog box
                // Here NO maps to 5 rather than 2, so callers get a different code than for a
                // confirmation dialog's NO.
                UIReturnData InputData = uiReturnDataQueue.get();
                if (InputData != null
                        && nDlgType == InputData.getType()
                        && strLabel.equals(InputData.getLabel())) {
                    //UI message returned to display
                    int nSize = InputData.getVectorValue().size();
                    if (nSize > 0) {
                        String strRes = InputData.getVectorValue().get(0);
                        if (strRes.equals("YES")) {
                            nResult = 1;
                        } else if (strRes.equals("NO")) {
                            nResult = 5;//Does not process the input value
                        }
                    }
                }
            }
        }

        return nResult;
    }

    public String getStrNoteAlign() {
        return strNoteAlign;
    }

    public void setStrNoteAlign(String strNoteAlign) {
        // A null or empty alignment becomes "center".
        if (null == strNoteAlign || strNoteAlign.isEmpty()) {
            this.strNoteAlign = new String("center");
        } else {
            this.strNoteAlign = strNoteAlign;
        }
    }

    public String getStrNoBtnCaption() {
        return strNoBtnCaption;
    }

    public void setStrNoBtnCaption(String strNoBtnCaption) {
        this.strNoBtnCaption = (strNoBtnCaption != null ? strNoBtnCaption.trim() : strNoBtnCaption);
    }

    public String getStrYesBtnCaption() {
        return strYesBtnCaption;
    }

    public void setStrYesBtnCaption(String strYesBtnCaption) {
        this.strYesBtnCaption = (strYesBtnCaption != null ? strYesBtnCaption.trim() : strYesBtnCaption);
    }

    public String getTimes() {
        return strTimes;
    }

    public void setTimes(String strTimes) {
        this.strTimes = (strTimes != null ? strTimes.trim() : strTimes);
    }

    public String getIsShowOkBtn() {
        return strIsShowOkBtn;
    }

    public void setIsShowOkBtn(String strIsShowOkBtn) {
        // A null or empty flag becomes "FALSE"; any other value is uppercased, so "true" is stored
        // as "TRUE".
        if(null == strIsShowOkBtn || strIsShowOkBtn.isEmpty()){
            this.strIsShowOkBtn = new String("FALSE");
        }else {
            this.strIsShowOkBtn = strIsShowOkBtn.toUpperCase();
        }
    }

    public String getClickOkBtnGoStep() {
        return strClickOkBtnGoStep;
    }

    public void setClickOkBtnGoStep(String strClickOkBtnGoStep) {
        // The OK-button target is stored as given, untrimmed.
        this.strClickOkBtnGoStep = strClickOkBtnGoStep;
    }
}
