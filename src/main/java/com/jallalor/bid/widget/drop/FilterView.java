/*
 * A drop-down filter bar with four tabs (city, type, sort, filter) that share one panel and a
 * dimming mask below the bar. A tab click only records the tab's position and reports it to
 * OnFilterClickListener; the panel opens when a caller invokes show(position). show then fills the
 * panel: the city, type and sort tabs each get a single-choice list built from FilterData, and the
 * filter tab gets radio groups. Picking a list item, or pressing finish in the filter panel,
 * updates stored state, notifies the matching listener and calls hide. setFilterData must come
 * before show, because show reads colors through the Activity and the list tabs read their items
 * from the FilterData.
 */
package com.jallalor.bid.widget.drop;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.drop.adapter.FilterOneAdapter;
import com.jallalor.bid.widget.drop.model.FilterData;

import java.util.HashMap;

public class FilterView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.layoutShopSelect)
    LinearLayout layoutShopSelect;
    @BindView(R.id.layoutService)
    LinearLayout layoutService;
    @BindView(R.id.linearCityDropMenu)
    LinearLayout linearCityDropMenu;
    @BindView(R.id.tvCityDropMenu)
    TextView tvCityDropMenu;
    @BindView(R.id.ivIconCityDropMenu)
    ImageView ivIconCityDropMenu;
    @BindView(R.id.linearTypeDropMenu)
    LinearLayout linearTypeDropMenu;
    @BindView(R.id.tvTypeDropMenu)
    TextView tvTypeDropMenu;
    @BindView(R.id.ivIconTypeDropMenu)
    ImageView ivIconTypeDropMenu;
    @BindView(R.id.tvTitleNameDropMenu)
    TextView tvTitleNameDropMenu;
    @BindView(R.id.linearCompreDropMenu)
    LinearLayout linearCompreDropMenu;
    @BindView(R.id.tvCompreDropMenu)
    TextView tvCompreDropMenu;
    @BindView(R.id.ivIconCompreDropMenu)
    ImageView ivIconCompreDropMenu;
    @BindView(R.id.linearFilterDropMenu)
    LinearLayout linearFilterDropMenu;
    @BindView(R.id.linearItemFilterDropMenu)
    LinearLayout linearItemFilterDropMenu;
    @BindView(R.id.tvFilterDropMenu)
    TextView tvFilterDropMenu;
    @BindView(R.id.iv_filter_arrow)
    ImageView ivFilterArrow;
    @BindView(R.id.lv_right)
    ListView lvRight;
    @BindView(R.id.ll_head_layout)
    LinearLayout llHeadLayout;
    @BindView(R.id.ll_content_list_view)
    LinearLayout llContentListView;
    @BindView(R.id.view_mask_bg)
    View viewMaskBg;
    @BindView(R.id.selectItemLine)
    View selectItemLine;

    /**
     * Constructor context, used for resources in resetViewStatus and for building adapters. show
     * reads its colors through mActivity instead.
     */
    private Context mContext;

    /**
     * filterAdapter backs only the city list. sortAdapter is shared by the type and sort lists and
     * is replaced each time either of them opens.
     */
    private FilterOneAdapter filterAdapter, sortAdapter;
    /**
     * Measured from the panel on the first layout after it becomes visible. hide slides the panel
     * up by this amount, so before any measurement it is 0 and the panel does not move.
     */
    private int panelHeight;
    /**
     * 位置
     */
    private int filterPosition = -1;
    /**
     * 上次显示的位置
     */
    private int lastFilterPosition = -1;
    /**
     * 筛选数据
     */
    private FilterData filterData;


    /**
     * 是否正在显示
     */
    private boolean isShowing = false;
    /**
     * 设置服务是否显示
     */
    private boolean showSerVice = false;
    private boolean isShowTechnianSelect = false;
    /**
     * 选择项目
     */
    private int selectionType = 0;
    /**
     * 排序
     */
    private int selectionCom = 0;
    /**
     * 城市或者位置信息
     */
    private int selectionCity = 0;

    /**
     * Tab indices passed to show, the arrow rotators and the listeners. filterPosition and
     * lastFilterPosition use -1 for "no tab".
     */
    public static final int POSITION_CITY = 0;//城市
    public static final int POSITION_TYPE = 1;//类型
    public static final int POSITION_COMPRE = 2;//排序
    public static final int POSITION_FILTER = 3;//筛选
    /**
     * Every listener is null-checked before use, so any of them may be left unset.
     */
    private OnFilterClickListener onFilterClickListener;
    private OnItemCityClickListener onItemCityClickListener;
    private OnItemTypeClickListener onItemTypeClickListener;
    private OnItemCompreClickListener onItemCompreClickListener;
    private OnItemFilterClickListener onItemFilterClickListener;
    private OnSelectViewHideListener mOnSelectViewHideListener;
    /**
     * Supplied by setFilterData. show reads colors through it for all four tabs, so show throws a
     * NullPointerException if setFilterData was never called.
     */
    private Activity mActivity;
    /**
     * category, authen and serviceType are the confirmed filter values applied to the radio
     * buttons when the filter tab opens. The *Short fields hold pending choices and are copied
     * over only by the finish button. An empty string means no choice in that group.
     */
    String category = "";
    String authen = "";
    String categoryShort = "";
    String authenShort = "";
    String serviceType = "";
    String serviceTypeShort = "";
    /**
     * Keys of the map passed to onItemFilterClick, one per radio group.
     */
    public static final String ACTION_CATEGORY = "actionCategory";
    public static final String ACTION_AUTH = "actionAuth";
    public static final String ACTION_SERVICE = "actionService";
    private boolean isHideShopCategory;


    /**
     * Both constructors run the same init, so the bar works when inflated from XML with or without
     * a style attribute.
     */
    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        // Inflating with this as root attaches the layout as children of this LinearLayout.
        // ButterKnife then resolves the @BindView ids in that tree, which must happen before
        // initView and initListener touch any bound field.
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this);
        ButterKnife.bind(this, view);
        initView();
        initListener();
    }

    private void initView() {
        // Mask and panel start hidden; only show makes them visible again.
        viewMaskBg.setVisibility(GONE);
        llContentListView.setVisibility(GONE);
    }

    public void setCityText(String text) {
        tvCityDropMenu.setText(text);
    }

    public void setTypeText(String text) {
        tvTypeDropMenu.setText(text);
    }

    public void setCompreText(String text) {
        tvCompreDropMenu.setText(text);
    }

    //是否显示底部服务单选框
    public void isShowService(boolean isShow) {
        // Only toggles the service radio area's visibility; it does not change serviceType.
        if (isShow) {
            layoutService.setVisibility(VISIBLE);
        } else {
            layoutService.setVisibility(GONE);
        }
    }

    /**
     * 隐藏商家分类模块
     */
    public void hideShopCategory(boolean isHideShopCategory) {
        this.isHideShopCategory = isHideShopCategory;
        // Passing false only stores the flag. It does not make a hidden layoutShopSelect visible
        // again.
        if (isHideShopCategory) {//隐藏商家分类模块
            layoutShopSelect.setVisibility(GONE);
        }
    }

    private void initListener() {
        linearCityDropMenu.setOnClickListener(this);
        linearTypeDropMenu.setOnClickListener(this);
        linearCompreDropMenu.setOnClickListener(this);
        linearFilterDropMenu.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        // Returning true consumes touches that reach the panel container itself, so they are not
        // passed on to views behind it.
        llContentListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Tab clicks never open the panel themselves; they set filterPosition and report it. A
        // click on the mask closes the panel.
        switch (view.getId()) {
            case R.id.linearCityDropMenu:
                filterPosition = POSITION_CITY;
                if (null != onFilterClickListener) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.linearTypeDropMenu:
                filterPosition = POSITION_TYPE;
                if (null != onFilterClickListener) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.linearCompreDropMenu:
                filterPosition = POSITION_COMPRE;
                if (null != onFilterClickListener) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.linearFilterDropMenu:
                filterPosition = POSITION_FILTER;
                if (null != onFilterClickListener) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.view_mask_bg:
                hide();
                break;
        }
    }

    /**
     * description:重置筛选栏状态
     */

    public void resetViewStatus() {
        // Restores every tab label to the default color and its default arrow image. show calls it
        // before highlighting the active tab, and hide calls it to clear the highlight.
        tvCityDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
        ivIconCityDropMenu.setImageResource(R.drawable.filter_down_maintain);
        tvTypeDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
        ivIconTypeDropMenu.setImageResource(R.drawable.filter_down_maintain);
        tvCompreDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
        ivIconCompreDropMenu.setImageResource(R.drawable.filter_down_maintain);
        tvFilterDropMenu.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
        ivFilterArrow.setImageResource(R.drawable.filter_filter);
    }

    /**
     * 隐藏分割线
     */
    public void hideSelectItemLine() {
        selectItemLine.setVisibility(View.GONE);
    }

    /**
     * 为 true 时类型文本显示为全部等级
     *
     * @param isShowTechnianSelect
     */
    public void isShowTechnianSelect(boolean isShowTechnianSelect) {
        this.isShowTechnianSelect = isShowTechnianSelect;
        if (isShowTechnianSelect) {
            // Only acts on true; passing false leaves the current type text unchanged.
            setTypeText("全部等级");

        }
    }

    /**
     * 重置状态并收起
     */
    public void resetAllStatus() {
        resetViewStatus();
        hide();
    }

    /**
     * 筛选栏的文字 是否显示
     *
     * @param show true 显示
     */
    public void setTitleDropMenuVisable(boolean show) {
        if (show) {
            //文字显示
            tvTitleNameDropMenu.setVisibility(VISIBLE);
        } else {
            tvTitleNameDropMenu.setVisibility(GONE);
        }
    }


    /**
     * 项目
     */
    private void setCategoryTypeAdapter() {
        // The list tabs and the filter tab share the panel, so each list tab shows lvRight and
        // hides the radio layout.
        lvRight.setVisibility(View.VISIBLE);
        linearItemFilterDropMenu.setVisibility(GONE);
        // A fresh adapter is built on each open, and selectionType restores the highlight of the
        // last choice.
        sortAdapter = new FilterOneAdapter(mContext, filterData.getType());
        if (selectionType != -1) {
            sortAdapter.setSelectionPosition(selectionType);
        }
        lvRight.setAdapter(sortAdapter);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping, for example, the third item stores selectionType = 2, so the next open
                // highlights it. The tab label takes the item text, the listener gets that text
                // and index, and the panel closes.
                selectionType = position;
                sortAdapter.setSelectionPosition(position);
                sortAdapter.notifyDataSetChanged();
                tvTypeDropMenu.setText(filterData.getType().get(position));
                if (null != onItemTypeClickListener) {
                    onItemTypeClickListener.onItemTypeClick(filterData.getType().get(position), position);
                }
                hide();
            }
        });
    }

    /**
     * 设置排序
     */
    private void setCompreAdapter() {
        lvRight.setVisibility(View.VISIBLE);
        linearItemFilterDropMenu.setVisibility(GONE);
        // Reuses the sortAdapter field that the type list also writes, so only the most recently
        // opened of the two lists is held there.
        sortAdapter = new FilterOneAdapter(mContext, filterData.getCompre());
        if (selectionCom != -1) {
            sortAdapter.setSelectionPosition(selectionCom);
        }
        lvRight.setAdapter(sortAdapter);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectionCom = position;
                sortAdapter.setSelectionPosition(position);
                sortAdapter.notifyDataSetChanged();
                tvCompreDropMenu.setText(filterData.getCompre().get(position));
                if (null != onItemCompreClickListener) {
                    onItemCompreClickListener.onItemCompreClick(filterData.getCompre().get(position), position);
                }
                hide();
            }
        });
    }

    /**
     * 设置城市
     */
    private void setCityAdapter() {
        lvRight.setVisibility(View.VISIBLE);
        linearItemFilterDropMenu.setVisibility(GONE);
        // The city list uses its own filterAdapter field, so its adapter is kept separately from
        // the shared sortAdapter.
        filterAdapter = new FilterOneAdapter(mContext, filterData.getCity());
        if (selectionCity != -1) {
            filterAdapter.setSelectionPosition(selectionCity);
        }
        lvRight.setAdapter(filterAdapter);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectionCity = position;
                filterAdapter.setSelectionPosition(position);
                filterAdapter.notifyDataSetChanged();
                tvCityDropMenu.setText(filterData.getCity().get(position));
                if (null != onItemCityClickListener) {
                    onItemCityClickListener.onItemCityClick(filterData.getCity().get(position), position);
                }
                hide();
            }
        });
    }

    /**
     * 只显示城市筛选
     */

    public void isOnlyCitySlect() {
        // INVISIBLE keeps the hidden views' layout space, so the city tab keeps its place. Only
        // the sort tab's text and icon are hidden; its container stays visible and keeps its click
        // listener.
        linearTypeDropMenu.setVisibility(View.INVISIBLE);
        tvCompreDropMenu.setVisibility(View.INVISIBLE);
        ivIconCompreDropMenu.setVisibility(View.INVISIBLE);
        linearFilterDropMenu.setVisibility(View.INVISIBLE);

    }

    /**
     * 筛选
     */
    private void setFilterAdapter() {
        //右侧列表框隐藏 筛选布局显示
        lvRight.setVisibility(View.GONE);
        // The radio views are not bound fields; they are looked up with findViewById each time the
        // filter tab opens.
        linearItemFilterDropMenu.setVisibility(VISIBLE);


        RadioGroup rgCategoryMS = (RadioGroup) findViewById(R.id.rgCategoryMS);
        RadioGroup rgAuthenMS = (RadioGroup) findViewById(R.id.rgAuthenMS);
        Button bnFilterCancleMS = (Button) findViewById(R.id.bnFilterCancleMS);
        Button bnFilterFinishMS = (Button) findViewById(R.id.bnFilterFinishMS);

        RadioButton rgCategoryFirstMS = (RadioButton) findViewById(R.id.rgCategoryFirstMS);
        RadioButton rgCategorySecondMS = (RadioButton) findViewById(R.id.rgCategorySecondMS);
        RadioButton rgCategoryThirdMS = (RadioButton) findViewById(R.id.rgCategoryThirdMS);

        RadioButton rbAuthenHaveMS = (RadioButton) findViewById(R.id.rbAuthenHaveMS);
        RadioButton rbAuthenNMS = (RadioButton) findViewById(R.id.rbAuthenNMS);

        RadioGroup rgService = (RadioGroup) findViewById(R.id.rgService);
        RadioButton rbServiceAll = (RadioButton) findViewById(R.id.rbServiceAll);
        RadioButton rbIndoor = (RadioButton) findViewById(R.id.rbIndoor);
        RadioButton rbInStore = (RadioButton) findViewById(R.id.rbInStore);


        //筛选初始化
        switch (category) {
            // Check state is rebuilt from the confirmed values: category "1" checks the second
            // button, and any other string, including "", clears the group. For service, any value
            // other than "0" or "1" checks the "all" button.
            case "0":
                rgCategoryFirstMS.setChecked(true);
                break;
            case "1":
                rgCategorySecondMS.setChecked(true);
                break;
            case "2":
                rgCategoryThirdMS.setChecked(true);
                break;

            default:
                rgCategoryMS.clearCheck();
                break;
        }
        switch (authen) {
            case "0":
                rbAuthenNMS.setChecked(true);
                break;
            case "3":
                rbAuthenHaveMS.setChecked(true);
                break;
            default:
                rgAuthenMS.clearCheck();
                break;
        }
        switch (serviceType) {
            case "0":
                rbIndoor.setChecked(true);
                break;
            case "1":
                rbInStore.setChecked(true);
                break;
            default:
                rbServiceAll.setChecked(true);
                break;
        }

        //选择监听
        rgCategoryMS.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rgCategoryFirstMS:
                        categoryShort = "0";
                        break;
                    case R.id.rgCategorySecondMS:
                        categoryShort = "1";
                        break;
                    case R.id.rgCategoryThirdMS:
                        categoryShort = "2";
                        break;
                }
            }
        });
        rgAuthenMS.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rbAuthenHaveMS:
                        authenShort = "3";
                        break;
                    case R.id.rbAuthenNMS:
                        authenShort = "0";
                        break;
                }
            }
        });
        rgService.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rbIndoor:
                        serviceTypeShort = "0";
                        break;
                    case R.id.rbInStore:
                        serviceTypeShort = "1";
                        break;
                    default:
                        serviceTypeShort = "";
                        break;
                }
            }
        });

        //重置
        bnFilterCancleMS.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears both confirmed and pending values and re-checks "all", but it
                // neither notifies a listener nor closes the panel.
                rgCategoryMS.clearCheck();
                rgAuthenMS.clearCheck();
                rbServiceAll.setChecked(true);
                category = "";
                authen = "";
                categoryShort = "";
                authenShort = "";
                serviceType = "";
                serviceTypeShort = "";
            }
        });
        //完成
        bnFilterFinishMS.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are committed only when a filter listener is set; without one, pending
                // choices are not copied and the panel just closes.
                if (null != onItemFilterClickListener) {
                    category = categoryShort;
                    authen = authenShort;
                    serviceType = serviceTypeShort;
                    // Always three entries. An empty value means nothing was chosen in that group.
                    HashMap<String, String> resultMap = new HashMap<>(3);
                    resultMap.put(ACTION_CATEGORY, category);
                    resultMap.put(ACTION_AUTH, authen);
                    resultMap.put(ACTION_SERVICE, serviceType);
                    onItemFilterClickListener.onItemFilterClick(resultMap, POSITION_FILTER);
                }
                hide();
            }
        });
    }

    public void show(int filterPosition) {
        //再次点击则收起菜单
        if (isShowing && lastFilterPosition == filterPosition) {
            hide();
            return;
        }
        //处理列表显示动画
        if (!isShowing) {


            viewMaskBg.setVisibility(VISIBLE);
            llContentListView.setVisibility(View.VISIBLE);

            // The panel height is unknown until layout runs after it becomes visible. The listener
            // removes itself so it fires once, then slides the panel from -height to 0 over 200
            // ms.
            llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    panelHeight = llContentListView.getHeight();
                    ObjectAnimator.ofFloat(llContentListView, "translationY",
                            new float[]{-panelHeight, 0}).setDuration(200).start();
                }
            });
        }
        //更新状态
        isShowing = true;
        // Order matters: clear every highlight, turn the new tab's arrow, turn the previous one
        // back, then record the new position for the next toggle check. On a first open
        // lastFilterPosition is -1, so nothing turns back.
        resetViewStatus();
        rotateArrowUp(filterPosition);
        rotateArrowDown(lastFilterPosition);
        lastFilterPosition = filterPosition;

        switch (filterPosition) {
            case POSITION_CITY:
                // Colors come from mActivity, not mContext, which is why setFilterData must run
                // first.
                tvCityDropMenu.setTextColor(mActivity.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
                ivIconCityDropMenu.setImageResource(R.drawable.filter_up_maintain);
                setCityAdapter();
                break;
            case POSITION_TYPE:
                tvTypeDropMenu.setTextColor(mActivity.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
                ivIconTypeDropMenu.setImageResource(R.drawable.filter_up_maintain);
                setCategoryTypeAdapter();
                break;
            case POSITION_COMPRE:
                tvCompreDropMenu.setTextColor(mActivity.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
                ivIconCompreDropMenu.setImageResource(R.drawable.filter_up_maintain);
                setCompreAdapter();
                break;
            case POSITION_FILTER:
                tvFilterDropMenu.setTextColor(mActivity.getResources().getColor(com.jallalor.ui.R.color.color_text_little_orage));
                ivFilterArrow.setImageResource(R.drawable.filter_filter_up);
                setFilterAdapter();
                break;
        }
    }

    public void hide() {
        // Both positions are reset to -1, so the next show is always treated as a fresh open with
        // a slide-in animation.
        isShowing = false;

        resetViewStatus();
        rotateArrowDown(filterPosition);
        rotateArrowDown(lastFilterPosition);
        filterPosition = -1;
        lastFilterPosition = -1;
        viewMaskBg.setVisibility(GONE);
        // Only the mask is set to GONE. The panel stays VISIBLE and is moved up out of view by
        // panelHeight.
        ObjectAnimator.ofFloat(llContentListView, "translationY",
                new float[]{0, -panelHeight}).setDuration(200).start();
        // Fires on every hide path: a mask tap, a repeat tab tap, an item pick, finish, or
        // resetAllStatus.
        if (null != mOnSelectViewHideListener) {
            mOnSelectViewHideListener.onHide();
        }
    }

    /**
     * Must be called before show. It stores the references and does no view work.
     */
    public void setFilterData(Activity activity, FilterData filterData) {
        this.mActivity = activity;
        this.filterData = filterData;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * The last tab clicked since the previous hide, or -1. show does not update this value; only
     * onClick does.
     */
    public int getFilterPosition() {
        return filterPosition;
    }


    /**
     * Only the city, type and sort tabs have rotating arrows. POSITION_FILTER and -1 fall to the
     * default and do nothing.
     */
    private void rotateArrowUp(int position) {
        switch (position) {
            case POSITION_CITY:
                rotateArrowAnimation(true, ivIconCityDropMenu);
                break;
            case POSITION_TYPE:
                rotateArrowAnimation(true, ivIconTypeDropMenu);
                break;
            case POSITION_COMPRE:
                rotateArrowAnimation(true, ivIconCompreDropMenu);
                break;
            default:
                break;
        }
    }

    private void rotateArrowDown(int position) {
        switch (position) {
            case POSITION_CITY:
                rotateArrowAnimation(false, ivIconCityDropMenu);
                break;
            case POSITION_TYPE:
                rotateArrowAnimation(false, ivIconTypeDropMenu);
                break;
            case POSITION_COMPRE:
                rotateArrowAnimation(false, ivIconCompreDropMenu);
                break;
            default:
                break;
        }
    }

    /**
     * Both directions end at 0 degrees: up animates from 180 to 0, and down animates from -180 to
     * 0, around the icon's center over 200 ms. The up or down look comes from the image that show
     * and resetViewStatus set, and fillAfter holds the final frame.
     */
    private void rotateArrowAnimation(boolean isUp, ImageView iv) {
        if (iv != null) {
            float start = 180f;
            float end = 0f;
            if (isUp) {
                end = start;
                start = 0;
            } else {
                end = -start;
                start = 0;
            }
            RotateAnimation ran = new RotateAnimation(end, start, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ran.setDuration(200);
            ran.setFillAfter(true);
            iv.startAnimation(ran);
        }
    }

    /**
     * 设置默认条目监听
     *
     * @param onFilterClickListener
     */
    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    /**
     * 设置城市点击选择监听
     *
     * @param onItemCityClickListener
     */
    public void setOnItemCityClickListener(OnItemCityClickListener onItemCityClickListener) {
        this.onItemCityClickListener = onItemCityClickListener;
    }

    /**
     * 设置类别点击选择监听
     *
     * @param onItemTypeClickListener
     */
    public void setOnItemTypeClickListener(OnItemTypeClickListener onItemTypeClickListener) {
        this.onItemTypeClickListener = onItemTypeClickListener;
    }

    /**
     * 设置排序点击选择监听
     *
     * @param onItemCompreClickListener
     */
    public void setOnItemCompreClickListener(OnItemCompreClickListener onItemCompreClickListener) {
        this.onItemCompreClickListener = onItemCompreClickListener;
    }

    /**
     * 设置筛选点击选择监听
     *
     * @param onItemFilterClickListener
     */
    public void setOnItemFilterClickListener(OnItemFilterClickListener onItemFilterClickListener) {
        this.onItemFilterClickListener = onItemFilterClickListener;
    }

    /**
     * 设置隐藏监听
     *
     * @param onSelectViewHideListener
     */
    public void setOnSelectViewHideListener(OnSelectViewHideListener onSelectViewHideListener) {
        mOnSelectViewHideListener = onSelectViewHideListener;
    }

    //----------------------接口定义-------------------
    public interface OnFilterClickListener {
        /**
         * Receives the tapped tab index (0 to 3) before any panel opens.
         */
        void onFilterClick(int position);
    }

    public interface OnItemCityClickListener {
        /**
         * Receives the picked item's text and its index in FilterData's city list.
         */
        void onItemCityClick(String text, int position);

    }

    public interface OnItemTypeClickListener {
        void onItemTypeClick(String text, int position);
    }

    public interface OnItemCompreClickListener {
        void onItemCompreClick(String text, int position);
    }

    public interface OnItemFilterClickListener {
        /**
         * The map is keyed by the ACTION_* constants, and postion is always POSITION_FILTER.
         */
        void onItemFilterClick(HashMap<String, String> hashMap, int postion);
    }

    public interface OnSelectViewHideListener {
        /**
         * Called at the end of every hide.
         */
        void onHide();
    }


}
