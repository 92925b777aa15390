/*
 * Shows the "found" tab, whose layout xUtils inflates, with seven entries whose @OnClick methods
 * are called by FoundFragment$$ViewBinder's listeners. Navigation and speed test open their
 * activities directly, and the Bluetooth entry opens BluetoothDiagnosisActivity. Maintenance first
 * goes through BindUtils.assertCarmodel and opens FragmentSaveActivity only from its success
 * callback. The remaining three entries show the same toast. onActivityResult forwards every
 * result to BindUtils.handleResult.
 */
package com.jallalor.bid.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.jallalor.bid.activity.FragmentSaveActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.BaseFragment;
import com.jallalor.bid.bluetooth.BluetoothDiagnosisActivity;
import com.jallalor.cly.module.main.navi.NaviActivity;
import com.jallalor.cly.module.main.speedtest.SpeedTestActivity;
import com.jallalor.cly.utils.BindUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.fragment_found)
public class FoundFragment extends BaseFragment  {

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		return x.view().inject(this,inflater,container);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initState(view, getResources().getColor(R.color.bn_company_color));
		TextView tvMainTitle = (TextView)view.findViewById(R.id.tvMainTitle);
		// The title is set in code, replacing whatever text the layout gives the shared title
		// view.
		tvMainTitle.setText("发现");
		setBFTitleColor(context.getResources().getColor(R.color.white_1), view);
		setBFTitleBackColor(context.getResources().getColor(R.color.bn_company_color), view);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result reaches BindUtils, including results of activities that BindUtils starts
		// from this fragment.
		BindUtils.handleResult(requestCode, resultCode, data);
	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	@Override
	public void setListener() {

	}

	@OnClick(R.id.tvCarRoadNavFound) public void ckRoadNav(){
		gotoNavi();
	}
	@OnClick(R.id.tvUpSpeedFound) public void ckUpSpeed(){
		gotoSpeedTest();
	}

	@OnClick(R.id.tvUpDiasFound) public void ckBluethooth(){
		Intent intent = new Intent(getActivity(),FragmentSaveActivity.class);
		Bundle bundle = new Bundle();
		// setClass replaces the FragmentSaveActivity target given to the constructor, so
		// BluetoothDiagnosisActivity opens, carrying the foundFragment extra of 4.
		intent.setClass(getContext(), BluetoothDiagnosisActivity.class);
		bundle.putInt("foundFragment",4);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@OnClick(R.id.tvCarListFound) public void ckCarList(){
		// Car list, check report and repair record all show this same toast and open nothing.
		showToast(getString(R.string.toast_build_service));
	}

	@OnClick(R.id.tvCheckReportFound) public void ckCheckReport(){
		showToast(getString(R.string.toast_build_service));
	}

	@OnClick(R.id.tvRepairRecordFound) public void ckRepairRecord(){
		showToast(getString(R.string.toast_build_service));
	}
	@OnClick(R.id.tvMaintainFound) public void ckMaintin(){
		// The intent is built only inside the success callback, so nothing opens unless
		// assertCarmodel calls onAssertSuccess.
		BindUtils.assertCarmodel(this, new BindUtils.OnAssertSuccessListener() {
			@Override
			public void onAssertSuccess() {
				Intent intent = new Intent(getActivity(), FragmentSaveActivity.class);
				Bundle bundle = new Bundle();
				// The FOUND_MAINTAIN value is passed so that FragmentSaveActivity receives which
				// entry was chosen.
				bundle.putInt("foundFragment",FragmentSaveActivity.FOUND_MAINTAIN);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
	}

	public void gotoNavi(){
		Intent intent = new Intent(context, NaviActivity.class);
		startActivity(intent);
	}

	public void gotoSpeedTest(){
		Intent intent = new Intent(context, SpeedTestActivity.class);
		startActivity(intent);
	}

}
