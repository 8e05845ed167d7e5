package com.baidu.live.master.tbadk.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.sdk.res.R;

/**
 * The anchor side's empty and error page: a picture, a title, a line under it and a button. The
 * case (no data, no network, server error) picks the picture, the style (dark or light page) the
 * text colours.
 */
public class CommonEmptyView extends FrameLayout {

    /** The case shown, each with its picture. */
    public enum ImgType {
        NO_DATA, NO_NET, SERVER_ERROR
    }

    /** Light text on a dark page, or dark text on a light one. */
    public enum StyleType {
        DARK, LIGHT
    }

    private final ImageView imageView;
    private final TextView titleView;
    private final TextView subTitleView;
    private final TextView buttonView;

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView = new ImageView(context);
        column.addView(imageView, new LinearLayout.LayoutParams(dp(120), dp(120)));
        titleView = text(context, column, 14, 12);
        subTitleView = text(context, column, 12, 6);
        buttonView = text(context, column, 13, 16);
        buttonView.setBackgroundResource(R.drawable.liveshow_emptyview_btn_bg);
        buttonView.setPadding(dp(20), dp(6), dp(20), dp(6));
        clear();
    }

    private TextView text(Context context, LinearLayout column, int sp, int marginTopDp) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(marginTopDp);
        column.addView(view, params);
        return view;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Puts the view into the parent, filling it (taken from a former parent first). */
    public void attachTo(ViewGroup parent) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Back to a no-data page on a dark page, without texts or button. */
    public void clear() {
        setType(ImgType.NO_DATA, StyleType.DARK);
        show(titleView, null);
        show(subTitleView, null);
        buttonView.setOnClickListener(null);
        show(buttonView, null);
    }

    public void setType(ImgType imgType, StyleType styleType) {
        imageView.setImageResource(imgType == ImgType.NO_DATA
                ? R.drawable.liveshow_recommend_more_error_no_data
                : R.drawable.liveshow_recommend_more_error_no_network);
        setStyle(styleType);
    }

    public void setup(ImgType imgType, StyleType styleType) {
        setType(imgType, styleType);
    }

    private void setStyle(StyleType styleType) {
        boolean light = styleType == StyleType.LIGHT;
        titleView.setTextColor(light ? Color.parseColor("#333333") : Color.WHITE);
        subTitleView.setTextColor(light ? Color.parseColor("#999999") : Color.parseColor("#B3FFFFFF"));
        buttonView.setTextColor(getResources().getColor(R.color.liveshow_emptyview_btn_text_color));
    }

    /** The picture (a drawable resource) on a page of the style given. */
    public CommonEmptyView setImage(int resId, StyleType styleType) {
        imageView.setImageResource(resId);
        setStyle(styleType);
        return this;
    }

    public CommonEmptyView setIcon(int resId, StyleType styleType) {
        return setImage(resId, styleType);
    }

    public CommonEmptyView setTitle(String title) {
        show(titleView, title);
        return this;
    }

    /** The title, which calls the listener when clicked. */
    public CommonEmptyView setTitle(String title, View.OnClickListener listener) {
        show(titleView, title);
        titleView.setOnClickListener(listener);
        return this;
    }

    public CommonEmptyView setText(String text) {
        return setTitle(text);
    }

    public CommonEmptyView setText(int resId) {
        return setTitle(getResources().getString(resId));
    }

    public CommonEmptyView setSubTitle(String text) {
        show(subTitleView, text);
        return this;
    }

    public CommonEmptyView setButton(int textResId, View.OnClickListener listener) {
        show(buttonView, getResources().getString(textResId));
        buttonView.setOnClickListener(listener);
        return this;
    }

    public CommonEmptyView setRefreshButton(int textResId, View.OnClickListener listener) {
        return setButton(textResId, listener);
    }

    /** A network error: the text given, and a button that tries again. */
    public CommonEmptyView setRetry(String text, View.OnClickListener listener) {
        setType(ImgType.NO_NET, StyleType.LIGHT);
        setTitle(text);
        show(buttonView, getResources().getString(R.string.sdk_click_refresh_net_text));
        buttonView.setOnClickListener(listener);
        return this;
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
