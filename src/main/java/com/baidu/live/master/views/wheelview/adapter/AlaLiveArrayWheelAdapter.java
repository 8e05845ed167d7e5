/*
 * Backs a wheel list with its own copy of the items and one selected position. Each row is a 44 dp
 * centred TextView showing the item's text, dark and bold when selected, grey otherwise. Both
 * setters refresh the list.
 */
package com.baidu.live.master.views.wheelview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The rows of a wheel: each item's text, the selected one bold and dark. */
public class AlaLiveArrayWheelAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> data = new ArrayList<>();
    private int selection;

    public AlaLiveArrayWheelAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the items, so later changes to the caller's list do not show; null leaves the wheel
     * empty.
     */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * No range check: a position outside the rows highlights none of them.
     */
    public void setSelection(int position) {
        selection = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        if (convertView == null) {
            // Styling is set only when the row is new; 44 dp is 132 px at density 3.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44,
                    context.getResources().getDisplayMetrics());
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        row.setText(String.valueOf(data.get(position)));
        // Colour and typeface are set on every bind because a reused row may have been the
        // selected one.
        boolean selected = position == selection;
        row.setTextColor(selected ? Color.parseColor("#1F1F1F") : Color.parseColor("#858585"));
        row.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return row;
    }
}
