/*
 * Builds one row of the one-to-one confirm screen. The constructor inflates the row layout into
 * this ConstraintLayout and then binds the child views, so every setter works as soon as the view
 * exists. Callers set the setting text, its color, the info icon's visibility and the icon's click
 * handler. They can also store a LiveRoomData and a form string on the row; the row itself never
 * reads those two back.
 */
package com.baidu.live.master.onetoone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.live.res.StringResources.ResourceIds;
import com.baidu.live.master.data.LiveRoomData;

public class LiveBConfigConfirmOneToOneItemView extends ConstraintLayout {
    private TextView titleTv;
    private TextView settingTv;
    private ImageView infoIv;

    private LiveRoomData liveShowData;
    /**
     * Holds "start" until a caller changes it through setForm; nothing in this class branches on
     * it.
     */
    private String form = "start";

    public LiveBConfigConfirmOneToOneItemView(Context context) {
        this(context, null);
    }

    public LiveBConfigConfirmOneToOneItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBConfigConfirmOneToOneItemView(Context context, AttributeSet attrs,
                                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.live_b_one_to_one_item_confirm, this);
        // Must follow the inflate call, because findViewById only finds the children that the
        // inflate call has just attached to this view.
        bindViews();
    }

    private void bindViews() {
        titleTv = (TextView) findViewById(ResourceIds.ViewIds.live_b_onetoone_item_confirm_tv_title);
        settingTv = (TextView) findViewById(ResourceIds.ViewIds.live_b_onetoone_item_confirm_tv_setting);
        infoIv = (ImageView) findViewById(ResourceIds.ViewIds.dialog_b_consult_config_iv_onetoone_info);
    }

    public void setSettingTvText(String text) {
        settingTv.setText(text);
    }

    public void setSettingTvColor(int colorResId) {
        settingTv.setTextColor(colorResId);
    }

    /**
     * The given listener is wrapped and called at click time, so it must not be null or the click
     * throws a NullPointerException.
     */
    public void setOneToOneIvListener(final OnClickListener listener) {
        infoIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public LiveRoomData getLiveShowData() {
        return liveShowData;
    }

    public void setLiveShowData(LiveRoomData liveShowData) {
        this.liveShowData = liveShowData;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void setOneToOneIvVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the icon's space, so hiding it does not shift the other
        // views in the row.
        infoIv.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
