/*
 * Settings screen: it shows the oil price and a today-route toggle and opens sub-screens for oil
 * price, vehicle archive, user info, security center and about. View fields and clicks are wired
 * by SettingFragment$$ViewBinder; data loading and logout go through a SettingPresenter that
 * reports back via showOilPrice and showQuestTodayRoute. The home button posts a ShowMenuEvent
 * instead of navigating back.
 */
package com.jallalor.cly.module.main.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.event.ShowMenuEvent;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.login.LoginFragment;
import com.jallalor.cly.module.main.setting.about.AboutFragment;
import com.jallalor.cly.module.main.setting.oilprice.OilPriceFragment;
import com.jallalor.cly.module.main.setting.securitycenter.SecurityCenterFragment;
import com.jallalor.cly.module.main.setting.userinfo.UserInfoFragment;
import com.jallalor.cly.module.main.setting.vehiclearchives.VehicleArcFragment;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.common.utils.SystemUtils;

public class SettingFragment extends SpinnerFragment<ISettingContract.IPresenter> implements ISettingContract.IView {
    @BindView(R.id.textView_set_oilprice)
    TextView mTextViewOilprice;//油价
    @BindView(R.id.imageView_set_showorhide_record)
    ImageView mIvQuestTodayRoute;

    /**
     * Mirrors the toggle state last shown on screen; it stays true until the presenter reports the
     * stored value.
     */
    private boolean mIsQuestTodayRoute = true;

    public SettingFragment() {
        super();
    }

    @Override
    public ISettingContract.IPresenter providerPresenter() {
        return new SettingPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_setting, null, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both are requests only; their results arrive later through showOilPrice and
        // showQuestTodayRoute.
        getIPresenter().getOilPrice();
        getIPresenter().getQuestTodayRoute();
    }

    @Override
    public CharSequence getTitle() {
        return "设置";
    }

    @Override
    public int getHomeAsUpIndicator() {
        return R.drawable.left;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bb = true;
        switch (item.getItemId()) {
            //点击导航头像，弹出抽屉列表
            case android.R.id.home:
                // Here the home icon opens the drawer menu instead of going back, and the event is
                // consumed by returning true.
                showMenu();
                break;
            default:
                bb = super.onOptionsItemSelected(item);
                break;
        }
        return bb;
    }

    @Override
    public void showMenu() {
        // Posts on the presenter's event bus, so whoever listens for ShowMenuEvent opens the menu.
        getIPresenter().getEventBus().post(new ShowMenuEvent());
    }

    @Override
    public void gotoLogin() {
        LoginFragment fragment = new LoginFragment();
        pushView(fragment, null);
        // The login screen replaces this one, so going back from login does not return to
        // settings.
        finishPrevious();
    }

    @OnClick(R.id.button_logout)
    public void onLoginOutClick() {
        DialogUtils.showLogoutPromptDialog(getContext(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Neutral does nothing, negative only closes the dialog, and only positive closes
                // it and then logs out.
                switch (which) {
                    case DialogInterface.BUTTON_NEUTRAL:
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        getIPresenter().logout();
                        break;
                }
            }
        });
    }

    @Override
    public void showOilPrice(double price) {
        // Built by joining a double as a string, so 7.5 shows "7.5元/升" and 7 shows "7.0元/升".
        mTextViewOilprice.setText(price+"元/升");
    }

    @Override
    @OnClick(R.id.linear_set_fuelprice)
    public void gotoSetOilPrice() {
        OilPriceFragment fragment = new OilPriceFragment();
        pushView(fragment, null);
    }

    @Override
    @OnClick(R.id.linear_set_carrecord)
    public void gotoVehicleArc() {
        VehicleArcFragment fragment = new VehicleArcFragment();
        pushView(fragment, null);
    }

    @Override
    public void showQuestTodayRoute(boolean quest) {
        mIsQuestTodayRoute = quest;
        // Updates the stored flag and the icon together, so the next click toggles from what is
        // actually on screen.
        mIvQuestTodayRoute.setImageResource(quest ? R.drawable.set_open : R.drawable.set_close);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.imageView_set_showorhide_record)
    public void onViewClicked() {
        // Sends the inverse of the current state but does not change the icon here; the icon
        // changes only when the presenter calls showQuestTodayRoute.
        getIPresenter().setQuestTodayRoute(!mIsQuestTodayRoute);
    }

    @Override
    @OnClick(R.id.linear_set_carpeople)
    public void gotoUserInfo() {
        UserInfoFragment fragment = new UserInfoFragment();
        pushView(fragment, null);
    }

    @Override
    @OnClick(R.id.linear_set_safe)
    public void gotoSecurityCenter() {
        SecurityCenterFragment fragment = new SecurityCenterFragment();
        pushView(fragment, null);
    }

    @Override
    @OnClick(R.id.linear_set_phone_people)
    public void shareToContacts() {
        // Opens SMS with the invitation text from resources; no recipient is given.
        SystemUtils.sendSMS(getContext(), getContext().getResources().getString(R.string.share_invite_people));
    }
    @Override
    @OnClick(R.id.linear_set_about)
    public void gotoAbout() {
        AboutFragment fragment = new AboutFragment();
        pushView(fragment, null);
    }

}
