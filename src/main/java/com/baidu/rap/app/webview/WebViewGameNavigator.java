/*
 * Shows a horizontal bar holding back and close buttons from an inflated layout, whose clicks the
 * caller wires through the two setters. Every constructor inflates the layout and finds both
 * buttons, so the setters work right after construction. onMeasure ignores the parent's
 * constraints and always measures the bar at the fixed WIDTH and HEIGHT.
 */
package com.baidu.rap.app.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.rap.R;

/**
 * 游戏导航控件
 */
public class WebViewGameNavigator extends LinearLayout {

    private View backButton;
    private View closeButton;

    /**
     * Both sizes are in dp and are converted to pixels on each measure.
     */
    public static final int WIDTH = 75;
    public static final int HEIGHT = 28;

    public WebViewGameNavigator(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public WebViewGameNavigator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WebViewGameNavigator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_game_navigator, this);

        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.bg_game_navigator);

        backButton = findViewById(R.id.game_navigator_back);
        closeButton = findViewById(R.id.game_navigator_close);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are EXACTLY, so the parent's width and height requests never change the bar's
        // size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(DimenUtils.dpToPx(getContext(), WIDTH), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(DimenUtils.dpToPx(getContext(), HEIGHT), MeasureSpec.EXACTLY));
    }

    /**
     * Works only because initView has already found backButton; a layout without that id would
     * leave the field null.
     */
    public void setBackOnClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setCloseOnClickListener(OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }
}
