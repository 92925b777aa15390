/*
 * Builds the settings screen: initView inflates the layout, wires every row to onClick, then loads
 * the latest fuel price and restores the stored toggle states. The fuel price moves from MyThread2
 * through Handler2 to setFulePrice on the main thread, and can also arrive through
 * onActivityResult or the EventBus event. The auto-bidding toggle is read from the server in
 * initData and written back by setAutoSetBidding. setAutoBidding keeps isAutoBidding,
 * mSharedFileUtils and the icon in step. The "show today's record" toggle lives only in the
 * "recordnow" preferences file.
 */
package com.jallalor.bid.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.SetInfoShowActivity;
import com.jallalor.bid.activity.service.freedetection.FreeDetectionRecordActivity;
import com.jallalor.bid.activity.set.selfreport.CompleteInfoActivity;
import com.jallalor.bid.activity.set.selfreport.SelfDiagnosisRecordActivity;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.helper.HttpClientHelper;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.db.AppDb;
import com.jallalor.cly.event.SetOilPriceSuccessEvent;
import com.jallalor.cly.module.login.LoginActivity;
import com.jallalor.cly.module.main.setting.oilprice.OilPriceActivity;
import com.jallalor.cly.module.main.setting.securitycenter.SecurityCenterActivity;
import com.jallalor.cly.module.main.setting.userinfo.UserInfoActivity;
import com.jallalor.cly.module.main.setting.vehiclearchives.VehicleArcActivity;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.set.ClyUserPullSettingsResponse;
import com.jallalor.cly.sdk.bean.set.GetAutoBiddingSettingResponse;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.utils.JPushUtils;

import de.greenrobot.event.EventBus;

import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shows the fuel price with the price and its unit styled separately; only setFulePrice writes
     * it, and onActivityResult may clear it.
     */
    private TextView textView_set_oilprice;
    /**
     * Set in initView before getNetOilPrice runs, which sends it as the USER parameter, so that
     * order must be kept.
     */
    private String username;
    private SharedPreferences preferences;
    private ImageView imageView_set_showorhide_record, ivAutoBiddingSet;
    /**
     * isAutoBidding mirrors the auto-bidding toggle and decides which value a tap sends;
     * showRecord holds the last value read from the "recordnow_time" flag.
     */
    private boolean isAutoBidding, showRecord = true;
    /**
     * Price rows last delivered by MyThread2; only the last row's PRICE is displayed.
     */
    private List<Map<String, Object>> list_result;
    private String setPriceString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for SetOilPriceSuccessEvent so onEventMainThread can refresh the price label.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered together with the view because onEventMainThread writes to
        // textView_set_oilprice; onViewCreated registers again when the view is rebuilt.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_set, null);
        initState(view, getResources().getColor(R.color.bn_company_color));

        // Must run before getNetOilPrice and showTodayRecord, which use the views found here.
        initView(view);

        username = mSharedFileUtils.getUserName();

        getNetOilPrice();
        showTodayRecord();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreate runs once per fragment instance, but onDestroyView unregisters on every view
        // teardown, so a view rebuilt from the back stack needs this. The check avoids a second
        // registration on the first creation.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The server value replaces the locally cached toggle state shown by initView once the
        // response arrives.
        getAutoSetBidding(mSharedFileUtils.getUserName());
    }

    @Override
    public void setListener() {

    }

    /**
     * Reads the flag, which defaults to true when it was never saved, and shows the open icon when
     * records are shown and the closed icon otherwise.
     */
    @SuppressLint("InlinedApi")
    public void showTodayRecord() {
        preferences = getActivity().getSharedPreferences("recordnow",
                32);
        showRecord = preferences.getBoolean("recordnow_time", true);

        if (showRecord) {
            imageView_set_showorhide_record
                    .setImageResource(R.drawable.open_maintain);
        } else {
            imageView_set_showorhide_record
                    .setImageResource(R.drawable.close_maintain);
        }
    }

    public void initView(View view) {

        setBFTitle(context.getString(R.string.set_title), view);
        setBFTitleColor(context.getResources().getColor(R.color.white_1), view);
        setBFTitleBackColor(
                context.getResources().getColor(R.color.bn_company_color), view);

        view.findViewById(R.id.linear_set_carpeople).setOnClickListener(this);
        view.findViewById(R.id.linear_set_carrecord).setOnClickListener(this);
        view.findViewById(R.id.linear_set_phone_people).setOnClickListener(
                this);
        view.findViewById(R.id.linear_set_safe).setOnClickListener(this);
        view.findViewById(R.id.linear_set_about).setOnClickListener(this);
        view.findViewById(R.id.linear_set_showorhide_record)
                .setOnClickListener(this);
        view.findViewById(R.id.linear_set_report).setOnClickListener(this);
        view.findViewById(R.id.layoutFreeChckRecord).setOnClickListener(this);

        imageView_set_showorhide_record = (ImageView) view
                .findViewById(R.id.imageView_set_showorhide_record);
        ivAutoBiddingSet = (ImageView) view.findViewById(R.id.ivAutoBiddingSet);
        ivAutoBiddingSet.setOnClickListener(this);
        // Shows the cached setting at once; getAutoSetBidding may replace it later.
        isAutoBidding = mSharedFileUtils.getAutoBidding();
        if (isAutoBidding) {
            ivAutoBiddingSet.setImageResource(R.drawable.open_maintain);
        } else {
            ivAutoBiddingSet.setImageResource(R.drawable.close_maintain);
        }
        view.findViewById(R.id.linear_set_fuelprice).setOnClickListener(this);
        view.findViewById(R.id.linearLayout_set_cancel).setOnClickListener(this);
        textView_set_oilprice = (TextView) view
                .findViewById(R.id.textView_set_oilprice);
        // The icon and its row both reach showOrHide through onClick.
        imageView_set_showorhide_record.setOnClickListener(this);

    }

    @SuppressLint("HandlerLeak")
    private Handler Handler2 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    list_result = new ArrayList<>();
                    list_result = (List<Map<String, Object>>) msg.obj;
                    // isAdded stops work if the fragment was detached before the request finished,
                    // since getResources would then fail; an empty list is skipped too.
                    if (isAdded() && list_result != null && list_result.size() != 0) {
                        // Rows are taken in server order, so with rows whose PRICE values are 7.10
                        // then 7.25 the label shows 7.25.
                        if (list_result.get(list_result.size() - 1).get("PRICE").toString() != null) {
                            setFulePrice(list_result.get(list_result.size() - 1).get("PRICE").toString());
                        }
                    }
                    break;
                case 1:
                    if (isAdded()) Toast.makeText(getActivity(), getResources().getString(R.string.toast_nouser), Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    if (isAdded()) Toast.makeText(getActivity(), getResources().getString(R.string.net_network_set_null), Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    break;
            }
            ;
        }
    };

    // //----------------------油价-----------------------
    private void setFulePrice(String price) {
        StringBuilder builder = new StringBuilder();
        builder.append(price);
        builder.append(getResources().getString(R.string.unit_moneyl));
        SpannableString styledText = new SpannableString(builder.toString());
        styledText.setSpan(new TextAppearanceSpan(context, R.style.set_home_price_tv_style), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(context, R.style.set_home_unit_tv_style), price.length(), builder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Text too long for the view is shortened in the middle.
        textView_set_oilprice.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView_set_oilprice.setText(styledText, TextView.BufferType.SPANNABLE);
    }

    /**
     * Posts params to the price service off the main thread and turns the reply into a Handler2
     * message.
     */
    class MyThread2 extends Thread implements Runnable {
        private List<NameValuePair> params;

        public MyThread2(List<NameValuePair> params) {
            this.params = params;
        }

        @Override
        public void run() {
            super.run();
            try {
                byte[] result = HttpClientHelper.doPostSubmit("http://api.example:5566",
                        params);
                if (result != null) {
                    // A new Message starts with what 0 and obj null; if RESULT matches none of the
                    // codes checked below it is sent that way, and Handler2 skips it because the
                    // list is null.
                    Message msg = new Message();
                    String json = new String(result);
                    Map<String, Object> map = new HashMap<String, Object>();
                    String[] fields = new String[]{"RESULT", "COUNT"};

                    // Only RESULT and COUNT are read from the top-level object at this step.
                    map = JsonHelper.jsonStringToMap(json, fields, null);

                    if (map != null) {
                        if (map.get("RESULT").equals("1000")) {
                            // A COUNT of "0" means there are no rows to parse, so what becomes 3,
                            // which Handler2 ignores.
                            if (map.get("COUNT").equals("0")) {
                                msg.what = 3;
                            } else {

                                List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
                                String[] fields2 = new String[]{"TIME",
                                        "PRICE"};
                                // Reads TIME and PRICE from each entry of the PRICES array.
                                list = JsonHelper.jsonStringToList(json,
                                        fields2, "PRICES");
                                msg.obj = list;
                                msg.what = 0;

                            }
                        }
                        if (map.get("RESULT").equals("1001")) {
                            msg.what = 1;
                        }
                        if (map.get("RESULT").equals("9999")) {
                            msg.what = 2;
                        }

                    } else {
                        msg.what = 3;
                    }
                    // Nothing is sent when the reply is null or an exception is caught, so the
                    // label keeps its previous text.
                    Handler2.sendMessage(msg);
                }
            } catch (SocketException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 获取最新的一条油价
    private void getNetOilPrice() {
        // The request carries only SERVICE and USER; username must already be set from initView.
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("SERVICE", "50"));
        nvps.add(new BasicNameValuePair("USER", username));
        // When offline and attached, only a toast is shown; in every other case the request thread
        // starts.
        if (!NetWorkWhetherConnect.isNetworkAvailable(getActivity()) && isAdded()) {
            Toast.makeText(getActivity(),
                    getResources().getString(com.jallalor.ui.R.string.no_network), Toast.LENGTH_SHORT).show();
        } else {
            new MyThread2(nvps).start();
        }

    }

    public void sendsms(String url) {
        // An "smsto:" URI with no number opens the SMS composer without a recipient, with url
        // prefilled as the body.
        Uri smsToUri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        sendIntent.putExtra("sms_body", url);
        startActivity(sendIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_set_carpeople:
                gotoUserInfo();
                break;
            case R.id.linear_set_carrecord:
                gotoVehicleArc();
                break;
            case R.id.linear_set_phone_people:
                sendsms(getResources().getString(R.string.share_invite_people));
                break;
            case R.id.linear_set_safe:
                gotoSecurityCenter();
                break;
            case R.id.linear_set_about:
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), SetInfoShowActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("info", 4);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.imageView_set_showorhide_record:
            case R.id.linear_set_showorhide_record:
                showOrHide();
                break;
            case R.id.linear_set_report:
                Intent intentReport = new Intent();
                // With no frame serial number stored, the user completes their info first instead
                // of seeing the diagnosis records.
                if (TextUtils.isEmpty(mSharedFileUtils.getFrameSn())) {
                    intentReport.setClass(getActivity(), CompleteInfoActivity.class);
                } else {
                    intentReport.setClass(getActivity(), SelfDiagnosisRecordActivity.class);
                }
                startActivity(intentReport);
                break;
            case R.id.linear_set_fuelprice:
                gotoOilPrice();
                break;
            case R.id.linearLayout_set_cancel:
                DialogUtils.showPromptDialog(getActivity(), getResources().getString(R.string.dialog_prompt_content), getResources().getString(R.string.dialog_no),
                        getResources().getString(R.string.dialog_yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:

                                        // The shops city is read before clearAllData and written
                                        // back afterwards, so it survives logout while the rest of
                                        // mSharedFileUtils is wiped.
                                        String city = mSharedFileUtils.getShopsCity();
                                        mSharedFileUtils.clearAllData();
                                        mSharedFileUtils.setShopsCity(city);
                                        CacheUtils.getInstance().clearAllCache(context);
                                        // After the preferences, the cache, the stored password,
                                        // the push tags and alias, and the SDK session are all
                                        // cleared before the login screen opens.
                                        getModel().saveValue(AppDb.getInstance(), "password", null);
                                        JPushUtils.clearMessageTagAndAlias(getContext());
                                        ClySDK.getInstance().logout();
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(intent);
                                        // Finishing the host activity means Back from
                                        // LoginActivity does not return to this screen.
                                        getActivity().finish();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });

                break;
            case R.id.ivAutoBiddingSet:
                // Sends the opposite of the current state; the local state changes only after the
                // server confirms, in setAutoSetBidding.
                if (isAutoBidding) {
                    setAutoSetBidding(mSharedFileUtils.getUserName(), "0");
                } else {
                    setAutoSetBidding(mSharedFileUtils.getUserName(), "1");
                }
                break;
            case R.id.layoutFreeChckRecord:
                FreeDetectionRecordActivity.launch(activity);
                break;
        }

    }

    /**
     * 获取自动设定自动竞价接口
     *
     * @param userName 用户名
     */
    private void getAutoSetBidding(final String userName) {
        // Queries the server on the io scheduler and handles the reply on the main thread. With
        // result "10000", a setting of "1" or "0" is applied through setAutoBidding; any other or
        // empty setting leaves the toggle unchanged.
        HashMap<String, Object> map = new HashMap<>(2);
        map.put("method", "ims.bid.user.autoBidding");
        map.put("userName", userName);
        getModel().autoBidding(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<GetAutoBiddingSettingResponse>(this, "", true) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(GetAutoBiddingSettingResponse getAutoBiddingSettingResponse) {
                        super.onNext(getAutoBiddingSettingResponse);
                        if ("10000".equals(getAutoBiddingSettingResponse.getResult())) {
                            if (getAutoBiddingSettingResponse != null && !TextUtils.isEmpty(getAutoBiddingSettingResponse.getSetting())) {
                                if (getAutoBiddingSettingResponse.getSetting().equals("1")) {
                                    setAutoBidding(true);
                                } else if (getAutoBiddingSettingResponse.getSetting().equals("0")) {
                                    setAutoBidding(false);
                                }
                            }
                        }
                    }
                });
    }

    private void setAutoSetBidding(final String userName, String autoBidding) {
        // On a "10000" result it flips isAutoBidding instead of applying the autoBidding argument.
        // Both agree because onClick always sends the inverse of the current state.
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("method", "ims.bid.user.pullAutoBidding");
        map.put("userName", userName);
        map.put("autoBidding", autoBidding);
        getModel().pullAutoBidding(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ClyUserPullSettingsResponse>(this, "", true) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ClyUserPullSettingsResponse clyUserPullSettingsResponse) {
                        super.onNext(clyUserPullSettingsResponse);
                        if ("10000".equals(clyUserPullSettingsResponse.getResult())) {
                            if (isAutoBidding) {
                                setAutoBidding(false);
                            } else {
                                setAutoBidding(true);
                            }
                        }
                    }
                });
    }

    private void setAutoBidding(boolean isAutoBidding) {
        // The field, the stored preference and the icon are changed together so later taps and
        // later screens agree.
        this.isAutoBidding = isAutoBidding;
        mSharedFileUtils.setAutoBidding(isAutoBidding);
        if (isAutoBidding) {
            ivAutoBiddingSet.setImageResource(R.drawable.open_maintain);
        } else {
            ivAutoBiddingSet.setImageResource(R.drawable.close_maintain);
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Only request code 7 with result code 8 is handled: a non-empty "price" extra is shown,
        // and a null intent clears the label. Exceptions are caught and ignored, so the label then
        // stays as it was.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 7 && resultCode == 8) {
                if (null != data) {
                    setPriceString = data.getExtras().getString("price");
                    if (!TextUtils.isEmpty(setPriceString)) {
                        setFulePrice(setPriceString);
                    }
                } else {
                    textView_set_oilprice.setText("");
                }

            }
        } catch (Exception e) {
        }
    }

    // 是否显示今日现况
    public void showOrHide() {
        // Re-reads the flag (default true), writes its inverse and shows the icon for the new
        // state. showRecord still holds the value read before the toggle.
        preferences = getActivity().getSharedPreferences("recordnow",
                32);

        showRecord = preferences.getBoolean("recordnow_time", true);
        if (showRecord) {
            imageView_set_showorhide_record
                    .setImageResource(R.drawable.close_maintain);
            preferences = getActivity().getSharedPreferences("recordnow",
                    32);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("recordnow_time", false);
            // commit writes synchronously, so the next showTodayRecord call sees the new value.
            editor.commit();

        } else {
            imageView_set_showorhide_record
                    .setImageResource(R.drawable.open_maintain);
            preferences = getActivity().getSharedPreferences("recordnow",
                    32);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("recordnow_time", true);
            editor.commit();
        }

    }

    private void gotoVehicleArc() {
        Intent intent = new Intent(getContext(), VehicleArcActivity.class);
        startActivity(intent);
    }

    private void gotoUserInfo() {
        Intent intent = new Intent(getContext(), UserInfoActivity.class);
        startActivity(intent);
    }

    private void gotoSecurityCenter() {
        Intent intent = new Intent(getContext(), SecurityCenterActivity.class);
        startActivity(intent);
    }

    private void gotoOilPrice() {
        // Started with startActivity, so onActivityResult is not called for it; a new price
        // reaches this screen through SetOilPriceSuccessEvent.
        Intent intent = new Intent(getContext(), OilPriceActivity.class);
        startActivity(intent);
    }

    /**
     * EventBus calls this on the main thread for each posted SetOilPriceSuccessEvent;
     * concatenating "" turns the price into text for setFulePrice.
     */
    public void onEventMainThread(SetOilPriceSuccessEvent event) {
        setFulePrice(event.getPrice() + "");
    }
}
