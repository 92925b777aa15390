/*
 * Builds Android widgets at runtime from row and column control descriptions, then reads and
 * updates them by control ID. Rows are filtered by a protocol list and stacked as LinearLayouts
 * inside a RelativeLayout, and each add method creates one widget, appends it to a row and stores
 * it in a caller-owned map from control ID to View. The click helpers resolve an ID twice: through
 * the row list for the control's type, and through that map for the live widget, so the add
 * methods must have run for the same rows first. The class keeps no state of its own. addShowDate
 * writes dates in the year-month-day text form that getCalendarByInintData parses back, and the
 * data stream helpers pad IDs to four digits before lookup.
 */
package com.jallalor.mds.sdk.diagnosis.mdslist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.diagnosis.datastream.DataStreamUtils;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.UIReturnData;
import com.jallalor.mds.sdk.xml.control.ButtonCtrl;
import com.jallalor.mds.sdk.xml.control.ColumnInfo;
import com.jallalor.mds.sdk.xml.control.ComboBoxCtrl;
import com.jallalor.mds.sdk.xml.control.CustomCtrl;
import com.jallalor.mds.sdk.xml.control.DataStreamCtrl;
import com.jallalor.mds.sdk.xml.control.LabelCtrl;
import com.jallalor.mds.sdk.xml.control.RowInfo;
import com.jallalor.mds.sdk.xml.control.ShowImage;
import com.jallalor.mds.sdk.xml.control.ShowUnitChange;
import com.jallalor.mds.sdk.xml.control.TextCtrl;
import com.jallalor.mds.sdk.xml.model.ComboBoxItem;
import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class MdsListUtils {


    //1.根据协议方案得到对应的控件列表
    public static  List<RowInfo> getRowInfoList(UIShowData uiShowData, Map<String,List<String>> getProtocol) {
        // The result starts empty and gets filled only with rows whose ID appears in the protocol
        // list for this function ID.
        List<RowInfo> rowInfoList = new ArrayList<>();
        List<RowInfo> tmprowlist = uiShowData.getRowInfo();
        List<String> tmplist = null;
        // A null map, or no entry for this function ID, leaves tmplist null, which later means
        // "show every row".
        if (null == getProtocol) {
            tmplist = null;
        } else {
            tmplist = getProtocol.get(uiShowData.getFunctionID());
        }

        // If uiShowData has no rows, the loop never runs and an empty new list is returned even
        // when there is no protocol.
        for (int n = 0; n < tmprowlist.size(); n++) {
            // 当协议列表为空时需要将传递进来的控件列表显示在界面上
            if (tmplist == null || tmplist.size() == 0) {
                // With no usable protocol, the caller's own row list object is returned as is
                // rather than a filtered copy.
                rowInfoList = tmprowlist;
                break;
            }
            // 根据协议列表中的Rowid来判断是否需要加入到新的控件列表中,将一一对应的RowInfo加入到列表中
            for (int l = 0; l < tmplist.size() - 1; l++) {
                if (tmprowlist.get(n).getRowId().equals(tmplist.get(l))) {
                    rowInfoList.add(tmprowlist.get(n));
                }
            }
        }
        return rowInfoList;
    }

    /**
     * Returns the last entry of the protocol list for this function ID, or "" when the map is null
     * or the list is missing or empty; it pairs with getRowInfoList, which skips that last entry.
     */
    public static String getFunctionId(UIShowData uiShowData,Map<String,List<String>> getProtocol) {
        String functionId = "";
        if(null != getProtocol) {
            List<String> tmpList = getProtocol.get(uiShowData.getFunctionID());
            if(null != tmpList && tmpList.size() > 0) {
                functionId = tmpList.get(tmpList.size() - 1);
            }
        }
        return functionId;
    }


    /**
     * 动态添加LinearLayout布局
     *
     * @param rowInfo
     * @param rowIndex
     * @return
     */
    //2.创建每个行的布局
    public static LinearLayout createRowLayout(RowInfo rowInfo, Context context,
                                        RelativeLayout parent, int rowIndex) {
        // 创建行布局
        LinearLayout rowLayout = new android.widget.LinearLayout(context);
        // 设置布局参数
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 第一行在父布局中位置
        if (rowIndex == 0) {
            // 居左齐
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // 顶端对其
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // 中心对其
            rowLayout.setGravity(Gravity.CENTER);

        } else { // 以下行在父布局RectLayout中的位置为前一行的下面
            // The previous row must already be a child of parent at index rowIndex - 1, so rows
            // have to be added in index order for each BELOW rule to find its anchor.
            layoutParams.addRule(RelativeLayout.BELOW, parent.getChildAt(rowIndex - 1).getId());
            // The first row is always centered. Later rows use the row's align value: 0 left, 1
            // center, 2 right, and any other value center.
            switch (rowInfo.getAlign()) {
                case 0:
                    rowLayout.setGravity(Gravity.LEFT);
                    break;
                case 1:
                    rowLayout.setGravity(Gravity.CENTER);
                    break;
                case 2:
                    rowLayout.setGravity(Gravity.RIGHT);
                    break;
                default:
                    rowLayout.setGravity(Gravity.CENTER);
            }
        }
        rowLayout.setLayoutParams(layoutParams);
        rowLayout.setPadding(0,20,0,20);
        // id从1开始不能从0开始
        rowLayout.setId(rowIndex + 1);
        return rowLayout;
    }

    //3.计算LinearLayout子项间的空隙
    public static int getRowEachSubSpace(RowInfo rowInfo,int screenWidth,int margin){
        int countSpace = 0;
        int addEnd = 0;
        int zeroIndex = 0;
        // 获得所有列列表、定义该集合索引、计数变量
        List<ColumnInfo> columnInfoList = rowInfo.getColumnInfoList();
        int j_temp;
        // zeroIndex ends up as the last zero-width column, and is used only when there is exactly
        // one such column.
        for (j_temp = 0; j_temp < columnInfoList.size(); j_temp++) {
            // 获得每一列变量
            ColumnInfo columnInfoOneXU = columnInfoList.get(j_temp);
            // 判断每列的宽
            if (columnInfoOneXU.getWidth() == 0) {
                // 宽度为0则计数
                countSpace++;
                zeroIndex = j_temp;
            }
            // 记录宽度之和
            addEnd = addEnd + columnInfoOneXU.getWidth();
        }
        // 行宽减去宽度之和
        int SubAve = screenWidth - addEnd;

        int eachSubSpace;
        // 若没有宽度为0的列
        if (countSpace == 0) {
            // With no zero-width column, the gap is the fixed value 200 and the screen width is
            // not used.
            eachSubSpace = 200;
            // 若宽度为0的列只有1个
        } else if (countSpace == 1) {
            // 获得该列CustomCtrl列表
            CustomCtrl columnInfo = columnInfoList.get(zeroIndex).getVectorCtrl().get(0);
            // 若为文本框控件
            if (columnInfo instanceof TextCtrl) {
                // Only the first control in the zero-width column decides the branch, and
                // getVectorCtrl() must not be empty or get(0) throws.
                eachSubSpace = SubAve
                        / (countSpace + 1);
            } else if(columnInfo instanceof ButtonCtrl){
                eachSubSpace = SubAve
                        / (countSpace + 1);
            } else {
                // 多列平分
                eachSubSpace = (SubAve - countSpace * 2
                        * margin)
                        / countSpace;
            }
            // 若计数大于1
        } else {
            // 多列平分
            eachSubSpace = (SubAve - countSpace * 2
                    * margin)
                    / countSpace;
        }
        return eachSubSpace;
    }

    /**
     * The control's declared width is scaled to pixels with integer math: ctrl width 50,
     * currentColWidth 600, width 200 gives 50 * 600 / 200 = 150. A width of 0 throws
     * ArithmeticException, and the same formula is used by the combo box, label and edit text
     * helpers.
     */
    public static void addButtonCtrl(Context context,LinearLayout rowLayout,
                               Map<String, View> mapListener,CustomCtrl ctrl,
                          float mTextSize,int mTextColor, int width, int currentColWidth,
                          int mButtonHeight,int mSubSpace,int drawable,View.OnClickListener listener){
        Button button = new Button(context);
        // 设置文本
        button.setText(((ButtonCtrl)ctrl).getCaption());
        // 字体大小设置
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        if(!ctrl.getEnable()){
            button.setEnabled(false);
        }
        // 字体颜色设置
        button.setTextColor(mTextColor);

        // 设置控件宽高
        android.widget.LinearLayout.LayoutParams mButtonwParams = new android.widget.LinearLayout.LayoutParams(
                ctrl.getWidth() * currentColWidth / width,
                mButtonHeight);
        // 设置控件和本身的边距（横向边界，纵向边界）
        button.setPadding(20, 10, 20, 10);
        // 设置背景
        button.setBackgroundResource(drawable);

        // 设置控件间距（左边的间距，顶部间距，右边间距，底部间距）
        mButtonwParams.setMargins(mSubSpace, 0, mSubSpace, 0);
        // 设置控件居中
        mButtonwParams.gravity = Gravity.CENTER;
        // 设置控件属性
        button.setLayoutParams(mButtonwParams);
        // The tag carries the control description, so the shared listener can tell which control
        // was clicked through getTag without a separate lookup.
        button.setTag(ctrl);
        button.setOnClickListener(listener);
        // 添加到父布局
        rowLayout.addView(button);
        // 存入mapListener
        mapListener.put(ctrl.getID(), button);
    }

    public static void addComboBoxCtrl(Context context,LinearLayout rowLayout,
                                       Map<String, View> mapListener,
                                 CustomCtrl ctrl,int width,int currentColWidth){

        // 创建文本框
        Spinner mComboBox = new Spinner(context);
        // 从列表中获得插入comboBox的内容
        List<ComboBoxItem> list = ((ComboBoxCtrl) ctrl).getItemList();
        // Captions are copied in item order, so spinner position j stands for item j;
        // updateCtrlValue relies on this when it selects by index.
        String[] items = new String[list.size()];
        for (int m = 0; m < list.size(); m++) {
            items[m] = list.get(m).getCaption();
        }

        // 建立选择器
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_multiple_choice);

        // 绑定适配器
        mComboBox.setAdapter(adapter);
        mComboBox.setGravity(Gravity.CENTER);
        // 设置控件宽高
        LinearLayout.LayoutParams layoutcombobox = new LinearLayout.LayoutParams(
                ctrl.getWidth() * currentColWidth / width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The map is keyed by control ID, and a later control with the same ID replaces the
        // earlier view.
        rowLayout.addView(mComboBox, layoutcombobox);
        mapListener.put(ctrl.getID(), mComboBox);
    }

    //创建label控件
    public static void addLabelCtrl(Context context,LinearLayout rowLayout,
                              Map<String,View> mapListener,CustomCtrl ctrl,
                              int width,int currentColWidth,float mTextSize){
        // 创建文本框
        TextView mTextView = new TextView(context);

        // 设置文本
        mTextView.setText(((LabelCtrl)ctrl).getCaption().replace("\\n", "\n"));
        // 字体大小设置
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        // 字体内容的对齐方式
        if ((((LabelCtrl)ctrl).getAlign()) == 1
                || (((LabelCtrl)ctrl).getAlign()) == 2
                || ((LabelCtrl)ctrl).getAlign() == 1) {
            if (((LabelCtrl)ctrl).getAlign() == 1) {
                mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            } else if (((LabelCtrl)ctrl).getAlign() == 2) {
                mTextView.setGravity(Gravity.RIGHT);
            } else {
                mTextView.setGravity(Gravity.LEFT);
            }
        }
        // 设置控件宽高

        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                ctrl.getWidth() * currentColWidth / width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The literal two-character sequence backslash-n in a caption becomes a real line break.
        // An align of 1 centers the text horizontally, 2 aligns it right, and other values keep
        // the TextView default.
        rowLayout.addView(mTextView, layoutparams);

        // Labels without an ID are shown but not stored, so the update helpers cannot reach them.
        if (null != ctrl.getID()) {
            mapListener.put(ctrl.getID(), mTextView);
        }
    }

    //创建editText控件
    public static void addEditTextCtrl(Context context,LinearLayout rowLayout,
                                 Map<String,View> mapListener,CustomCtrl ctrl,
                                 int width,int currentColWidth,float mTextSize,int mEditTextHeight,
                                 Drawable mDrawable,Drawable mDrawable2,int compoundDrawablePadding){
        // 创建文本框
        EditText mTextView = new EditText(context);
        // 设置文本框是否可输入
        if (!ctrl.getEnable()) {
            // 设置不可选
            mTextView.setFocusableInTouchMode(false);
        } else {
            // 其他控件
            if (((TextCtrl)ctrl).getMaxLength() >= 0) {
                // 设置最大内容长度
                mTextView
                        .setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                                ((TextCtrl)ctrl).getMaxLength())});
            }
        }

        // 字体大小设置
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        // 多行模式设置
        if (((TextCtrl)ctrl).getnStyles() == 0) {
            // Style 0 shows a multi-line field with no background and mDrawable drawn as an
            // underline under the text. setBounds changes mDrawable itself, so a drawable shared
            // between fields takes the bounds of the last one built.
            mTextView.setBackground(null);
            mTextView.setSingleLine(false);
            // 设置控件下划线
            mDrawable.setBounds(0, 0, ctrl.getWidth()
                    * currentColWidth / width, mDrawable.getMinimumHeight());

            // A compound drawable is drawn only after its bounds are set, which is why setBounds
            // runs first. The max-length filter above is applied only to enabled fields with a
            // length of 0 or more, and disabled fields just stop taking touch focus.
            mTextView.setCompoundDrawables(null, null, null, mDrawable);
            // 其他文本格式样式
        } else if (((TextCtrl)ctrl).getnStyles() == 1) {
            // 设置控件下划线
            mTextView.setBackground(mDrawable2);
        }
        // 设置控件下划线与文字的边距
        mTextView.setCompoundDrawablePadding(compoundDrawablePadding);
        // 设置控件默认值
        mTextView.setText(((TextCtrl)ctrl).getDefaultValue());
        // 设置控件宽高
        LinearLayout.LayoutParams mTextViewParams = new LinearLayout.LayoutParams(
                ctrl.getWidth() * currentColWidth / width,
                mEditTextHeight);
        // 添加到布局
        rowLayout.addView(mTextView, mTextViewParams);
        // Only fields with an ID can be read by getUnitCtrlText or written by updateCtrlValue,
        // because both fetch the view from this map.
        if (null != ctrl.getID()) {
            mapListener.put(ctrl.getID(), mTextView);
        }
    }

    //创建showImage控件
    public static void addShowImage(Context context,LinearLayout rowLayout,
                              Map<String,View> mapListener,CustomCtrl ctrl,View.OnClickListener listener){
        // The button starts enabled and is disabled by either check below. It has a fixed height
        // of 80 and wraps its width rather than using the column scaling.
        Button showImagebutton = new Button(context);
        showImagebutton.setText(((ShowImage)ctrl).getCaption());
        // A null path disables the button. A non-null path disables it unless the path names an
        // existing regular file when the row is built.
        String imagePath = ((ShowImage)ctrl).getPath();
        // 只要有一个为空或者文件不存在,则按钮不可用
        if ("" == imagePath || null == imagePath) {
            // 设置不可选
            showImagebutton.setEnabled(false);
        }
        // The check runs only once, so a file created or removed later does not change the
        // button's state.
        if (null != imagePath) {
            File filevin = new File(imagePath);
            // 注:判断文件是否存在中是必须得保证字符串路径中指定的文件存在
            if (!filevin.isFile() || !filevin.exists()) {
                // 设置不可选
                showImagebutton.setEnabled(false);
            }
        }

        // 设置控件宽高
        android.widget.LinearLayout.LayoutParams mButtonwParams = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 80);
        // 设置控件间距（左边的间距，顶部间距，右边间距，底部间距）
        showImagebutton.setPadding(20, 10, 20, 10);
        // 设置控件居中
        mButtonwParams.gravity = Gravity.CENTER;
        // 添加到布局
        rowLayout.addView(showImagebutton, mButtonwParams);
        showImagebutton.setGravity(Gravity.CENTER_HORIZONTAL);
        mapListener.put(ctrl.getID(), showImagebutton);
        showImagebutton.setTag(ctrl);
        showImagebutton.setOnClickListener(listener);
    }

    //添加ShowDate控件
    public static void addShowDate(Context context,LinearLayout rowLayout,
                             Map<String,View> mapListener,CustomCtrl ctrl,
                                   Drawable mDrawable,int mTextSize3,int mDateHeight,View.OnClickListener listener){
        // The date field shows today's date and hands the click to the listener, which finds the
        // control through the tag.
        TextView mDate = new TextView(context);

        mDate.setMinimumWidth(100);
        mDate.setBackground(mDrawable);

        long currentTime = System.currentTimeMillis(); // 当前时间
        // The pattern uses the default locale and produces text such as Y年M月D日, which is the form
        // getCalendarByInintData splits apart again.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date curDate = new Date(currentTime);
        String str = formatter.format(curDate);
        mDate.setText(str);
        // Unlike buttons, the date field's enabled state is copied straight from the control, so
        // an enabled control re-enables it.
        mDate.setEnabled(ctrl.getEnable());

        // 字体大小设置
        mDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize3);

        // 设置控件宽高
        android.widget.LinearLayout.LayoutParams mButtonwParams = new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, mDateHeight);
        // 设置控件间距（左边的间距，顶部间距，右边间距，底部间距）
        mDate.setPadding(20, 5, 20, 5);
        // 设置控件居中
        mButtonwParams.gravity = Gravity.CENTER;
        // 添加到布局
        rowLayout.addView(mDate, mButtonwParams);
        mDate.setGravity(Gravity.CENTER_HORIZONTAL);
        mapListener.put(ctrl.getID(), mDate);
        mDate.setTag(ctrl);
        mDate.setOnClickListener(listener);
    }

    //添加ShowUnitChange控件
    public static void addShowUnitChange(Context context,LinearLayout rowLayout,
                                         Map<String,View> mapListener,CustomCtrl ctrl,
                                         Drawable mDrawable,int mTextColor,Drawable mDrawable2,int mTextColor2,View.OnClickListener listener){
        // 创建布局 并监听
        RelativeLayout relativeLayout = new RelativeLayout(context);
        // The container takes the click and focus, while the two buttons inside are made
        // non-focusable and non-clickable so that touches reach the container's listener.
        relativeLayout.setPadding(5, 5, 5, 5);
        relativeLayout.setFocusable(true);

        // 创建改变单位按钮
        Button changeUnitbutton = new Button(context);

        // This button shows the default caption and is added last at index 1, so it is drawn over
        // the changed-caption button.
        changeUnitbutton.setFocusable(false);
        changeUnitbutton.setText(((ShowUnitChange)ctrl).getUc().getCaption_default());
        changeUnitbutton.setClickable(false);
        // 设置背景图片
        changeUnitbutton.setBackground(mDrawable);
        // 设定文本颜色
        changeUnitbutton.setTextColor(mTextColor);

        RelativeLayout.LayoutParams mButtonwParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 30 and 10 margins offset the changed-caption button from the container's top-left
        // corner, so it shows beside and below the default button.
        mButtonwParams.setMargins(30, 10, 0, 0);
        Button changeUnitbutton2 = new Button(context);
        changeUnitbutton2.setFocusable(false);
        changeUnitbutton2.setText(((ShowUnitChange)ctrl).getUc().getCaption_changed());
        changeUnitbutton2.setClickable(false);
        changeUnitbutton2.setLayoutParams(mButtonwParams);
        changeUnitbutton2.setBackground(mDrawable2);
        // 设定文本颜色
        changeUnitbutton2.setTextColor(mTextColor2);

        // 添加到布局中
        relativeLayout.addView(changeUnitbutton2, 0);
        // Indices 0 then 1 keep the changed-caption button underneath, because a RelativeLayout
        // draws later children above earlier ones.
        relativeLayout.addView(changeUnitbutton, 1);

        rowLayout.addView(relativeLayout, mButtonwParams);

        // A disabled control leaves the container unfocusable and disabled, but the listener and
        // tag are still attached below.
        if (!ctrl.getEnable()) {
            // 设置为焦点不可能获得
            relativeLayout.setFocusable(false);
            relativeLayout.setEnabled(false);
        }
        relativeLayout.setTag(ctrl);
        relativeLayout.setOnClickListener(listener);

        mapListener.put(ctrl.getID(), relativeLayout);
    }

    //获取控件相关属性
    public static CustomCtrl getCustomCtrlInfo(List<RowInfo> rowInfoList, String strID){
        // Scans every row, column and control in order and returns the matching control
        // description, or null when no control has that ID. strID must not be null, because equals
        // is called on it.
        int i = 0,j = 0,k = 0;
        RowInfo rowInfo;
        ColumnInfo columnInfo;
        List<CustomCtrl> customCtrlList;
        List<ColumnInfo> columnInfoList;
        CustomCtrl customCtrlInfo = null;
        for (i = 0; i < rowInfoList.size(); i++) {
            rowInfo = rowInfoList.get(i);
            // 取出rowinfo下的columnInfo
            columnInfoList = rowInfo.getColumnInfoList();
            // 循环列
            for (j = 0; j < columnInfoList.size(); j++) {
                // 获取column相关信息
                columnInfo = columnInfoList.get(j);
                // 取出rowinfo下的控件信息
                customCtrlList = columnInfo.getVectorCtrl();
                for (k = 0; k < customCtrlList.size(); k++) {
                    // A break here leaves only the control loop, and the column and row loops keep
                    // going. If an ID occurs more than once, the last match in row and column
                    // order wins. Controls without an ID never match.
                    if (strID.equals(customCtrlList.get(k).getID())) {
                        customCtrlInfo = customCtrlList.get(k);
                        break;
                    }
                }
            }
        }
        return customCtrlInfo;
    }

    //////////////OnClick中使用的一些方法
    /**
     * 功 能：根据ID获取unitctrl文本框中的文本值
     *
     * @param strID ID
     * @return 控件值
     */
    public static String getUnitCtrlText(List<RowInfo> rowInfoList,Map<String, View> mapListener,String strID) {
        // Only a control of type 1, which the edit text helper builds as an EditText, gives back
        // text. Every other type, or an unknown ID, returns "".
        String strText = "";
        CustomCtrl customCtrlInfo = getCustomCtrlInfo(rowInfoList,strID);
        if (customCtrlInfo != null) {
            // 文本框
            if (customCtrlInfo.getCtrlType() == 1) {
                // The view is cast without a check, so it must have been stored by addEditTextCtrl
                // under this same ID.
                EditText updateLabel = (EditText) getCustomCtrlByID(mapListener,strID);
                strText = updateLabel.getText().toString().trim();
            }
        }
        return strText;
    }


    /**
     * Returns null for an ID that was never stored, including labels and edit texts built without
     * an ID.
     */
    public static View getCustomCtrlByID(Map<String, View> mapListener,String strID) {
        // 关键点是把控件放在map表中,直接通过view对象获取值
        return mapListener.get(strID);
    }

    /**
     * 功 能：判断strID所对应的控件是否隐藏（不可用），在父用则置子项隐藏或可用
     *
     * @param strIDs ID的字符串
     */
    public static void updateCtrlState(Map<String, View> mapListener,
                                       String strIDs, boolean bstate) {
        // The IDs come as one comma-separated string, so "a,b" enables or disables both views. IDs
        // with no stored view are skipped silently.
        if (!strIDs.isEmpty()) {
            // String.split drops trailing empty pieces, so "a,b," targets only a and b.
            String[] arrIDS = strIDs.split(",");
            for (int i = 0; i < arrIDS.length; i++) {
                // 获取ID对应的控件
                View objView = mapListener.get(arrIDS[i]);
                if (objView != null) {
                    objView.setEnabled(bstate);
                }
            }
        }
    }
    /**
     * 功 能：给ID对应的控件赋值
     *
     * @param strCtrlIDS   ID的字符串
     * @param strCtrlValue ID的值字符串
     */
    public static void updateCtrlValue(List<RowInfo> rowInfoList,Map<String, View> mapListener,
                                       String strCtrlIDS, String strCtrlValue) {
        // IDs and values are split the same way, but only type 1 controls take the matching value
        // by position. Buttons, labels and combo boxes get the whole unsplit value string.
        if (!strCtrlIDS.isEmpty()) {
            String[] arrStrID = strCtrlIDS.split(",");
            // If there are fewer values than IDs, reading the value for a type 1 control past the
            // end throws. The catch below then stops the loop, so later IDs are not updated.
            String[] arrStrValue = strCtrlValue.split(",");
            try {
                for (int i = 0; i < arrStrID.length; i++) {
                    // 获取ID对应的界面控件
                    CustomCtrl customCtrlInfo = getCustomCtrlInfo(rowInfoList,arrStrID[i]);
                    if (customCtrlInfo != null) {
                        // 1.颜色单独处理
                        if (customCtrlInfo.getCtrlType() == 4) {
                            continue;
                        }
                        // 单位转换控件单独处理
                        if (customCtrlInfo.getCtrlType() == 8) {
                            continue;
                        }

                        // Type 1 is the EditText built by addEditTextCtrl; its text becomes the
                        // value at the same position, so IDs "a,b" with values "1,2" set a to 1
                        // and b to 2.
                        if (customCtrlInfo.getCtrlType() == 1) {
                            EditText updateLabel = (EditText) getCustomCtrlByID(mapListener,arrStrID[i]);
                            updateLabel.setText(arrStrValue[i]);
                        } else if (customCtrlInfo.getCtrlType() == 2) {
                            Button updateLabel = (Button) getCustomCtrlByID(mapListener,arrStrID[i]);
                            updateLabel.setText(strCtrlValue);
                        } else if (customCtrlInfo.getCtrlType() == 3) {
                            // The whole value is matched case-insensitively against each item's
                            // value, not its caption, and the first match selects that position.
                            Spinner updateLabel = (Spinner) getCustomCtrlByID(mapListener,arrStrID[i]);
                            List<ComboBoxItem> listItem = ((ComboBoxCtrl)customCtrlInfo).getItemList();
                            if (listItem != null) {

                                int nItemSize = listItem.size();
                                boolean bCompare = false;
                                for (int j = 0; j < nItemSize; j++) {
                                    String strData = listItem.get(j).getValue();
                                    if (strData.equalsIgnoreCase(strCtrlValue)) {
                                        updateLabel.setSelection(j);
                                        bCompare = true;
                                        break;
                                    }
                                }
                                // No match, including a value that holds commas for several IDs,
                                // falls back to the first item. A combo box with an empty list has
                                // nothing to select and is left as it is.
                                if (!bCompare) {
                                    updateLabel.setSelection(0);
                                }
                            }
                        } else if (customCtrlInfo.getCtrlType() == 0) {
                            // Type 0 is the label's TextView; the view is fetched by ID, so a
                            // label built without an ID is null here.
                            TextView updateLabel = (TextView) getCustomCtrlByID(mapListener,arrStrID[i]);
                            updateLabel.setText(strCtrlValue);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a missing view or a wrong cast, is printed and ends the
                // whole update at that ID.
                e.printStackTrace();
            }
        }
    }

    /**
     * 功 能：由定义的规则截取父字符串
     *
     * @param srcStr      原字符串
     * @param pattern     规则串
     * @param indexOrLast 首检索或末检索
     * @param frontOrBack 前段或后段
     * @return 截取部分
     */
    public static String spliteString(String srcStr, String pattern,
                                      String indexOrLast, String frontOrBack) {
        // Returns "" whenever the pattern is not found. For "a-b-c" and "-", index plus front
        // gives "a", and last plus back gives "c". Any indexOrLast other than "index" means last,
        // and any frontOrBack other than "front" means back.
        String result = "";
        int loc = -1;
        if (indexOrLast.equalsIgnoreCase("index")) {
            loc = srcStr.indexOf(pattern); // 取得字符串第一次出现的位置
        } else {
            loc = srcStr.lastIndexOf(pattern); // 最后一个匹配串的位置
        }
        if (frontOrBack.equalsIgnoreCase("front")) {
            if (loc != -1)
                result = srcStr.substring(0, loc); // 截取子串
        } else {
            // The back part starts one character past the match, so a pattern longer than one
            // character leaves its remaining characters at the start of the result.
            if (loc != -1)
                result = srcStr.substring(loc + 1, srcStr.length()); // 截取子串
        }
        return result;
    }

    /**
     * 功 能：解析过来的控件数据，并获得当前时间
     *
     * @param strInitDateTime 时间
     * @return Calendar(Date)
     */
    public static Calendar getCalendarByInintData(String strInitDateTime) {

        int nCurrentYear = 0;
        int nCurrentMonth = 0;
        int nCurrentDay = 0;

        // The calendar starts at the current instant, and only year, month, day, hour and minute
        // are replaced below, so seconds and milliseconds keep their current values.
        Calendar ca = Calendar.getInstance();

        // Text of the form Y年M月D日 is cut into pieces. Everything before 日 gives Y年M月D, the part
        // before 年 gives the year, the part after 年 gives M月D, and that is then split at 月 into
        // month and day.
        String strTempdata = MdsListUtils.spliteString(strInitDateTime, "日", "index",
                "front");
        String strTempYear = MdsListUtils.spliteString(strTempdata, "年", "index",
                "front");
        String strTempMonth = MdsListUtils.spliteString(strTempdata, "年", "index",
                "back");
        String strTempDay = MdsListUtils.spliteString(strTempMonth, "月", "index",
                "back");
        strTempMonth = MdsListUtils.spliteString(strTempMonth, "月", "index",
                "front");

        // Missing markers give empty pieces, and Integer.valueOf then throws
        // NumberFormatException, so the input must contain 年, 月 and 日 in that order.
        nCurrentYear = Integer.valueOf(strTempYear.trim());
        // One is subtracted because Calendar months count from 0, so a parsed month of 3 is stored
        // as 2.
        nCurrentMonth = Integer.valueOf(strTempMonth.trim()) - 1;
        nCurrentDay = Integer.valueOf(strTempDay.trim());

        ca.set(nCurrentYear, nCurrentMonth, nCurrentDay, 0, 0);

        return ca;
    }

    /**
     * 功 能：根据数据流控件获取数据流列表，第一项为表头
     */
    public static List<Object> getDataStreamList(Context context, DataStreamCtrl dataStreamCtrl,
                                                 Map<String, DataStreamGroup> mapGroup) {
        // Element 0 is always the header row built from localized strings, so the list has one
        // more entry than the number of IDs that were found.
        List<Object> dataStreamInfos = new ArrayList<>();
        // 表头
        DataStreamInfo dataStream = new DataStreamInfo();
        dataStream.setStrID(context.getString(R.string.str_header_serial_number));
        dataStream.setStrGroup(context.getString(R.string.str_header_group_id));
        dataStream.setStrCaption(context.getString(R.string.str_header_datastream_name));
        dataStream.setStrValue(context.getString(R.string.str_header_value_status));
        dataStream.setValueRange(context.getString(R.string.str_header_value_range));
        dataStream.setStrUnit(context.getResources().getString(R.string.str_header_value_unit));
        dataStream.setStrMaxValue(context.getString(R.string.str_header_max));
        dataStreamInfos.add(dataStream);

        // IDs come as one comma-separated string. Each one shorter than four characters is
        // left-padded with zeros, so "7" becomes "0007" and "123" becomes "0123", while IDs of
        // four or more characters and empty pieces stay as they are.
        String[] strIdArray = dataStreamCtrl.getDataStreamID().split(",");
        for (int n = 0; n < strIdArray.length; n++) {
            // ID补齐为4位
            if (strIdArray[n].length() == 1) {
                strIdArray[n] = "000" + strIdArray[n];
            } else if (strIdArray[n].length() == 2) {
                strIdArray[n] = "00" + strIdArray[n];
            } else if (strIdArray[n].length() == 3) {
                strIdArray[n] = "0" + strIdArray[n];
            }
            String dataStreamId = strIdArray[n];
            // The padded ID is the key used for the lookup, and it is also the ID stored on the
            // row.
            DataStream data = DataStreamUtils.getDataStreamByID(mapGroup, dataStreamId);
            // IDs that do not resolve to a data stream are left out without notice, so the rows
            // that follow the header can be fewer than the IDs given.
            if (data != null) {
                DataStreamInfo dataInfo = new DataStreamInfo();
                dataInfo.setStrID(strIdArray[n]);
                dataInfo.setStrCaption(data.getCaption());
                dataInfo.setStrUnit(data.getUnit());
                dataInfo.setStrMaxValue(data.getMaxValue());
                dataInfo.setStrMinValue(data.getMinValue());
                dataStreamInfos.add(dataInfo);
            }
        }
        return dataStreamInfos;
    }

    /**
     * 功 能：根据数据流控件生成返回数据，值为存在的数据流ID
     */
    public static UIReturnData getDataStreamUIReturnData(DataStreamCtrl dataStreamCtrl,
                                                         Map<String, DataStreamGroup> mapGroup) {
        // Produces the return value for a data stream control: type 2, the control's buffer label,
        // and the list of resolvable IDs.
        UIReturnData uiReturnData = new UIReturnData();
        String[] strIdArray = dataStreamCtrl.getDataStreamID().split(",");
        uiReturnData.setType(2);
        uiReturnData.setLabel(dataStreamCtrl.getUIDataBufferLabel());
        Vector<String> vecValue = new Vector<>();
        // The padding rule is the same as in getDataStreamList, so both methods keep the same IDs
        // in the same order.
        for (int n = 0; n < strIdArray.length; n++) {
            // ID补齐为4位
            if (strIdArray[n].length() == 1) {
                strIdArray[n] = "000" + strIdArray[n];
            } else if (strIdArray[n].length() == 2) {
                strIdArray[n] = "00" + strIdArray[n];
            } else if (strIdArray[n].length() == 3) {
                strIdArray[n] = "0" + strIdArray[n];
            }
            String dataStreamId = strIdArray[n];
            DataStream data = DataStreamUtils.getDataStreamByID(mapGroup, dataStreamId);
            // Only IDs that resolve are kept, and they are kept in padded form, so "5,9999" with
            // only 0005 defined yields just "0005".
            if (data != null) {
                vecValue.add(strIdArray[n]);
            }
        }
        uiReturnData.setVectorValue(vecValue);
        return uiReturnData;
    }

}
