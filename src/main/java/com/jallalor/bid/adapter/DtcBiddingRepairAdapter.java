/*
 * Lists vehicle system check results in a ListView as two sections, faulty systems first and
 * normal systems after them, with a group header on the first row of each section. getView treats
 * the first falutCount entries of replayInfos as the fault section and the rest as the normal
 * section, so the list must be ordered that way. Section boundaries come from falutCount and
 * okCount, which falutSystemCount and okSystemCount can change later. The counts printed in the
 * headers come from falutCount2 and okCount2, which are fixed at construction. Rows with level 0
 * also show a system line, styled as faulty or normal depending on whether a fault code string is
 * present.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.infor.ReplayInfo;
import com.jallalor.bid.view.MyTextView;

import java.util.List;

/**
 * listview_expandablelistview_child_adapter
 */
public class DtcBiddingRepairAdapter extends BaseAdapter {
	private static final String TAG = "==CheckReportTwoAdapter";
	private Context context;
	private List<ReplayInfo> replayInfos;
	/**
	 * falutCount and okCount set the section boundaries in getView. The copies ending in 2 are
	 * only displayed as header counts, and no method changes them after the constructor.
	 */
	private int falutCount = 0;
	private int falutCount2 = 0;
	private int okCount = 0;
	private int okCount2 = 0;

	public DtcBiddingRepairAdapter(Context context, List<ReplayInfo> replayInfos, int falutSysCount, int okSysCount) {
		this.context = context;
		this.replayInfos = replayInfos;
		this.falutCount = falutSysCount;
		this.okCount = okSysCount;
		this.falutCount2 = falutSysCount;
		this.okCount2 = okSysCount;
	}

	@Override
	public int getCount() {
		return replayInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return replayInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Moves only the fault section boundary, not the displayed count, and returns the new value.
	 * Rows already on screen change only when getView runs again, for example after
	 * notifyDataSetChanged.
	 */
	public int falutSystemCount(int falutSysCount) {
		this.falutCount = falutSysCount;
		return falutCount;
	}

	public int getfalutSystemCount() {
		Log.i(TAG, "==falutCount=" + falutCount);
		return falutCount;
	}

	/**
	 * Sets the okCount checked before a normal-section header is drawn; the displayed okCount2 is
	 * left unchanged.
	 */
	public int okSystemCount(int okSysCount) {
		this.okCount = okSysCount;
		return okCount;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// The inflated row is reused through the ViewHolder kept in its tag. Because it is
		// inflated with a null parent, the layout root's own layout parameters are not applied.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_expandablelistview_dtcrepair_child, null);
			holder.system = (TextView) view.findViewById(R.id.systemc);
			holder.analy = (MyTextView) view.findViewById(R.id.analy);
			holder.linearReportGroup = (LinearLayout) view.findViewById(R.id.linearReportGroup);
			holder.linearSystemDtcRepair = (LinearLayout) view.findViewById(R.id.linearSystemDtcRepair);
			holder.linearFaultDtcRepair = (LinearLayout) view.findViewById(R.id.linearFaultDtcRepair);
			holder.linearOkDtcRepair = (LinearLayout) view.findViewById(R.id.linearOkDtcRepair);
			holder.tvReportSystem = (TextView) view.findViewById(R.id.tvReportSystem);
			holder.tvReportSystemCount = (TextView) view.findViewById(R.id.tvReportSystemCount);
			holder.falutCodeDtc = (TextView) view.findViewById(R.id.falutCodeDtc);
			holder.okSyatemDtc = (TextView) view.findViewById(R.id.okSyatemDtc);
			holder.ivItemDtcBiddingRepair = (ImageView) view.findViewById(R.id.ivItemDtcBiddingRepair);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Every branch sets header visibility, because a recycled row may still show a header. For
		// example, with falutCount 2 and okCount 3, row 0 gets the fault header showing
		// falutCount2, row 1 gets none, row 2 gets the normal header showing okCount2, and rows 3
		// and 4 get none.
		if (falutCount != 0) {
			// 故障系统所在的行
			if (position <= (falutCount - 1)) {
				// 故障系统的第一行显示分组标题
				if (position == 0) {
					holder.linearReportGroup.setVisibility(View.VISIBLE);
					holder.tvReportSystem.setTextColor(context.getResources().getColor(R.color.text_check_system));
					holder.tvReportSystemCount.setTextColor(context.getResources().getColor(R.color.text_check_system));
					holder.tvReportSystem.setText(context.getResources().getString(R.string.check_falut));
					holder.ivItemDtcBiddingRepair.setImageResource(R.drawable.check_err);
					holder.tvReportSystemCount.setText("" + falutCount2);
					holder.tvReportSystemCount.setBackgroundResource(R.drawable.textview_fault_system_count);
				} else {
					holder.linearReportGroup.setVisibility(View.GONE);
				}
			} else {
				// 正常系统所在的行
				if (okCount != 0) {
					// 正常系统的第一行显示分组标题
					if (position == (falutCount) && position >= falutCount) {
						holder.linearReportGroup.setVisibility(View.VISIBLE);
						holder.tvReportSystem.setTextColor(context.getResources().getColor(R.color.check_system_normal));
						holder.tvReportSystemCount
								.setTextColor(context.getResources().getColor(R.color.check_system_normal));
						holder.tvReportSystem.setText(context.getResources().getString(R.string.check_normal));
						holder.ivItemDtcBiddingRepair.setImageResource(R.drawable.check_normal);
						holder.tvReportSystemCount.setText("" + okCount2);
						holder.tvReportSystemCount.setBackgroundResource(R.drawable.textview_ok_system_count);
					} else {
						holder.linearReportGroup.setVisibility(View.GONE);
					}
				} else {
					holder.linearReportGroup.setVisibility(View.GONE);
				}
			}
		} else {
			// 没有故障系统时，第一行显示正常系统的分组标题
			if (position == (falutCount) && position >= falutCount) {
				holder.linearReportGroup.setVisibility(View.VISIBLE);
				holder.tvReportSystem.setTextColor(context.getResources().getColor(R.color.check_system_normal));
				holder.tvReportSystemCount.setTextColor(context.getResources().getColor(R.color.check_system_normal));
				holder.tvReportSystem.setText(context.getResources().getString(R.string.check_normal));
				holder.ivItemDtcBiddingRepair.setImageResource(R.drawable.check_normal);
				holder.tvReportSystemCount.setText("" + okCount2);
				holder.tvReportSystemCount.setBackgroundResource(R.drawable.textview_ok_system_count);
			} else {
				holder.linearReportGroup.setVisibility(View.GONE);
			}
		}

		// level为0的项显示系统行
		if (replayInfos.get(position).getLevel() == 0) {
			holder.linearSystemDtcRepair.setVisibility(View.VISIBLE);
			// 有故障码时显示故障系统，否则显示正常系统
			if (replayInfos.get(position).getFaultCode() != null && !TextUtils.isEmpty(replayInfos.get(position).getFaultCode())) {
				holder.system.setPadding(context.getResources().getDimensionPixelSize(R.dimen.padding_left_tv_system), 10, 20, 20);
				holder.system.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.black));
				holder.system.setVisibility(View.VISIBLE);
				holder.system.setText(replayInfos.get(position).getSystemName());
				holder.linearFaultDtcRepair.setVisibility(View.VISIBLE);
				holder.linearOkDtcRepair.setVisibility(View.GONE);
				holder.falutCodeDtc.setVisibility(View.VISIBLE);
				// The count is the number of comma-separated parts, so A,B,C shows 3. String.split
				// drops trailing empty parts, so A,B, shows 2.
				holder.falutCodeDtc.setText("" + replayInfos.get(position).getFaultCode().split(",").length);
			} else {
				// Without fault codes, the normal layout is shown and the system name goes into
				// okSyatemDtc instead of system.
				holder.okSyatemDtc.setPadding(context.getResources().getDimensionPixelSize(R.dimen.padding_left_tv_system), 10, 20, 20);
				holder.okSyatemDtc.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.black));
				holder.okSyatemDtc.setVisibility(View.VISIBLE);
				holder.linearFaultDtcRepair.setVisibility(View.GONE);
				holder.linearOkDtcRepair.setVisibility(View.VISIBLE);
				holder.okSyatemDtc.setText(replayInfos.get(position).getSystemName());
			}
		} else {
			// Rows at any other level hide the whole system line, which leaves at most the group
			// header visible.
			holder.linearSystemDtcRepair.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Holds the row's views after the first inflate, so binds of recycled rows skip findViewById.
	 */
	public class ViewHolder {
		private TextView system;
		private MyTextView analy;
		private LinearLayout linearReportGroup;
		private LinearLayout linearSystemDtcRepair;
		private LinearLayout linearFaultDtcRepair;
		private LinearLayout linearOkDtcRepair;
		private TextView tvReportSystem;
		private TextView tvReportSystemCount;
		private TextView falutCodeDtc;
		private TextView okSyatemDtc;
		private ImageView ivItemDtcBiddingRepair;
	}
}
