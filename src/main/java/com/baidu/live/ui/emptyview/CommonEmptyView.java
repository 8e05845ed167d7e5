package com.baidu.live.ui.emptyview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.live.sdk.res.R;

/**
 * The live room's empty and error page: an image, a title, and a refresh button. {@link #setup} picks the
 * image of the case (no data, no network, server error) and the text colours for a dark or a light page.
 */
public class CommonEmptyView extends FrameLayout {

    /** The case shown, each with its own image. */
    public enum ImgType {
        NO_DATA, NO_NET, SERVER_ERROR
    }

    /** The page's colours: light text on a dark page, or dark text on a light one. */
    public enum StyleType {
        DARK, DARK_MOBILE, LIGHT
    }

    private final ImageView imageView;
    private final TextView titleView;
    private final TextView refreshButton;

    public CommonEmptyView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.liveshow_common_empty_view, this, true);
        imageView = findViewById(R.id.liveshow_emptyview_image);
        titleView = findViewById(R.id.liveshow_emptyview_title);
        refreshButton = findViewById(R.id.liveshow_emptyview_btn);
        reset();
    }

    /** Puts the view into the parent, filling it (after taking it from a former parent). */
    public void attachTo(ViewGroup parent) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Back to a plain no-data page on a dark page, without title or button. */
    public void reset() {
        setup(ImgType.NO_DATA, StyleType.DARK);
        titleView.setText(null);
        titleView.setVisibility(View.GONE);
        refreshButton.setOnClickListener(null);
        refreshButton.setVisibility(View.GONE);
    }

    public void setup(ImgType imgType, StyleType styleType) {
        imageView.setImageResource(imgType == ImgType.NO_DATA
                ? R.drawable.liveshow_recommend_more_error_no_data
                : R.drawable.liveshow_recommend_more_error_no_network);
        boolean light = styleType == StyleType.LIGHT;
        titleView.setTextColor(getResources().getColor(light
                ? R.color.liveshow_emptyview_title_text_color : R.color.liveshow_emptyview_title_text_color_1));
        refreshButton.setTextColor(getResources().getColor(R.color.liveshow_emptyview_btn_text_color));
    }

    public void setImageView(int resId) {
        imageView.setImageResource(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }

    public void setRefreshButton(int textResId, View.OnClickListener listener) {
        refreshButton.setText(textResId);
        refreshButton.setOnClickListener(listener);
        refreshButton.setVisibility(View.VISIBLE);
    }
}
