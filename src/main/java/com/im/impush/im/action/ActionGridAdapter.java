/*
 * Backs a GridView of chat action buttons. loadItems fills a fixed list with a take-photo entry
 * and a photo-album entry, then sets the grid's column count to match. getView inflates or reuses
 * a cell, binds the entry's icon and title, and wires a tap on the icon to the listener given at
 * construction, passing the tapped entry. loadItems must run before the grid shows anything,
 * because the list starts empty.
 */
package com.im.impush.im.action;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.im.impush.Resources2.ResDrawable;
import com.im.impush.Resources2.ResId;
import com.im.impush.Resources2.ResLayout;
import com.im.impush.Resources2.ResString;
import com.im.impush.im.ui.material.widget.RedTipImageView;

import java.util.ArrayList;

public class ActionGridAdapter extends BaseAdapter {
	private static final String TAG = "if";
	private Context context;
	private LayoutInflater inflater;
	ArrayList<ActionItem> actionItems = new ArrayList<>();
	private ActionListener listener;
	private GridView gridView;

	public ActionGridAdapter(Context context, GridView gridView, ActionListener listener) {
		this.context = context;
		this.listener = listener;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.gridView = gridView;
	}

	/**
	 * Clearing first makes repeated calls rebuild the same two entries instead of appending
	 * duplicates.
	 */
	public void loadItems() {
		actionItems.clear();
		actionItems.add(new ActionItem(ResDrawable.bd_im_take_photo, ResString.bd_im_take_photo));
		actionItems.add(new ActionItem(ResDrawable.bd_im_photo_album, ResString.bd_im_photo_album));
		updateColumns();
	}
	
	/**
	 * Only sizes 2, 3 and 4 change the grid; any other count, an empty list included, leaves the
	 * column setting as it was. With the two entries from loadItems, the grid gets 2 columns.
	 */
	private void updateColumns(){
		if (actionItems.size() == 3) {
			gridView.setNumColumns(3);
		}else if (actionItems.size() == 2) {
			gridView.setNumColumns(2);
		}else if (actionItems.size() == 4) {
			gridView.setNumColumns(4);
		}
	}

	@Override
	public int getCount() {
		return actionItems == null ? 0 : actionItems.size();
	}

	@Override
	public Object getItem(int position) {
		return actionItems == null ? null : actionItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActionViewHolder holder;
		View view;
		// A null convertView means no recycled cell is available, so a new one is inflated and its
		// holder stored as the tag. A recycled cell reuses that holder and skips the view lookups.
		if (convertView == null) {
			holder = new ActionViewHolder();
			view = inflater.inflate(ResLayout.bd_im_more_gridview_item, null);

			holder.icon = (RedTipImageView) view.findViewById(ResId.bd_im_chat_item_img);
			holder.title = (TextView) view.findViewById(ResId.bd_im_chat_item_title);
			view.setTag(holder);
			convertView = view;
		} else {
			holder = (ActionViewHolder) convertView.getTag();
			view = convertView;
		}
		ActionItem item = null;
		if (position < actionItems.size()) {
			item = actionItems.get(position);
		}
		if (item != null) {
			holder.icon.setImageResource(item.iconRes);
			holder.title.setText(item.titleRes);
			
			// The listener is replaced on every bind, so a recycled cell reports the entry now at
			// its position, not the one it showed before.
			final ActionItem currentItem = item;
			holder.icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onActionSelected(currentItem);
				}
			});
		}

		return convertView;
	}

	public static class ActionItem {
		int iconRes;
		int titleRes;
		
		ActionItem(int iconRes, int titleRes) {
			this.iconRes = iconRes;
			this.titleRes = titleRes;
		}

		public int getTitleRes() {
			return titleRes;
		}
	}

	class ActionViewHolder {
		RedTipImageView icon;
		TextView title;
	}

	public interface ActionListener {
		void onActionSelected(ActionItem item);
	}
}
