/*
 * Builds and fills the user profile card that a PersonCardActivity shows, in portrait or landscape
 * layout. The constructor inflates the layout and binds views. setData then fills the name,
 * avatar, counts, description and fan medal from an AlaUserCardInfoData. For the live owner it
 * also shows level, experience and task panels, and for everyone else it shows the follow and
 * manage controls. Taps on the bottom buttons come back through onBtnClick; follow taps update the
 * fan count on screen at once and then ask the activity to follow or unfollow. onResume and
 * onFinish run the card's slide-in and exit animations on a shared Handler.
 */
package com.baidu.live.master.ala.person.view;

import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.ala.person.PersonCardActivity;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.data.AlaUserCardInfoData;
import com.baidu.live.master.data.H5PageParams;
import com.baidu.live.master.data.LevelBean;
import com.baidu.live.master.data.LevelTask;
import com.baidu.live.master.data.json.MarkUtils;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.level.AuthorLevelBadgeView;
import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.LoginJumper;
import com.baidu.live.master.tbadk.core.util.PriceFormatter;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.view.HeadImageView;
import com.baidu.live.master.tbadk.statistics.StatLogger;
import com.baidu.live.master.utils.ImageLoadUtils;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.widget.LiveBLevelView;
import com.baidu.live.master.widget.LiveBTaskSaveView;
import com.baidu.live.sdk.resource.R;

/**
 * Acts as the click listener for the manage label and the user name, and as the operate listener
 * for the bottom button bar.
 */
public class PersonCardViewNew implements View.OnClickListener, ViewPager.OnPageChangeListener, OnOperateClickListener {
    private TextView attentionNum;
    private TextView attentionNumUnit;
    /**
     * Card data from the last non-null setData call; follow and unfollow change its fans count in
     * place.
     */
    private AlaUserCardInfoData data;
    private View exp_layout;
    private TextView exp_num;
    private TextView exp_num_unit;
    private TextView fansNum;
    private TextView fansNumUnit;
    /**
     * Whether the viewer follows this user. setUserData sets it from status == 1, and
     * changeOperation flips it on each follow or unfollow tap.
     */
    private boolean isFollowUser;
    /**
     * Set through setFromGuardClub, which must run before setData for the bottom bar to be hidden.
     */
    private boolean isFromGuardClub;
    private boolean isLand;
    /**
     * Recomputed on every setData before setUserData runs, because setUserData chooses between
     * owner and audience controls from it.
     */
    private boolean isLiveOwner;
    private PersonCardViewBottomLayout mBottomLayout;
    /**
     * Runs the delayed entry animation. onFinish sets it to null, so a later onResume does
     * nothing.
     */
    private Handler mHandler = new Handler();
    private ImageView mIvSex;
    private TextView mTvMark;
    private TextView mTvUserDesc;
    private AuthorLevelBadgeView v_author_level_badge;
    protected final PersonCardActivity activity;
    /**
     * Loaded on the first onResume run, then reused on each later one; onFinish cancels it.
     */
    private Animation mPageInAnimation;
    private LiveBLevelView mLevelView;
    /**
     * The ScrollView that wraps the level and task views when the inflated layout has one;
     * otherwise null, and the two views are toggled one by one.
     */
    private ViewGroup mLevelInfoScrollViewLand;
    private LiveBTaskSaveView mTaskSaveView;
    private TextView manageTextView;
    private String otherParams;
    private View personCardLayout;
    protected View mRootView;
    private TextView tvBanned;
    private String uid;
    private TextView userName;
    private HeadImageView userPortrait;

    /**
     * All three ViewPager page callbacks are empty.
     */
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
    }

    /**
     * Inflation must come first, because initView looks up every child view in mRootView and
     * initListener uses the fields that initView fills.
     */
    public PersonCardViewNew(PersonCardActivity activity, boolean isLand) {
        this.activity = activity;
        this.isLand = isLand;
        this.mRootView = inflateRootView(isLand);
        // Any click that reaches the root view, rather than a child with its own listener, closes
        // the activity.
        this.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        initView();
        initListener();
    }

    private void initView() {
        this.personCardLayout = this.mRootView.findViewById(R.id.person_card_layout);
        this.userName = (TextView) this.mRootView.findViewById(R.id.user_name);
        this.fansNum = (TextView) this.mRootView.findViewById(R.id.fans_num);
        this.fansNumUnit = (TextView) this.mRootView.findViewById(R.id.fans_num_unit);
        this.attentionNumUnit = (TextView) this.mRootView.findViewById(R.id.attention_num_unit);
        this.attentionNum = (TextView) this.mRootView.findViewById(R.id.attention_num);
        this.mTvUserDesc = (TextView) this.mRootView.findViewById(R.id.personal_card_tv_user_desc);
        this.mBottomLayout = (PersonCardViewBottomLayout) this.mRootView.findViewById(R.id.personal_card_bottom_layout);
        this.userPortrait = (HeadImageView) this.mRootView.findViewById(R.id.user_portrait);
        this.tvBanned = (TextView) this.mRootView.findViewById(R.id.tv_banned);
        this.manageTextView = (TextView) this.mRootView.findViewById(R.id.manage_textView);
        this.exp_layout = this.mRootView.findViewById(R.id.exp_layout);
        this.exp_num = (TextView) this.mRootView.findViewById(R.id.exp_num);
        this.exp_num_unit = (TextView) this.mRootView.findViewById(R.id.exp_num_unit);
        this.v_author_level_badge = (AuthorLevelBadgeView) this.mRootView.findViewById(R.id.v_author_level_badge);
        // The avatar is round with a white border and uses the default picture both before loading
        // and when loading fails.
        this.userPortrait.setDefaultResource(R.drawable.sdk_pic_mycenter_avatar_def);
        this.userPortrait.setDefaultErrorResource(R.drawable.sdk_pic_mycenter_avatar_def);
        this.userPortrait.setIsRound(true);
        this.userPortrait.setDrawBorder(true);
        this.userPortrait.setAutoChangeStyle(false);
        this.userPortrait.setDefaultScaleType(ImageView.ScaleType.CENTER_CROP);
        this.userPortrait.setBorderWidth(BdUtilHelper.getDimens(this.activity.getPageContext().getPageActivity(), R.dimen.sdk_ds4));
        this.userPortrait.setBorderColor(this.activity.getResources().getColor(R.color.sdk_white_alpha100));
        this.mLevelView = (LiveBLevelView) this.mRootView.findViewById(R.id.live_b_person_card_level_view);
        this.mLevelView.applyPersonalCardStyle();
        this.mTaskSaveView = (LiveBTaskSaveView) this.mRootView.findViewById(R.id.live_b_person_card_task_save_view);
        this.mTaskSaveView.applyTheme();
        // Checks for a ScrollView > LinearLayout > level view nesting. Only then is the ScrollView
        // stored, so visibility can be set on the whole block.
        if ((this.mLevelView.getParent() instanceof LinearLayout) && (this.mLevelView.getParent().getParent() instanceof ScrollView)) {
            this.mLevelInfoScrollViewLand = (ViewGroup) this.mLevelView.getParent().getParent();
        }
        this.mTvMark = (TextView) this.mRootView.findViewById(R.id.live_b_person_card_tv_mark_view);
        this.mIvSex = (ImageView) this.mRootView.findViewById(R.id.live_b_personal_card_iv_sex);
        // The level block starts hidden, and only setData for the live owner can show it.
        setLevelInfoVisibility(false);
        // The count row is hidden in live type seven.
        this.mRootView.findViewById(R.id.num_layout).setVisibility(LiveSession.getInstance().isLiveTypeSeven() ? View.GONE : View.VISIBLE);
    }

    /**
     * With a wrapping ScrollView only the container changes and the children keep their own
     * visibility; without one, both views get the same visibility.
     */
    private void setLevelInfoVisibility(boolean isVisible) {
        ViewGroup viewGroup = this.mLevelInfoScrollViewLand;
        if (viewGroup != null) {
            viewGroup.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            return;
        }
        this.mLevelView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        this.mTaskSaveView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void initListener() {
        this.mBottomLayout.setOperateClickListener(this);
        this.manageTextView.setOnClickListener(this);
        this.userName.setOnClickListener(this);
    }

    /**
     * A null cardData leaves the card unchanged. The level and task section runs only when
     * audienceIdView is non-null and the activity reports it as the live owner.
     */
    public void setData(AlaUserCardInfoData cardData, String audienceIdView, boolean isMyselfLiveRoom) {
        if (cardData != null) {
            this.data = cardData;
            boolean levelInfoVisible = false;
            // This must come before setUserData, which reads isLiveOwner to pick between the owner
            // view and the audience view.
            this.isLiveOwner = audienceIdView != null && this.activity.isLiveOwner(audienceIdView);
            setUserData();
            setUserMedal();
            // This runs after setUserData, so it overrides any visibility that
            // setAttentionViewLayout gave the bottom bar.
            if (this.isFromGuardClub) {
                this.mBottomLayout.setVisibility(View.GONE);
            }
            if (this.isLiveOwner) {
                LevelBean levelBean = cardData.getLevelBean();
                if (levelBean != null) {
                    this.mLevelView.setData(levelBean);
                    // Sends a UBC event message with a fixed query id whenever the owner's level
                    // data is present.
                    CustomMessage levelMessage = new CustomMessage<>(CommandIds.CMD_UBC_EVENT);
                    levelMessage.setData(new QueryParams("2671"));
                    MessageManager.getInstance().sendMessage(levelMessage);
                    // The badge needs both a non-empty badge URL and a ready session. Otherwise it
                    // is hidden again, even though setUserData showed it for the owner.
                    if (TextUtils.isEmpty(levelBean.getBadgeUrl()) || !LiveSession.getInstance().isReady()) {
                        this.v_author_level_badge.setVisibility(View.GONE);
                    } else {
                        this.v_author_level_badge.setImageUrl(levelBean.getBadgeUrl());
                    }
                    if (LiveSession.getInstance().isReady()) {
                        this.exp_layout.setVisibility(View.VISIBLE);
                        // Negative experience is shown as 0. formatWithUnit returns the number
                        // text in slot 0 and its unit text in slot 1.
                        String[] exps = PriceFormatter.formatWithUnit(Math.max(0, levelBean.getExp()));
                        this.exp_num.setText(exps[0]);
                        this.exp_num_unit.setText(exps[1]);
                    }
                }
                // With a ready session, the container is shown when at least one of the level or
                // task beans exists. Each view is then shown only if its own bean is present.
                if (LiveSession.getInstance().isReady()) {
                    LevelTask taskBean = cardData.getTaskBean();
                    if (taskBean != null) {
                        this.mTaskSaveView.setData(taskBean);
                    }
                    // Example: levelBean present and taskBean null opens the block, shows the
                    // level view and hides the task view.
                    boolean hasData = taskBean != null || levelBean != null;
                    if (hasData) {
                        levelInfoVisible = true;
                    }
                    setLevelInfoVisibility(levelInfoVisible);
                    this.mLevelView.setVisibility(levelBean != null ? View.VISIBLE : View.GONE);
                    this.mTaskSaveView.setVisibility(taskBean != null ? View.VISIBLE : View.GONE);
                    return;
                }
                // Without a ready session both owner views stay hidden, whatever beans arrived.
                this.mLevelView.setVisibility(View.GONE);
                this.mTaskSaveView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the label only when MarkUtils builds a non-empty first fans medal from the mark list;
     * otherwise the label is removed from layout.
     */
    private void setUserMedal() {
        if (this.data != null) {
            SpannableStringBuilder ssb = MarkUtils.appendFirstFansMedal(this.mTvMark, this.data.getMarkInfoList(), this.activity);
            if (!TextUtils.isEmpty(ssb)) {
                this.mTvMark.setVisibility(View.VISIBLE);
                this.mTvMark.setText(ssb);
                return;
            }
            this.mTvMark.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the parts of the card shared by every viewer, then switches between owner and audience
     * controls using isLiveOwner.
     */
    private void setUserData() {
        if (this.data != null) {
            this.userName.setText(this.data.displayname);
            // The last argument is true only when the avatar URL is not null, as
            // StringUtils.isNull defines it.
            ImageLoadUtils.loadImage(this.userPortrait, this.data.url, true, !StringUtils.isNull(this.data.url));
            this.mTvUserDesc.setText(getUserDesc());
            // Fans and follows below zero are shown as 0, so a count of -3 shows the same as 0.
            String[] fansStringArray = PriceFormatter.formatWithUnit(this.data.fans < 0 ? 0 : this.data.fans);
            this.fansNum.setText(fansStringArray[0]);
            this.fansNumUnit.setText(fansStringArray[1]);
            String[] attentionStringArray = PriceFormatter.formatWithUnit(this.data.follows >= 0 ? this.data.follows : 0);
            this.attentionNum.setText(attentionStringArray[0]);
            this.attentionNumUnit.setText(attentionStringArray[1]);
            // Only status 1 counts as followed; any other value shows the follow button in its
            // not-followed state.
            this.isFollowUser = this.data.status == 1;
            // The owner gets no follow or chat bar and a badge, though setData may hide the badge
            // again. Viewers get the follow bar and no badge.
            if (this.isLiveOwner) {
                this.mBottomLayout.setVisibility(View.GONE);
                this.v_author_level_badge.setVisibility(View.VISIBLE);
            } else {
                setAttentionViewLayout(this.isFollowUser);
                this.v_author_level_badge.setVisibility(View.GONE);
            }
            if (this.isLiveOwner) {
                this.manageTextView.setVisibility(View.GONE);
            } else {
                this.manageTextView.setVisibility(View.VISIBLE);
            }
            AlaUserCardInfoData.DateInfo dateLiveInfo = this.data.getDateInfo();
            // Sex icon and chat button are set only in live type seven with date info. The icon
            // shows when either male or female is set and is selected for female.
            if (dateLiveInfo != null && LiveSession.getInstance().isLiveTypeSeven()) {
                this.mIvSex.setVisibility((dateLiveInfo.isMale() || dateLiveInfo.isFemale()) ? View.VISIBLE : View.GONE);
                this.mIvSex.setSelected(dateLiveInfo.isFemale());
                // 0 and 8 match View.VISIBLE and View.GONE: the chat button appears only when
                // there is a chat scheme.
                this.mBottomLayout.setChatVisible(!TextUtils.isEmpty(dateLiveInfo.getChatScheme()) ? 0 : 8);
            }
        }
    }

    /**
     * Outside live type seven it returns the user's sign, or the default text when the sign is
     * null. In live type seven it uses the date profile.
     */
    private String getUserDesc() {
        String descContent = this.activity.getString(R.string.ala_person_desc_default_text);
        if (LiveSession.getInstance().isLiveTypeSeven()) {
            AlaUserCardInfoData.DateInfo dateLiveInfo = this.data.getDateInfo();
            if (dateLiveInfo == null) {
                return descContent;
            }
            String profileText = "";
            if (dateLiveInfo.hasProfile()) {
                // Example: age 24, a constellation and a city give "24 | <constellation> |
                // <city>". Without a profile the string stays empty and the default text is kept.
                profileText = dateLiveInfo.getAge() + " | " + dateLiveInfo.getConstellation() + " | " + dateLiveInfo.getCity();
            }
            if (!TextUtils.isEmpty(profileText)) {
                descContent = profileText;
            }
            return descContent;
        } else if (StringUtils.isNull(this.data.sign)) {
            return descContent;
        } else {
            return this.data.sign;
        }
    }

    /**
     * Passing 0, the value of View.VISIBLE, keeps the follow button visible in both states.
     */
    private void setAttentionViewLayout(boolean isFollowed) {
        this.mBottomLayout.setFollowStatus(isFollowed);
        this.mBottomLayout.setFollowVisible(0);
    }

    public void setBannedText(String bannedText) {
    }

    @Override
    public void onClick(View view) {
        // Only the manage label acts here. The user name is registered as well but has no branch,
        // so tapping it does nothing.
        if (view == this.manageTextView) {
            this.activity.onBannedClick();
        }
    }

    // type 2: follow, 0: open detail page, 1: open chat
    @Override // com.baidu.live.master.ala.person.view.OnOperateClickListener
    public void onBtnClick(int type, View view) {
        // All three actions need card data. Type 0 and type 1 also need date info and show a
        // failure toast without it.
        if (this.data != null) {
            if (type == 2) {
                attentionClick();
            } else if (type == 0) {
                AlaUserCardInfoData.DateInfo dateLiveInfo = this.data.getDateInfo();
                if (dateLiveInfo != null) {
                    H5PageParams h5PageParams = new H5PageParams();
                    h5PageParams.fullScreen = false;
                    h5PageParams.url = dateLiveInfo.getDetailUrl();
                    // Sends the detail URL as a non-full-screen H5 request through the message
                    // bus, then closes the card.
                    MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(CommandIds.CMD_LIVE_OPEN_H5_DETAIL, h5PageParams));
                    this.activity.finish();
                    return;
                }
                BdUtilHelper.showToast(this.activity, "打开失败，数据为空");
            } else if (type == 1) {
                AlaUserCardInfoData.DateInfo dateLiveInfo = this.data.getDateInfo();
                if (dateLiveInfo != null) {
                    // Hands the chat scheme to BrowserLauncher and leaves the card open, unlike
                    // the detail action.
                    BrowserLauncher.open(this.activity, dateLiveInfo.getChatScheme());
                } else {
                    BdUtilHelper.showToast(this.activity, "打开失败，数据为空");
                }
            }
        }
    }

    /**
     * Logs the statistics first, so a follow or unfollow tap is counted even when the user is sent
     * to log in.
     */
    private void attentionClick() {
        if (this.data != null) {
            if (this.isFollowUser) {
                StatLogger.logEvent(this.activity.getActivity(), "live_audience_unfollow", "直播中-观众信息页-取消关注");
                // The orientation value 2 selects the horizontal event name, and any other value
                // selects the vertical one.
                if (UtilHelper.getRealScreenOrientation(this.activity.getActivity()) == 2) {
                    StatLogger.logEvent(this.activity.getActivity(), "horiz_audience_unfollow", "横屏直播中-观众信息页-取消关注");
                } else {
                    StatLogger.logEvent(this.activity.getActivity(), "vert_audience_unfollow", "竖屏直播中-观众信息页-取消关注");
                }
            } else {
                StatLogger.logEvent(this.activity.getActivity(), "live_audience_follow", "直播中-观众信息页-关注");
                if (UtilHelper.getRealScreenOrientation(this.activity.getActivity()) == 2) {
                    StatLogger.logEvent(this.activity.getActivity(), "horiz_audience_follow", "横屏直播中-观众信息页-关注");
                } else {
                    StatLogger.logEvent(this.activity.getActivity(), "vert_audience_follow", "竖屏直播中-观众信息页-关注");
                }
            }
            // Without a login, the user goes to the login page and the card closes, with no change
            // to follow state.
            if (!TbadkCoreApplication.isLogin()) {
                LoginJumper.jumpToLogin(this.activity.getActivity());
                this.activity.finish();
            } else if (this.data == null) {
                BdUtilHelper.showToast(this.activity.getActivity(), R.string.ala_cannot_follow_tourist);
            } else if (this.isFollowUser) {
                // The display changes before the activity makes its request, so the button and fan
                // count update at once.
                changeOperation(1);
                this.activity.unFollowUser();
            } else {
                changeOperation(0);
                this.activity.followUser();
            }
        }
    }

    /**
     * Operation 0 marks the user as followed and adds one fan, operation 1 marks unfollowed and
     * removes one, and any other value does nothing.
     */
    public void changeOperation(int operation) {
        switch (operation) {
            case 0:
                this.isFollowUser = true;
                setAttentionViewLayout(true);
                AlaUserCardInfoData alaUserCardInfoData = this.data;
                if (alaUserCardInfoData != null) {
                    // The stored count changes even when it is negative, and only the shown value
                    // is clamped. Example: fans -1 followed becomes 0 and shows 0, and unfollowing
                    // takes it back to -1, which also shows 0.
                    alaUserCardInfoData.fans++;
                    long fansNum2 = this.data.fans;
                    if (this.data.fans < 0) {
                        fansNum2 = 0;
                    }
                    String[] fansStringArray = PriceFormatter.formatWithUnit(fansNum2);
                    this.fansNum.setText(fansStringArray[0]);
                    this.fansNumUnit.setText(fansStringArray[1]);
                    return;
                }
                return;
            case 1:
                this.isFollowUser = false;
                setAttentionViewLayout(false);
                AlaUserCardInfoData alaUserCardInfoData2 = this.data;
                if (alaUserCardInfoData2 != null) {
                    alaUserCardInfoData2.fans--;
                    long fansNum3 = this.data.fans;
                    if (this.data.fans < 0) {
                        fansNum3 = 0;
                    }
                    String[] fansStringArray2 = PriceFormatter.formatWithUnit(fansNum3);
                    this.fansNum.setText(fansStringArray2[0]);
                    this.fansNumUnit.setText(fansStringArray2[1]);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Inflates with a null parent, so the root gets no layout params from a container; the caller
     * adds getRootView to its own hierarchy.
     */
    private View inflateRootView(boolean landscape) {
        if (landscape) {
            return LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(R.layout.live_master_person_card_new_land, null);
        }
        return LayoutInflater.from(this.activity.getPageContext().getPageActivity()).inflate(R.layout.live_master_person_card_new, null);
    }

    public void setOtherParams(String params) {
        this.otherParams = params;
    }

    public void setFromGuardClub(boolean fromGuardClub) {
        this.isFromGuardClub = fromGuardClub;
    }

    public View getRootView() {
        return this.mRootView;
    }

    /**
     * Entry animation for the card: it is posted with a 50 ms delay on mHandler and skipped once
     * onFinish has cleared the handler.
     */
    public void onResume() {
        Handler handler = this.mHandler;
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PersonCardViewNew.this.mPageInAnimation == null) {
                        PersonCardViewNew.this.mPageInAnimation = AnimationUtils.loadAnimation(PersonCardViewNew.this.activity.getActivity(), R.anim.sdk_push_up_in);
                    }
                    // The card is made visible in the same step the animation is attached, so it
                    // appears by sliding up rather than showing at once.
                    PersonCardViewNew.this.personCardLayout.setAnimation(PersonCardViewNew.this.mPageInAnimation);
                    PersonCardViewNew.this.personCardLayout.setVisibility(View.VISIBLE);
                    // The duration is forced to 300 ms, whatever value the animation resource
                    // holds.
                    PersonCardViewNew.this.mPageInAnimation.setDuration(300);
                    PersonCardViewNew.this.mPageInAnimation.start();
                }
            }, 50);
        }
    }

    /**
     * Clears any running animation so the layout holds none after destroy.
     */
    public void onDestroy() {
        View view = this.personCardLayout;
        if (view != null) {
            view.clearAnimation();
        }
    }

    /**
     * Call this once, because a second call would find mHandler null. Pending entry posts are
     * removed, so a delayed slide-in cannot start after closing begins.
     */
    public Animation onFinish() {
        this.mHandler.removeCallbacksAndMessages(null);
        this.mHandler = null;
        Animation animation = this.mPageInAnimation;
        if (animation != null) {
            animation.cancel();
        }
        Animation personCardAnimation = null;
        // Orientation value 2 loads the slide-right exit and any other value loads the push-up-out
        // exit.
        if (UtilHelper.getRealScreenOrientation(this.activity.getActivity()) == 2) {
            personCardAnimation = AnimationUtils.loadAnimation(this.activity.getActivity(), R.anim.sdk_activity_close_translate_to_right);
        } else {
            personCardAnimation = AnimationUtils.loadAnimation(this.activity.getActivity(), R.anim.sdk_push_up_out);
        }
        this.personCardLayout.setAnimation(personCardAnimation);
        // The card is set to GONE right after the exit animation is attached; the returned
        // Animation lets the caller wait for it to end.
        this.personCardLayout.setVisibility(View.GONE);
        return personCardAnimation;
    }
}
