/*
 * Shows a network-error panel with an image, a description and a retry button that runs the
 * caller's click listener. The panel is inserted and removed through AttachableView. On attach it
 * repaints with the app's current skin, and on detach it drops its image. The setters change the
 * text, visibility and layout of the child views.
 */
package com.baidu.live.master.tbadk.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.SkinUtil;
import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.sdk.res.R;

public class NetRefreshView extends AttachableView {
    protected TextView buttonView;
    protected TextView descView;
    protected TbImageView imageView;

    public NetRefreshView(Context context, View.OnClickListener clickListener) {
        super(LayoutInflater.from(context).inflate(R.layout.live_master_sdk_net_refresh_view_layout, null));
        this.imageView = (TbImageView) this.view.findViewById(R.id.net_refresh_image);
        this.descView = (TextView) this.view.findViewById(R.id.net_refresh_desc);
        this.buttonView = (TextView) this.view.findViewById(R.id.net_refresh_button);
        this.buttonView.setOnClickListener(clickListener);
        // In Android, a null click listener still marks the view clickable, so taps on the panel
        // are consumed rather than reaching the views below.
        this.view.setOnClickListener(null);
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setDesc(String desc) {
        // Null hides the description. Any other value, even an empty one, shows it.
        if (desc == null) {
            this.descView.setVisibility(View.GONE);
            return;
        }
        this.descView.setVisibility(View.VISIBLE);
        this.descView.setText(desc);
    }

    public void setButtonText(String buttonText) {
        // Null keeps the button's current text.
        if (buttonText != null) {
            this.buttonView.setText(buttonText);
        }
    }

    protected void onAttached() {
        super.onAttached();
        // applySkin resets the description color, which overrides a showButton or hideButton call
        // made before attaching.
        applySkin();
    }

    protected void onDetaching() {
        super.onDetaching();
        // applySkin sets the image again on the next attach.
        this.imageView.setImageResource(0);
    }

    public void setImageTopMargin(int mt) {
        ViewGroup.LayoutParams l = this.imageView.getLayoutParams();
        // Only MarginLayoutParams from the inflated layout can take the margin; other types leave
        // it unchanged.
        if (l instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams ml = (ViewGroup.MarginLayoutParams) l;
            ml.topMargin = mt;
            this.imageView.setLayoutParams(ml);
        }
    }

    public void showButton() {
        this.buttonView.setVisibility(View.VISIBLE);
        SkinUtil.setViewTextColor(this.descView, R.color.sdk_cp_cont_d, 1);
    }

    public void hideButton() {
        this.buttonView.setVisibility(View.GONE);
        SkinUtil.setViewTextColor(this.descView, R.color.sdk_cp_cont_b, 1);
    }

    public void applySkin() {
        // Reads the app's current skin on every call rather than caching it.
        int skinType = TbadkCoreApplication.getInst().getSkinType();
        SkinUtil.setImageResource(this.imageView, R.drawable.sdk_pic_live_empty03_qm);
        SkinUtil.setViewTextColorForSkin(this.descView, R.color.sdk_cp_cont_j, 1, skinType);
        SkinUtil.setViewTextColorForSkin(this.buttonView, R.drawable.sdk_net_refresh_btn_text_seletor, 1, skinType);
        SkinUtil.setBackgroundResourceForSkin(this.buttonView, R.drawable.sdk_net_refresh_btn_bg_selector, skinType);
        SkinUtil.setBackgroundColor(this.view, R.color.sdk_cp_bg_line_d);
    }

    public View getView() {
        return this.view;
    }
}
