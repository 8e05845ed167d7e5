/*
 * Shows the streamer's header in a live room: round avatar, a name truncated for length, a fans
 * count or author level with a progress bar, a follow button, a guard club icon and a fans group
 * entry. Taps on the header, the follow button and the fans entry go to an OnEventListener. The
 * guard club icon and a framework message both open the guard club page through MessageManager.
 * updateFollowState runs a chained view animation that turns the follow button into the guard club
 * icon and logs one guard club impression per host id. setHeaderData supplies the room data the
 * other methods read, and release undoes the message registration and stops animations and handler
 * callbacks.
 */
package com.baidu.live.master.pendant.hostheader;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.data.FansGroupInfo;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.level.AuthorLevelNames;
import com.baidu.live.master.tbadk.core.atomdata.GuardClubInfoActivityConfig;
import com.baidu.live.master.tbadk.core.frameworkdata.IntentAction;
import com.baidu.live.master.tbadk.core.util.PriceFormatter;
import com.baidu.live.master.tbadk.core.view.HeadImageView;
import com.baidu.live.master.tbadk.imlog.ImLoggerFactory;
import com.baidu.live.master.tbadk.util.TextLengthUtils;
import com.baidu.live.master.tieba.view.Rotate3dAnimation;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.sdk.resources.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 直播间主播信息头部视图
 */
public class AlaLiveHostHeaderView extends LinearLayout implements View.OnClickListener {
    /**
     * 关注按钮
     */
    private TextView attentionView;
    /**
     * 用户头像
     */
    private HeadImageView avatarView;
    /**
     * 昵称
     */
    private TextView nameView;
    /**
     * 粉丝数或等级
     */
    private TextView fansCountView;
    /**
     * 粉丝团入口View
     */
    private ImageView fansEntryView;

    private LiveRoomData headerData;
    private Context context;
    /**
     * Set while the follow-to-guard animation chain runs, so updateFollowState cannot start a
     * second chain; it is cleared when the final pulse ends or by resetAttentionView.
     */
    private boolean isAnimating = false;
    private boolean isClubMember = false;
    private int delayMillis = 30000;


    private String fromSource;
    private ImageView guardClubIcon;

    private AnimatorSet runningAnimator;
    private OnEventListener eventListener;
    private AnimationSet flipOutAnimation, flipInAnimation;
    private ScaleAnimation shrinkAnimation, expandAnimation, pulseAnimation;

    /**
     * Read when the animation chain ends to choose its final state: true brings back the follow
     * button and false leaves the guard club icon. updateFollowState sets it false and
     * resetAttentionView sets it true, so a reset during the chain decides the outcome.
     */
    private boolean showAttention = true;

    private Handler handler;
    /**
     * While false, updateFollowState only hides the follow button and returns, with no animation
     * and no impression log.
     */
    private boolean clubEnabled = false;
    private boolean isSelf;

    private ProgressBar levelProgressBar;

    /**
     * Registered in initFields and removed in release. A String payload is passed as the animation
     * type of the guard club page; any other payload opens the page without one.
     */
    CustomMessageListener messageListener = new CustomMessageListener(2913106) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            this.handleMessage((CustomResponsedMessage) responsedMessage);
        }

        public void handleMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage.getData() instanceof String) {
                openGuardClubActivity((String) customResponsedMessage.getData());
            } else {
                openGuardClub();
            }

        }
    };

    public AlaLiveHostHeaderView(Context context) {
        this(context, null);
    }

    public AlaLiveHostHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlaLiveHostHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFields();
    }

    private void initFields() {
        this.context = getContext();
        userIdCache = new HashSet<>();
        initViews();
        handler = new Handler();
        MessageManager.getInstance().registerListener(messageListener);
    }

    private void initViews() {
        View.inflate(context, R.layout.live_master_hk_liveroom_hostheader_layout, this);
        setBackgroundResource(R.drawable.sdk_round_host_bg);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        attentionView = (TextView) findViewById(R.id.ala_liveroom_hostheader_attention);
        avatarView = (HeadImageView) findViewById(R.id.ala_liveroom_hostheader_image);
        nameView = (TextView) findViewById(R.id.ala_liveroom_hostheader_guest);
        fansCountView = (TextView) findViewById(R.id.ala_liveroom_hostheader_address);
        levelProgressBar = (ProgressBar) findViewById(R.id.progress_author_level_exp);
        guardClubIcon = (ImageView) findViewById(R.id.guardClubEnter_imageView);

        avatarView.setIsRound(true);
        avatarView.setBorderColor(context.getResources().getColor(R.color.sdk_cp_bg_line_k_alpha10_1));
        avatarView.setAutoChangeStyle(false);
        avatarView.setDefaultResource(R.drawable.sdk_icon_default_avatar100);

        attentionView.setBackgroundResource(R.drawable.ala_live_follow_btn_radius_20_selector_qm);
        fansEntryView = (ImageView) findViewById(R.id.ala_liveroom_fans_entry);
        fansEntryView.setOnClickListener(this);
        // The whole header, the fans entry and the follow button share onClick, which dispatches
        // by view identity and drops each tap while no event listener is set. The guard club icon
        // gets its own listener in setHeaderData.
        setOnClickListener(this);
        attentionView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            if (eventListener != null) {
                eventListener.onHeaderClick(v);
            }
        } else if (v == fansEntryView) {
            if (eventListener != null) {
                eventListener.onFansEntryClick(v);
            }
        } else if (v == attentionView) {
            if (eventListener != null) {
                eventListener.onAttentionClick(v);
            }
        }
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        this.eventListener = onEventListener;
    }

    /**
     * showAttention is cleared first, so a chain that is already running also ends on the guard
     * club icon. For a host who is not followed, the icon is shown at once; for a followed host,
     * the animated swap runs.
     */
    public void updateFollowState(boolean isAttention) {
        showAttention = false;
        if (!clubEnabled) {
            attentionView.setVisibility(View.GONE);
            return;
        }
        if (!isAttention) {
            attentionView.setVisibility(View.GONE);
            guardClubIcon.setVisibility(View.VISIBLE);
        } else {
            startGuardAnimation();
        }
        // Logged only for a viewer who is not the host and only when live and user info are
        // present. Example: for host 42, only the first call logs, since 42 then stays in
        // reportedUserIds until release.
        if (!isSelf && headerData != null && headerData.mLiveInfo != null && headerData.mUserInfo != null) {
            long followUserId = headerData.mUserInfo.userId;
            // 每个主播只上报一次
            if (!reportedUserIds.contains(followUserId)) {
                reportedUserIds.add(followUserId);
                ImLoggerFactory.createMessageLogger().logGuardClubShow(
                        headerData.mLiveInfo.live_id + "",
                        headerData.mLiveInfo.room_id + "",
                        headerData.mLiveInfo.feed_id,
                        fromSource);
            }
        }
    }

    /**
     * Skipped while a chain runs or the icon is already visible. Timeline: the follow button
     * shrinks to 0.9 in 200 ms, then flips out while the icon flips in over 1000 ms, then the icon
     * grows to 1.1 in 800 ms and pulses back to 1.0 in 200 ms, about 2200 ms in all. Each stage
     * starts the next one from its end listener, so every stage is built before the first one
     * starts.
     */
    private void startGuardAnimation() {
        if (isAnimating || guardClubIcon.getVisibility() == View.VISIBLE) {
            return;
        }
        isAnimating = true;

        // Starts at 1.1, where the expand stage leaves the icon, so the pulse brings it back to
        // normal size without a jump.
        pulseAnimation = new ScaleAnimation(1.1f, 1f, 1.1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(200);
        pulseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The shrink stage left the follow button's scale properties at 0.9; they go back
                // to 1.0 here so the next show starts at full size.
                attentionView.setScaleX(1.0f);
                attentionView.setScaleY(1.0f);
                attentionView.setAlpha(1.0f);
                isAnimating = false;
                // showAttention may have changed during the chain, so this branch makes the end
                // state match its latest value.
                if (showAttention) {
                    attentionView.setVisibility(View.VISIBLE);
                    guardClubIcon.setVisibility(View.INVISIBLE);
                } else {
                    attentionView.setVisibility(View.GONE);
                    guardClubIcon.setVisibility(View.VISIBLE);
                    if (clubEnabled) {
                        refreshClubState();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        expandAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        expandAnimation.setDuration(800);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                guardClubIcon.startAnimation(pulseAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        Rotate3dAnimation rotateIn = new Rotate3dAnimation(90.f, 0.f, 0, false);
        AlphaAnimation alphaIn = new AlphaAnimation(0, 1);
        flipInAnimation = new AnimationSet(true);
        flipInAnimation.addAnimation(rotateIn);
        flipInAnimation.addAnimation(alphaIn);
        flipInAnimation.setDuration(1000);
        flipInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The icon has to be visible when the flip-in begins, or the animation would run
                // on a view that is not drawn.
                guardClubIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                guardClubIcon.startAnimation(expandAnimation);
                // The flip-out started together with this stage and has the same length, so the
                // follow button can be hidden now and its transform reset for reuse.
                attentionView.setVisibility(View.GONE);
                attentionView.setScaleX(1.0f);
                attentionView.setScaleY(1.0f);
                attentionView.setAlpha(1.0f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        Rotate3dAnimation rotateOut = new Rotate3dAnimation(0.f, -90.f, 0, false);
        AlphaAnimation alphaOut = new AlphaAnimation(1, 0);
        flipOutAnimation = new AnimationSet(true);
        flipOutAnimation.addAnimation(rotateOut);
        flipOutAnimation.addAnimation(alphaOut);
        flipOutAnimation.setDuration(1000);

        shrinkAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shrinkAnimation.setDuration(200);
        shrinkAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // View animations do not keep their end transform here, so the 0.9 scale is set as
                // a property; otherwise the button would snap back to full size before the
                // flip-out.
                attentionView.setScaleX(0.9f);
                attentionView.setScaleY(0.9f);
                attentionView.startAnimation(flipOutAnimation);
                guardClubIcon.startAnimation(flipInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        attentionView.startAnimation(shrinkAnimation);
    }

    /**
     * Brings the follow button back at full size and opacity and clears isAnimating. The guard
     * club icon becomes INVISIBLE rather than GONE, so it keeps its layout space, and only when
     * the club is enabled.
     */
    public void resetAttentionView() {
        showAttention = true;
        isAnimating = false;
        attentionView.setScaleX(1.0f);
        attentionView.setScaleY(1.0f);
        attentionView.setAlpha(1.0f);
        attentionView.setVisibility(View.VISIBLE);
        if (clubEnabled) {
            guardClubIcon.setVisibility(INVISIBLE);
        }
    }

    /**
     * Stores the room data and the flags that the impression log and the guard club page read
     * later; until it runs with user info, the icon has no click listener and nothing is logged or
     * opened.
     */
    public void setHeaderData(LiveRoomData data, boolean isSelf, String fromPage) {
        this.headerData = data;
        this.fromSource = fromPage;
        this.isSelf = isSelf;
        if (this.headerData != null &&
                this.headerData.mUserInfo != null) {
            avatarView.release();
            avatarView.startLoad(headerData.mUserInfo.portrait,
                    12, false, false);


            String nameStr = headerData.mUserInfo.userName;
            // A name longer than 14 units as measured by TextLengthUtils is cut to 14 and followed
            // by "..."; for example, a 20-unit name shows its first 14 units plus the ellipsis.
            if (TextLengthUtils.getTextLength(nameStr) > 14) {
                nameStr = TextLengthUtils.subString(nameStr, 14) + "...";
            }
            nameView.setText(nameStr);
            // The fans count is written only when the live session is not ready; when it is ready,
            // setAuthorLevel writes the level into this same view.
            if (!LiveSession.getInstance().isReady()) {
                fansCountView.setText(String.format(context.getString(R.string.live_master_sdk_live_fans), PriceFormatter.formatNumber(data.mUserInfo.fansCount)));
            }
            // Each call sets a new listener that captures the isSelf and fromPage values passed
            // in, so the click log uses those values.
            guardClubIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openGuardClub();
                    if (!isSelf && headerData != null && headerData.mLiveInfo != null) {
                        ImLoggerFactory.createMessageLogger().logGuardClubClick(
                                headerData.mLiveInfo.live_id + "",
                                headerData.mLiveInfo.room_id + "",
                                headerData.mLiveInfo.feed_id,
                                fromPage);
                    }
                }
            });
        }
        FansGroupInfo fansGroupInfo = LiveSession.getInstance().getLiveConfig().getFansGroupInfo();
        if (fansGroupInfo != null) {
            //统计粉丝团入口展示
            if ((fansEntryView.getVisibility() != View.VISIBLE) && fansGroupInfo.isStatusOn()) {
                StatisticsHelper.sendEventById("3764_LIVE_DISPLAY_FANS_ENTRY", headerData);
            }
            // The entry is visible only when both the switch and the status flags are on; with no
            // fans group info, its visibility is left unchanged.
            fansEntryView.setVisibility((fansGroupInfo.isSwitchOn() && fansGroupInfo.isStatusOn()) ? View.VISIBLE : View.GONE);
        }
    }

    private void openGuardClub() {
        openGuardClubActivity(null);
    }

    /**
     * Host user ids whose guard club impression has already been logged; release clears the set.
     */
    private @NonNull
    Set<Long> reportedUserIds = new HashSet<>();
    /**
     * Needs a context plus user and live info, or nothing is opened. The page is requested for a
     * result with the current isSelf, source and club membership values; a tap passes a null
     * animation type.
     */
    private void openGuardClubActivity(String animationType) {
        if (context == null) {
            return;
        }

        if (headerData != null && headerData.mUserInfo != null && headerData.mLiveInfo != null) {
            long authorId = headerData.mUserInfo.userId;
            long liveId = headerData.mLiveInfo.live_id;
            long roomId = headerData.mLiveInfo.room_id;
            String liveFeedId = headerData.mLiveInfo.feed_id;
            GuardClubInfoActivityConfig config = new GuardClubInfoActivityConfig(context, authorId, liveId, isSelf, fromSource,
                    false, animationType);
            config.setRoomId(roomId);
            config.setFeedId(liveFeedId);
            config.setClubMember(isClubMember);
            config.setRequestCode(25043);
            config.setIntentAction(IntentAction.ActivityForResult);
            MessageManager.getInstance().sendMessage(new CustomMessage<GuardClubInfoActivityConfig>(2002001, config));
        }
    }

    /**
     * Listeners are removed before cancel, so no end callback runs for the cancelled animator.
     */
    private void cancelAnimator() {
        if (runningAnimator != null) {
            runningAnimator.removeAllListeners();
            runningAnimator.cancel();
            runningAnimator = null;
        }
    }

    private Set<Long> userIdCache;

    /**
     * Unregisters the message listener, cancels each animation stage, drops pending handler
     * callbacks and clears the logged host ids, so the same host is logged again if the view is
     * reused.
     */
    public void release() {
        cancelAnimator();
        if (messageListener != null) {
            MessageManager.getInstance().unRegisterListener(messageListener);
        }
        cancelAnimations();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        reportedUserIds.clear();
    }

    private void cancelAnimations() {
        // Each stage is null-checked because the stages are created only when startGuardAnimation
        // first runs.
        if (shrinkAnimation != null) {
            shrinkAnimation.cancel();
        }
        if (flipOutAnimation != null) {
            flipOutAnimation.cancel();
        }
        if (flipInAnimation != null) {
            flipInAnimation.cancel();
        }
        if (expandAnimation != null) {
            expandAnimation.cancel();
        }
        if (pulseAnimation != null) {
            pulseAnimation.cancel();
        }
    }

    private void refreshClubState() {
        if (context == null) {
            return;
        }

    }

    public void setClubMember(boolean isClubMember) {
        this.isClubMember = isClubMember;
    }

    public interface OnEventListener {
        void onHeaderClick(View v);

        void onAttentionClick(View v);

        void onFansEntryClick(View v);
    }


    public void setAuthorLevel(int levelId) {
        if (LiveSession.getInstance().isReady()) {
            String name = AuthorLevelNames.getLevelName(levelId);

            // Example: level 5 shows as the level name followed by " LV.5".
            String sLevel = String.format("%s LV.%s", name, levelId);
            fansCountView.setText(sLevel);
            fansCountView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Progress is a whole percentage of maxProgress: 30 of 120 gives 3000 / 120 = 25. A maximum of
     * zero or less gives 0 instead of dividing by zero, and the bar is hidden while the session is
     * not ready.
     */
    public void setLevelProgress(int curProgress, int maxProgress) {
        if (LiveSession.getInstance().isReady()) {
            if (maxProgress <= 0) {
                levelProgressBar.setProgress(0);
            } else {
                levelProgressBar.setProgress(curProgress * 100 / maxProgress);
            }
            levelProgressBar.setVisibility(VISIBLE);
        } else {
            levelProgressBar.setVisibility(GONE);
        }
    }
}
