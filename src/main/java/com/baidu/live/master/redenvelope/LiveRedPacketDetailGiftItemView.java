/*
 * Shows one gift inside a red packet detail card as an icon loaded from a URL and a count label.
 * The constructor inflates the layout into this centered horizontal row and keeps the two child
 * views. Callers then use bindGift and optionally setDarkStyle, and both skip any child view the
 * layout did not provide.
 */
package com.baidu.live.master.redenvelope;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.resources.ResourceIds;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 红包详情页礼物条目View
 */
public class LiveRedPacketDetailGiftItemView extends LinearLayout {

    private TextView countView;
    private SimpleDraweeView iconView;

    public LiveRedPacketDetailGiftItemView(Context context) {
        super(context);
        initViews();
    }

    /**
     * 倒计时结束深色样式
     */
    public void setDarkStyle(boolean darkStyle) {
        if (countView != null) {
            // The dark text is used once the countdown has ended, when the gift row sits on a
            // light background; otherwise a light text suits the red background.
            countView.setTextColor(darkStyle ? 0xFF1F1F1F : 0xFFFFE1C9);
        }
    }

    public void bindGift(String iconUrl, int num) {
        if (iconView != null) {
            iconView.setImageURI(iconUrl);
        }
        if (countView != null) {
            // A num of 3 shows as "x3".
            countView.setText("x" + num);
        }
    }

    private void initViews() {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        // With attachToRoot true, the inflated children become direct children of this row, so
        // findViewById below finds them.
        LayoutInflater.from(getContext()).inflate(ResourceIds.Layout.ala_live_master_red_packet_detail_gift_item_layout, this, true);
        iconView = (SimpleDraweeView) findViewById(ResourceIds.Id.icon);
        countView = (TextView) findViewById(ResourceIds.Id.tv_count);
    }

}
