/*
 * Extends the base action sheet so that each entry can carry its own text size, colors and
 * gravity. Callers chain addItem to queue StyledItem entries. The addItemViews override then
 * inflates one row per entry into contentLayout and applies only the style fields set to a
 * non-zero value. Each row reports its position to its listener and then closes the sheet.
 */
package com.pridatec.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.R2;

import java.util.ArrayList;
import java.util.List;

public class ReportActionSheetDialog extends ActionSheetDialog{
	public ReportActionSheetDialog(Context context) {
		super(context);
	}

	public TextView getTitleView() {
		return cancelView;
	}
	
	/**
	 * Created on the first addItem call; every element is a StyledItem, which the cast in
	 * addItemViews relies on.
	 */
	protected List<StyledItem> items;
	
	/**
	 * Every entry gets the black item color; a null style leaves the row with the layout's default
	 * look.
	 */
	public ReportActionSheetDialog addItem(String item,ItemStyle style, ActionSheetDialog.OnItemClickListener2 itemClickListener) {
        if (items == null)
            items = new ArrayList<StyledItem>();
        items.add(new StyledItem(item, SheetItemColor.Black,style, itemClickListener));
        return this;
	}
	
	@SuppressLint("ResourceType")
	@Override
	public void addItemViews(){
		if (items == null || items.size() <= 0)
			return;
		int size = items.size();
		// 调整高度
		if (size >= 7) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView
					.getLayoutParams();
			// With seven or more entries the scroll area is capped at half the display height (for
			// example 960 px on a 1920 px display), so the extra rows scroll.
			params.height = display.getHeight() / 2;
			scrollView.setLayoutParams(params);
		}

		// 循环添加条目
		for (int i = 1; i <= size; i++) {
			SheetItem item = items.get(i - 1);
			final String strItem = item.name;
			final OnItemClickListener2 listener = item.itemClickListener;
			// Positions are 1-based, so the first entry reports 1, not 0.
			final int position = i;
			
			View v = LayoutInflater.from(context).inflate(R2.Layout2.view_actionsheet_item, null);
			TextView text = (TextView) v.findViewById(R2.Id.itemText);
			text.setText(strItem);
			StyledItem styledItem = (StyledItem)item;
			if(styledItem.style!=null){
				ItemStyle style=styledItem.style;
				// Zero means unset in every style field, so a color or gravity that really is zero
				// cannot be applied this way.
				if(style.textSize != 0F){
					text.setTextSize(TypedValue.COMPLEX_UNIT_SP,style.textSize);
				}
				if(style.backgroundColor != 0){
					text.setBackgroundColor(style.backgroundColor);
				}
				if (style.textColor != 0) {
					text.setTextColor(style.textColor);
				}
				if (style.gravity != 0) {
					text.setGravity(style.gravity);
				}
				text.setBackgroundResource(R2.Drawable2.actionsheet_item_selector);
			}
			
			text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onItemClick(position);
					dialog.dismiss();
				}
			});
			
			contentLayout.addView(v);
		}
	}
	
	
	/**
	 * Fields default to zero, which addItemViews reads as not set; textSize is applied in sp
	 * units.
	 */
	public static class ItemStyle{
		private int textColor;
		private float textSize;
		private int backgroundColor;
		private int gravity;

		public void setTextColor(int textColor){
			this.textColor = textColor;
		}
	
		public void setTextSize(float textSize){
			this.textSize = textSize;
		}
		
		public void setBackgroundColor(int backgroundColor){
			this.backgroundColor = backgroundColor;
		}
		
		public void setGravity(int gravity){
			this.gravity = gravity;
		}
	}
	
	public class StyledItem extends SheetItem{
		ItemStyle style;
		public StyledItem(String name, SheetItemColor color,ItemStyle style,
				OnItemClickListener2 itemClickListener) {
			super(name, color, itemClickListener);
			this.style = style;
		}
	}
}
