/*
 * Renders drive log rows for an editable list whose items, edit mode and checked set come from
 * EditAbleAdapter. getView splits the departure and arrival timestamps into date and clock text.
 * It then shows fuel either per hour or per hundred kilometres, depending on whether mileage
 * parses to a nonzero number. In edit mode the row checkbox mirrors isChecked and reports changes
 * through check and unCheck; outside edit mode it is hidden and its listener removed.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.DrivelLog;
import com.jallalor.cly.utils.ConvertUtils;

public class RouteRecordAdapter extends EditAbleAdapter<DrivelLog> {

	public RouteRecordAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.listview_routemanager_record, null);
			mHolder.textView_routemanager_starttime = (TextView) convertView
					.findViewById(R.id.textView_routemanager_starttime);
			mHolder.textView_routemanager_endtime = (TextView) convertView
					.findViewById(R.id.textView_routemanager_endtime);
			mHolder.textView_manager_record_drive_miles = (TextView) convertView
					.findViewById(R.id.textView_manager_record_drive_miles);
			mHolder.textView_manager_record_oil = (TextView) convertView
					.findViewById(R.id.textView_manager_record_oil);
			mHolder.textView_manager_record_hundred = (TextView) convertView
					.findViewById(R.id.textView_manager_record_hundred);
			mHolder.textView_manager_record_start = (TextView) convertView
					.findViewById(R.id.textView_manager_record_start);
			mHolder.textView_manager_record_arrive = (TextView) convertView
					.findViewById(R.id.textView_manager_record_arrive);
			mHolder.textView_routemanager_date =(TextView) convertView
					.findViewById(R.id.textView_routemanager_date);
			mHolder.textView_manager_record_unit_hundred =(TextView) convertView
					.findViewById(R.id.textView_manager_record_unit_hundred);
			mHolder.tVRdOil =(TextView) convertView
					.findViewById(R.id.tVRdOil);
			mHolder.checkBoxRecord = (CheckBox) convertView
					.findViewById(R.id.checkBoxRecord);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final DrivelLog drivelLog = (DrivelLog) getItem(position);
		// The new listener is attached before setChecked, so any change fired while restoring the
		// state goes to this row's own item and not to the item the recycled row showed before.
		if (isEdit()) {
			mHolder.checkBoxRecord.setVisibility(View.VISIBLE);
			mHolder.checkBoxRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						check(drivelLog);
					} else {
						unCheck(drivelLog);
					}
				}
			});
			mHolder.checkBoxRecord.setChecked(isChecked(drivelLog));
		} else {
			// Removing the listener keeps leftover callbacks on a recycled row from reaching its
			// old item.
			mHolder.checkBoxRecord.setOnCheckedChangeListener(null);
			mHolder.checkBoxRecord.setVisibility(View.INVISIBLE);
		}
		// Timestamps are split on spaces: the first part becomes the date, and the first five
		// characters of the second part become the clock time. Each timestamp therefore needs a
		// space followed by at least five characters.
		mHolder.textView_routemanager_date.setText(drivelLog.getDEPARTURETIME().split(" ")[0]);
		mHolder.textView_routemanager_starttime.setText(drivelLog.getDEPARTURETIME().split(" ")[1].substring(0,5));
		mHolder.textView_routemanager_endtime.setText(drivelLog.getARRIVALTIME().split(" ")[1].substring(0,5));
		mHolder.textView_manager_record_drive_miles.setText(drivelLog.getMILEAGE());
		mHolder.textView_manager_record_oil.setText(drivelLog.getFUELCONSUMPTION());
		// A mileage that fails to parse leaves miles at 0.0, so it takes the per-hour branch just
		// like a real zero.
		double miles = 0.0;
		try {
			miles = Double.parseDouble(drivelLog.getMILEAGE());
		}catch (Exception e){

		}
		// With zero mileage there is no distance base for a per-hundred-kilometre figure, so fuel
		// is shown per hour instead.
		if (miles == 0.0) {
			//小时
			mHolder.tVRdOil.setText(getContext().getResources().getString(R.string.carbrand_record_oil_hour));
			double oil = Double.parseDouble(drivelLog.getFUELCONSUMPTION());
			int time = Integer.parseInt( drivelLog.getTRAVELTIME() );
			if(time > 0){
				// The value is oil times 3600 over TRAVELTIME, passed to ConvertUtils.doubleScale
				// with 2; for oil 2 and TRAVELTIME 1800 that is 4.0. Zero oil or a non-positive
				// time shows 0.00.
				if(oil != 0)
					mHolder.textView_manager_record_hundred.setText(""+ ConvertUtils.doubleScale(oil*3600/time,2));
				else
					mHolder.textView_manager_record_hundred.setText("0.00");
			}else {
				mHolder.textView_manager_record_hundred.setText("0.00");
			}
			mHolder.textView_manager_record_unit_hundred.setText(getContext().getResources().getString(R.string.unit_lH));
		}else {
			//百公里
			mHolder.tVRdOil.setText(getContext().getResources().getString(R.string.carbrand_record_hundred));
			// Values above 30 are shown as "30"; for example, 45.2 shows 30 while 8.5 shows its
			// own text.
			if (Double.parseDouble(drivelLog.getHUNDREDKILOMETERS()) > 30){
				mHolder.textView_manager_record_hundred.setText("30");
			}else {
				mHolder.textView_manager_record_hundred.setText(drivelLog.getHUNDREDKILOMETERS());
			}
			mHolder.textView_manager_record_unit_hundred.setText(getContext().getResources().getString(R.string.unit_l));
		}
		// Empty or null places fall back to the record_place string.
		if (!TextUtils.isEmpty(drivelLog.getFROM())) {
			mHolder.textView_manager_record_start.setText(drivelLog.getFROM());
		} else {
			mHolder.textView_manager_record_start.setText(getContext().getResources().getString(R.string.record_place));
		}
		if (!TextUtils.isEmpty(drivelLog.getDESTINANTION())) {
			mHolder.textView_manager_record_arrive.setText(drivelLog.getDESTINANTION());
		} else {
			mHolder.textView_manager_record_arrive.setText(getContext().getResources().getString(R.string.record_place));
		}
		return convertView;
	}

	public class ViewHolder {
		private TextView textView_routemanager_starttime;
		private TextView textView_routemanager_endtime;
		private TextView tVRdOil;
		private TextView textView_manager_record_drive_miles;
		private TextView textView_manager_record_oil;
		private TextView textView_manager_record_hundred;
		public CheckBox checkBoxRecord;
		private TextView textView_routemanager_date;
		private TextView textView_manager_record_arrive;
		private TextView textView_manager_record_start;
		private TextView textView_manager_record_unit_hundred;
	}
}
