/*
 * Builds and fills the summary screen shown after a live broadcast ends: the host's avatar and
 * name, a title and subtitle, and counts for duration, viewers, new fans, comments, likes, du
 * value, link-mic guests and consultations, plus an optional experience and level section. The
 * caller sets the Activity first, then calls createView, which stores its arguments, inflates and
 * wires the widgets in initViews, and fills them in bindData. createViewForData refills the same
 * widgets later. bindData stores the data in endInfo, which the shared click listener and both
 * dialogs read afterwards.
 */
package com.baidu.live.master.views;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.AlaLiveEndActivity;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.data.LevelBean;
import com.baidu.live.master.data.LevelTask;
import com.baidu.live.master.data.LiveEndData;
import com.baidu.live.master.liveroom.middleware.view.BaseLiveView;
import com.baidu.live.master.liveroom.middleware.view.LiveEndListener;
import com.baidu.live.master.sdk.LiveConfigKeys;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.SkinUtil;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.view.HeadImageView;
import com.baidu.live.master.tbadk.event.EventDispatcher;
import com.baidu.live.master.tbadk.event.EventParams;
import com.baidu.live.master.utils.NumberFormatUtils;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.widget.LiveBLevelView;
import com.baidu.live.master.widget.LiveBTaskSaveView;
import com.baidu.live.resources.ResourceIds;

/**
 * Holds a reference to every widget looked up in initViews. Each one stays null until createView
 * has run once.
 */
@SuppressLint("ResourceAsColor")
public class LiveEndView2 extends BaseLiveView {
    private LinearLayout achievementLayout;
    /**
     * Set through setActivity and used to inflate the layout and read resources, so it must be set
     * before createView.
     */
    private Context activity;
    private RelativeLayout innerLayout;
    private ImageView closeButton;
    private LinearLayout endTitleLayout;
    private TextView endTitleText;
    private TextView subTitleText;
    private TextView titleText;
    private RelativeLayout userHeadLayout;
    private HeadImageView avatarView;
    private TextView usernameText;
    private TextView useTimeText;
    private TextView watchNumText;
    private TextView newFansNumText;
    private TextView commentNumText;
    private TextView likeNumText;
    private View duPointLayout;
    private TextView duPointNumText;
    private String avatarUrl;
    private LiveEndListener endViewListener;
    /**
     * Read only in bindData. A value of 1 switches to the closed title and the force-close
     * message, 0 hides the subtitle, and any other value leaves the subtitle as the layout defines
     * it.
     */
    private int closeType;
    private View rootView;
    /**
     * When non-empty, this takes precedence over closeType in bindData.
     */
    private String subtitle = null;
    /**
     * The last non-null data passed to bindData. The master-center click, the level section and
     * the du-point dialog all read it.
     */
    private LiveEndData endInfo;
    private TextView warningText;
    /**
     * At most one force-close dialog is kept open. Its dismiss listener clears this field.
     */
    private ConfirmDialog forceCloseDialog;
    private TextView duPointTagText;
    private TextView masterCenterButton;
    private LinearLayout linkMicLayout;
    private TextView linkMicNumText;
    private LinearLayout consultLayout;
    private TextView consultNumText;
    private boolean isCloseFlag = false;
    /**
     * Null when the no-argument constructor is used, and then neither dialog is ever shown.
     */
    @Nullable
    private BdPageContext pageContext;

    public LiveEndView2() {
    }

    public LiveEndView2(BdPageContext pageContext) {
        this.pageContext = pageContext;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View createView(LiveEndData info, LiveEndListener endViewListener, int closeType, String subtitle, String avatar, String userName, boolean isCloseFlag) {
        avatarUrl = avatar;
        this.closeType = closeType;
        this.subtitle = subtitle;
        this.endViewListener = endViewListener;
        this.isCloseFlag = isCloseFlag;
        initViews();
        bindData(info, userName);
        return rootView;
    }

    @Override
    public View createViewForData(LiveEndData info, String userName) {
        bindData(info, userName);
        return rootView;
    }

    private TextView experienceText;
    private ImageView expandIcon;
    private View levelSplitView;
    private LiveBTaskSaveView taskSaveView;
    private LiveBLevelView levelView;
    private ViewGroup levelRootLayout;
    
    private void initViews() {
        // Inflates with no parent, so the caller decides where the returned root is attached.
        rootView = LayoutInflater.from(activity).inflate(ResourceIds.Layout2.live_master_ala_live_end_view_layout, null);

        innerLayout = (RelativeLayout) rootView.findViewById(ResourceIds.Id.inner_layout);
        closeButton = (ImageView) rootView.findViewById(ResourceIds.Id.imgClose);
        avatarView = (HeadImageView) rootView.findViewById(ResourceIds.Id.avatar_imageView);
        usernameText = (TextView) rootView.findViewById(ResourceIds.Id.username_textView);
        endTitleLayout = (LinearLayout) rootView.findViewById(ResourceIds.Id.endTitle_layout);
        achievementLayout = (LinearLayout) rootView.findViewById(ResourceIds.Id.achievement_layout);
        titleText = (TextView) rootView.findViewById(ResourceIds.Id.title_textView);
        endTitleText = (TextView) rootView.findViewById(ResourceIds.Id.tvLiveEndTitle);
        subTitleText = (TextView) rootView.findViewById(ResourceIds.Id.tvLiveEndSubTitle);
        warningText = (TextView) rootView.findViewById(ResourceIds.Id.live_master_warning);

        useTimeText = (TextView) rootView.findViewById(ResourceIds.Id.tvLiveEndUseTime);
        watchNumText = (TextView) rootView.findViewById(ResourceIds.Id.tvLiveEndWatchNum);
        newFansNumText = (TextView) rootView.findViewById(ResourceIds.Id.tvLiveEndNewFansNum);
        commentNumText = (TextView) rootView.findViewById(ResourceIds.Id.tvLiveEndcommentNum);
        likeNumText = (TextView) rootView.findViewById(ResourceIds.Id.tvLiveEndLikeNum);
        userHeadLayout = (RelativeLayout) rootView.findViewById(ResourceIds.Id.userHead_layout);

        duPointLayout = rootView.findViewById(ResourceIds.Id.layoutDuPoint);
        duPointNumText = (TextView) rootView.findViewById(ResourceIds.Id.tvLiveEndDuPointNum);
        duPointTagText = (TextView) rootView.findViewById(ResourceIds.Id.tvLiveEndDuPointTag);
        masterCenterButton = (TextView) rootView.findViewById(ResourceIds.Id.ala_master_center);

        linkMicNumText = (TextView) rootView.findViewById(ResourceIds.Id.linkMicNumTv);
        linkMicLayout = (LinearLayout) rootView.findViewById(ResourceIds.Id.linkMictNum_layout);

        consultNumText = (TextView) rootView.findViewById(ResourceIds.Id.tvConsultNum);
        consultLayout = (LinearLayout) rootView.findViewById(ResourceIds.Id.consultNum_layout);

        // The link-mic and consultation rows are hidden unless the session is of live type three.
        if (!LiveSession.getInstance().isLiveTypeThree()) {
            linkMicLayout.setVisibility(View.GONE);
            consultLayout.setVisibility(View.GONE);
        }
        //经验值等级
        initLevelViews();
        // In immersive sticky mode the title gets top padding of one status-bar height. The close
        // button and the head area each gain that height on their top margin. Each call inflates a
        // fresh layout, so the margins are never added twice.
        if (UtilHelper.canUseStyleImmersiveSticky()) {
            endTitleLayout.setPadding(0, UtilHelper.getStatusBarHeight(), 0, 0);
            RelativeLayout.LayoutParams closeButtonParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            if (closeButtonParams != null) {
                closeButtonParams.topMargin += UtilHelper.getStatusBarHeight();
                closeButton.setLayoutParams(closeButtonParams);
            }
            RelativeLayout.LayoutParams userHeadParams = (RelativeLayout.LayoutParams) userHeadLayout.getLayoutParams();
            if (userHeadParams != null) {
                userHeadParams.topMargin += UtilHelper.getStatusBarHeight();
                userHeadLayout.setLayoutParams(userHeadParams);
            }
        }

        avatarView.setIsRound(true);
        avatarView.setDrawBorder(true);
        avatarView.setDefaultScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setBorderWidth(4);
        avatarView.setBorderColor(activity.getResources().getColor(ResourceIds.Color2.sdk_white_alpha100));
        avatarView.setAutoChangeStyle(false);

        // Both analytics events fire on every inflation. The first carries the current time in
        // milliseconds as a string under start_time.
        EventParams eventParamBegin = new EventParams("staytime_master_close_live_begin");
        eventParamBegin.addParam("start_time", System.currentTimeMillis() + "");
        EventDispatcher.getInstance().dispatch(eventParamBegin);

        EventParams param = new EventParams("access_master_close_live");
        EventDispatcher.getInstance().dispatch(param);

        masterCenterButton.setOnClickListener(clickListener);

        duPointLayout.setOnClickListener(clickListener);
    }

    /**
     * Shared by the du-point row, the master-center button and the expand icon, and told apart by
     * identity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that come within 500 ms of the previous one are dropped for all three views.
            if (UtilHelper.isFastDoubleClick500()) {
                return;
            }
            if (v == duPointLayout) {
                showDuPointDialog();
            } else if (v == masterCenterButton) {
                // The master center opens only after data has been bound and only when the hosting
                // Context is an AlaLiveEndActivity. Otherwise the click does nothing.
                if (endInfo != null) {
                    if (activity instanceof AlaLiveEndActivity) {
                        ((AlaLiveEndActivity) activity).startMasterCenter(endInfo);
                    }
                }
            } else if (v == expandIcon) {
                // Clicks are ignored while the rotation is still running. When the task view is
                // hidden, isVisible is true and the icon turns from 0 to -180. When it is shown,
                // the icon turns from 180 to 360, which returns it to the same visual angle as 0.
                if (rotationAnimator != null && rotationAnimator.isRunning()) return;
                boolean isVisible = taskSaveView.getVisibility() != View.VISIBLE;
                rotationAnimator = ObjectAnimator.ofFloat(expandIcon, "rotation", isVisible ? 0 : 180, isVisible ? -180 : 360).setDuration(200);
                rotationAnimator.start();
                setTaskVisible(isVisible);
            }
        }
    };
    /**
     * Keeps the last rotation so that the guard above can check whether it is still running.
     */
    private ObjectAnimator rotationAnimator;

    private void initLevelViews() {
        // Looks up the level-section widgets and attaches the shared listener to the expand icon.
        // It is called from initViews before any data is bound.
        levelRootLayout = rootView.findViewById(ResourceIds.Id.live_b_act_end_p_root_level);
        experienceText = rootView.findViewById(ResourceIds.Id.include_b_end_levels_tv_experience);
        expandIcon = rootView.findViewById(ResourceIds.Id.include_b_end_levels_iv_expand);
        levelSplitView = rootView.findViewById(ResourceIds.Id.include_b_end_levels_split02);
        taskSaveView = rootView.findViewById(ResourceIds.Id.include_b_end_levels_task_root);
        levelView = rootView.findViewById(ResourceIds.Id.include_b_end_levels_view);
        expandIcon.setOnClickListener(clickListener);
    }

    private void updateLevelInfo() {
        // The whole section shows only when the session reports ready. Otherwise the root is
        // hidden and no level data is read.
        if (LiveSession.getInstance().isReady()) {
            levelRootLayout.setVisibility(View.VISIBLE);
            int experienceValue = endInfo.getExperienceValue();
            // The experience line is hidden for values of zero or below. Its text is still set: a
            // plus sign, the formatted number and a fixed suffix.
            experienceText.setVisibility(experienceValue > 0 ? View.VISIBLE : View.GONE);
            String s = NumberFormatUtils.formatNumber(experienceValue);
            experienceText.setText(String.format("+%s经验值", s));

            LevelBean levelBean = endInfo.getLevelBean();
            levelView.setVisibility(levelBean == null ? View.GONE : View.VISIBLE);
            levelView.setData(levelBean);

            LevelTask levelTask = endInfo.getLevelTask();
            // Each bind starts with the task list collapsed. The expand icon shows only when a
            // task object exists.
            setTaskVisible(false);
            expandIcon.setVisibility(levelTask == null ? View.GONE : View.VISIBLE);
            taskSaveView.setData(levelTask);

            // setTaskVisible(false) has just run, so the task view is always gone at this point.
            // The root is therefore hidden whenever the experience value is not positive and there
            // is no level bean.
            if (experienceText.getVisibility() == View.GONE && levelView.getVisibility() == View.GONE && taskSaveView.getVisibility() == View.GONE) {
                levelRootLayout.setVisibility(View.GONE);
            }

        } else {
            levelRootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The divider is kept in step with the task list so that it never shows on its own.
     */
    private void setTaskVisible(boolean isVisible) {
        levelSplitView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        taskSaveView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Null data is ignored and leaves the previous bind in place. Otherwise endInfo is replaced
     * and every widget is refilled. After the early return endInfo is non-null, so the later reads
     * need no guard.
     */
    private void bindData(LiveEndData info, String userName) {
        if (info == null) {
            return;
        }
        endInfo = info;
        // An avatar in the data overrides the one passed to createView. If both are empty, the
        // default drawable is used.
        if (!StringUtils.isNull(info.avatar)) {
            avatarUrl = info.avatar;
        }
        if (TextUtils.isEmpty(avatarUrl)) {
            avatarView.setDefaultResource(ResourceIds.Drawable2.pic_avatar_moren);
        } else {
            avatarView.setImageUrl(avatarUrl, 12, false, false);
        }

        // An empty name, or the literal text "null", falls back to the nickname in the data.
        if (TextUtils.isEmpty(userName) || "null".equals(userName)) {
            userName = endInfo.nickname;
        }
        // Names longer than 10 characters keep their first 8 followed by "...". For example, a
        // 12-character name becomes 11 characters, while a 10-character name is left whole.
        if (!TextUtils.isEmpty(userName) && userName.length() > 10) {
            userName = userName.substring(0, 8) + "...";
        }
        usernameText.setText(userName);
        endTitleText.setText(activity.getResources().getString(ResourceIds.StringIds.live_over_name));
        // Only one branch runs. A subtitle wins, and the force-close path runs only when there is
        // no subtitle and closeType is 1. That path shows the warning and the dialog only when
        // close_msg is non-empty.
        if (!TextUtils.isEmpty(subtitle)) {
            SkinUtil.setViewTextColor(subTitleText, ResourceIds.Color2.sdk_hk_gradient_color_start);
            subTitleText.setAlpha(0.7f);
            subTitleText.setText(subtitle);
            subTitleText.setVisibility(View.VISIBLE);
        } else if (closeType == 1) {
            endTitleText.setText(activity.getResources().getString(ResourceIds.StringIds.live_closed));
            if (endInfo != null && !TextUtils.isEmpty(endInfo.close_msg) && warningText != null) {
                warningText.setText(endInfo.close_msg);
                showForceCloseDialog(endInfo.close_msg);
            }
        } else if (closeType == 0) {
            subTitleText.setVisibility(View.GONE);
        }

        if (endInfo != null) {
            // The help icon sits to the right of the du-point tag only when is_bjh is 1. The
            // du-point dialog checks the same condition.
            if (endInfo.is_bjh == 1) {
                if (duPointTagText != null) {
                    duPointTagText.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIds.Drawable2.icon_live_close_help, 0);
                }
            } else {
                if (duPointTagText != null) {
                    duPointTagText.setCompoundDrawables(null, null, null, null);
                }
            }
            // The button needs both a non-empty command and the config flag. Nothing here hides
            // it, so in every other case it keeps the layout's visibility.
            if (!TextUtils.isEmpty(endInfo.anchor_center_cmd) && masterCenterButton != null) {
                boolean anchorCenterEnable = ObjectStore.getValue(LiveConfigKeys.LIVE_END_MASTER_CENTER);
                if (anchorCenterEnable) {
                    masterCenterButton.setVisibility(View.VISIBLE);
                }
            }

        }
        // The duration is cast to int before it is converted to text.
        String useTime = StringUtils.translateSecondsToString2((int) endInfo.duartion);
        useTimeText.setText(useTime);
        // Counts above 10000 use the wan format. Exactly 10000 and anything below use the plain
        // count format.
        if (endInfo.total_users > 10000) {
            watchNumText.setText(NumberFormatUtils.formatWan(endInfo.total_users));
        } else {
            watchNumText.setText(NumberFormatUtils.formatCount(endInfo.total_users));
        }

        newFansNumText.setText(NumberFormatUtils.formatCount(endInfo.fans));
        commentNumText.setText(NumberFormatUtils.formatCount(endInfo.comment));
        likeNumText.setText(NumberFormatUtils.formatCount(endInfo.feedback));
        duPointNumText.setText(NumberFormatUtils.formatWan(endInfo.du_value));
        linkMicNumText.setText(NumberFormatUtils.formatCount(endInfo.linkMicPerson));
        consultNumText.setText(NumberFormatUtils.formatCount(endInfo.consultPerson));

        // A new close listener is set on every bind. It forwards to the listener stored by
        // createView, and does nothing if that listener is null.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (endViewListener != null) {
                    endViewListener.onClose();
                }
            }
        });
        //经验值等级
        updateLevelInfo();
        // The message is broadcast after every successful bind, once the widgets have been filled.
        CustomResponsedMessage responsedMessage = new CustomResponsedMessage(2913097, "into_end_view");
        MessageManager.getInstance().dispatchResponsedMessage(responsedMessage);
    }

    private void showForceCloseDialog(String text) {
        // Any open force-close dialog is dismissed first, so repeated binds never stack dialogs.
        // The new dialog is stored so the next call can dismiss it.
        if (forceCloseDialog != null) {
            forceCloseDialog.dismiss();
        }
        if (pageContext != null) {
            forceCloseDialog = new ConfirmDialog(pageContext.getPageActivity())
                    .setTitle("强制关播")
                    .setMessage(text)
                    .setPositiveButton(ResourceIds.StringIds.du_point_prompt_positive, new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            forceCloseDialog = null;
                        }
                    })
                    .create(pageContext)
                    .show();
        }
    }

    private void showDuPointDialog() {
        // The dialog opens only for data with is_bjh equal to 1, and only when a page context
        // exists. It is not stored, so repeated clicks can each open one, apart from the 500 ms
        // click guard.
        if (endInfo == null || endInfo.is_bjh != 1) {
            return;
        }
        if (pageContext != null) {
            new ConfirmDialog(pageContext.getPageActivity())
                    .setTitle(ResourceIds.StringIds.du_point_prompt_title)
                    .setMessage(activity.getString(ResourceIds.StringIds.du_point_prompt_message))
                    .setPositiveButton(ResourceIds.StringIds.du_point_prompt_positive, new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .create(pageContext)
                    .show();
        }
    }
}
