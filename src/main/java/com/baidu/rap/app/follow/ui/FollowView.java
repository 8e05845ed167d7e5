/*
 * A centered, horizontal follow button that holds one bold TextView and changes its visibility,
 * background, label and color by an integer status. Callers set the status directly or pass a
 * FollowInfo to applyFollowInfo, which turns its show, follow and fans flags into a status. Text
 * size, followed color and the fans-list flag are only read inside setStatus, so set them before
 * the status that should use them.
 */
package com.baidu.rap.app.follow.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.rap.R;
import com.baidu.rap.app.follow.data.FollowInfo;

public class FollowView extends LinearLayout {

    private TextView followTextView;
    /**
     * -1 hides the view, 0 is not followed, 1 is followed and 2 is mutual; initView applies -1.
     */
    private int status = -1;
    /**
     * Passed to TextView.setTextSize(float), so it is read as scaled pixels.
     */
    private int textSize = 12;
    private int normalTextColor;
    private int followedTextColor;
    private boolean fansList;

    public FollowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any other value is stored but leaves the view as it was. INVISIBLE keeps the button's layout
     * space, unlike GONE.
     */
    public void setStatus(int status) {
        this.status = status;
        switch (this.status) {
            case -1:
                this.setVisibility(View.INVISIBLE);
                break;
            case 0:
                this.setVisibility(View.VISIBLE);
                // fansList chooses the background only in state 0; states 1 and 2 share one
                // background.
                if (fansList) {
                    setBackgroundResource(R.drawable.bg_btn_green_follow);
                } else {
                    setBackgroundResource(R.drawable.bg_btn_white_follow);
                }
                followTextView.setText(R.string.follow);
                followTextView.setTextSize(textSize);
                followTextView.setTextColor(normalTextColor);

                break;
            case 1:
                this.setVisibility(View.VISIBLE);
                setBackgroundResource(R.drawable.change_info);
                followTextView.setText(R.string.followed);
                followTextView.setTextSize(textSize);
                followTextView.setTextColor(followedTextColor);
                break;
            case 2:
                this.setVisibility(View.VISIBLE);
                setBackgroundResource(R.drawable.change_info);
                followTextView.setText(R.string.followed_each);
                followTextView.setTextSize(textSize);
                followTextView.setTextColor(followedTextColor);
                break;
            default:
                break;
        }
    }

    /**
     * Creates the only child view, then starts hidden through setStatus(-1).
     */
    private void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        normalTextColor = getResources().getColor(R.color.black);
        followedTextColor = getResources().getColor(R.color.follow_text_selector);
        followTextView = new TextView(context);
        followTextView.getPaint().setFakeBoldText(true);
        addView(followTextView);
        setStatus(-1);
    }

    public void setBaseTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setFollowInfo(FollowInfo followInfo) {
        this.applyFollowInfo(followInfo);
    }

    /**
     * Example: show, follow and fans all true gives 2; show and follow true with fans false gives
     * 1; show true with follow false gives 0 whatever fans is; show false gives -1.
     */
    public void applyFollowInfo(FollowInfo followInfo) {
        if (followInfo.isShow()) {
            if (followInfo.isFollow()) {
                if (followInfo.isFans()) {
                    setStatus(2);
                } else {
                    setStatus(1);
                }
            } else {
                setStatus(0);
            }
        } else {
            setStatus(-1);
        }
    }

    /**
     * Same as setBaseTextSize: nothing redraws, and the size shows at the next setStatus with
     * state 0, 1 or 2.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextBold(boolean bold) {
        if (followTextView != null) {
            followTextView.getPaint().setFakeBoldText(bold);
        }
    }

    public void setFollowedTextColor(int textColor) {
        followedTextColor = textColor;
    }

    /**
     * This label lasts until the next setStatus with state 0, 1 or 2 puts back a string resource.
     */
    public void setFollowText(String text) {
        if (followTextView != null) {
            followTextView.setText(text);
        }
    }

    public void setFansList(boolean fansList) {
        this.fansList = fansList;
    }
}
