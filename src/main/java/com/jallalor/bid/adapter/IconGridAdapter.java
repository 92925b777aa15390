/*
 * Shows picked images in a grid with a delete button on each and, while fewer than six are held,
 * one extra add tile after them. The delete button only reports its position through
 * ListImageChange; the adapter removes nothing itself, so the caller must change the list and
 * refresh the grid. The selected position is only stored here for callers to set and read.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;

import java.util.List;

public class IconGridAdapter extends MBaseAdapter<Bitmap,GridView> {
	/**
	 * -1 means no selection; it is changed and read only through the two accessors.
	 */
	private int selectedPosition = -1;
	private LayoutInflater listContainer;
	private boolean isRepair = false;
	private boolean shape;
	public static interface ListImageChange {
		public void remove(int position);
	}

	private ListImageChange iRemove;

	public IconGridAdapter(Context context,
			List<Bitmap> list,ListImageChange iRemove) {
		super(context, list);
		this.listContainer = LayoutInflater.from(context);
		this.iRemove = iRemove;
	}

	public IconGridAdapter(Context context,
						   List<Bitmap> list,ListImageChange iRemove,boolean isRepair) {
		super(context, list);
		this.listContainer = LayoutInflater.from(context);
		this.iRemove = iRemove;
		this.isRepair = isRepair;
	}

	@Override
	public int getCount() {
		// Adds a slot for the add tile: 3 images give 4 cells with the add tile at position 3,
		// while 6 images give 6 cells and no add tile.
		return (list.size() < 6) ? (list.size() + 1) : list.size();
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public class ViewHolder {
		public ImageView image;
		public Button bt;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = listContainer.inflate(R.layout.item_published_grida,
					null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_grida_image);
			holder.bt = (Button) convertView.findViewById(R.id.item_grida_bt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The position just past the last image is the add tile: it gets the commit icon and its
		// delete button is hidden.
		if (position == list.size()) {
			if (isRepair){
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						context.getResources(), R.drawable.repair_icon_commit));

			}else {
				holder.image.setImageBitmap(BitmapFactory.decodeResource(
						context.getResources(), R.drawable.repair_icon_commit));

			}

			holder.bt.setVisibility(View.GONE);
			if (position == 6) {
				holder.image.setVisibility(View.GONE);
			}
		} else {
			holder.image.setImageBitmap(list.get(position));
			holder.bt.setVisibility(View.VISIBLE);

			// The listener captures this bind's position, so it is replaced on each bind to stay
			// correct when a row is reused for another image.
			holder.bt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					iRemove.remove(position);
				}
			});
		}
		return convertView;
	}
}
