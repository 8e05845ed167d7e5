/*
 * Shows a follow button whose background, label and text colour follow one of four status values.
 * applyState maps the show, follow and fans flags of FollowInfo onto a status through setStatus,
 * then may replace the label. setStatus reads fansList, guestPage, textSize and the two colours
 * when it runs, so their setters must be called before the status is set for the change to show.
 */
package com.pridatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pridatec.R2;
import com.pridatec.follow.FollowInfo;

public class FollowView extends LinearLayout {

    /**
     * Status values. This INVISIBLE hides the inherited View.INVISIBLE inside the class, which is
     * why setStatus writes View.INVISIBLE in full.
     */
    public static final int INVISIBLE = -1;
    public static final int FOLLOW = 0;
    public static final int FOLLOWED = 1;
    public static final int FOLLOWED_EACH = 2;

    private TextView statusText;
    private int status = INVISIBLE;
    /**
     * Passed to TextView.setTextSize(float), so the value is in sp.
     */
    private int textSize = 12;
    private boolean fansList;
    private int followTextColor;
    private int followedTextColor;
    private boolean guestPage;

    public FollowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FollowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public int getStatus() {
        return status;
    }

    /**
     * The hidden status keeps the view's space (INVISIBLE, not GONE). FOLLOW checks the fans-list
     * background before the guest-page one. FOLLOWED and FOLLOWED_EACH share background and colour
     * and differ only in label. Unknown values change only the stored status.
     */
    public void setStatus(int status) {
        this.status = status;
        switch (this.status) {
            case INVISIBLE:
                setVisibility(View.INVISIBLE);
                break;
            case FOLLOW:
                setVisibility(View.VISIBLE);
                if (fansList) {
                    setBackgroundResource(R2.Drawable2.bg_btn_green_follow);
                } else if (guestPage) {
                    setBackgroundResource(R2.Drawable2.bg_btn_white_follow_six_radius);
                } else {
                    setBackgroundResource(R2.Drawable2.bg_btn_white_follow);
                }
                statusText.setText(R2.StringRes2.follow);
                statusText.setTextSize(textSize);
                statusText.setTextColor(followTextColor);
                break;
            case FOLLOWED:
                setVisibility(View.VISIBLE);
                if (guestPage) {
                    setBackgroundResource(R2.Drawable2.bg_btn_white_followed_six_radius);
                } else {
                    setBackgroundResource(R2.Drawable2.change_info);
                }
                statusText.setText(R2.StringRes2.followed);
                statusText.setTextSize(textSize);
                statusText.setTextColor(followedTextColor);
                break;
            case FOLLOWED_EACH:
                setVisibility(View.VISIBLE);
                if (guestPage) {
                    setBackgroundResource(R2.Drawable2.bg_btn_white_followed_six_radius);
                } else {
                    setBackgroundResource(R2.Drawable2.change_info);
                }
                statusText.setText(R2.StringRes2.followed_each);
                statusText.setTextSize(textSize);
                statusText.setTextColor(followedTextColor);
                break;
            default:
                break;
        }
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        followTextColor = getResources().getColor(R2.color.black);
        followedTextColor = getResources().getColor(R2.color.follow_text_selector);

        statusText = new TextView(context);
        statusText.getPaint().setFakeBoldText(true); //自带字体是否加粗

        addView(statusText);

        // The button starts hidden until a status is given.
        setStatus(INVISIBLE);

    }

    public void setBaseTextSize(int baseSize) {
        this.textSize = baseSize;
    }

    public void bind(FollowInfo followInfo) {
        applyState(followInfo);
    }

    /**
     * Example: a shown entry that is not followed but is a fan gets the FOLLOW background and
     * colour, with the label replaced by follow_back; followed plus fan gives FOLLOWED_EACH.
     */
    public void applyState(FollowInfo followInfo) {
        if (followInfo.isShow()) {

            boolean follow = followInfo.isFollow();
            if (follow) {
                if (followInfo.isFans()) {
                    setStatus(FollowView.FOLLOWED_EACH);
                    statusText.setText(R2.StringRes2.followed_each);
                } else {
                    setStatus(FollowView.FOLLOWED);
                    statusText.setText(R2.StringRes2.followed);
                }
                statusText.requestLayout();
            } else {
                setStatus(FollowView.FOLLOW);
                if (followInfo.isFans()) {
                    statusText.setText(R2.StringRes2.follow_back);
                } else {
                    statusText.setText(R2.StringRes2.follow);
                }
                statusText.requestLayout();
            }
        } else {
            setStatus(FollowView.INVISIBLE);
        }
    }

    /**
     * Like setBaseTextSize, the size takes effect only on the next setStatus.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextBold(boolean bold) {
        if (statusText != null) {
            statusText.getPaint().setFakeBoldText(bold);
        }
    }

    public void setFollowedTextColor(int color) {
        this.followedTextColor =  color;
    }

    /**
     * Replaces the label only until the next setStatus or applyState.
     */
    public void setFollowText(String text) {
        if (statusText != null) {
            statusText.setText(text);
        }
    }

    public void setFansList(boolean isFollowList) {
        this.fansList = isFollowList;
    }

    public void setGuestPage(boolean isFollowPage) {
        this.guestPage = isFollowPage;
    }
}
