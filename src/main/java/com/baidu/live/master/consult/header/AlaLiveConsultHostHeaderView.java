/*
 * Renders a consult-room host header with an avatar, a name, one text line that shows either the
 * level name or the fan count, a level progress bar, an optional fan-group entry and a list of
 * sign labels. bindData is the single entry point; it keeps the previous LiveRoomData, so the
 * first bind fills every field and later binds only touch values that changed. Clicks on the fan
 * entry are tagged and forwarded to the listener given to setOnClickListener, so one handler can
 * tell the two kinds of click apart. Signs are built once into a vertical container and, when
 * there is more than one, moved into a ViewFlipper ten seconds later; after layout, a pass limits
 * the name and level text widths so the header fits within maxWidth.
 */
package com.baidu.live.master.consult.header;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.data.AlaLiveUserInfoData;
import com.baidu.live.master.data.FansGroupInfo;
import com.baidu.live.master.data.LevelInfoBean;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.level.AuthorLevelNames;
import com.baidu.live.master.tbadk.core.util.PriceFormatter;
import com.baidu.live.master.tbadk.core.view.HeadImageView;
import com.baidu.live.master.tbadk.util.DimensionUtil;
import com.baidu.live.master.utils.ImageLoadUtils;
import com.baidu.live.master.support.ViewLayoutUtils;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.view.TextImageView;
import com.baidu.live.sdk.res.R;

import java.util.ArrayList;
import java.util.List;

public class AlaLiveConsultHostHeaderView extends LinearLayout {
    /**
     * Tag value set on the fan entry view just before its click is forwarded, so the shared click
     * listener can recognise that click.
     */
    public static final String IS_FANS_ENTRY = "IS_FANS_ENTRY";
    /**
     * One row of the sign list; in createSignView, status 0 (STATUS_SIGN) gets the certification
     * prefix and icon, and any other value gets the good-at prefix and icon.
     */
    private static class SignItem {
        public static final int STATUS_GOODAT = 1;
        public static final int STATUS_SIGN = 0;
        public int signStauts;
        public String signText;

        public SignItem(int signStauts, String signText) {
            this.signStauts = signStauts;
            this.signText = signText;
        }
    }

    private final int maxSignLines;
    private final int maxSigns;
    private ViewGroup userBasicInfoRoot;
    private HeadImageView avatarView;
    private ImageView authIcon;
    private TextView nameView;
    private TextView levelView;
    private ProgressBar levelProgress;
    private ImageView fansEntryView;
    private LinearLayout describeContainer;
    private ViewFlipper signFlipper;

    private Context context;
    private LiveRoomData roomInfo;
    private View.OnClickListener clickListener;
    private Runnable flipperRunnable;
    /**
     * Filled once by showSigns; a non-empty list is how later binds know the sign views already
     * exist.
     */
    private final List<SignItem> signItems;
    /**
     * Last portrait URL passed to loadAvatar; updateUserInfo compares against it to skip reloading
     * the same image.
     */
    private String avatarUrl;
    /**
     * fansCount, authorLevel and levelExp start at -1 so the first real value always differs from
     * the cache and gets shown.
     */
    private int fansCount;
    private int authorLevel;
    private int levelExp;
    /**
     * Width cap in pixels for the whole header, used by onMeasure and as the upper bound when the
     * text widths are limited.
     */
    private final int maxWidth = BdUtilHelper.dip2px(getContext(), 165.0f);
    /**
     * Lower bound from which the width taken by the avatar, padding, margins and fan entry is
     * subtracted to get the text minimum width.
     */
    private final int minNameWidth = BdUtilHelper.dip2px(getContext(), 100.0f);
    private final int padding = BdUtilHelper.dip2px(getContext(), 6.0f);
    /**
     * Name view width seen by the last width-limit run; -1 never matches a real width, so the
     * first run always applies its bounds.
     */
    private int lastNameWidth = -1;

    public AlaLiveConsultHostHeaderView(Context context) {
        this(context, null);
    }

    public AlaLiveConsultHostHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlaLiveConsultHostHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.maxSignLines = 2;
        this.maxSigns = 6;
        this.signItems = new ArrayList();
        this.fansCount = -1;
        this.authorLevel = -1;
        this.levelExp = -1;
        init();
    }

    private void init() {
        this.context = getContext();
        // Inflates the layout into this view itself, so every findViewById below searches this
        // header's own children.
        inflate(this.context, R.layout.live_master_hk_liveroom_consult_hostheader_layout, this);
        setBackgroundResource(R.drawable.sdk_round_host_bg);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(DimensionUtil.dipToPx(this.context, 2.0f), 0, DimensionUtil.dipToPx(this.context, 6.0f), 0);
        this.userBasicInfoRoot = (ViewGroup) findViewById(R.id.live_b_consult_header_root_user_basic_info);
        this.avatarView = (HeadImageView) findViewById(R.id.live_b_consult_header_anchor_iv_avatar);
        this.avatarView.setDrawerType(1);
        this.avatarView.setIsRound(true);
        this.avatarView.setDefaultResource(R.drawable.sdk_icon_default_avatar100);
        this.avatarView.setDefaultErrorResource(R.drawable.sdk_icon_default_avatar100);
        this.authIcon = (ImageView) findViewById(R.id.live_b_consult_header_anchor_iv_auth);
        this.nameView = (TextView) findViewById(R.id.live_b_consult_header_anchor_tv_name);
        this.levelView = (TextView) findViewById(R.id.live_b_consult_header_anchor_tv_level);
        this.levelProgress = (ProgressBar) findViewById(R.id.live_b_consult_header_anchor_pb_level);
        this.fansEntryView = (ImageView) findViewById(R.id.live_b_consult_header_anchor_iv_fans_entry);
        this.describeContainer = (LinearLayout) findViewById(R.id.avatar_describe_all);
        this.signFlipper = (ViewFlipper) findViewById(R.id.avatar_describe_viewflipper);
        // The fan entry tags itself and reuses the header's listener instead of having its own, so
        // it expects setOnClickListener to have been called before it is tapped.
        this.fansEntryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setTag(AlaLiveConsultHostHeaderView.IS_FANS_ENTRY);
                AlaLiveConsultHostHeaderView.this.clickListener.onClick(view);
            }
        });
    }

    /**
     * roomInfo holds the previous bind's data and is assigned only at the end, so each check below
     * compares against what is already on screen. On the first call roomInfo is null, so avatar,
     * name, fan text and level are set directly; on a later call with both parts present,
     * updateUserInfo and updateLevelInfo redraw only the fields whose values changed.
     */
    public void bindData(LiveRoomData roomData) {
        if (roomData != null) {
            AlaLiveUserInfoData userInfo = roomData.mUserInfo;
            LevelInfoBean levelInfoBean = roomData.mLevelInfoBean;
            if ((this.roomInfo == null || this.roomInfo.mUserInfo == null) && userInfo != null) {
                loadAvatar(userInfo.portrait);
                this.nameView.setText(userInfo.userName);
                setAnchorFansCount(userInfo.fansCount);
            }
            if (this.roomInfo == null || this.roomInfo.mLevelInfoBean == null) {
                updateLevelInfo(levelInfoBean);
            }
            if (this.roomInfo != null) {
                if (this.roomInfo.mUserInfo != null) {
                    updateUserInfo(userInfo);
                }
                if (this.roomInfo.mLevelInfoBean != null) {
                    updateLevelInfo(levelInfoBean);
                }
            }
            FansGroupInfo fansGroupInfo = LiveSession.getInstance().getLiveConfig().getFansGroupInfo();
            if (fansGroupInfo != null) {
                // Sends the display event only when the entry is not yet visible and the status is
                // on, so repeated binds while it is already shown send nothing more.
                if (!(this.fansEntryView.getVisibility() == View.VISIBLE || !fansGroupInfo.isStatusOn())) {
                    StatisticsHelper.sendEventById("3764_LIVE_DISPLAY_FANS_ENTRY", roomData);
                }
                // The entry is shown only when both the switch and the status are on; with no fan
                // group info, its visibility is left unchanged.
                this.fansEntryView.setVisibility((fansGroupInfo.isSwitchOn() && fansGroupInfo.isStatusOn()) ? View.VISIBLE : View.GONE);
            }
            // showSigns returns false when the user has no signs and on every bind after the signs
            // are built; the width limit is then run once layout is done, because it reads current
            // view widths.
            if (!showSigns(roomData)) {
                final Runnable nameWidthRange = getNameWidthRangeRunnable();
                ViewLayoutUtils.whenLaidOut(this, laidOut -> nameWidthRange.run());
            }
            this.roomInfo = roomData;
        }
    }

    /**
     * Keeps the listener so the fan entry can forward its clicks to it, and also registers it for
     * taps on the header itself.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        super.setOnClickListener(onClickListener);
    }

    /**
     * Each field is compared with what is cached or already shown, so an unchanged portrait is not
     * reloaded and unchanged text is not set again.
     */
    private void updateUserInfo(AlaLiveUserInfoData userInfoData) {
        if (userInfoData != null) {
            if (!TextUtils.equals(this.avatarUrl, userInfoData.portrait)) {
                loadAvatar(userInfoData.portrait);
            }
            if (!TextUtils.equals(this.nameView.getText(), userInfoData.userName)) {
                this.nameView.setText(userInfoData.userName);
            }
            if (this.fansCount != userInfoData.fansCount) {
                setAnchorFansCount(userInfoData.fansCount);
            }
        }
    }

    /**
     * Level text and progress are redrawn only when the level or the experience changed. Progress
     * is passed as experience above the level minimum over the level's span: with min 100, max 300
     * and exp 200, that is 100 over 200.
     */
    private void updateLevelInfo(LevelInfoBean levelInfoBean) {
        if (levelInfoBean != null) {
            if (this.authorLevel != levelInfoBean.getLevel()) {
                this.authorLevel = levelInfoBean.getLevel();
                setAuthorLevel(this.authorLevel);
            }
            if (this.levelExp != levelInfoBean.getLevelExp()) {
                this.levelExp = levelInfoBean.getLevelExp();
                updateLevelProgress(levelInfoBean.getLevelExp() - levelInfoBean.getLevelMinExp(), levelInfoBean.getLevelMaxExp() - levelInfoBean.getLevelMinExp());
            }
        }
    }

    /**
     * Builds the sign views once and returns early when they already exist or the user has none.
     * Every incoming sign becomes a status-0 item, so each one shows the certification prefix.
     * With two or more signs, the flip runnable is posted after 10 seconds. Returning true tells
     * bindData that the width limit is scheduled by the layout listener here instead.
     */
    private boolean showSigns(LiveRoomData liveRoomData) {
        if (this.signItems.size() > 0 || liveRoomData.mUserInfo == null || liveRoomData.mUserInfo.signs == null || liveRoomData.mUserInfo.signs.size() <= 0) {
            return false;
        }
        for (int j = 0; j < liveRoomData.mUserInfo.signs.size(); j++) {
            this.signItems.add(new SignItem(0, liveRoomData.mUserInfo.signs.get(j)));
        }
        // The list is non-empty at this point, so the auth icon ends up visible.
        this.authIcon.setVisibility(this.signItems.size() == 0 ? View.GONE : View.VISIBLE);
        // Replaces the 2dp left and 6dp right padding from init with 6dp on both sides while signs
        // are shown.
        setPadding(this.padding, 0, this.padding, 0);
        this.describeContainer.setVisibility(View.VISIBLE);
        for (int i = 0; i < this.signItems.size(); i++) {
            this.describeContainer.addView(createSignView(this.signItems.get(i)));
        }
        if (this.signItems.size() > 1) {
            postDelayed(getRunnableFlipperShow(), 10000);
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits for a real layout, checked with isLaidOut on API 19 and up and with a
                // non-negative width below it; the listener removes itself so this block runs only
                // once.
                if ((Build.VERSION.SDK_INT < 19 || AlaLiveConsultHostHeaderView.this.isLaidOut()) && (Build.VERSION.SDK_INT >= 19 || AlaLiveConsultHostHeaderView.this.getWidth() >= 0)) {
                    AlaLiveConsultHostHeaderView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    final Runnable nameWidthRange = AlaLiveConsultHostHeaderView.this.getNameWidthRangeRunnable();
                    ViewLayoutUtils.whenLaidOut(AlaLiveConsultHostHeaderView.this, laidOut -> nameWidthRange.run());
                    // Both rows are then set to MATCH_PARENT (-1), so they span the header's
                    // laid-out width.
                    AlaLiveConsultHostHeaderView.this.userBasicInfoRoot.getLayoutParams().width = -1;
                    AlaLiveConsultHostHeaderView.this.userBasicInfoRoot.requestLayout();
                    AlaLiveConsultHostHeaderView.this.describeContainer.getLayoutParams().width = -1;
                    AlaLiveConsultHostHeaderView.this.describeContainer.requestLayout();
                }
            }
        });
        return true;
    }

    /**
     * Inflates a new TextImageView with no parent, sized MATCH_PARENT wide and WRAP_CONTENT (-2)
     * high, so each sign takes its own full-width row.
     */
    private View createSignView(SignItem signItem) {
        TextImageView signView = (TextImageView) View.inflate(this.context, R.layout.live_master_consult_sign_item_tv, null);
        boolean isSign = signItem.signStauts == 0;
        StringBuilder signLabel = new StringBuilder().append(isSign ? "认证：" : "擅长：");
        signView.setText(signLabel.append(signItem.signText).toString());
        signView.setDrawableLeft(isSign ? R.drawable.live_master_consult_author_authentication : R.drawable.live_master_consult_good_at);
        signView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return signView;
    }

    /**
     * Cancels only a flip still waiting in the queue; because the runnable is cached,
     * removeCallbacks finds the same instance that was posted. Once the flipper has started, this
     * call does not stop it.
     */
    public void stopFlipping() {
        removeCallbacks(this.flipperRunnable);
        this.flipperRunnable = null;
    }

    /**
     * levelView is shared with setAnchorFansCount: it shows the level name and number only while
     * the session is ready, and the fan count is written only while it is not.
     */
    private void setAuthorLevel(int authorLevel) {
        if (LiveSession.getInstance().isReady()) {
            this.authorLevel = authorLevel;
            this.levelView.setText(String.format("%s LV.%s", AuthorLevelNames.getLevelName(authorLevel), authorLevel));
        }
    }

    /**
     * Writes the fan count, formatted by PriceFormatter, into the fans string resource; the
     * fansCount cache is updated only on this not-ready path.
     */
    private void setAnchorFansCount(int fansCount) {
        if (!LiveSession.getInstance().isReady()) {
            TextView textView = this.levelView;
            String fansFormat = this.context.getString(R.string.live_master_sdk_live_fans);
            Object[] formatArgs = new Object[1];
            this.fansCount = fansCount;
            formatArgs[0] = PriceFormatter.formatCount(fansCount);
            textView.setText(String.format(fansFormat, formatArgs));
        }
    }

    /**
     * Turns experience into a 0-100 percentage with integer division: levelExp 100 over levelDiff
     * 200 gives 10000 / 200 = 50. A zero or negative span gives 0 instead of being used as a
     * divisor. The bar is changed only when its value or visibility differs, and it is hidden
     * while the session is not ready.
     */
    private void updateLevelProgress(int levelExp, int levelDiff) {
        if (LiveSession.getInstance().isReady()) {
            int levelProgressValue;
            if (levelDiff <= 0) {
                levelProgressValue = 0;
            } else {
                levelProgressValue = (levelExp * 100) / levelDiff;
            }
            if (this.levelProgress.getProgress() != levelProgressValue || this.levelProgress.getVisibility() != View.VISIBLE) {
                this.levelProgress.setVisibility(View.VISIBLE);
                this.levelProgress.setProgress(levelProgressValue);
                return;
            }
            return;
        }
        this.levelProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        BdLog.i(">>>> size = " + size + ", mode = " + MeasureSpec.getMode(widthMeasureSpec) + ", max = " + this.maxWidth);
        if (size > this.maxWidth) {
            // Wider specs are forced to exactly maxWidth, and
            // narrower ones pass through unchanged.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Created lazily and cached in flipperRunnable so stopFlipping can cancel the same instance
     * that was posted.
     */
    private Runnable getRunnableFlipperShow() {
        if (this.flipperRunnable == null) {
            this.flipperRunnable = new Runnable() {
                @Override
                public void run() {
                    AlaLiveConsultHostHeaderView.this.signFlipper.removeAllViews();
                    // Gives the flipper the container's current width so swapping one for the
                    // other does not change the header's width.
                    AlaLiveConsultHostHeaderView.this.signFlipper.getLayoutParams().width = AlaLiveConsultHostHeaderView.this.describeContainer.getWidth();
                    AlaLiveConsultHostHeaderView.this.signFlipper.setVisibility(View.VISIBLE);
                    // Moves children one at a time from the front until the container is empty; a
                    // view can have only one parent, so each one is removed before it is added.
                    // The empty container is then detached from its parent and flipping starts.
                    while (true) {
                        View childView = AlaLiveConsultHostHeaderView.this.describeContainer.getChildAt(0);
                        if (childView != null) {
                            AlaLiveConsultHostHeaderView.this.describeContainer.removeView(childView);
                            AlaLiveConsultHostHeaderView.this.signFlipper.addView(childView);
                        } else {
                            ((ViewGroup) AlaLiveConsultHostHeaderView.this.describeContainer.getParent()).removeView(AlaLiveConsultHostHeaderView.this.describeContainer);
                            AlaLiveConsultHostHeaderView.this.signFlipper.startFlipping();
                            return;
                        }
                    }
                }
            };
        }
        return this.flipperRunnable;
    }

    private void loadAvatar(String url) {
        // Caches the URL as it is loaded so updateUserInfo can skip an identical portrait later.
        ImageLoadUtils.loadImage(this.avatarView, this.avatarUrl = url, false, false);
    }

    /**
     * Returns a new runnable that adds up the horizontal space beside the text: the avatar
     * dimension, this view's padding, the avatar and name margins, and the fan entry's width and
     * margins when it is visible.
     */
    private Runnable getNameWidthRangeRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                int widthUsed = (int) (AlaLiveConsultHostHeaderView.this.getResources().getDimension(R.dimen.live_master_header_consult_avatar_width) + AlaLiveConsultHostHeaderView.this.getPaddingLeft() + AlaLiveConsultHostHeaderView.this.getPaddingRight());
                if (AlaLiveConsultHostHeaderView.this.nameView.getLayoutParams() instanceof MarginLayoutParams) {
                    MarginLayoutParams params = (MarginLayoutParams) AlaLiveConsultHostHeaderView.this.nameView.getLayoutParams();
                    widthUsed = widthUsed + params.leftMargin + params.rightMargin;
                }
                if (AlaLiveConsultHostHeaderView.this.avatarView.getLayoutParams() instanceof MarginLayoutParams) {
                    MarginLayoutParams params = (MarginLayoutParams) AlaLiveConsultHostHeaderView.this.avatarView.getLayoutParams();
                    widthUsed = widthUsed + params.leftMargin + params.rightMargin;
                }
                if (AlaLiveConsultHostHeaderView.this.fansEntryView.getVisibility() == View.VISIBLE) {
                    widthUsed += AlaLiveConsultHostHeaderView.this.fansEntryView.getWidth();
                    if (AlaLiveConsultHostHeaderView.this.fansEntryView.getLayoutParams() instanceof MarginLayoutParams) {
                        MarginLayoutParams params = (MarginLayoutParams) AlaLiveConsultHostHeaderView.this.fansEntryView.getLayoutParams();
                        widthUsed = widthUsed + params.leftMargin + params.rightMargin;
                    }
                }
                BdLog.d("\nwidthUsed = " + widthUsed);
                // Applies new bounds only when the name width changed since the last run. For
                // example, widthUsed 60px, minNameWidth 200px and maxWidth 330px give name and
                // level minimum widths of 140 and maximum widths of 270.
                if (AlaLiveConsultHostHeaderView.this.lastNameWidth != AlaLiveConsultHostHeaderView.this.nameView.getWidth()) {
                    AlaLiveConsultHostHeaderView.this.lastNameWidth = AlaLiveConsultHostHeaderView.this.nameView.getWidth();
                    AlaLiveConsultHostHeaderView.this.nameView.setMinWidth(AlaLiveConsultHostHeaderView.this.minNameWidth - widthUsed);
                    AlaLiveConsultHostHeaderView.this.nameView.setMaxWidth(AlaLiveConsultHostHeaderView.this.maxWidth - widthUsed);
                    AlaLiveConsultHostHeaderView.this.levelView.setMinWidth(AlaLiveConsultHostHeaderView.this.minNameWidth - widthUsed);
                    AlaLiveConsultHostHeaderView.this.levelView.setMaxWidth(AlaLiveConsultHostHeaderView.this.maxWidth - widthUsed);
                }
            }
        };
    }
}
