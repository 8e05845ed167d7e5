/*
 * Draws the anchor header as a horizontal bar with a round avatar, a prefixed name and an optional
 * single-entry label. The header is never wider than 165dp. The first bindData that carries user
 * info loads both avatar and name, and later binds reload only the fields that changed. After
 * every bind, once layout finishes, the name's minimum and maximum widths are recomputed from the
 * space the other children use. Clicks on the entry label are tagged and passed to the listener
 * given to setOnClickListener.
 */
package com.baidu.live.master.date.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.resources.StringResources.ResourceIds.DimenIds;
import com.baidu.live.resources.StringResources.ResourceIds.DrawableIds;
import com.baidu.live.resources.StringResources.ResourceIds.LayoutIds;
import com.baidu.live.resources.StringResources.ResourceIds.ViewIds;
import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.data.AlaLiveUserInfoData;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.tbadk.core.view.HeadImageView;
import com.baidu.live.master.utils.ImageLoadUtils;
import com.baidu.live.master.support.ViewLayoutUtils;
import com.baidu.live.master.utils.LiveSession;

/**
 * 直播间主播头像view
 */

public class LiveBDateHeaderView extends LinearLayout {

    public static final String IS_SINGLE_ENTRY = "IS_SINGLE_ENTRY";
    /**
     * getContext() is already valid here, because field initializers run after the superclass
     * constructor has stored the context.
     */
    private final int maxWidth = BdUtilHelper.dip2px(getContext(), 165);
    private final int minWidth = BdUtilHelper.dip2px(getContext(), 100);
    private HeadImageView avatarView;
    private TextView nameView;
    private TextView singleEntryView;
    private View.OnClickListener clickListener;

    private LiveRoomData currentData;
    /**
     * Starts at -1 so the first run of the width runnable always applies limits, since a real
     * width is never negative.
     */
    private int lastNameWidth = -1;
    /**
     * The last URL passed to loadAvatar; updateUserInfo compares against it to skip reloading an
     * unchanged portrait.
     */
    private String avatarUrl;

    public LiveBDateHeaderView(Context context) {
        this(context, null);
    }

    public LiveBDateHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBDateHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), LayoutIds.live_b_date_header_layout, this);
        setBackgroundResource(DrawableIds.live_b_date_bg_primary_content);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        avatarView = findViewById(ViewIds.live_b_date_header_anchor_iv_avatar);
        avatarView.setDrawerType(1);
        avatarView.setIsRound(true);
        avatarView.setDefaultResource(DrawableIds.sdk_icon_default_avatar100);
        avatarView.setDefaultErrorResource(DrawableIds.sdk_icon_default_avatar100);
        nameView = findViewById(ViewIds.live_b_date_header_anchor_tv_name);
        singleEntryView = findViewById(ViewIds.live_b_date_header_tv_single_entry);

        // Visibility depends on whether a single-entry URL exists and is decided once, when the
        // view is inflated.
        singleEntryView.setVisibility(TextUtils.isEmpty(LiveSession.getInstance().getLiveConfig().getEntryConfig().getSingleEntryUrl()) ? GONE : VISIBLE);
        singleEntryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(IS_SINGLE_ENTRY);
                // Forwards only when a listener was stored through the overridden
                // setOnClickListener.
                if (clickListener != null) clickListener.onClick(v);
            }
        });
    }

    public void bindData(LiveRoomData mRoomData) {
        if (mRoomData == null) {
            return;
        }
        AlaLiveUserInfoData mUserInfo = mRoomData.mUserInfo;
        // First fill: no earlier bind had user info. If mUserInfo is null here too, the avatar and
        // name stay at their defaults until a later bind.
        if ((currentData == null || currentData.mUserInfo == null) && mUserInfo != null) {
            loadAvatar(mUserInfo.portrait);
            nameView.setText(formatName(mUserInfo.userName));
        }

        // An earlier bind already had user info, so only the changed fields are refreshed; a null
        // mUserInfo leaves the old ones shown.
        if (currentData != null && currentData.mUserInfo != null) {
            updateUserInfo(mUserInfo);
        }
        final Runnable nameWidthRange = getNameWidthRangeRunnable();
        // Deferred until layout so that the child widths and margins read by the runnable are
        // final.
        ViewLayoutUtils.whenLaidOut(this, laidOut -> nameWidthRange.run());
        // Stored last, so the checks above compare against the previous bind and not the current
        // one.
        currentData = mRoomData;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Kept so the entry label can forward its clicks to the same listener as the header.
        clickListener = l;
        super.setOnClickListener(l);
    }

    private void updateUserInfo(AlaLiveUserInfoData mUserInfo) {
        if (mUserInfo == null) {
            return;
        }
        if (!TextUtils.equals(avatarUrl, mUserInfo.portrait)) {
            loadAvatar(mUserInfo.portrait);
        }
        if (!TextUtils.equals(nameView.getText(), mUserInfo.userName)) {
            nameView.setText(formatName(mUserInfo.userName));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        BdLog.i(">>>> size = " + size + ", mode = " + MeasureSpec.getMode(widthMeasureSpec) + ", max = " + maxWidth);
        // For example, at density 3 maxWidth is 495px; an offered 600px becomes EXACTLY 495, while
        // an offered 400px passes through unchanged.
        if (size > maxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void release() {

    }

    private void loadAvatar(final String avatarUrl) {
        HeadImageView avatarView = this.avatarView;
        // Recorded before loading, so a repeated URL is skipped even if the earlier load has not
        // finished.
        this.avatarUrl = avatarUrl;
        ImageLoadUtils.loadImage(avatarView, avatarUrl, false, false);
    }

    private Runnable getNameWidthRangeRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // For example: avatar 108 + paddings 12+12 + name margins 6+6 + visible entry 90 +
                // its margins 6 = 240. At density 3 the name then gets min 300-240=60 and max
                // 495-240=255.
                int widthUsed = (int) (getResources().getDimension(DimenIds.live_master_header_date_avatar_width)
                        + getPaddingLeft() + getPaddingRight());

                if (nameView.getLayoutParams() instanceof MarginLayoutParams) {
                    MarginLayoutParams params = (MarginLayoutParams) nameView.getLayoutParams();
                    widthUsed += params.leftMargin + params.rightMargin;
                }
                if (avatarView.getLayoutParams() instanceof MarginLayoutParams) {
                    MarginLayoutParams params = (MarginLayoutParams) avatarView.getLayoutParams();
                    widthUsed += params.leftMargin + params.rightMargin;
                }

                if (singleEntryView.getVisibility() == VISIBLE) {
                    widthUsed += singleEntryView.getWidth();
                    if (singleEntryView.getLayoutParams() instanceof MarginLayoutParams) {
                        MarginLayoutParams params = (MarginLayoutParams) singleEntryView.getLayoutParams();
                        widthUsed += params.leftMargin + params.rightMargin;
                    }
                }

                BdLog.d("\nwidthUsed = " + widthUsed);
                // Limits are reapplied only when the name's width differs from the last run, so
                // repeated layouts with the same width do nothing.
                if (lastNameWidth != nameView.getWidth()) {
                    lastNameWidth = nameView.getWidth();
                    nameView.setMinWidth(minWidth - widthUsed);
                    nameView.setMaxWidth(maxWidth - widthUsed);
                }
            }
        };
    }

    private String formatName(String name) {
        // A fixed prefix and a space; a null name shows as the prefix followed by "null".
        return "爱神 " + name;
    }
}
