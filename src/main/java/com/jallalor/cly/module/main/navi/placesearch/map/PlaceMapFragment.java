/*
 * Lets the user pick a place on a map. PinMapView reports the address under its centre through a
 * callback, and the confirm button stays disabled until an address arrives. When a pois argument
 * is given, the list is shown below the map, the map centres on its first entry, and tapping a row
 * picks that entry directly. Either path posts a PlacePickerEvent on the default EventBus rather
 * than returning a value.
 */
package com.jallalor.cly.module.main.navi.placesearch.map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.adapter.PlaceMapListAdapter;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.event.PlacePickerEvent;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.view.PinMapView;
import com.jallalor.core.mvp.base.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 地图选点：拖动地图取中心点地址；带参数"pois"时在地图下方列出搜索结果供选择
 */
public class PlaceMapFragment extends BaseFragment<IBasePresenter> implements View.OnClickListener {
    public static final String ARG_POIS = "pois";

    private PinMapView mPinMapView;
    private TextView mTextViewAddress;
    private View mButtonSure;
    /**
     * 地图中心点解析出的地址，解析失败时为null
     */
    private JBTAddress mAddress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.clyscreens_fragment_placemap, null, false);
        return view;
    }

    @Override
    public IBasePresenter providerPresenter() {
        return null;
    }

    @Override
    public CharSequence getTitle() {
        return "地图选点";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPinMapView = (PinMapView) view.findViewById(R.id.pinMapView);
        mTextViewAddress = (TextView) view.findViewById(R.id.textView_placemap_address);
        mButtonSure = view.findViewById(R.id.button_placemap_sure);
        mButtonSure.setOnClickListener(this);
        // Disabled until onResult delivers an address, so the button cannot confirm while mAddress
        // is still null.
        mButtonSure.setEnabled(false);
        // PinMapView gets the saved state here, and onResume/onPause below forward to it, so the
        // map follows the fragment lifecycle.
        mPinMapView.onCreate(getContext(), savedInstanceState);
        mPinMapView.setCallback(new PinMapView.Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSearch() {
                // A new lookup clears the previous address, so a stale result cannot be confirmed
                // while the new one is pending.
                mAddress = null;
                mButtonSure.setEnabled(false);
                mTextViewAddress.setText("正在获取地址...");
            }

            @Override
            public void onResult(JBTAddress address) {
                mAddress = address;
                mButtonSure.setEnabled(true);
                mTextViewAddress.setText(address.getName());
            }

            @Override
            public void onErro() {
                // mAddress stays null and the button stays disabled as onSearch left them, so a
                // failed lookup cannot be confirmed.
                mTextViewAddress.setText("获取地址失败");
            }
        });
        // Without a current location fix, the map keeps its default centre.
        LatLng myLocation = BDLocationUtils.getMyLocationLatLng();
        if (myLocation != null) {
            mPinMapView.setMyLocation(myLocation.latitude, myLocation.longitude);
            mPinMapView.setCenter(myLocation.latitude, myLocation.longitude);
        }
        // A null argument means the fragment was opened without search results, so the list below
        // is hidden.
        List<JBTAddress> pois = (List<JBTAddress>) getArg(ARG_POIS);
        ListView listView = (ListView) view.findViewById(R.id.listView_placemap);
        if (pois != null) {
            // Copied into a final local list so the choose listener can index it by the clicked
            // position.
            final List<JBTAddress> datas = new ArrayList<>(pois);
            PlaceMapListAdapter adapter = new PlaceMapListAdapter(getContext(), datas, PlaceMapListAdapter.TYPE_CHOOSE);
            adapter.setOnChooseListener(new PlaceMapListAdapter.OnChooseListener() {
                @Override
                public void onChoose(View view, int position) {
                    pick(datas.get(position));
                }
            });
            listView.setAdapter(adapter);
            // The first result overrides the location centre set above; with an empty list, the
            // location centre stays.
            if (datas.size() > 0) {
                mPinMapView.setCenter(datas.get(0).getLat(), datas.get(0).getLng());
            }
        } else {
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_placemap_sure:
                // The button is enabled only after onResult has stored an address.
                pick(mAddress);
                break;
        }
    }

    private void pick(JBTAddress address) {
        // The event carries the chosen address; handling the result is left to whatever subscribes
        // to PlacePickerEvent.
        EventBus.getDefault().post(new PlacePickerEvent(address));
    }

    @Override
    public void onResume() {
        super.onResume();
        mPinMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPinMapView.onPause();
    }
}
