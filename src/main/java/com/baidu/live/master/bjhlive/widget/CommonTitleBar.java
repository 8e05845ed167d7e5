/*
 * Inflates a title-bar layout into this LinearLayout and sets it up from XML attributes:
 * background, title text and color, left and right image buttons, a right text button and a bottom
 * divider line. The constructor reads the attributes once and stores the inflated child views in
 * fields. Every public setter then writes straight to those stored views. setModle picks one of
 * six preset visibility combinations for the three buttons. The listener setters attach click
 * handlers, and the right listener is shared by the right image button and the right text button.
 */
package com.baidu.live.master.bjhlive.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.res.StringResources.ResourceIds.DrawableIds;
import com.baidu.live.res.StringResources.ResourceIds.LayoutIds;
import com.baidu.live.res.StringResources.ResourceIds.StyleableIds;
import com.baidu.live.res.StringResources.ResourceIds.ViewIds;

public class CommonTitleBar extends LinearLayout {

    private TextView titleView;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private TextView rightTextButton;

    /**
     * Values understood by setModle; any other int leaves all button visibility unchanged.
     */
    public static final int MODEL_LEFT = 0;
    public static final int MODEL_RIGHT = 1;
    public static final int MODEL_ALL = 2;
    public static final int MODEL_RIGHT_TEXT = 3;
    public static final int MODEL_NONE = 4;
    public static final int MODEL_LEFT_AND_RIGHT_TEXT = 5;
    private View bottomLine;

    /**
     * The only constructor takes an AttributeSet, so the bar is built from XML. Inflating with
     * this as parent attaches the layout as children and returns this view itself, so the root
     * passed on is the bar.
     */
    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        View innerView = LayoutInflater.from(context).inflate(
                LayoutIds.live_master_cp_live_view_common_titlebar, this);
        applyAttributes(innerView, context, attrs);
    }

    private void applyAttributes(View root, Context context,
            final AttributeSet attrs) {
        // Defaults when an attribute is absent: opaque black title and right text, the back icon
        // on the left, no right image (id 0), opaque white background, and divider shown.
        TypedArray attributes = context.obtainStyledAttributes(
                attrs, StyleableIds.CommonTitleBar);
        String titleText = attributes
                .getString(StyleableIds.CommonTitleBar_title);
        int textColor = attributes.getColor(
                StyleableIds.CommonTitleBar_titletextcolor, 0xff000000);
        int leftResource = attributes.getResourceId(
                StyleableIds.CommonTitleBar_leftbtn, DrawableIds.btn_back);
        int rightResource = attributes.getResourceId(
                StyleableIds.CommonTitleBar_rightbtn, 0);
        String rightText = attributes
                .getString(StyleableIds.CommonTitleBar_righttext);
        int rightTextColor = attributes.getColor(
                StyleableIds.CommonTitleBar_righttextcolor, 0xff000000);
        int backgroundColor = attributes.getColor(
                StyleableIds.CommonTitleBar_backgroudcolor, 0xffffffff);
        int backgroundResource = attributes.getResourceId(
                StyleableIds.CommonTitleBar_background, 0);
        boolean isShowLine = attributes
                .getBoolean(StyleableIds.CommonTitleBar_isShowLine, true);
        // All values are copied into locals before recycling, because the TypedArray must not be
        // read after recycle.
        attributes.recycle();
        // The background goes on the first inflated child rather than on the bar itself.
        View linear = getChildAt(0);
        // 设置背景
        if (backgroundResource == 0) {
            linear.setBackgroundColor(backgroundColor);
        } else {
            linear.setBackground(getResources()
                    .getDrawable(backgroundResource));
        }
        bottomLine = root.findViewById(ViewIds.view_titlebar_bottom_line);
        bottomLine.setVisibility(isShowLine ? VISIBLE : GONE);
        // 设置左按钮
        leftButton = (ImageButton) root.findViewById(ViewIds.left_button);
        leftButton.setImageResource(leftResource);
        // 设置右按钮
        rightButton = (ImageButton) root.findViewById(ViewIds.right_button);
        // With no rightbtn attribute the id is 0, so the right button starts with no image.
        rightButton.setImageResource(rightResource);
        // 设置标题
        titleView = (TextView) root.findViewById(ViewIds.title_MediumBoldTextView);
        // An absent title or righttext attribute arrives here as null.
        titleView.setText(titleText);
        titleView.setTextColor(textColor);
        rightTextButton = (TextView) root.findViewById(ViewIds.right_text_button);
        rightTextButton.setText(rightText);
        rightTextButton.setTextColor(rightTextColor);

    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * INVISIBLE hides a button but keeps its space, while GONE removes it from layout. For
     * example, MODEL_LEFT shows the back button and keeps the right image's slot empty.
     * MODEL_RIGHT_TEXT collapses both image buttons and shows only the text button.
     */
    public void setModle(int model) {
        if (model == MODEL_ALL) {
            leftButton.setVisibility(VISIBLE);
            rightButton.setVisibility(VISIBLE);
            rightTextButton.setVisibility(GONE);
        } else if (model == MODEL_LEFT) {
            leftButton.setVisibility(VISIBLE);
            rightButton.setVisibility(INVISIBLE);
            rightTextButton.setVisibility(GONE);
        } else if (model == MODEL_RIGHT) {
            leftButton.setVisibility(INVISIBLE);
            rightButton.setVisibility(VISIBLE);
            rightTextButton.setVisibility(GONE);
        } else if (model == MODEL_RIGHT_TEXT) {
            leftButton.setVisibility(GONE);
            rightButton.setVisibility(GONE);
            rightTextButton.setVisibility(VISIBLE);
        } else if (model == MODEL_NONE) {
            leftButton.setVisibility(INVISIBLE);
            rightButton.setVisibility(INVISIBLE);
            rightTextButton.setVisibility(GONE);
        } else if (model == MODEL_LEFT_AND_RIGHT_TEXT) {
            leftButton.setVisibility(VISIBLE);
            rightButton.setVisibility(GONE);
            rightTextButton.setVisibility(VISIBLE);
        }
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftDrable(int leftIcon) {
        leftButton.setImageResource(leftIcon);
    }

    public void setRightDrable(int rightIcon) {
        rightButton.setImageResource(rightIcon);
    }

    public void setRightText(String text) {
        rightTextButton.setText(text);
    }

    public void setTitleListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);

    }

    public void setLeftListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);

    }

    /**
     * One listener serves both right views; onClick receives the clicked view, so a handler can
     * tell them apart by id.
     */
    public void setRightListener(OnClickListener listener) {
        rightTextButton.setOnClickListener(listener);
        rightButton.setOnClickListener(listener);

    }

    /**
     * The same listener goes on all four clickable views, replacing any listener set earlier by
     * the single-view setters.
     */
    public void setLMRClickListener(OnClickListener listener) {
        titleView.setOnClickListener(listener);
        leftButton.setOnClickListener(listener);
        rightTextButton.setOnClickListener(listener);
        rightButton.setOnClickListener(listener);

    }

    /**
     * Enables or disables the right image and right text together, whichever one the current model
     * shows.
     */
    public void setRightEnable(boolean enable) {
        rightButton.setEnabled(enable);
        rightTextButton.setEnabled(enable);
    }

    public void setDividerVisible(boolean visible) {
        bottomLine.setVisibility(visible ? VISIBLE : GONE);
    }

}
