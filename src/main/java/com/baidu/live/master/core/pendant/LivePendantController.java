/*
 * Drives the anchor-side overlay of a live room: the audience counter, host header, title, stream
 * status, task entry, warning bar, red-envelope pendant, welfare pendant, banners and the QA badge
 * and answer dialog. onAccountReady registers four bus listeners and binds most child views, and
 * onDestroy unregisters those listeners and stops or releases what was bound. Several views come
 * from ViewStubs and are inflated on first request, then cached. The notice, right-bottom and
 * active pendant messages only record flags and toggle the active pendant root.
 * getActivePendantRoot and showWelfarePendant read those same flags, so they agree on what may be
 * visible.
 */
package com.baidu.live.master.core.pendant;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.ala.onlineuser.OnlineUserController;
import com.baidu.live.master.apis.ApiLiveBTaskList;
import com.baidu.live.master.apis.DataListener;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.data.PageParams;
import com.baidu.live.master.data.TaskGroup;
import com.baidu.live.master.welfare.WelfarePendantController;
import com.baidu.live.master.welfare.data.WelfarePendantInfo;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.im.MessageView;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.liveanswer.AnswerDialog;
import com.baidu.live.master.panel.AlaLiveView;
import com.baidu.live.master.pendant.audiencelist.consult.AlaLiveConsultOnlineAudienceView;
import com.baidu.live.master.pendant.audiencelist.consult.AudienceViewController;
import com.baidu.live.master.pendant.hostheader.LiveHostHeaderController;
import com.baidu.live.master.redenvelope.LiveRedEnvelopePendantView;
import com.baidu.live.master.rtc.linkmic.view.banner.BannerViewAssembly;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.util.AlaTips;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.views.AlaLiveStreamStatusView;
import com.baidu.live.master.views.AlaLiveTitleView;
import com.baidu.live.master.widget.LiveBBottomBarLayout;
import com.baidu.live.master.widget.LiveBTaskEntryView;
import com.baidu.live.master.widget.LiveBWaringView;
import com.baidu.live.master.widget.LiveToolBar;
import com.baidu.live.master.widget.TaskListDialog;
import com.baidu.live.resources.ui.R;

import java.util.ArrayList;

public class LivePendantController extends LiveRoomOverlay {

    /**
     * Bound in initAudienceCount. Its text is the online count that getAudienceCount parses back.
     */
    private TextView audienceCountView;
    private LiveHostHeaderController hostHeaderPendant;
    private AudienceViewController consultAudienceView;
    private AlaLiveTitleView titleView;
    private OnlineUserController onlineUserController;
    private AlaLiveStreamStatusView streamStatusView;
    private LiveBTaskEntryView taskEntryView;
    private TaskListDialog taskListDialog;
    /**
     * Set by the notice-showing message. Together with noticePendantVisible it decides whether
     * pendantRootView is visible in portrait.
     */
    private boolean noticePendantShowing = false;
    private WelfarePendantController welfarePendant;
    private LiveBBottomBarLayout bottomBarLayout;
    private LiveRedEnvelopePendantView redEnvelopePendantView;
    private AnswerDialog answerDialog;
    private AlaTips unAnswerTips;
    /**
     * Last unanswered-question count stored while the QA item was visible. A higher incoming count
     * triggers the new-question tip.
     */
    private int unAnswerCount;
    private LiveBWaringView warningView;
    /**
     * True between a status 1 service update and a close (status 2, or QA being disabled).
     * isAnswering reports it.
     */
    private boolean qaListShowing = false;
    /**
     * Active pendant root, inflated by getActivePendantRoot and shown or hidden by the bus
     * listeners.
     */
    private LinearLayout pendantRootView;
    /**
     * Separate pendant root that holds the welfare stub and the banner stub.
     */
    private LinearLayout pendantRoot;
    private BannerViewAssembly bannerView;
    private BannerViewAssembly activeBannerView;
    private boolean noticePendantVisible = false;
    /**
     * Stored by setActiveBannerShown. In landscape the active root is shown only while this is
     * true and no right-bottom pendant is showing.
     */
    private boolean landPendantEnabled = false;
    /**
     * Landscape only. While true, the active root and the welfare pendant are hidden.
     */
    private boolean landRightBottomPendantShowing = false;
    /**
     * Landscape only. While true, the welfare pendant is kept hidden.
     */
    private boolean activePendantShowing = false;

    @Override
    public LiveToolBar getBottomBar() {
        return getBottomBarLayout();
    }

    public LivePendantController(AlaLiveView liveView, AlaMasterLiveContext liveContext) {
        super(liveView, liveContext);
    }

    /**
     * Returns the room data held by the base overlay, and may be null before setRoomData.
     */
    public LiveRoomData getStickerComponent() {
        return roomData;
    }

    @Override
    public void refreshTaskList() {
        // A null entry view means initTaskEntry has not yet succeeded, for example because the
        // session was not ready. Retrying it here binds the view and sets the tasks in one step.
        if (taskEntryView == null) {
            initTaskEntry();
        } else {
            taskEntryView.setTasks(getStickerComponent().mTaskList);
        }
    }

    @Override
    public void notifyTaskUpdated(TaskGroup.TaskEvent event) {
        // Same lazy retry as refreshTaskList. A progress event that arrives before the entry is
        // bound is folded into a full setTasks instead of a progress update.
        if (taskEntryView == null) {
            initTaskEntry();
        } else {
            taskEntryView.updateTaskProgress(event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (taskEntryView != null) {
            taskEntryView.stopAutoScroll();
        }

        if (streamStatusView != null) {
            streamStatusView.stopTimer();
        }

        if (hostHeaderPendant != null) {
            hostHeaderPendant.release();
        }

        if (warningView != null) {
            warningView.cancelFadeOut();
        }

        if (onlineUserController != null) {
            onlineUserController.onDestroy();
        }

        if (answerDialog != null) {
            answerDialog.dismiss();
        }

        if (taskListDialog != null) {
            taskListDialog.dismiss();
        }

        // Pairs with the four registrations in onAccountReady, so the shared MessageManager no
        // longer holds references to this controller.
        MessageManager.getInstance().unRegisterListener(noticePendantStateListener);
        MessageManager.getInstance().unRegisterListener(noticePendantShowingListener);
        MessageManager.getInstance().unRegisterListener(landRightBottomPendantListener);
        MessageManager.getInstance().unRegisterListener(activePendantListener);
    }

    @Override
    public void setStickerEnabled(boolean enabled) {
        super.setStickerEnabled(enabled);
        // Stream status and title are inverse to sticker mode: enabled hides them and disabled
        // shows them again.
        if (streamStatusView != null) {
            streamStatusView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }

        if (titleView != null) {
            titleView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        }
        if (welfarePendant != null) {
            welfarePendant.setStickerEnabled(enabled);
        }
    }

    @Override
    public void onStreamStatusChanged(int videoSize) {
        if (streamStatusView != null) {
            streamStatusView.updateNetworkStatus(videoSize);
        }
    }

    @Override
    public void updateAudienceCount(ImRoomData liveMsgData) {
        // Requires onAccountReady to have run, because audienceCountView is only bound there and
        // is not null-checked.
        audienceCountView.setText(String.valueOf(liveMsgData.getRoomStats().onlineusercnt));
        if (consultAudienceView != null) {
            consultAudienceView.setAudiences(liveMsgData.getUsers());
        }
    }

    @Override
    public void onAccountReady(int bdussState, int baiduSecurity, PageParams params) {
        super.onAccountReady(bdussState, baiduSecurity, params);
        // Listeners are registered before the views are bound, so a message that arrives early
        // still records its flag. pendantRootView itself is only created later, on demand.
        MessageManager.getInstance().registerListener(noticePendantStateListener);
        MessageManager.getInstance().registerListener(noticePendantShowingListener);
        MessageManager.getInstance().registerListener(landRightBottomPendantListener);
        MessageManager.getInstance().registerListener(activePendantListener);
        initStreamStatus();
        initTaskEntry();
        initTitle();
        initAudienceCount();
        initConsultAudience();
        initHostHeader();
        initWarningView();
        initRedEnvelope();
    }

    @Override
    public void setContentVisibility(int visibility) {
        // Each part is null-checked because this can run before onAccountReady has bound the
        // views.
        if (audienceCountView != null) {
            audienceCountView.setVisibility(visibility);
        }
        if (hostHeaderPendant != null) {
            hostHeaderPendant.setHeaderVisibility(visibility);
        }
        if (consultAudienceView != null) {
            // The visibility constant is forwarded unchanged as the tab argument.
            consultAudienceView.onTabSelected(visibility);
        }
    }

    @Override
    public long getAudienceCount() {
        long count = 0;
        if (audienceCountView != null) {
            // The text is written only by updateAudienceCount as a decimal number. For example
            // "128" parses to 128, and an empty or unset text stays at 0.
            String countText = audienceCountView.getText().toString();
            if (!TextUtils.isEmpty(countText)) {
                count = Long.parseLong(countText);
            }
        }

        return count;
    }

    private void requestOnlineUsers() {
        if (roomData == null || roomData.mLiveInfo == null) {
            return;
        }

        // Created on the first tap of the audience count and reused afterwards. The room id is
        // sent as its decimal string.
        if (onlineUserController == null) {
            onlineUserController = new OnlineUserController(liveContext.pageContext, liveContext.pageContext.getPageActivity());
        }
        onlineUserController.sendGetOnlineUserReq("" + roomData.mLiveInfo.room_id);
    }

    @Override
    public void setTitle(String text) {
        // Requires initTitle to have bound titleView. There is no null check here.
        titleView.setTitle(text);
    }

    public LiveBBottomBarLayout getBottomBarLayout() {
        // Looked up lazily because getBottomBar and updateUnAnswerCount can be called before
        // setRoomData, and the result is cached after the first successful lookup.
        if (bottomBarLayout == null) {
            bottomBarLayout = (LiveBBottomBarLayout) findViewById(R.id.live_b_bottom_bar_layout);
        }
        return bottomBarLayout;
    }

    @Override
    public void setRoomData(LiveRoomData data) {
        super.setRoomData(data);
        if (bottomBarLayout == null) {
            bottomBarLayout = (LiveBBottomBarLayout) findViewById(R.id.live_b_bottom_bar_layout);
        }

        // The layout may not contain the bar, so a null lookup simply skips the cloud-icon update.
        if (bottomBarLayout != null) {
            bottomBarLayout.updateCloudIcons(getStickerComponent().liveCloudIconInfos);
        }
    }

    @Override
    public void setLiveInfo(LiveRoomData data) {
        if (hostHeaderPendant != null) {
            hostHeaderPendant.updateHostHeader(data);
        }
    }

    @Override
    public void showWelfarePendant(WelfarePendantInfo welfarePendantInfo) {
        if (welfarePendant == null) {
            // Fetching the welfare stub through getPendantRoot inflates the pendant root the first
            // time.
            welfarePendant = new WelfarePendantController((ViewStub) getPendantRoot()
                    .findViewById(R.id.live_b_pendant_welfare));
        }
        // In portrait the pendant is always shown. In landscape it yields to the banner, the
        // active pendant and the right-bottom pendant.
        if (isLandscape) {
            if (bannerView != null) {
                // The banner is forced hidden unless the right-bottom pendant is showing. So the
                // visibility check below can only pass when both the right-bottom pendant and a
                // visible banner are present.
                if (!landRightBottomPendantShowing) {
                    bannerView.setVisibility(View.GONE);
                }
                if (bannerView.getVisibility() == View.VISIBLE) {
                    welfarePendant.setVisible(false);
                    return;
                }

            }
            if (activePendantShowing || landRightBottomPendantShowing) {
                welfarePendant.setVisible(false);
                return;
            }
        }
        welfarePendant.show(liveContext.pageContext.getPageActivity(), welfarePendantInfo);
    }


    @Override
    public void setWelfareVisible(boolean isWelfarePendantVisible) {
        if (welfarePendant != null) {
            welfarePendant.setVisible(isWelfarePendantVisible);
        }
    }

    @Override
    public void setSpecialStateVisible(boolean isSpecial) {
    }

    @Override
    public BannerViewAssembly getBannerView() {
        // ViewStub.inflate replaces the stub in its parent, so a second findViewById for the stub
        // would return null. Caching the inflated banner is therefore required, not only an
        // optimisation.
        if (bannerView == null) {
            LinearLayout root = getPendantRoot();
            bannerView = (BannerViewAssembly) ((ViewStub) root.findViewById(R.id.live_b_pendant_banner_view)).inflate();
        }
        return bannerView;
    }

    @Override
    public BannerViewAssembly getActiveBannerView() {
        if (activeBannerView == null) {
            // Inflating through getActivePendantRoot also applies the current notice and landscape
            // flags to the root before the banner is added to it.
            LinearLayout root = getActivePendantRoot();
            activeBannerView = (BannerViewAssembly) ((ViewStub) root.findViewById(R.id.live_b_active_pendant_banner_view)).inflate();
            activeBannerView.updateIndicatorView();
        }
        return activeBannerView;
    }

    @Override
    public void setActiveBannerShown(boolean enabled) {
        // Only stores the flag. It takes effect the next time a right-bottom pendant message
        // arrives in landscape.
        this.landPendantEnabled = enabled;
    }

    @Override
    public void setBannerVisible(boolean landBannerVisible) {
        // Has no effect until getBannerView has inflated the banner.
        if (bannerView != null) {
            bannerView.setVisibility(landBannerVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showWarning(String text, int type) {
        if (warningView != null) {
            warningView.showMessage(text, type);
        }
    }

    /**
     * Display time of the new-question tip in milliseconds, 3000.
     */
    public static final int NEW_UN_ANSWER_TIPS_DURATION = 3 * 1000;

    private final CustomMessageListener noticePendantStateListener = new CustomMessageListener(CommandIds.CMD_LIVE_NOTICE_PENDANT_STATE) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            final CustomResponsedMessage<?> customMessage = (CustomResponsedMessage<?>) responsedMessage;
            handleNoticeState(customMessage);
        }

        // Portrait only. The root is visible only while the notice is both showing and visible.
        // For example, showing=true and visible=false gives GONE, and either value false also
        // gives GONE.
        public void handleNoticeState(CustomResponsedMessage<?> customMessage) {
            if (customMessage == null || !(customMessage.getData() instanceof Boolean)
                    || isLandscape) {
                return;
            }

            // The flag is stored even when the root is not yet inflated, so getActivePendantRoot
            // can apply it later.
            noticePendantVisible = (boolean) customMessage.getData();
            if (pendantRootView == null) {
                return;
            }
            if (noticePendantShowing && noticePendantVisible) {
                pendantRootView.setVisibility(View.VISIBLE);
            } else {
                pendantRootView.setVisibility(View.GONE);
            }
        }
    };

    private final CustomMessageListener noticePendantShowingListener = new CustomMessageListener(CommandIds.CMD_LIVE_NOTICE_PENDANT_SHOWING) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            final CustomResponsedMessage<?> customMessage = (CustomResponsedMessage<?>) responsedMessage;
            handleNoticeShowing(customMessage);
        }

        // Portrait only. When the notice stops showing, the root is shown again and the visible
        // flag is reset, so a later showing=true starts hidden until a state message says
        // otherwise.
        public void handleNoticeShowing(CustomResponsedMessage<?> customMessage) {
            if (customMessage == null || !(customMessage.getData() instanceof Boolean)
                    || isLandscape) {
                return;
            }

            noticePendantShowing = (boolean) customMessage.getData();
            if (pendantRootView == null) {
                return;
            }
            if (noticePendantShowing) {
                if (noticePendantVisible) {
                    pendantRootView.setVisibility(View.VISIBLE);
                } else {
                    pendantRootView.setVisibility(View.GONE);
                }
            } else {
                pendantRootView.setVisibility(View.VISIBLE);
                noticePendantVisible = false;
            }
        }
    };

    private final CustomMessageListener landRightBottomPendantListener = new CustomMessageListener(CommandIds.CMD_LIVE_LAND_RIGHT_BOTTOM_PENDANT_SHOWING) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            final CustomResponsedMessage<?> customMessage = (CustomResponsedMessage<?>) responsedMessage;
            handleLandShowing(customMessage);
        }

        // This handles landscape only. While the right-bottom pendant shows, the root is hidden.
        // Otherwise the root is shown only if setActiveBannerShown(true) was called.
        public void handleLandShowing(CustomResponsedMessage<?> customMessage) {
            if (customMessage == null || !(customMessage.getData() instanceof Boolean)
                    || !isLandscape) {
                return;
            }

            landRightBottomPendantShowing = (boolean) customMessage.getData();
            if (pendantRootView == null) {
                return;
            }
            if (landRightBottomPendantShowing) {
                pendantRootView.setVisibility(View.GONE);
            } else {
                if (landPendantEnabled) {
                    pendantRootView.setVisibility(View.VISIBLE);
                } else {
                    pendantRootView.setVisibility(View.GONE);
                }
            }
        }
    };

    private final CustomMessageListener activePendantListener = new CustomMessageListener(CommandIds.CMD_LIVE_ACTIVE_PENDANT_SHOWING) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            final CustomResponsedMessage<?> customMessage = (CustomResponsedMessage<?>) responsedMessage;
            handleActiveShowing(customMessage);
        }

        // Only hides the welfare pendant when the active pendant appears. A false value does not
        // show it again. showWelfarePendant reads the flag on its next call.
        public void handleActiveShowing(CustomResponsedMessage<?> customMessage) {
            if (customMessage == null || !(customMessage.getData() instanceof Boolean)
                    || !isLandscape) {
                return;
            }

            activePendantShowing = (boolean) customMessage.getData();
            if (activePendantShowing && welfarePendant != null) {
                welfarePendant.setVisible(false);
            }
        }
    };

    @Override
    public void setInputPanel(MessageView panel) {
        super.setInputPanel(panel);

        // The input panel takes 27% of the screen height and 75% of its width, for example 540 by
        // 810 px on a 2000 by 1080 screen. In landscape the height becomes panelWidth and the
        // panel is pushed down 58dp.
        int height = (int) (screenHeight * 0.27f);
        RelativeLayout.LayoutParams paramsIMArea = (RelativeLayout.LayoutParams) findViewById(R.id.live_b_basic_space_im_area).getLayoutParams();
        paramsIMArea.width = (int) (screenWidth * 0.75f);
        if (isLandscape) {
            height = panelWidth;
            panel.setMarginTop(BdUtilHelper.dip2px(activity, 58));
        }
        paramsIMArea.height = height;
        panel.setMaxHeight(height);
        paramsIMArea.rightMargin = BdUtilHelper.dip2px(activity, 107);
        // The panel is inserted at the child index of the IM-area placeholder, so it takes that
        // slot in the drawing order and reuses the placeholder's sizing rules.
        liveView.addView(panel.getView(), liveView.indexOfChild(findViewById(R.id.live_b_basic_space_im_area)), paramsIMArea);
    }

    @Override
    public void handleServiceUpdate(ImRoomData liveMsgData, ImRoomData.LiveActivityInfo liveActivityInfo) {
        // Any status other than 1 or 2 is ignored.
        int status = liveActivityInfo.getInt("status");
        // 1 opens the QA list, 2 closes it
        switch (status) {
            case 1:
                handleGiftMessage(liveMsgData);
                break;
            case 2:
                closeQaList();
                break;
        }
    }

    @Override
    public void handleCountDown(ImRoomData.LiveActivityInfo liveActivityInfo) {
        // The countdown message carries the current number of unanswered questions, which drives
        // the bottom-bar badge.
        int num = liveActivityInfo.getInt("num");
        updateUnAnswerCount(num);
    }

    @Override
    public void showAnswerDialog(@Nullable String questionId) {
        // Only one answer dialog is kept. Opening a new one dismisses the previous one first.
        if (answerDialog != null) {
            answerDialog.dismiss();
        }
        // Stays empty when there is no live info, and the dialog is still created with it.
        String roomId = "";
        if (roomData != null && roomData.mLiveInfo != null) {
            roomId = String.valueOf(roomData.mLiveInfo.room_id);
        }
        final AnswerDialog dialog = new AnswerDialog(liveContext.pageContext, roomId, questionId);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The identity check stops the dismiss callback of a dialog that has since been
                // replaced from clearing the newer dialog or sending the close message for it.
                // release runs for every dialog either way.
                if (answerDialog == dialog) {
                    answerDialog = null;
                    MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(CommandIds.CMD_LIVE_DISPLAY_QUESTION_CLOSE_TIMEDOWN));
                }
                dialog.release();
            }
        });
        answerDialog = dialog;
        dialog.show();
    }

    /**
     * Closes the QA list when QA is disabled.
     */
    @Override
    public void setAskAnswerEnabled(@Nullable boolean qaEnable) {
        if (!qaEnable) {
            closeQaList();
        }
    }

    @Override
    public boolean isAnswering() {
        return qaListShowing;
    }

    @Override
    public void addTopView(View view) {
        // Full width and wrapped height. The view is aligned to the title's top and
        // raised 6dp above it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.ala_master_live_title);
        layoutParams.topMargin = BdUtilHelper.dip2px(activity, -6);
        layoutParams.leftMargin = BdUtilHelper.dip2px(liveContext.pageContext.getPageActivity(), 10);
        layoutParams.rightMargin = BdUtilHelper.dip2px(liveContext.pageContext.getPageActivity(), 10);
        // A view is detached from any previous parent first, because addView rejects a child that
        // already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        liveView.addView(view, layoutParams);
    }

    private void updateUnAnswerCount(int unAnswerCount) {
        // Live type three has no QA badge, so the count is neither shown nor stored.
        if (LiveSession.getInstance().isLiveTypeThree()) {
            return;
        }

        // 103 is the QA item of the bottom bar
        if (getBottomBarLayout().isItemVisible(103)) {
            // The tip appears only when the count rises and no tip is already showing. The
            // onDismiss callback clears the field so a later rise can show a new tip.
            if (this.unAnswerCount < unAnswerCount) {
                View qaItemView = getBottomBarLayout().getItemIcon(103);
                if (qaItemView != null && unAnswerTips == null) {
                    this.unAnswerTips = AlaTips.with(qaItemView)
                            .setDuration(NEW_UN_ANSWER_TIPS_DURATION)
                            .setText(R.string.bjh_new_un_answer_tips)
                            .setOnDismiss(new Runnable() {
                                @Override
                                public void run() {
                                    unAnswerTips = null;
                                }
                            });
                    this.unAnswerTips.show();
                }
            }

            // Stored only while the QA item is visible. If the item is hidden, the old count is
            // kept and the next comparison uses it.
            this.unAnswerCount = unAnswerCount;
            getBottomBarLayout().setBadgeVisible(103, unAnswerCount > 0);
            // Badge text caps at "99+". For example, 42 shows "42", 150 shows "99+", and 0 hides
            // the badge.
            getBottomBarLayout().setBadgeText(103, unAnswerCount > 99 ? "99+" : String.valueOf(unAnswerCount));
        }
    }

    private void closeQaList() {
        qaListShowing = false;
        // A null payload on the QA list command signals that the list should close.
        MessageManager.getInstance().dispatchResponsedMessage(
                new CustomResponsedMessage<>(CommandIds.CMD_ADD_QA_IM_LIST, null));
    }

    private void handleGiftMessage(ImRoomData liveMsgData) {
        // Opens the QA list by sending the whole room message on the QA list command. Status 1 in
        // handleServiceUpdate routes here.
        qaListShowing = true;
        MessageManager.getInstance().dispatchResponsedMessage(
                new CustomResponsedMessage<>(CommandIds.CMD_ADD_QA_IM_LIST, liveMsgData));
    }


    private void initWarningView() {
        warningView = (LiveBWaringView) findViewById(R.id.ala_master_live_warning);
    }

    private void initHostHeader() {
        // The guard keeps the header from being bound to the live view a second time if
        // onAccountReady runs again.
        if (hostHeaderPendant == null) {
            hostHeaderPendant = new LiveHostHeaderController(liveContext.pageContext);
            hostHeaderPendant.bindHostHeader(liveView, null);
            hostHeaderPendant.updateHostHeader(getStickerComponent());
        }
    }

    public void initConsultAudience() {
        // Bound once. The click handler reads roomData when it fires, so it always uses the
        // current room.
        if (consultAudienceView == null) {
            consultAudienceView = new AudienceViewController(liveContext.pageContext);
            consultAudienceView.bindView(liveView);
            consultAudienceView.setOnAudienceClickListener(new AlaLiveConsultOnlineAudienceView.OnAudienceClickListener() {
                @Override
                public void onAudienceClick(View v, ImRoomData.ImUser data) {
                    if (liveContext != null && liveContext.pageContext != null && liveContext.pageContext.getPageActivity() != null) {
                        if (data != null && roomData != null) {
                            String uid = data.uid + "";
                            String userName = data.nick_name;
                            // Falls back to the plain name when the nickname is empty, and the
                            // same name is passed twice to UserInfoData.
                            if (TextUtils.isEmpty(userName)) {
                                userName = data.name;
                            }
                            // The clicked user counts as host when their uid matches the session
                            // user id as a string.
                            boolean isHost = TextUtils.equals(LiveSession.getInstance().getUserId() + "", data.uid);
                            int gender = 0;
                            try {
                                // A gender that is not numeric leaves the default 0 instead of
                                // aborting the click.
                                gender = Integer.parseInt(data.gender);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            UserInfoData userInfoData = new UserInfoData(
                                    liveContext.pageContext.getPageActivity(),
                                    uid,
                                    userName,
                                    data.avatar,
                                    gender,
                                    0,
                                    "",
                                    "",
                                    0,
                                    0,
                                    0,
                                    0,
                                    roomData.mLiveInfo.group_id + "",
                                    roomData.mLiveInfo.live_id + "",
                                    isHost,
                                    LiveSession.getInstance().getUserId() + "",
                                    roomData.mLiveInfo.appId,
                                    userName,
                                    "");
                            // The user info is sent on command id 2002001 through the shared
                            // MessageManager.
                            CustomMessage msg = new CustomMessage<>(2002001, userInfoData);
                            MessageManager.getInstance().sendMessage(msg);
                        } else {
                            // Clicks without user data or room data show a failed-user-info toast
                            // instead.
                            BdUtilHelper.showToast(liveContext.pageContext.getPageActivity(), liveContext.pageContext.getPageActivity().getString(com.baidu.live.resources.common.R.string.ala_get_userinfo_failed));
                        }
                    }
                }
            });
        }
    }

    private void initAudienceCount() {
        audienceCountView = (TextView) findViewById(R.id.ala_live_room_audience_count);
        audienceCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the count fetches the online user list for the current room.
                requestOnlineUsers();
            }
        });
    }

    private void initTitle() {
        titleView = (AlaLiveTitleView) findViewById(R.id.ala_master_live_title);
        if (getStickerComponent() != null && getStickerComponent().mLiveInfo != null) {
            // Sets the title only when room data with live info is already present. Otherwise
            // setTitle has to supply it later.
            titleView.setTitle(getStickerComponent().mLiveInfo.getLiveTitle());
        }
    }

    private void initStreamStatus() {
        streamStatusView = (AlaLiveStreamStatusView) findViewById(R.id.ala_live_room_stream_view);
        // Test-live mode is false when live info is missing. The view is made visible and bound to
        // the current room data.
        boolean isTestLive = getStickerComponent().mLiveInfo != null && getStickerComponent().mLiveInfo.isTestLive;
        streamStatusView.showTestTip(isTestLive);
        streamStatusView.setVisibility(View.VISIBLE);
        streamStatusView.bindLiveInfo(getStickerComponent());
    }

    private LinearLayout getPendantRoot() {
        // Lazy inflation follows the same single-inflate rule as the banner getters.
        if (pendantRoot == null) {
            pendantRoot = (LinearLayout) ((ViewStub) findViewById(R.id.stub_live_b_pendant_root)).inflate();
        }
        return pendantRoot;
    }

    private LinearLayout getActivePendantRoot() {
        if (pendantRootView == null) {
            // The orientation is chosen only on first inflation. Later calls reuse that root
            // whatever isLandscape is then.
            if (isLandscape) {
                pendantRootView = (LinearLayout) ((ViewStub) findViewById(R.id.include_activity_pendant_root_land)).inflate();
            } else {
                pendantRootView = (LinearLayout) ((ViewStub) findViewById(R.id.include_activity_pendant_root)).inflate();
            }
        }
        // Reapplies the hiding rules from the listeners on every call, so flags recorded before
        // inflation are honoured. This method only hides the root and never shows it.
        if (noticePendantShowing && !noticePendantVisible) {
            pendantRootView.setVisibility(View.GONE);
        }
        if (isLandscape && landRightBottomPendantShowing) {
            pendantRootView.setVisibility(View.GONE);
        }
        return pendantRootView;
    }

    private void initTaskEntry() {
        // An early return leaves taskEntryView null, so refreshTaskList and notifyTaskUpdated will
        // try again later.
        if (!LiveSession.getInstance().isReady()) {
            return;
        }
        taskEntryView = (LiveBTaskEntryView) findViewById(R.id.live_b_task_entry_view_root);
        taskEntryView.setOnTaskClickListener(new LiveBTaskEntryView.OnTaskClickListener() {
            @Override
            public void onTaskClick(int pos, TaskGroup.TaskGroupItem taskItem) {
                showTaskDialog();
            }
        }).setVisibilityListener(new LiveBTaskEntryView.OnTaskVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                // Sends the statistics event each time the entry reports that it has become
                // visible.
                if (visible) {
                    StatisticsHelper.sendEventById("2669_click", getStickerComponent());
                }
            }
        }).setTasks(getStickerComponent().mTaskList);
    }

    private void showTaskDialog() {
        StatisticsHelper.sendEventById("2669_show", getStickerComponent());
        // The dialog needs live info for its level-description link, so without it nothing opens.
        // Only the first statistics event has been sent at that point.
        if (getStickerComponent() == null || getStickerComponent().mLiveInfo == null) {
            return;
        }
        StatisticsHelper.sendEventById("2667", getStickerComponent());
        // The dialog opens at once with the cached task list, and a fresh list is then fetched to
        // replace it.
        taskListDialog = new TaskListDialog(liveContext.pageContext, getStickerComponent().mTaskList,
                getStickerComponent().mLiveInfo.getLevelDescH5());
        taskListDialog.show();
        ApiLiveBTaskList.fetchTaskList(true, new DataListener<ArrayList<TaskGroup>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ArrayList<TaskGroup> data) {
                if (getStickerComponent() != null) {
                    // The shared list is replaced in place, so the entry view and dialog that hold
                    // it see the new contents.
                    getStickerComponent().mTaskList.clear();
                    getStickerComponent().mTaskList.addAll(data);
                }
                if (taskListDialog != null && taskListDialog.isShowing()) {
                    taskListDialog.updateItems(data);

                    // When the refreshed list is empty, the open dialog shows a completion toast
                    // and closes.
                    if (getStickerComponent().mTaskList.size() <= 0) {
                        liveContext.pageContext.showToast("任务都完成啦");
                        taskListDialog.dismiss();
                    }
                }

                // Refreshes the entry view in every case. If the entry is not yet bound, this
                // binds it.
                refreshTaskList();
            }

            @Override
            public void onFailure(int code, String msg) {
                // The error toast appears only when there is no cached task to show instead.
                if (getStickerComponent().mTaskList.size() <= 0) {
                    liveContext.pageContext.showToast(msg);
                }
            }
        });
    }

    private void initRedEnvelope() {
        redEnvelopePendantView = (LiveRedEnvelopePendantView) findViewById(R.id.live_red_envelope_pendant);
        // The room id falls back to an empty string when room data or live info is missing.
        String roomId = "";
        if (roomData != null && roomData.mLiveInfo != null) {
            roomId = String.valueOf(roomData.mLiveInfo.room_id);
        }
        redEnvelopePendantView.setRoomId(roomId);
    }
}
