/*
 * Fills a FlowLayout with one tappable text chip per config option and keeps a single selection
 * among them. setItems rebuilds the chips from scratch and styles each as unselected. It then
 * highlights either the first option or the previously selected option if that same object is in
 * the new list. A tap clears the selected state of every chip, selects the tapped one, records the
 * matching option by position and then tells the caller through Callback2. The chip views and the
 * options sit in two parallel lists whose indexes must line up.
 */
package com.baidu.live.master.redenvelope.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.baidu.live.master.redenvelope.model.RedEnvelopeConfig;
import com.baidu.live.master.views.FlowLayout;
import com.baidu.live.sdk.resources.R;

import java.util.ArrayList;
import java.util.List;

public class LiveRedEnvelopeConfigChildAdapter {
    private Context context;
    private List<RedEnvelopeConfig.ConfigItem> items = new ArrayList<>();
    private List<TextView> itemViews = new ArrayList<>();
    /**
     * The chosen option survives later setItems calls. It is matched by reference, since
     * ConfigItem defines no equals.
     */
    private RedEnvelopeConfig.ConfigItem selectedItem;
    private String key;

    public LiveRedEnvelopeConfigChildAdapter(Context context) {
        this.context = context;
    }

    public void setItems(FlowLayout layout, List<RedEnvelopeConfig.ConfigItem> items, String key, final Callback2 listener) {
        // A null or empty list returns early and leaves the existing chips, options and selection
        // untouched.
        if (layout == null || items == null || items.size() == 0) {
            return;
        }
        layout.removeAllViews();
        itemViews.clear();
        this.items.clear();
        this.key = key;
        this.items.addAll(items);
        for (int i = 0; i < items.size(); i++) {
            TextView itemView = createItemView(context);
            itemView.setText(items.get(i).name);
            unselectView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a chip that is already selected skips the reselection but still
                    // fires the change callback.
                    if (!view.isSelected()) {
                        for (int i = 0; i < itemViews.size(); i++) {
                            unselectView(itemViews.get(i));
                        }
                        selectView((TextView) view);
                        // The position of the tapped chip in itemViews picks the option, which
                        // relies on both lists being filled in the same order.
                        int index = itemViews.indexOf(view);
                        if (index < LiveRedEnvelopeConfigChildAdapter.this.items.size()) {
                            selectedItem = LiveRedEnvelopeConfigChildAdapter.this.items.get(index);
                        }
                    }
                    if (listener != null) {
                        listener.onChanged();
                    }
                }
            });
            itemViews.add(itemView);
            layout.addView(itemView);
        }

        if (selectedItem == null) {
            // 默认选中第一个
            selectedItem = items.get(0);
            selectView(itemViews.get(0));
        } else {
            int index = this.items.indexOf(selectedItem);
            if (index < itemViews.size()){
                selectView(itemViews.get(index));
            }
        }
    }

    private TextView createItemView(Context context) {
        TextView textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        textView.setPadding(dpToPx(context, 12), dpToPx(context, 6), dpToPx(context, 12), dpToPx(context, 6));
        textView.setTextColor(Color.parseColor("#1F1F1F"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        return textView;
    }

    private void selectView(TextView view) {
        if (view == null) {
            return;
        }
        view.setSelected(true);
        view.setBackgroundResource(R.drawable.ala_live_master_publish_red_packet_child_config_select_bg);
        view.setTextColor(Color.parseColor("#4E6EF2"));
    }

    private void unselectView(TextView view) {
        if (view == null) {
            return;
        }
        view.setSelected(false);
        view.setBackgroundResource(R.drawable.ala_live_master_publish_red_packet_child_config_unselect_bg);
        view.setTextColor(Color.parseColor("#1F1F1F"));
    }

    private int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 6 dp at density 1.75 is 10.5,
        // which becomes 11.0 and casts to 11.
        return (int) (dp * density + 0.5);
    }

    public interface Callback2 {
        void onChanged();
    }
}
