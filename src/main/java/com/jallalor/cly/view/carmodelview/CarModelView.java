/*
 * A three-step car picker: it lists brands, then the series of the chosen brand, then the models
 * of the chosen series. Each level is fetched through ClySDK with a callback that shows a progress
 * dialog while the request runs. Only a successful response reaches the matching setData overload,
 * which sets mMode, caches the response, wraps its entries as beans and refills the one list the
 * adapter shows. A row click reads mMode to decide whether to load the next level or report the
 * final model to OnChooseListener. back() rebuilds the previous level from the cached responses.
 */
package com.jallalor.cly.view.carmodelview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.CarBrands;
import com.jallalor.cly.sdk.bean.CarModels;
import com.jallalor.cly.sdk.bean.CarSeries;
import com.jallalor.cly.sdk.callback.Callback;
import com.jallalor.ui.widget.CustomProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CarModelView extends FrameLayout {

    /**
     * Index bar on the right side; touching a letter scrolls mListView to the first row filed
     * under that letter.
     */
    private SlideBar sideBar;
    private TextView dialog;
    private ListView mListView;

    /**
     * The one list the adapter holds. setData clears and refills it in place, so the adapter sees
     * new rows after notifyDataSetChanged.
     */
    private List<CarViewBean> mData = new ArrayList<>();
    /**
     * Last successful responses for each level. back() rebuilds the previous level from these
     * without a new request.
     */
    private CarBrands mCarBrands;
    private CarSeries mCarSeries;
    private CarModels mCarModels;

    private CarModelViewAdapter mAdapter;

    public static final int MODE_BRAND = 1;//品牌
    public static final int MODE_SERIES = 2;//车系
    public static final int MODE_MODEL = 3;//车型

    /**
     * Current level. The click handler uses it to choose which bean type to cast a row to, and
     * back() uses it to choose which level to return to.
     */
    private int mMode = MODE_BRAND;

    private CarViewBeanComparator mComparator = new CarViewBeanComparator();

    /**
     * Choices made so far. They are passed to the next SDK request and to the listener; mBrand is
     * read again when a series is picked.
     */
    private String mBrand;
    private String mSeries;
    private String mModel;
    private String mModelId;//车型id

    public CarModelView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CarModelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CarModelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Because this view is passed as the root, the layout is attached to it, so the lookups
        // below search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_carbrand, this);
        sideBar = view.findViewById(R.id.sidrbar);
        dialog = view.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SlideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });

        // The list is looked up after the index bar's listener is set; this is fine because the
        // listener only reads mListView when a letter is touched.
        mListView = (ListView) view.findViewById(R.id.country_lvcountry);
        mAdapter = new CarModelViewAdapter(context, mData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception while handling a click, such as a failed cast, is printed and
                // swallowed, so the view stays on its current level.
                try {
                    if (mMode == MODE_BRAND) {
                        //品牌
                        CarBrandBean bean = (CarBrandBean) mAdapter.getItem(position);
                        mBrand = bean.getName();

                        // With no listener the picker always goes on to load series. A listener
                        // that returns true keeps the brand list on screen.
                        boolean skip = false;

                        if (mOnChooseListener != null) {
                            skip = mOnChooseListener.onBrandChoose(mBrand);
                        }

                        if (!skip) getSeries(mBrand);
                    } else if (mMode == MODE_SERIES) {
                        //车系
                        CarSeriesBean bean = (CarSeriesBean) mAdapter.getItem(position);
                        mSeries = bean.getName();

                        boolean skip = false;

                        if (mOnChooseListener != null) {
                            skip = mOnChooseListener.onSeriesChoose(mBrand, mSeries);
                        }
                        if (!skip) getModel(mBrand, mSeries);
                    } else if (mMode == MODE_MODEL) {
                        //车型
                        CarModelBean bean = (CarModelBean) mAdapter.getItem(position);
                        // The model level is the last one, so the id and name are read from the
                        // raw record and only reported; no further request is made.
                        mModelId = bean.getData().getMODELID();
                        mModel = bean.getData().getMODEL();

                        if (mOnChooseListener != null) {
                            mOnChooseListener.onModelChoose(mBrand, mSeries, mModel, mModelId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Brands are requested as soon as the view is built, so the view fills itself without any
        // call from outside.
        getBrand();
    }


    /**
     * Sorts the caller's list in place with mComparator and then copies it. A null list leaves the
     * view empty. The same adapter is notified in every case.
     */
    public void setData(List<? extends CarViewBean> data) {
        mData.clear();
        if (data != null) {
            Collections.sort(data, mComparator);
            mData.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The mode is set before the rows are built. data itself must not be null because getBRANDS is
     * called on it. A null BRANDS list gives an empty screen that is still in brand mode.
     */
    public void setData(CarBrands data) {
        mMode = MODE_BRAND;
        mCarBrands = data;
        ArrayList<CarBrandBean> list = new ArrayList<>();
        if (data.getBRANDS() != null) {
            for (CarBrands.BRANDSBean bean : data.getBRANDS()) {
                CarBrandBean item = new CarBrandBean(bean);
                list.add(item);
            }
        }
        setData(list);
    }

    /**
     * Same pattern as the brand overload, but it switches to MODE_SERIES and caches the response
     * so back() from the model level can return here.
     */
    public void setData(CarSeries data) {
        mMode = MODE_SERIES;
        mCarSeries = data;
        ArrayList<CarSeriesBean> list = new ArrayList<>();
        if (data.getSERIESES() != null) {
            for (CarSeries.SERIESESBean bean : data.getSERIESES()) {
                CarSeriesBean item = new CarSeriesBean(bean);
                list.add(item);
            }
        }
        setData(list);
    }

    /**
     * Same pattern again for models. mCarModels is stored, but back() never reads it, since the
     * model level is the deepest one.
     */
    public void setData(CarModels data) {
        mMode = MODE_MODEL;
        mCarModels = data;
        ArrayList<CarModelBean> list = new ArrayList<>();
        if (data.getMODELS() != null) {
            for (CarModels.MODELSBean bean : data.getMODELS()) {
                CarModelBean item = new CarModelBean(bean);
                list.add(item);
            }
        }
        setData(list);
    }


    /**
     * Only an ok response in onNext replaces the list. A failed response changes neither mMode nor
     * the rows, so the current level stays usable. The progress dialog opened in onStart is closed
     * in onComplete.
     */
    public void getBrand() {
        ClySDK.getInstance().getCarBrands(new Callback<CarBrands>() {

            @Override
            public void onStart() {
                super.onStart();
                CustomProgress.show(getContext(), "", true, false, null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                CustomProgress.dismissDialog();
            }

            @Override
            public void onNext(CarBrands data) {
                super.onNext(data);
                if (data.isOk()) {
                    setData(data);
                }
            }
        });
    }

    /**
     * Because the mode changes only when a response succeeds, a failed series request leaves the
     * brand list on screen and clickable.
     */
    public void getSeries(String brand) {
        ClySDK.getInstance().getCarSeries(brand, new Callback<CarSeries>() {

            @Override
            public void onStart() {
                super.onStart();
                CustomProgress.show(getContext(), "", true, false, null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                CustomProgress.dismissDialog();
            }

            @Override
            public void onNext(CarSeries data) {
                super.onNext(data);
                if (data.isOk()) {
                    setData(data);
                }
            }
        });
    }

    /**
     * Takes the brand as well as the series, so mBrand must still hold the brand chosen earlier
     * when this is called.
     */
    public void getModel(String brand, String series) {
        ClySDK.getInstance().getCarModels(brand, series, new Callback<CarModels>() {

            @Override
            public void onStart() {
                super.onStart();
                CustomProgress.show(getContext(), "", true, false, null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                CustomProgress.dismissDialog();
            }

            @Override
            public void onNext(CarModels data) {
                super.onNext(data);
                if (data.isOk()) {
                    setData(data);
                }
            }
        });
    }

    /**
     * onBrandChoose and onSeriesChoose return true to handle the choice themselves, which stops
     * the view from loading the next level. onModelChoose returns nothing because there is no
     * further level.
     */
    public interface OnChooseListener {
        /**
         * 品牌
         *
         * @param brand
         */
        boolean onBrandChoose(String brand);

        /**
         * 车系
         *
         * @param series
         */
        boolean onSeriesChoose(String brand, String series);

        /**
         * 车型
         *
         * @param model
         * @param modelId
         */
        void onModelChoose(String brand, String series, String model, String modelId);
    }

    private OnChooseListener mOnChooseListener;

    public OnChooseListener getOnChooseListener() {
        return mOnChooseListener;
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        mOnChooseListener = onChooseListener;
    }

    /**
     * Returns true when it moved up one level, so the caller can consume a back press. It returns
     * false at the brand level or when the cached response for the level above is missing. For
     * example, in MODE_MODEL with mCarSeries cached, it shows the series again, switches the mode
     * to MODE_SERIES and returns true.
     */
    public boolean back() {
        boolean result = false;
        if (mMode == MODE_BRAND) {
            //品牌
            result = false;
        } else if (mMode == MODE_SERIES) {
            //车系
            if (mCarBrands != null) {
                // Shows the cached brands again without a new request. mSeries and mModel keep
                // their old values until the next click replaces them.
                setData(mCarBrands);
                result = true;
            } else {
                result = false;
            }
        } else if (mMode == MODE_MODEL) {
            //车型
            if (mCarSeries != null) {
                setData(mCarSeries);
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }
}
