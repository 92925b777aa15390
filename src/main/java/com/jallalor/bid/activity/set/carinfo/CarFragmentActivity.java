/*
 * Shows one fragment in a container, chosen by the integer extra "carintent" on the launching
 * intent. initView sets the layout and swaps the fragment in at once, so that extra must already
 * be present when the activity is created.
 */
package com.jallalor.bid.activity.set.carinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.fragment.carinfo.CarNumFragment;

public class CarFragmentActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_fragment);
        changeFragment();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {
    }

    /**
     * Reads "carintent" from the intent extras. Its value picks the case in changeFragment.
     */
    public int getInfo() {
        Intent intent = getIntent();
        return intent.getExtras().getInt("carintent");
    }

    public void changeFragment() {
        // Only the value 0 is handled, which puts a CarNumFragment into linearCarInfo. Any other
        // value leaves the container empty.
        switch (getInfo()) {
            case 0:
                try {
                    FragmentManager manager_fp = getSupportFragmentManager();
                    CarNumFragment fragment_fuelprice = new CarNumFragment();
                    FragmentTransaction ft_fuelprice = manager_fp
                            .beginTransaction();
                    ft_fuelprice.replace(R.id.linearCarInfo, fragment_fuelprice);
                    ft_fuelprice.commit();
                } catch (Exception e) {
                }
                break;

        }
    }

}
