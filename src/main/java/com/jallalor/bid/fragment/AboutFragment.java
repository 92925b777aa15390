/*
 * Shows the about screen and checks a version server for a newer app release. onViewCreated reads
 * the installed versionName, builds the query URL newPlace from Config, and, when the network is
 * up, calls getNetContent(true), which only switches the new-version markers. Tapping the version
 * row calls getNetContent(false), which instead creates a VersionUpdate and starts its update
 * check. That object is kept in update so that updateApp can install later. The agreement and app
 * rows open AboutInfoActivity, with the "about" extra telling them apart.
 */
package com.jallalor.bid.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallalor.bid.activity.AboutInfoActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.helper.JsonHelper;
import com.jallalor.bid.network.NetWorkWhetherConnect;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.Config;
import com.jallalor.bid.utils.VersionUpdate;
import com.jallalor.okhttp.HttpConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_about)
public class AboutFragment extends BaseFragment implements View.OnClickListener {
	private static final String TAG = "==AboutFragment";
	private ImageView imageView_about_version;
	private ImageView imageView_app_new;
	private String requertVersion = "http://version-server.example:8080/4s_web/UserVersionServlet";
	private TextView textView_about_newversion;
	private String version1;
	private VersionUpdate update;
	private String newPlace;
	private int temp = 0;

    private String[] dataStrings;

    /**
     * Filled by x.view().inject in initView(inflater, container) before initView(View) wires them.
     */
    @ViewInject(R.id.linearBack)
	private LinearLayout linearBack;
	@ViewInject(R.id.ivBack)
	private ImageView ivBack;
	@ViewInject(R.id.tvMainTitle)
	private TextView tvMainTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void initView(View view) {
		view.findViewById(R.id.linear_set_about_version).setOnClickListener(this);
		view.findViewById(R.id.linear_set_about_xieyi).setOnClickListener(this);
		view.findViewById(R.id.linear_set_aboutapp).setOnClickListener(this);
		imageView_about_version = (ImageView) view.findViewById(R.id.imageView_about_version);
		textView_about_newversion=(TextView)view.findViewById(R.id.textView_about_newversion);
		imageView_app_new=(ImageView)view.findViewById(R.id.imageView_app_new);

		linearBack.setOnClickListener(this);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setImageResource(R.drawable.back_new);
		tvMainTitle.setText(getString(R.string.set_about));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		try {
			PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
			version1 = info.versionName;
			// If getPackageInfo throws, both version1 and newPlace stay null for the request
			// below.
			newPlace = Config.CLIENT_SERVER_BASE + "?&customerno=" + Config.ClientNUM + "&flag=0&serviceno="
					+ Config.MDS_SM_QUERY_CLIENT_VERSION_NEW;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The silent check runs on every view creation, and only when a network is available;
		// otherwise a toast is shown and no request is made.
		if (NetWorkWhetherConnect.isNetworkAvailable(getActivity())) {
			getNetContent(true);
		} else {
			Toast.makeText(getActivity(), getResources().getString(com.jallalor.ui.R.string.no_network), Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		return x.view().inject(this, inflater, container);
	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	@Override
	public void setListener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.linearBack:
				getActivity().finish();
				break;
			case R.id.linear_set_about_version:
				// temp only counts taps; the check below runs on every tap.
				temp++;
				if (NetWorkWhetherConnect.isNetworkAvailable(getActivity())) {
					getNetContent(false);
				} else {
					Toast.makeText(getActivity(), getResources().getString(com.jallalor.ui.R.string.no_network), Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.linear_set_about_xieyi:
				Intent intent_xieyi = new Intent(getActivity(), AboutInfoActivity.class);
				Bundle bundle_xieyi = new Bundle();
				// The "about" extra is 2 for this row and 0 for the app row, and is the only
				// difference between the two intents.
				bundle_xieyi.putInt("about", 2);
				intent_xieyi.putExtras(bundle_xieyi);
				startActivity(intent_xieyi);
				break;
			case R.id.linear_set_aboutapp:
				Intent intent_app = new Intent(getActivity(), AboutInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("about", 0);
				intent_app.putExtras(bundle);
				startActivity(intent_app);
			default:
				break;
		}
	}

	/**
	 * isShow true only updates the red-dot markers and the "newest" text; false leaves those views
	 * alone and may start the update flow. Each call creates a new client with a 10 000 ms
	 * timeout.
	 */
	public void getNetContent(final boolean isShow) {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		asyncHttpClient.setTimeout(10 * 1000);
		asyncHttpClient.get(HttpConfig.resolve(newPlace), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// The body is decoded with the platform default charset, which is UTF-8 on
				// Android.
				String jsonString = new String(responseBody);
				try {
					String[] updateInformation = new String[] { "path", "description", "resultcode", "isupdate", "version" };
					Map<String, Object> map = JsonHelper.jsonStringToMap(jsonString, updateInformation, null);
					// Concatenating with "" turns any value type into text; only the code "0000"
					// counts as success, and any other response is ignored.
					if (null != map.get("resultcode") && (("" + map.get("resultcode")).equals("0000"))) {
						String version = "" + map.get("version");
						if (version != null) {
							String httpString = "" + map.get("path");
							// Both versions must contain "V": "V1.2.3" splits into "" and "1.2.3",
							// and the part after it is compared. A version without "V" makes
							// split[1] throw, which the catch-all below swallows. A result above
							// zero is treated as the server being newer.
							String[] split = map.get("version").toString().split("V");
							if (CommonUtils.compareVersion(split[1], version1.split("V")[1]) > 0) {
								if (map.get("isupdate") != null) {
									String levelString = "" + map.get("isupdate");
									if(isShow){
//										获取信息，设置红点
										imageView_app_new.setVisibility(View.VISIBLE);
										imageView_about_version.setVisibility(View.VISIBLE);
										textView_about_newversion.setVisibility(View.GONE);
									}else{
										// isupdate "1" passes true and "0" passes false to
										// VersionUpdate; any other value starts nothing.
										if (levelString.equals("1")) {
											update = new VersionUpdate(context, httpString, 1, true, version, getActivity());
											update.checkUpdateInfo(null);

										} else if (levelString.equals("0")) {

											update = new VersionUpdate(context, httpString, 1, false, version, getActivity());
											update.checkUpdateInfo(null);
										}
									}
								}
							} else {
								// When the server is not newer, the silent check shows the
								// "newest" text; a tapped check gives no feedback at all.
								if(isShow){
									imageView_app_new.setVisibility(View.INVISIBLE);
									imageView_about_version.setVisibility(View.GONE);
									textView_about_newversion.setVisibility(View.VISIBLE);
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e){
					e.printStackTrace();
				}

			}

			// Network or HTTP failures leave every view unchanged and show nothing.
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

			}

		});

	}

	/**
	 * Does nothing until a tapped check has created a VersionUpdate.
	 */
	public void updateApp() {
		if (update != null) {
			update.installApk(false);
		}
	}


}
