/*
 * Lets the user choose a city, a region within that city and a detailed address, then returns all
 * three to the caller. initView fills city and region from shared preferences, and initData puts
 * the "detailplace" extra into the text box. Picking a city launches CityPickerActivity for a
 * result, and picking a region opens a RegionPicker fed from DBManager; each follows a storage
 * permission check. Confirming through tvRightClick, or through the linearRight case of onClick,
 * needs a city, a region and some address text. It then saves city and region back to shared
 * preferences and finishes with result code 200. Choosing a new city clears the region, so a
 * region must be picked again before confirming.
 */
package com.jallalor.bid.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallalor.bid.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.address.County;
import com.jallalor.bid.address.Province;
import com.jallalor.bid.dialog.CityPickerDialog;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;
import com.jallalor.ui.citypicker.CityPickerActivity;
import com.jallalor.ui.citypicker.db.DBManager;
import com.jallalor.ui.citypicker.model.City;
import com.jallalor.ui.wheelpicker.picker.OptionPicker;
import com.jallalor.ui.wheelpicker.picker.RegionPicker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PlaceSelectActivity extends BaseWashActivity {

    /**
     * Request code for CityPickerActivity; onActivityResult reacts only to results that carry it.
     */
    private static final int REQUEST_CODE = 300;
    @ViewInject(R.id.tvAreaProvince)
    private TextView tvAreaProvince;

    @ViewInject(R.id.tvAreaRegion)
    private TextView tvAreaRegion;

    @ViewInject(R.id.eTDetailPlace)
    private EditText eTDetailPlace;


    @ViewInject(R.id.tv_right)
    TextView tvRight;
    @ViewInject(R.id.tv_title)
    TextView tvTittle;

    @ViewInject(R.id.rlAreaProvince)
    private RelativeLayout rlAreaProvince;
    @ViewInject(R.id.rlAreaRegion)
    private RelativeLayout rlAreaRegion;


    /**
     * Filled by InitAreaTask from the address.txt asset and read by showAddressDialog through
     * CityPickerDialog.
     */
    private ArrayList<Province> provinces = new ArrayList<Province>();
    private String detailPlace = "";
    /**
     * Created in initView(Bundle); both region lookups in setRegionPlace go through it.
     */
    private DBManager dbManager;
    /**
     * Selected city name; an empty string means no city is chosen yet, which blocks confirmation.
     */
    private String City;
    private String regionId;
    /**
     * Selected region name; an empty string means none, and confirmation then asks for an area.
     */
    private String Regin = "";

    /**
     * Region names shown by the RegionPicker; replaced only when the database lookup succeeds,
     * otherwise the previous contents are reused.
     */
    private List<String> cityList = new ArrayList<String>();

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_place_select);
        x.view().inject(this);
        ButterKnife.bind(this);
        // Created before initView() and before any click can reach setRegionPlace.
        dbManager = new DBManager(this);
        initView();
    }

    @Override
    public void setListener() {
        // Both rows are handled by this activity's onClick switch below.
        rlAreaProvince.setOnClickListener(this);
        rlAreaRegion.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        tvTittle.setText(getString(R.string.text_place_dtc_bidding_repair));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.dialog_yes));
        tvRight.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
        // With no saved city, both selections start empty and the region row stays hidden until a
        // city is picked. Otherwise the saved values are preloaded, so the user can confirm at
        // once if a region was saved too.
        if (TextUtils.isEmpty(mSharedFileUtils.getCity())) {
            City = "";
            Regin = "";
            rlAreaRegion.setVisibility(View.GONE);
        } else {
            City = mSharedFileUtils.getCity();
            Regin = mSharedFileUtils.getRegion();
            rlAreaRegion.setVisibility(View.VISIBLE);
            tvAreaProvince.setText(mSharedFileUtils.getCity());
            if (!TextUtils.isEmpty(mSharedFileUtils.getRegion())) {
                tvAreaRegion.setText(mSharedFileUtils.getRegion());
            }
        }
    }

    @Override
    public void initData() {
        // Reads the extras bundle of the launching intent; a missing or empty detailplace leaves
        // the text box untouched.
        detailPlace = getIntent().getExtras().getString("detailplace");
        if (!TextUtils.isEmpty(detailPlace)) {
            eTDetailPlace.setText(detailPlace);
        }
    }

    @OnClick(R.id.tv_right)
    public void tvRightClick(View view) {
        // Checks run in order. A city with an empty Regin shows the choose-area toast; a city and
        // region with an empty address show the enter-address toast; only when all three are
        // present is the result returned.
        if (!City.equals("") && !Regin.equals("")) {
            if (eTDetailPlace.getText().toString().equals("")) {
                Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            } else {
                // Saved first, so the next visit's initView preloads the same city and region.
                mSharedFileUtils.setCity(City != null ? City : "");
                mSharedFileUtils.setRegion(Regin != null ? Regin : "");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("address", eTDetailPlace.getText().toString());
                bundle.putString("city", City);
                bundle.putString("regin", Regin);
                intent.putExtras(bundle);
                // The result code is 200 rather than RESULT_OK, so the caller has to test for 200.
                setResult(200, intent);
                finish();
            }
        } else {
            Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.linearBack:
                onBackPressed();
                break;
            // Same confirm logic as tvRightClick, reached through the view with id linearRight.
            case R.id.linearRight://保存地址
                if (!City.equals("") && !Regin.equals("")) {
                    if (eTDetailPlace.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                    } else {
                        mSharedFileUtils.setCity(City != null ? City : "");
                        mSharedFileUtils.setRegion(Regin != null ? Regin : "");
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("address", eTDetailPlace.getText().toString());
                        bundle.putString("city", City);
                        bundle.putString("regin", Regin);
                        intent.putExtras(bundle);
                        setResult(200, intent);
                        finish();
                    }
                } else {
                    Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rlAreaProvince:
                // Storage permissions are checked before the city picker opens; a denial leaves
                // the screen through onBackPressed.
                String[] permissions1 = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                JBTPermissionUtils.checkPermission(context, permissions1, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull String[] grantedPermissions) {
                        //授权成功
                        startActivityForResult(new Intent(PlaceSelectActivity.this, CityPickerActivity.class), REQUEST_CODE);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                        //权限被拒绝
                        onBackPressed();
                    }
                });
                break;
            case R.id.rlAreaRegion:
                // A city is required first, because the region list is looked up from it.
                if (TextUtils.isEmpty(City)) {
                    Toast.makeText(this, "请选择所在城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                JBTPermissionUtils.checkPermission(context, permissions, new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull String[] grantedPermissions) {
                        //授权成功
                        setRegionPlace(City);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                        //权限被拒绝
                        onBackPressed();
                    }
                });

                break;
            default:
                break;
        }
    }

    private void setRegionPlace(String city) {
        // Finds the city record by name, then loads the regions getPartRegion returns for its
        // citysortregion value.
        City city1 = dbManager.locationCity(city);
        if (city1 != null && !TextUtils.isEmpty(city1.getCitysortregion())) {
            List<String> listArea = dbManager.getPartRegion(city1.getCitysortregion());
            cityList.clear();
            cityList.addAll(listArea);
        }
        // The picker opens even when the lookup found nothing, showing whatever cityList already
        // held.
        RegionPicker picker = new RegionPicker(this, cityList);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                tvAreaRegion.setText(option);
                // Setting Regin is what lets confirmation pass the area check.
                Regin = option;
            }

        });
        picker.show();
    }

    private void showAddressDialog() {
        // Both callbacks store the city and county names as City and Regin and show them joined
        // with no separator; for example, city "A" and county "B" display as "AB".
        CityPickerDialog addressDialog = new CityPickerDialog((Activity) context, provinces, null, null, null, new CityPickerDialog.onCityPickedListener() {
            @Override
            public void onPicked(Province selectProvince, com.jallalor.bid.address.City selectCity, County selectCounty) {
                StringBuilder address = new StringBuilder();
                address.append(selectCity != null ? selectCity.getAreaname() : "").append(
                        selectCounty != null ? selectCounty.getAreaname() : "");
                City = selectCity.getAreaname();
                Regin = selectCounty.getAreaname();
                tvAreaProvince.setText(address);
            }

            @Override
            public void onPickeCityd(com.jallalor.bid.address.City selectCity, County selectCounty) {
                StringBuilder address = new StringBuilder();
                address.append(selectCity != null ? selectCity.getAreaname() : "").append(
                        selectCounty != null ? selectCounty.getAreaname() : "");
                City = selectCity.getAreaname();
                Regin = selectCounty.getAreaname();
                tvAreaProvince.setText(address);
            }
        });
        addressDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_CODE counts; a cancelled picker keeps the earlier
        // city.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                City = data.getStringExtra("picked_city");
                regionId = data.getStringExtra("picked_city_id");
                tvAreaProvince.setText(City);
                // A new city invalidates the old region, so its label and Regin are cleared and
                // the region row is shown for a fresh pick.
                tvAreaRegion.setText("");
                Regin = "";
                rlAreaRegion.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * 初始化地址任务
     */
    private class InitAreaTask extends AsyncTask<Integer, Integer, Boolean> {
        Context mContext;
        Dialog progressDialog;

        /**
         * The loading dialog is built here, when the task is constructed, and is shown in
         * onPreExecute before the background read starts.
         */
        public InitAreaTask(Context context) {
            mContext = context;
            progressDialog = CommonUtils.createLoadingDialog(mContext, "请稍等...", true, 0);
        }

        @Override
        protected void onPreExecute() {
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            progressDialog.dismiss();
            // Success is judged by provinces being non-empty, not by the Boolean result, so
            // provinces added before a later failure still open the dialog.
            if (provinces.size() > 0) {
                showAddressDialog();
            } else {
                Toast.makeText(mContext, "数据初始化失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            InputStream in = null;
            try {
                in = mContext.getResources().getAssets().open("address.txt");
                // available() is taken as the asset's size; the asset is read into one buffer of
                // that length and decoded as UTF-8.
                int length = in.available();
                //创建byte数组
                byte[] buffer = new byte[length];
                //将文件中的数据读到byte数组中
                in.read(buffer);
                String result = EncodingUtils.getString(buffer, "UTF-8");

                JSONArray provinceList = new JSONArray(result);
                Gson gson = new Gson();
                // Each array element is parsed on its own; an element that fails to parse is
                // skipped and the rest are still added.
                for (int i = 0; i < provinceList.length(); i++) {
                    try {
                        provinces.add(gson.fromJson(provinceList.getString(i), Province.class));
                    } catch (Exception e) {
                        continue;
                    }
                }
                return true;
            } catch (Exception e) {
                // Any failure opening, reading or parsing the JSON array yields false, but
                // onPostExecute looks only at provinces.
                return false;
            } finally {
                // The stream is closed whatever happened, and an error while closing is ignored.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack(View view) {
        finish();
    }
}
