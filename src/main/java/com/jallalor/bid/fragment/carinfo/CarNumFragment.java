/*
 * Builds the screen for setting a car number. It inflates its layout and passes the company color
 * to ViewColor. BaseFragment helpers then configure the title bar with a white back icon, a title,
 * a right-side image and a colored background. Clicks reach onClick, which closes the hosting
 * activity.
 */
package com.jallalor.bid.fragment.carinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.view.ViewColor;

public class CarNumFragment extends BaseFragment {
    private TextView tvSetCarNum;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_set_carnum, container, false);
        ViewColor.setColor(getActivity(), getResources().getColor(R.color.bn_company_color));
        // Calls the private overload below. It must run after inflation because it looks up views
        // inside the returned layout.
        initView(view);
        return view;
    }

    private void initView(View view){
        tvSetCarNum = (TextView)view.findViewById(R.id.tvSetCarNum);
        tvSetCarNum.setOnClickListener(this);

        setBFBack(R.drawable.back_white, view);
        setBFTitle(context.getResources().getString(R.string.register_device_carnum), view);
        setBFTitleColor(context.getResources().getColor(R.color.white_1), view);
        setBFRightImage(R.drawable.roadnav_map_point_finish, view);
        setBFTitleBackColor(context.getResources().getColor(R.color.bn_company_color), view);

        setBFBackClickListener(view);
        setBFRightClickListener(view);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. This switch then finishes the activity only when
        // the clicked view has id linearBack.
        super.onClick(v);
        switch (v.getId()){
            case R.id.linearBack:
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
