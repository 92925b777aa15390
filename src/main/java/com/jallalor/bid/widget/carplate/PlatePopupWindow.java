/*
 * Shows a bottom popup grid for picking one part of a car plate, either a province abbreviation or
 * a letter or digit, and reports each pick through OnPlateClickListener. The Activity constructor
 * fixes which list is shown and a caller tag, statePress, then initPopupWindow builds the grid,
 * the buttons and the touch handling. Both values are handed back with every picked item. Cancel,
 * OK and a tap above the panel dismiss the window and report a button code, and every dismissal
 * also reaches OnPlateDismissListener.
 */
package com.jallalor.bid.widget.carplate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.adapter.desoration.DividerGridItemPlateDecoration;
import com.jallalor.bid.base.BaseRecyclerViewAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 购车车牌 省份和字母选择列表类
 */
public class PlatePopupWindow extends PopupWindow {

    private View conentView;

    private Activity mContext;
    private PlateAdapter mPlateAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Package-private and set through setOnPlateListener; each callback checks it for null, so
     * with no listener, events are dropped.
     */
    OnPlateClickListener monPlateListener;

    public static final int POPUP_PROVINCE = 0;//赋值0时为省份弹出
    public static final int POPUP_LETTER = 1;//赋值1时为字母弹出
    /**
     * Both arrays end with "-", which the adapter draws as an image cell; tapping it reports "-"
     * like any other entry.
     */
    private String[] provinceShort;
    private String[] letterAndDigit;
    private List<String> listProvince;
    private List<String> listLetter;
    /**
     * POPUP_PROVINCE shows provinces and any other value shows letters, but clicks are reported
     * only for POPUP_PROVINCE or POPUP_LETTER, so a value of 2 shows letters silently.
     */
    private int switchProvince = -1;
    /**
     * Returned unchanged in setOnPlateClick so one listener can tell which field opened the popup.
     */
    private int statePress;//用于区分是哪个控件的事件

    public PlatePopupWindow(Activity context, int switchProvince, int statePress) {
        super(context);
        mContext = context;
        this.switchProvince = switchProvince;
        this.statePress = statePress;
        // 34 abbreviations plus "-" make 35 cells: four rows of the ten-column grid, with five in
        // the last.
        provinceShort = new String[]{"京", "津", "冀", "鲁", "晋", "蒙", "辽", "吉", "黑", "沪",
                "苏", "浙", "皖", "闽", "赣", "豫", "鄂", "湘", "粤", "桂", "渝", "川", "贵", "云", "藏",
                "陕", "甘", "青", "琼", "新", "港", "澳", "台", "宁", "-"};
        // Ten digits, 26 letters and "-" make 37 cells, with seven in the last row.
        letterAndDigit = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "A", "B", "C", "D", "E", "F",
                "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "-"};
        listProvince = Arrays.asList(provinceShort);
        listLetter = Arrays.asList(letterAndDigit);
        initPopupWindow();
    }

    /**
     * These constructors skip initPopupWindow and leave the lists null, so the window gets no
     * content.
     */
    public PlatePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlatePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Needs mContext, switchProvince and both lists set first, which only the Activity constructor
     * does before calling it.
     */
    public void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popup_car_plate, null);
        mRecyclerView = (RecyclerView) conentView.findViewById(R.id.recyclerView);
        Button popupPlateCancle = (Button) conentView.findViewById(R.id.popupPlateCancle);
        popupPlateCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (monPlateListener != null) {
                    // Code 0 is sent only from this button.
                    monPlateListener.setOnPlateButtonClick(0);
                }
            }
        });
        Button popupPlateOk = (Button) conentView.findViewById(R.id.popupPlateOk);
        popupPlateOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (monPlateListener != null) {
                    monPlateListener.setOnPlateButtonClick(1);
                }
            }
        });
        if (switchProvince == POPUP_PROVINCE) {
            mPlateAdapter = new PlateAdapter(mContext, listProvince);
        } else {
            mPlateAdapter = new PlateAdapter(mContext, listLetter);
        }
        mPlateAdapter.setItemEventListener(new BaseRecyclerViewAdapter.OnItemEventListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (monPlateListener != null) {
                    if (switchProvince == POPUP_PROVINCE) {
                        monPlateListener.setOnPlateClick(listProvince.get(position), switchProvince, statePress);
                    } else if (switchProvince == POPUP_LETTER) {
                        monPlateListener.setOnPlateClick(listLetter.get(position), switchProvince, statePress);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
        // Ten columns per row; auto-measure lets the grid size itself to its rows under the
        // popup's WRAP_CONTENT height.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 10);
        gridLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerGridItemPlateDecoration(mContext, 0));
        mRecyclerView.setAdapter(mPlateAdapter);
        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可获取焦点
        this.setFocusable(true);

        this.setAnimationStyle(R.style.PopupAnimation);
        // Together with the background drawable set below, touches outside the window dismiss it.
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);
        // 触摸隐藏窗口
        conentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // y and this top are both in the content view's coordinates, so a release above
                // linearPopupPlate, such as y 100 with a top of 400, dismisses and reports code 1.
                int height = conentView.findViewById(R.id.linearPopupPlate).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                        if (monPlateListener != null) {
                            monPlateListener.setOnPlateButtonClick(1);
                        }
                    }
                }
                // Claiming every touch that reaches the content view keeps the gesture's later
                // events coming, so the ACTION_UP check above can run.
                return true;
            }
        });
        // Forwards every dismissal, including those from the buttons and outside taps, to the
        // separate dismiss listener.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnPlateDismissListener != null) {
                    mOnPlateDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // A second call while the window is showing closes it instead.
        if (!this.isShowing()) {
            // 从底部居中弹出popupwindow
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    private OnPlateDismissListener mOnPlateDismissListener;

    public void setOnPlateDismissListener(OnPlateDismissListener onPlateDismissListener) {
        this.mOnPlateDismissListener = onPlateDismissListener;
    }

    public interface OnPlateDismissListener {
        void onDismiss();
    }

    public interface OnPlateClickListener {
        /**
         * Receives the picked string together with the list type and caller tag given to the
         * constructor.
         */
        void setOnPlateClick(String plateContext, int switchProvince, int statePress);

        /**
         * Gets 0 from the cancel button and 1 from the OK button or a tap above the panel; here
         * the parameter is a button code, not the constructor's statePress.
         */
        void setOnPlateButtonClick(int statePress);
    }

    /**
     * 监听事件
     */
    public void setOnPlateListener(OnPlateClickListener onPlateListener) {
        this.monPlateListener = onPlateListener;
    }

}
