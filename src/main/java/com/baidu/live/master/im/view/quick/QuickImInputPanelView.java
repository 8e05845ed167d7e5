/*
 * Lays out quick-input phrases as wrapping chips in a flex layout above a tip line whose text
 * carries an inline icon. setData builds a PanelAdapter on the first call; after that it refills
 * the adapter and notifies it. A chip tap passes the phrase and its position to the
 * ItemClickListener. updateTipPosition detaches the tip from the view it sat below and pins it to
 * the bottom of the parent.
 */
package com.baidu.live.master.im.view.quick;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.live.sdk.res.ResIds;
import com.baidu.live.master.tbadk.widget.flex.FlexAdapter2;
import com.baidu.live.master.tbadk.widget.flex.FlexLayout;

import java.util.List;

public class QuickImInputPanelView extends RelativeLayout {
    private TextView tipView;
    private FlexLayout flexLayout;

    private PanelAdapter adapter;
    private ItemClickListener callback;

    public QuickImInputPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setCallback(ItemClickListener callback) {
        this.callback = callback;
    }

    public void setData(List<String> data) {
        if (adapter == null) {
            adapter = new PanelAdapter(data);
            flexLayout.setAdapter(adapter);
        } else {
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }
    }

    public void updateTipPosition() {
        LayoutParams layoutParams = (LayoutParams) tipView.getLayoutParams();
        // removeRule exists from API 17 on. Older versions clear the BELOW anchor by adding the
        // rule with 0.
        if (Build.VERSION.SDK_INT >= 17) {
            layoutParams.removeRule(RelativeLayout.BELOW);
        } else {
            layoutParams.addRule(RelativeLayout.BELOW, 0);
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Setting the params again makes the parent lay out the tip with the changed rules.
        tipView.setLayoutParams(layoutParams);
    }

    private void initView() {
        setBackgroundColor(Color.TRANSPARENT);
        LayoutInflater.from(getContext()).inflate(
                ResIds.LayoutIds.live_master_ala_quick_im_input_panel, this, true);

        flexLayout = findViewById(ResIds.IdIds.layout_quick_input_flow);
        flexLayout.setHorizontalSpacing(getResources().getDimensionPixelOffset(ResIds.DimenRes2.sdk_ds20));
        flexLayout.setVerticalSpacing(getResources().getDimensionPixelOffset((ResIds.DimenRes2.sdk_ds24)));
        flexLayout.setOnItemClickListener(new FlexLayout.FlexItemClickListener() {
            @Override
            public void onItemClick(FlexLayout layout, View v, int position) {
                if (callback != null) {
                    callback.onItemClick(adapter.getItem(position), position);
                }
            }
        });

        tipView = findViewById(ResIds.IdIds.tv_quick_input_tip);
        ImageSpan span = new ImageSpan(getContext(),
                ResIds.DrawableIds.sdk_icon_live_quickpanel_hi);
        SpannableString text = new SpannableString("点击发言区域的图也可以支持快捷输入");
        // Replace the 8th character with the icon
        text.setSpan(span, 7, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tipView.setText(text);
    }

    /**
     * Builds a new QuickInputFlexTextView for each item instead of reusing views, and sets its
     * text from the item at that position.
     */
    private static class PanelAdapter extends FlexAdapter2<String> {
        PanelAdapter(List<String> data) {
            super(data);
        }

        @Override
        public View createItemView(int position, ViewGroup parent) {
            TextView text = new QuickInputFlexTextView(parent.getContext());
            text.setText(getItem(position));
            return text;
        }
    }

    public interface ItemClickListener {
        void onItemClick(String text, int position);
    }
}
