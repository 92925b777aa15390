/*
 * Backs a ListView of JBTAddress rows from an internal list that callers fill with add, addAll and
 * clear. getView inflates or reuses a row and colors the first match of the current keyword in the
 * name. It then picks the icon, address line and distance by whether the item has an address. The
 * keyword, its color and the showDistance flag are shared state that every getView reads, so
 * changing them affects rows drawn afterwards.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.utils.BDMapUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class   JBTAddressAdapter<T extends JBTAddress>  extends BaseAdapter {


    private Context mContext;
    /**
     * Created empty in the constructor; getView and getItem index it by list position and getCount
     * reads its size.
     */
    private List<T> datas = null;
    /**
     * Checked in getView only for items that have an address.
     */
    private boolean showDistance = true;
    /**
     * Null turns highlighting off; otherwise only its first case-sensitive occurrence in the name
     * is colored.
     */
    private String mKeyWord;
    @ColorInt
    private int mKeywordColor;

    public JBTAddressAdapter(Context context) {
        mContext = context;
        datas = new ArrayList<T>();
        // Default highlight color, replaceable through setKeywordColor.
        mKeywordColor = context.getResources().getColor(R.color.company_color);
    }


    /**
     * 添加数据
     */
    public void add(T m) {
        // These mutators change the list only and notify no observers, so the ListView shows the
        // change after notifyDataSetChanged is called.
        datas.add(m);
    }
    /**
     * 添加数据
     */
    public void add(int position,T m) {
        datas.add(position,m);
    }

    public void clear() {
        datas.clear();
    }

    public void addAll(Collection<? extends T> models) {
        datas.addAll(models);
    }

    public View getView(int position, View view, ViewGroup parent) {
        ListViewHolder viewHolder;
        String addrName;
        String addrInfo;
        // A null view means no recycled row: inflate the layout once and cache its child views in
        // a holder stored as the tag, which the else branch reads back.
        if (view == null) {
            viewHolder = new ListViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.listview_address, null);
            viewHolder.nameTextView = (TextView) view.findViewById(R.id.id_addr_name);
            viewHolder.addTextView = (TextView) view.findViewById(R.id.id_detail_addr);
            viewHolder.icon = (ImageView) view.findViewById(com.jallalor.ui.R.id.icon);
            viewHolder.distanceTextView = (TextView) view.findViewById(R.id.distance);
            viewHolder.addressInfo = (RelativeLayout) view.findViewById(R.id.address_info);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ListViewHolder) view.getTag();
        }

        T info = datas.get(position);
        addrName = info.getName();
        addrInfo = info.getAddress();
        viewHolder.addressInfo.setVisibility(View.VISIBLE);
        // The plain name is the default when there is no keyword or no match.
        CharSequence text = addrName;
        //加入关键字
        if (mKeyWord != null) {
            // indexOf finds the first match only, and end is one past its last character; for name
            // "Central Park" and keyword "Park", index is 8 and end is 12, so characters 8 to 11
            // are colored.
            int index = addrName.indexOf(mKeyWord);
            int end = index + mKeyWord.length();
            if (index != -1) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(addrName);
                ForegroundColorSpan span = new ForegroundColorSpan(mKeywordColor);
                // The span covers index up to but not including end.
                stringBuilder.setSpan(span, index, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                text = stringBuilder;
            }
        }
        viewHolder.nameTextView.setText(text);
        // Items without an address get the multi_locations icon and hide both the address and
        // distance lines.
        if (!info.hasAddress()) {
            viewHolder.icon.setBackgroundResource(R.drawable.multi_locations);
            viewHolder.addTextView.setVisibility(View.GONE);
            viewHolder.distanceTextView.setVisibility(View.GONE);
        } else {
            viewHolder.icon.setBackgroundResource(R.drawable.single_location);
            // An empty or null address hides the line instead of showing blank text.
            if (TextUtils.isEmpty(addrInfo)) {
                viewHolder.addTextView.setVisibility(View.GONE);
            } else {
                viewHolder.addTextView.setVisibility(View.VISIBLE);
                viewHolder.addTextView.setText(addrInfo);
            }
            if (showDistance) {
                double distance = info.getDistance();
                // A distance of -1 is treated as unknown and hides the view; any other value is
                // formatted by BDMapUtils.parseKm.
                if (distance != -1) {
                    viewHolder.distanceTextView.setVisibility(View.VISIBLE);
                    viewHolder.distanceTextView.setText(BDMapUtils.parseKm(distance));
                } else {
                    viewHolder.distanceTextView.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    class ListViewHolder {

        TextView nameTextView;                // 地址名称

        TextView addTextView;                    // 地址信息
        RelativeLayout addressInfo;
        TextView distanceTextView;                //地址距离
        ImageView icon;

    }

    public String getKeyWord() {
        return mKeyWord;
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    public int getKeywordColor() {
        return mKeywordColor;
    }

    /**
     * 满足条件的搜索文字高亮显示的颜色
     * @param keywordColor
     */
    public void setKeywordColor(@ColorInt int keywordColor) {
        mKeywordColor = keywordColor;
    }

    public boolean isShowDistance() {
        return showDistance;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }
}
