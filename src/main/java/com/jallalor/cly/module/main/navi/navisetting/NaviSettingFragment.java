/*
 * Settings screen for turn-by-turn navigation: route preference, voice mode and day/night display.
 * onViewCreated reads the current three int values from the BDNaviUtils singleton and checks the
 * matching radio button in each group. It then attaches listeners that map the newly checked
 * button id back to an int and pass it to the presenter, which applies and stores it. The ints
 * used when checking buttons and the ints sent by the listeners must stay identical, or a saved
 * choice will show the wrong button next time.
 */
package com.jallalor.cly.module.main.navi.navisetting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.utils.BDNaviUtils;

public class NaviSettingFragment extends BaseFragment<INaviSettingContract.IPresenter> implements INaviSettingContract.IView {


    /**
     * Filled by the generated view binder after inflation. They are null before binding and after
     * unbind, so they are only used from onViewCreated onward.
     */
    @BindView(R.id.radio_recommend) RadioButton mRadioRecommend;
    @BindView(R.id.radio_maxspeed) RadioButton mRadioMaxspeed;
    @BindView(R.id.radio_minmoney) RadioButton mRadioMinmoney;
    @BindView(R.id.radioGroup_set_roadnav_routeplan_choose) RadioGroup mRadioGroupRouteplan;
    @BindView(R.id.radio_new) RadioButton mRadioNew;
    @BindView(R.id.radio_exper) RadioButton mRadioExper;
    @BindView(R.id.radio_silence) RadioButton mRadioSilence;
    @BindView(R.id.radioGroup_set_roadnav_play_mode) RadioGroup mRadioGroupVocie;
    @BindView(R.id.radio_day) RadioButton mRadioDay;
    @BindView(R.id.radio_night) RadioButton mRadioNight;
    @BindView(R.id.radio_day_or_night) RadioButton mRadioAuto;
    @BindView(R.id.radioGroup_set_roadnav_dayandnight) RadioGroup mRadioGroupDayNight;



    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and not attached, so the container's layout params are not
        // applied to the root view.
        View   view= inflater.inflate(R.layout.mvpfragment_navisetting,null,false);
        return view;
    }

    @Override
    public CharSequence getTitle() {
        return  "导航设置";
    }

    @Override
    public INaviSettingContract.IPresenter providerPresenter() {
        // The settings presenter works on the shared OkttpModel instance, the same model it later
        // saves values through.
        return new NaviSettingPresenter(OkttpModel.getInstance());
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The stored modes are applied to the buttons before any listener is attached, so checking
        // them here does not call back into the presenter and re-save the same values.
        int routeplan = BDNaviUtils.getInstance().getRouteplan();
        int daynight = BDNaviUtils.getInstance().getDayNightMode();
        int voice = BDNaviUtils.getInstance().getVoiceMode();


        // route plan: 1 recommend, 2 fastest, 8 cheapest
        switch(routeplan){
            // A value outside these cases, such as 4, matches nothing and leaves the whole group
            // unchecked.
            case 1:
                mRadioRecommend.setChecked(true);
                break;
            case 2:
                mRadioMaxspeed.setChecked(true);
                break;
            case 8:
                mRadioMinmoney.setChecked(true);
                break;
        }

        // day/night: 1 auto, 2 day, 3 night
        switch (daynight){
            case 1:
                mRadioAuto.setChecked(true);
                break;
            case 2:
                mRadioDay.setChecked(true);
                break;
            case 3:
                mRadioNight.setChecked(true);
                break;
        }

        // voice: 0 new, 1 expert, 2 silence
        switch (voice){
            case 0:
                mRadioNew.setChecked(true);
                break;
            case 1:
                mRadioExper.setChecked(true);
                break;
            case 2:
                mRadioSilence.setChecked(true);
                break;
        }



        // A tap on radio_night calls setDayNightMode(3). On the next visit getDayNightMode returns
        // 3, which the switch above maps back to mRadioNight.
        mRadioGroupDayNight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // Ids not listed, including the -1 that RadioGroup reports when its check is
                // cleared, fall through and send nothing.
                switch(checkedId){
                    case R.id.radio_day:
                        getIPresenter().setDayNightMode(2);
                        break;
                    case R.id.radio_night:
                        getIPresenter().setDayNightMode(3);
                        break;
                    case R.id.radio_day_or_night:
                        getIPresenter().setDayNightMode(1);
                        break;

                }
            }
        });
        // Route preference maps fastest to 2, cheapest to 8 and recommend to 1. These are the same
        // codes the routeplan switch above reads back.
        mRadioGroupRouteplan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                switch(checkedId){
                    case R.id.radio_maxspeed:
                        getIPresenter().setRoutePlan(2);
                        break;
                    case R.id.radio_minmoney:
                        getIPresenter().setRoutePlan(8);
                        break;
                    case R.id.radio_recommend:
                        getIPresenter().setRoutePlan(1);
                        break;

                }
            }
        });

        // Voice mode maps expert to 1, new to 0 and silence to 2, matching the voice switch above.
        mRadioGroupVocie.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                switch(checkedId){
                    case R.id.radio_exper:
                        getIPresenter().setVoice(1);
                        break;
                    case R.id.radio_new:
                        getIPresenter().setVoice(0);
                        break;
                    case R.id.radio_silence:
                        getIPresenter().setVoice(2);
                        break;

                }
            }
        });



    }
}
