/*
 * Follow button built in code: a horizontal layout holding one bold TextView. setStatus turns one
 * of four states into visibility, background, label, size and colour, and bindFollowInfo picks the
 * state from a follow model's flags. The size, colour and page setters only store values, so they
 * must be called before setStatus or bindFollowInfo to take effect.
 */
package com.pridatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.rap.data.main.DynamicItemModel;
import com.pridatec.R2;

public class DynamicFollowView extends LinearLayout {
    /**
     * Starts at this class's own INVISIBLE (-1), which hides View.INVISIBLE inside the class; that
     * is why setStatus passes View.INVISIBLE explicitly.
     */
    private int status = INVISIBLE;
    private TextView textView;
    public static final int INVISIBLE = -1;
    public static final int FOLLOW = 0;
    public static final int FOLLOWED = 1;
    public static final int FOLLOWED_EACH = 2;
    /**
     * Passed to TextView.setTextSize(float), which treats the value as sp.
     */
    private int textSize = 11;
    private int followColor;
    private int followedColor;
    /**
     * Read by updateBackground: 1 and 2 each pick a drawable. Any other value, including the
     * default 0, leaves the current background unchanged.
     */
    private int page = 0;

    public DynamicFollowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DynamicFollowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public int getStatus() {
        return status;
    }

    /**
     * The status is stored even when no case matches, and the view is then left as it was.
     * INVISIBLE keeps the view's layout space. Each visible state reapplies background, label,
     * size and colour.
     */
    public void setStatus(int status) {
        this.status = status;
        switch (this.status) {
            case INVISIBLE:
                this.setVisibility(View.INVISIBLE);
                break;
            case FOLLOW:
                this.setVisibility(VISIBLE);
                updateBackground();
                textView.setText(R2.String.follow);
                textView.setTextSize(this.textSize);
                textView.setTextColor(followColor);
                break;
            case FOLLOWED:
                this.setVisibility(VISIBLE);
                updateBackground();
                textView.setText(R2.String.followed);
                textView.setTextSize(this.textSize);
                textView.setTextColor(followedColor);
                break;
            case FOLLOWED_EACH:
                this.setVisibility(VISIBLE);
                updateBackground();
                textView.setText(R2.String.followed_each);
                textView.setTextSize(this.textSize);
                textView.setTextColor(followedColor);
                break;
            default:
                break;
        }
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        followColor = getResources().getColor(R2.Color.white_40);
        followedColor = getResources().getColor(R2.Color.dynamic_follow_text_selector);
        textView = new TextView(context);
        textView.getPaint().setFakeBoldText(true);
        addView(textView);
        // Applies the hidden state, so the view stays invisible until follow data is bound.
        setStatus(INVISIBLE);
    }

    public void setBaseTextSize(int size) {
        textSize = size;
    }

    public void setFollowInfo(DynamicItemModel.FollowInfoModel info) {
        bindFollowInfo(info);
    }

    /**
     * Any is_show other than 1 hides the view. Otherwise is_follow 1 with is_fans 1 gives
     * FOLLOWED_EACH, and is_follow 1 alone gives FOLLOWED. Every other case gives FOLLOW, where
     * is_fans 1 replaces the label set by setStatus with the follow-back text.
     */
    public void bindFollowInfo(DynamicItemModel.FollowInfoModel followInfo) {
        if (followInfo.is_show() != 1) {
            setStatus(INVISIBLE);
            return;
        }
        if (followInfo.is_follow() == 1) {// 已关注
            if (followInfo.is_fans() == 1) {// 互相关注
                setStatus(FOLLOWED_EACH);
            } else {
                setStatus(FOLLOWED);
            }
        } else {// 未关注
            setStatus(FOLLOW);
            if (followInfo.is_fans() == 1) {
                textView.setText(R2.String.follow_back);
            } else {
                textView.setText(R2.String.follow);
            }
        }

    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextBold(boolean textBold) {
        if (textView != null) {
            textView.getPaint().setFakeBoldText(textBold);
        }
    }

    public void setFollowedTextColor(int followedColor) {
        this.followedColor = followedColor;
    }

    /**
     * Changes only the label; the stored status and colours stay, and the next setStatus call
     * overwrites this text.
     */
    public void setFollowText(String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    private void updateBackground() {
        if (page == 1) {
            setBackgroundResource(R2.Drawable.dynamic_follow_default);
        } else if (page == 2) {
            setBackgroundResource(R2.Drawable.dynamic_follow_detail);
        }
    }

    public void setFollowTextColor(int followColor) {
        this.followColor = followColor;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
