/*
 * Builds and runs the pre-live preparation screen. The constructor inflates the subclass layout
 * into the parent, wires the title, audio-background and function views, registers the category
 * and tag message listeners, starts the audio-rights request and sets up the reservation room
 * model. setSettings parses the stored room config's extension JSON to restore the title, covers,
 * category, create-room parameters and reservation timing, then shows either the guide overlay or
 * the reservation countdown. buildRoomParams collects subclass values and commonParams into
 * RoomParams and persists the user's choices through applyRoomParams. roomState holds the tab type
 * chosen by switchMode and is read by most branches, and clearData undoes the registrations, timer
 * and model on teardown.
 */
package com.baidu.live.master.core.prepare;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.baidu.ala.recorder.AlaLiveRecorder;
import com.baidu.ala.recorder.RecorderCallback;
import com.baidu.ala.recorder.video.AlaLiveVideoConfig;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.master.adp.lib.util.BdStringHelper;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.apis.ApiAudioLiveBQueryRights;
import com.baidu.live.master.apis.DataListener;
import com.baidu.live.master.atomdata.LivePreLiveListActivityConfig;
import com.baidu.live.master.audiolive.msg.ConfirmCategoryMsg;
import com.baidu.live.master.audiolive.msg.ConfirmTagMsg;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.data.RoomConfig;
import com.baidu.live.master.data.RoomParams;
import com.baidu.live.master.messages.AlaCloseLiveRoomResponsedMessage;
import com.baidu.live.master.order.AudioLiveRoomModel;
import com.baidu.live.master.prepare.AlaLiveCategorySelectActivity;
import com.baidu.live.master.prepare.AlaLiveTagEditActivity;
import com.baidu.live.master.prepare.PrepareActionListener;
import com.baidu.live.master.prepare.PrepareGuideHelper;
import com.baidu.live.master.prepare.TitleInputDialog;
import com.baidu.live.master.prepare.helper.PrepareDataStore;
import com.baidu.live.master.prepare.model.AlaLiveCategory2ndBean;
import com.baidu.live.master.prepare.model.AlaLiveFuncConfigMsg;
import com.baidu.live.master.prepare.model.TabEntry;
import com.baidu.live.master.prepare.view.LiveAudioBPrepareBGView;
import com.baidu.live.master.prepare.view.LiveBPrepareTitleView;
import com.baidu.live.master.prepare.view.TabClickListener;
import com.baidu.live.master.recorder.helper.LiveRecorderConfigHelper;
import com.baidu.live.master.rtc.service.BLPAVService;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.sdk.LiveConfigKeys;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.util.PriceFormatter;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.event.EventDispatcher;
import com.baidu.live.master.tbadk.event.EventParams;
import com.baidu.live.master.tbadk.imlog.ImLoggerFactory;
import com.baidu.live.master.tbadk.session.SessionStore;
import com.baidu.live.master.tbadk.statistics.StatLogger;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.master.utils.NumberFormatUtils;
import com.baidu.live.master.views.dialog.CloseRoomDialog;
import com.baidu.live.master.views.dialog.MicDownDialog;
import com.baidu.live.master.widget.LiveBPrepareCoverView;
import com.baidu.live.master.widget.LiveBPrepareFuncConfigView;
import com.baidu.live.master.widget.LiveBPrepareProtocolView;
import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.live.resources.ResourceIds;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the layout, title handling, room-mode switching, category, title value, match
 * person and recorder-state reactions. Here that shared state is turned into UI behaviour and room
 * parameters.
 */
public abstract class BaseLivePrepareView implements LiveRoomPrepareController, PrepareActionListener {
    /**
     * Listens on message id 2913197 and reacts only to ConfirmCategoryMsg, passing the chosen
     * second-level category to the audio background view. It is registered in the constructor and
     * unregistered in clearData.
     */
    private CustomMessageListener categoryListener = new CustomMessageListener(2913197) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage instanceof ConfirmCategoryMsg) {
                AlaLiveCategory2ndBean alaLiveCategory2ndBean = ((ConfirmCategoryMsg) customResponsedMessage).getData();
                audioBgView.setCategory(alaLiveCategory2ndBean);
            }
        }
    };
    protected LiveBPrepareTitleView titleView;
    protected LiveBPrepareFuncConfigView funcConfigView;
    protected LiveBPrepareCoverView coverView;
    protected LiveBPrepareProtocolView protocolView;
    protected TextView startButton;
    /**
     * Same pattern as categoryListener on id 2913198: a ConfirmTagMsg carries the edited tag
     * string, which goes straight into the audio background view.
     */
    private CustomMessageListener tagListener = new CustomMessageListener(2913198) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage instanceof ConfirmTagMsg) {
                String tagList = ((ConfirmTagMsg) customResponsedMessage).getData();
                audioBgView.setTagsString(tagList);
            }
        }
    };
    /**
     * Filled from "article_id" in setSettings (empty string when the key is absent) and returned
     * by getTitle(); it stays null if setSettings never reaches that step.
     */
    private String articleId;
    /**
     * -1 means no live type has been cached yet. switchMode stores the session's live type here on
     * its first accepted change, so that leaving type 2 (which forces live type 7) can restore it.
     */
    private int templateId;
    /**
     * True when create_room_params has "is_test_live" equal to "1". It picks between the test and
     * normal start-button texts in updateTestStatus and switchMode.
     */
    protected boolean isTestLive;
    private RelativeLayout reservationCoverLayout;
    private LottieAnimationView speakAnimView;
    private SimpleDraweeView userAvatar;
    private SimpleDraweeView audioBgImage;
    /**
     * Defaults to true and is overwritten only when create_room_params has an "ask_answer" key;
     * isValid() returns it.
     */
    protected boolean isAskAnswer = true;
    /**
     * Stays empty unless a reservation config supplies "reservation_room_id"; buildRoomParams
     * sends it through getRoomId2().
     */
    protected String roomId = "";
    private LiveLocationController locationManager;
    protected View actionLayout;
    protected LiveAudioBPrepareBGView audioBgView;
    protected RelativeLayout audioBgLayout, openAudioLayout;
    protected LinearLayout guideStepLayout;
    /**
     * Tab type last accepted by switchMode, or forced to 1 for a reservation that goes to the chat
     * room. 1 counts as an audio room and 2 disables landscape.
     */
    protected int roomState;
    /**
     * Set by onMicToggle and, for reservations, by the orientation stored in the room config;
     * isLandscapeMode combines it with roomState.
     */
    protected boolean isLandscape;
    /**
     * Epoch seconds: every comparison divides System.currentTimeMillis() by 1000 before using it.
     */
    protected long reservationStartTime;
    // 预约直播限时
    protected long reservationLimitTime = 1800;
    /**
     * Raw "label" value from create_room_params; empty when the key is missing.
     */
    protected String label;

    /**
     * Null means no countdown is running. startCountDown creates one only while this is null, and
     * clearData cancels it and clears the field.
     */
    protected CountDownTimer countDownTimer;//预约倒计时
    /**
     * Taken from LiveSession once, in the constructor, and not refreshed by this class.
     */
    protected ConsultConfig prepareConfig;
    /**
     * Created in setupReservationManager with its callbacks and released in clearData.
     */
    protected AudioLiveRoomModel reservationManager;
    /**
     * Injected through setRecorder; buildRoomParams and syncVideoConfig read its video config, so
     * they need it to be set first.
     */
    protected AlaLiveRecorder recorder;
    protected PrepareDataListener eventListener;
    private PrepareStateListener statusListener;
    /**
     * Lets the data listener clear its state first, then logs the exit event.
     */
    protected final View.OnClickListener closeLiveListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (eventListener != null) {
                eventListener.onClear();
            }

            StatLogger.logEvent(pageContext.getPageActivity(), "before_closelive", "直播前-退出直播");
            ImLoggerFactory.createStateLogger().log("");
        }
    };
    protected Handler handler = new Handler();

    /**
     * Room names longer than this are cut in the mic and close-room dialogs. A 20-character name
     * shows its first 15 characters followed by "...".
     */
    private final int maxDescLength = 15;

    protected TbPageContext pageContext;

    protected ViewGroup rootView;
    private ViewGroup parentView;

    /**
     * Set only when the rights query succeeds with rights granted outside a reservation. While
     * null, checkBan does nothing and hasReservePermission returns false.
     */
    protected ApiAudioLiveBQueryRights.AlaAudioLiveRightsResp rightsResp;
    /**
     * setSettings replaces this map with the create_room_params entries; buildRoomParams then adds
     * template_id and the feed_cat/feed_sub_cat pair.
     */
    protected HashMap<String, String> commonParams = new HashMap();


    /**
     * Inflated in the constructor. The layout must contain every id looked up in initViews,
     * because those views are used without null checks.
     */
    @LayoutRes
    public abstract int getLayoutId();

    public abstract void setTitle(String title);

    /**
     * Returns whether the subclass accepted the mode. switchMode changes live type, roomState and
     * visibility only when this is true.
     */
    protected abstract boolean setRoomMode(int mode);
    protected abstract AlaLiveCategory2ndBean getCategory();
    protected abstract String getTitleValue();
    protected abstract void updateRecorderState(boolean isVideoCollection);
    protected abstract void onVideoStop();
    protected abstract String getMatchPerson();
    /**
     * Reads the consult config, unlike isAskAnswer, which comes from the restored create-room
     * parameters.
     */
    public boolean isAskAnswerOn2() {
        return prepareConfig != null && prepareConfig.isAskAnswerEnabled();
    }

    public String getTitleText() {
        if (prepareConfig != null) {
            return prepareConfig.getTitle();
        }
        return null;
    }

    /**
     * Runs before the subclass constructor body, so getLayoutId must not depend on subclass
     * fields. Views must exist before the listeners are registered and before the reservation
     * model is built, because their callbacks use those views.
     */
    public BaseLivePrepareView(TbPageContext pageContext, ViewGroup parent) {
        templateId = -1;
        if (isInitialized) {
            return;
        }
        isInitialized = true;
        this.pageContext = pageContext;
        parentView = parent;
        prepareConfig = LiveSession.getInstance().getLiveConfig();
        // Inflated without a parent and then added with MATCH_PARENT params, so the root fills the
        // given container.
        rootView = (ViewGroup) View.inflate(this.pageContext.getPageActivity(),
                getLayoutId(), null);
        parentView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initViews();
        MessageManager.getInstance().registerListener(categoryListener);
        MessageManager.getInstance().registerListener(tagListener);

        setupReservationManager();
    }

    /**
     * Wires the reservation model. If the user is already speaking in another room, a dialog
     * offers to leave the mic; if the user is that room's last host, a dialog offers to close it.
     * Precheck, leave and close successes all continue through isCancelled(), and errors become a
     * toast.
     */
    private void setupReservationManager() {
        reservationManager = new AudioLiveRoomModel(pageContext);
        reservationManager.setCallback(new AudioLiveRoomModel.AudioLiveCallback() {
            @Override
            public void onRoomLinked(final long aroomId, String roomName) {
                MicDownDialog dialog = new MicDownDialog(pageContext.getPageActivity());
                if (roomName != null && roomName.length() > maxDescLength) {
                    roomName = roomName.substring(0, maxDescLength) + "...";
                }
                dialog.setMessage("你正在\"" + roomName + "\"房间说话");
                dialog.setListener(new MicDownDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        reservationManager.requestLeaveWheat(aroomId);
                    }
                });
                dialog.create(pageContext).show();
            }

            @Override
            public void onRoomLinkedOther(final long aroomId, String roomName) {
                CloseRoomDialog dialog = new CloseRoomDialog(pageContext.getPageActivity());
                if (roomName != null && roomName.length() > maxDescLength) {
                    roomName = roomName.substring(0, maxDescLength) + "...";
                }
                dialog.setMessage("你是\"" + roomName + "\"房间最后一位主持人");
                dialog.setListener(new CloseRoomDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        reservationManager.requestClose(aroomId);
                    }
                });
                dialog.create(pageContext).show();
            }

            @Override
            public void onPrecheckPassed() {
                // Passing the precheck, leaving the mic and closing the other room all lead to the
                // same isCancelled() call.
                isCancelled();
            }

            @Override
            public void onLeaveWheatSucceeded() {
                isCancelled();

            }

            @Override
            public void onCloseSucceeded() {
                isCancelled();
            }

            @Override
            public void onError(String error) {
                // Errors can arrive after the page context is gone, hence the null check before
                // the toast.
                if (pageContext != null) {
                    pageContext.showToast(error);
                }
            }
        });
    }

    /**
     * Generic lookup on rootView. The cast to T is unchecked, so a wrong type fails where the
     * result is used, and an unknown id returns null.
     */
    @Nullable
    public final <T extends View> T findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    protected boolean isAudioRoom() {
        return roomState == 1;
    }

    @Override
    public void setPrepareViewVisible(boolean visible) {
        int vis = visible ? View.VISIBLE : View.INVISIBLE;
        titleView.setVisibility(LiveSession.getInstance().isWaiting() ? View.GONE : vis);
        actionLayout.setVisibility(vis);
        if (!isReservation()) {
            final View guideStep = findView(ResourceIds.Id.ala_prepare_guide_step1_anchor);
            guideStep.setVisibility(vis);
        }
    }

    @Override
    public void setStateListener(PrepareStateListener listener) {
        statusListener = listener;
    }

    /**
     * True when there is no category or when either the parent or the child name is empty, for
     * example a bean whose sub name is "".
     */
    protected boolean isInfoIncomplete() {
        AlaLiveCategory2ndBean alaLiveCategory2ndBean = getCategory();
        return alaLiveCategory2ndBean == null || TextUtils.isEmpty(alaLiveCategory2ndBean.getParentName()) ||
                TextUtils.isEmpty(alaLiveCategory2ndBean.getName());
    }


    /**
     * Audio rooms can be landscape, but roomState 2 forces portrait whatever the toggle says.
     */
    protected boolean isLandscapeMode() {
        return isLandscape && roomState != 2;
    }

    @Override
    public void onMicToggle(boolean isOpened) {
        isLandscape = isOpened;
    }

    @Override
    public boolean isRecording() {
        // Reports the landscape mode, so it follows onMicToggle and roomState.
        return this.isLandscapeMode();
    }


    @Override
    public void onItemUpdate(TabEntry item) {
        String jumpUrl = this.prepareConfig.getJumpUrl();
        if (!TextUtils.isEmpty(jumpUrl)) {
            if (LiveSession.getInstance().getPayConfig().isCloseLiveUrl(jumpUrl)) {
                MessageManager.getInstance().dispatchResponsedMessage(new AlaCloseLiveRoomResponsedMessage());
            } else {
                String url = ObjectStore.getValue(ConfigKeys.H5_URL_TRANS).trans(jumpUrl);
                BrowserLauncher.open(pageContext.getPageActivity(), url);
            }
        }

    }

    @Override
    public void onItemDisable(TabEntry item) {
        LivePreLiveListActivityConfig config = new LivePreLiveListActivityConfig(TbadkCoreApplication.getInst());
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));

    }

    @Override
    public void onItemEnable(TabEntry item) {
        if (eventListener != null) {
            eventListener.onRefresh();
        }
    }

    @Override
    public void onItemAdd(TabEntry item) {
    }

    @Override
    public String getTitle() {
        return articleId;
    }

    @Override
    public boolean isValid() {
        return isAskAnswer;
    }

    /**
     * Called for each "is_test_live" key while settings are parsed. It sets the video-room texts,
     * and a later switchMode can replace them with the audio texts.
     */
    private void updateTestStatus() {
        funcConfigView.setFuncTestStatus(isTestLive);
        startButton.setText(isTestLive ? ResourceIds.StringIds.ala_live_start_test
                : ResourceIds.StringIds.ala_live_start);
    }

    public String getRoomId2() {
        return roomId;
    }

    @Override
    public void setRecorder(AlaLiveRecorder recorder) {
        this.recorder = recorder;
        updateRecorderState(true);
        this.recorder.addRecorderCallback(recorderCallback);
    }

    /**
     * 同步横竖屏及分辨率信息
     */
    protected void syncVideoConfig() {
        // Regenerates the config, at resolution preset 1, only when its orientation differs from
        // the current mode, so calling this repeatedly does no extra work.
        if (recorder.getVideoConfig().isLandscape() != isLandscapeMode()) {
            AlaLiveVideoConfig videoConfig = LiveRecorderConfigHelper.getInstance().genVideoConfig(
                    1, isLandscapeMode());
            recorder.setVideoConfig(videoConfig);
        }
    }

    /**
     * Collects subclass values, session data and view state into RoomParams. It reads the
     * recorder's video config, so setRecorder must have run, and it writes template_id and
     * category entries into commonParams as a side effect.
     */
    protected RoomParams buildRoomParams() {
        RoomParams roomParams = new RoomParams();
        roomParams.title = getSummary();
        roomParams.isLocAuth = isLocAuth();
        roomParams.isLandscapeMode = isLandscapeMode();
        roomParams.isPersonalTest = isEnabled();
        roomParams.photoPath = getSubtitle();
        roomParams.verticalPhotoPath = getHint();
        roomParams.label = getTagsString();
        roomParams.isAgreeLicence = true;
        roomParams.roomId = getRoomId2();
        roomParams.isReservation = isReservation();
        roomParams.mCommonParamsMap = getParams();
        roomParams.voteList = getRoomId();
        roomParams.matchPerson = getMatchPerson();
        // Stays 0 when the recorder has no video config; otherwise the video width is used.
        roomParams.resolution = 0;
        roomParams.isAudio = isAudioRoom();
        AlaLiveVideoConfig videoConfig = recorder.getVideoConfig();
        commonParams.put("template_id", String.valueOf(LiveSession.getInstance().getLiveType()));
        if (videoConfig != null) {
            isLandscapeMode();
            roomParams.resolution = videoConfig.getVideoWidth();
            // Only codec id 12 sets codecId; any other codec leaves the RoomParams default.
            if (videoConfig.getVideoCodecId() == 12) {
                roomParams.codecId = 2;
            }
        }
        // startLiveListener stores getTitleValue() as the session token, so that value arrives
        // here as goodsList when it is not empty.
        if (!TextUtils.isEmpty(SessionStore.getInstance().getToken())) {
            roomParams.goodsList = SessionStore.getInstance().getToken();
        }
        if(LiveSession.getInstance().getLiveConfig().isTemplateDegrade()){
            roomParams.mCommonParamsMap.put("template_degrade", "1");
        }


        // The hot-title highlight is sent only for audio rooms, and only when the title view has
        // one.
        if (!TextUtils.isEmpty(audioBgView.getTitleView().getHotTitleHighLight()) && isAudioRoom()) {
            roomParams.mCommonParamsMap.put("title_highlight", audioBgView.getTitleView().getHotTitleHighLight());
        }

        if (!TextUtils.isEmpty(getErrorMessage())) {
            roomParams.mCommonParamsMap.put("consult_assess_list", getErrorMessage());
        }

        // A null category leaves any feed_cat/feed_sub_cat restored from settings unchanged.
        AlaLiveCategory2ndBean lcat = getCategory();
        if (lcat != null) {
            commonParams.put("feed_cat", lcat.getParentName());
            commonParams.put("feed_sub_cat", lcat.getName());
        }
        // Persists the user's choices before the params are returned, so the next preparation
        // screen can prefill them.
        applyRoomParams(roomParams);
        return roomParams;
    }

    protected void showNotAgreeLicenceDialog() {
        // Cannot be cancelled by back or by an outside touch; only the acknowledge button
        // dismisses it.
        ConfirmDialog confirmDialog = new ConfirmDialog(pageContext.getPageActivity());
        confirmDialog.setAutoNight(false);
        confirmDialog.setMessage(pageContext.getString(ResourceIds.StringIds.ala_live_not_agree_licence_toast));
        confirmDialog.setPositiveButton(pageContext.getString(ResourceIds.StringIds.sdk_live_iknow),
                new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog confirmDialog) {
                        confirmDialog.dismiss();
                    }
                });
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setTitleShowCenter(true);
        confirmDialog.setMessageShowCenter(true);
        confirmDialog.isShowTitleAndMessage();
        confirmDialog.create(pageContext);
        confirmDialog.show();
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * False when location is disabled by config, because getLocationManager then returns null.
     */
    public boolean isLocAuth() {
        return getLocationManager() != null && getLocationManager().isLocationOn();
    }

    @Override
    public void setButtonsEnabled(boolean enabled, boolean micEnabled) {
    }

    @Override
    public void setDataListener(PrepareDataListener eventListener) {
        this.eventListener = eventListener;
    }

    public boolean isReservation() {
        // Backed by the session waiting flag that setSettings writes.
        return LiveSession.getInstance().isWaiting();
    }

    public boolean isCategoryChecked() {
        return prepareConfig != null && prepareConfig.hasCategory();
    }

    /** Whether a label (tags) has been chosen for the live. */
    public boolean isLabelSet() {
        return !TextUtils.isEmpty(getTagsString());
    }

    /** Whether the anchor's fan group is open (the live's consult config says so). */
    public boolean isFansGroupEnabled() {
        ConsultConfig config = LiveSession.getInstance().getLiveConfig();
        return config != null && config.isFansGroupOpen();
    }

    public boolean hasCoverImage() {
        return prepareConfig != null && prepareConfig.hasImage();
    }

    public boolean isTagSet() {
        return prepareConfig != null && prepareConfig.hasTags();
    }

    /**
     * For a reservation, state 1 is too early and toasts the window length; states 2 and 3 allow a
     * start; anything else toasts that the live is over. Otherwise the precheck must have passed,
     * and live type seven also needs the RTC plugin loaded.
     */
    protected boolean checkCanStart() {
        if (isReservation()) {
            BdLog.e("");
            int state = getRoomState();
            if (state == 1) {
                // Seconds are converted to milliseconds for the formatter; 1800 becomes 1,800,000.
                String limitTime = PriceFormatter.formatTime(reservationLimitTime * 1000L);
                pageContext.showToast(pageContext.getResources()
                        .getString(ResourceIds.StringIds.reservation_order_not_arrive_time, limitTime));
                return false;
            }
            if (state == 2) {
                return true;
            }
            if (state == 3) {
                return true;
            }
            pageContext.showToast(ResourceIds.StringIds.reservation_order_live_over);
            return false;
        }
        if (!prepareConfig.isPrecheckPassed()) {
            pageContext.showToast(prepareConfig.getErrorMessageId());
            return false;
        }
        // The check triggers the plugin load and refuses this attempt, so the user has to tap
        // start again after loading.
        if (LiveSession.getInstance().isLiveTypeSeven() && (BLPAVService.Companion.get() != null && !BLPAVService.Companion.get().isYYRTCPluginLoaded())) {
            BLPAVService.Companion.get().loadYYRtc();
            BdUtilHelper.showToast(pageContext.getPageActivity(), "连麦插件加载中，请稍后再试");
            return false;
        }
        return true;
    }

    @Override
    public void refreshUi() {
        // Resumes location only when the system service is on but no city has been resolved, then
        // restarts the reservation countdown if there is none.
        if (getLocationManager() != null && getLocationManager().isSystemLocationEnabled()
                && TextUtils.isEmpty(getLocationManager().getCityName())) {
            getLocationManager().onResume();
        }
        startCountDownIfNeeded();
    }

    @Override
    public void clearData() {
        if (getLocationManager() != null) {
            getLocationManager().onDestroy();
        }
        if (recorder != null) {
            recorder.removeRecorderCallback(recorderCallback);
        }
        PrepareDataStore.getInstance().clearInstance();
        MessageManager.getInstance().unRegisterListener(this.categoryListener);
        MessageManager.getInstance().unRegisterListener(this.tagListener);
        reservationManager.release();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        audioBgView.refreshHotList();
    }

    @Override
    public void setSettings(RoomConfig config) {
        if (config == null || TextUtils.isEmpty(config.extJsonParams)) {
            showGuideOverlay();
            return;
        }
        String title = "";
        String coverImg = "";
        String verticalCoverImg = "";
        // Defaults used when keys are missing: the current orientation, a 1800 s window and a
        // non-reservation.
        boolean isLandscapeMode = this.isLandscape;
        long startTime = 0;
        long limitTime = 1800;
        String reservationId = "";
        boolean isReservation = false;
        boolean isToChargeRoom = false;
        if (!TextUtils.isEmpty(config.extJsonParams)) {
            try {
                JSONObject object = new JSONObject(config.extJsonParams);
                title = object.optString("param_title");
                coverImg = object.optString("param_cover");
                verticalCoverImg = object.optString("param_vertical_cover");

                JSONObject creatObj = object.optJSONObject("create_room_params");
                if (creatObj == null) {
                    // A missing create_room_params object returns from setSettings entirely, so
                    // the title, cover and reservation steps below do not run.
                    return;
                }
                // A fresh map drops any earlier entries; every key here is copied as a string.
                commonParams = new HashMap<>();
                Iterator it = creatObj.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    String value = creatObj.optString(key);
                    commonParams.put(key, value);
                    // Keys match case-insensitively but the value must be exactly "1", so
                    // "ask_answer":"0" or "true" gives false.
                    if ("ask_answer".equalsIgnoreCase(key)) {
                        isAskAnswer = "1".equals(value);
                    }
                    if ("is_test_live".equalsIgnoreCase(key)) {
                        isTestLive = "1".equals(value);
                        updateTestStatus();
                    }
                }

                // 外部恢复上次直播类型
                String lastCat = creatObj.optString("feed_cat");
                // Both names are required. The rebuilt bean has an empty id, is marked selected
                // and is broadcast to the function config, and audio rooms also give it straight
                // to the background view.
                String lastSubCat = creatObj.optString("feed_sub_cat");
                if (!TextUtils.isEmpty(lastCat) && !TextUtils.isEmpty(lastSubCat)) {
                    AlaLiveCategory2ndBean cat = new AlaLiveCategory2ndBean("", lastSubCat);
                    cat.setParentName(lastCat);
                    cat.setSelected(true);
                    AlaLiveFuncConfigMsg alaLiveFuncConfigMsg = new AlaLiveFuncConfigMsg();
                    alaLiveFuncConfigMsg.setCategorySelect(cat);
                    MessageManager.getInstance().dispatchResponsedMessage(alaLiveFuncConfigMsg);
                    if (isAudioRoom()) {
                        audioBgView.setCategory(cat);
                    }
                }

                label = creatObj.optString("label");

                // optBoolean and optLong return false and 0 for missing keys.
                isReservation = object.optBoolean("reservation_is_reservation");
                isToChargeRoom = object.optBoolean("is_to_chatroom");
                startTime = object.optLong("reservation_start_time");
                limitTime = object.optLong("reservation_limit_time", limitTime);
                isLandscapeMode = object.optBoolean("reservation_is_landscape_mode", isLandscape);
                reservationId = object.optString("reservation_room_id", "");
                articleId = object.optString("article_id", "");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // The saved start cover is used unless the JSON supplies one, which is saved and used
        // instead.
        String startCover = getStartCover();
        if (!TextUtils.isEmpty(coverImg)) {
            saveStartCover(coverImg);
            startCover = coverImg;
        }
        String lastVertical = getVerticalCover();
        if (!TextUtils.isEmpty(verticalCoverImg)) {
            lastVertical = verticalCoverImg;
        }
        ConsultConfig liveConf = LiveSession.getInstance().getLiveConfig();
        // The vertical cover is cleared unless the config enables vertical-cover upload (value 1);
        // a null config keeps it.
        if (liveConf != null && liveConf.isUploadVarticalCover != 1) {
            lastVertical = "";
        }
        setCoverPath(startCover);
        setVerticalCover(lastVertical);

        // The stored orientation is applied only to reservations, and only when it differs from
        // the current one.
        if (isLandscape != isLandscapeMode && isReservation) {
            isLandscape = isLandscapeMode;
            funcConfigView.setScreenOrientation(isLandscape);
        }

        // From here on isReservation() reflects this config, including in setPrepareViewVisible
        // and checkCanStart.
        LiveSession.getInstance().setWaiting(isReservation);
        if (isReservation) {
            titleView.setVisibility(View.GONE);
        }

        // A reservation takes its room id and timing, updates the start button (which may start
        // the countdown) and hides the guide. The chat-room case hides the function and open-audio
        // layouts and sets roomState to audio without calling switchMode.
        if (isReservation) {
            roomId = reservationId;
            reservationStartTime = startTime;
            reservationLimitTime = limitTime;
            refreshReservationText();
            hideGuide();
            if (isToChargeRoom) {
                funcConfigView.setVisibility(View.INVISIBLE);
                openAudioLayout.setVisibility(View.INVISIBLE);
                roomState = 1;
            }
        } else {
            showGuideOverlay();
        }

        funcConfigView.setupFuncList(isReservation, this);
        // isReservation() reads the session flag set above, so it matches the local isReservation
        // value.
        updateSpeakAnim(isReservation(), isToChargeRoom);
        // For this one app id, tab 0 is hidden and the screen switches to mode 1. The first-use
        // dialog is shown once, guarded by a stored flag.
        if ("bdhiphop".equals(ObjectStore.getValue(ConfigKeys.APP_ID))) {
            titleView.setTabVisibility(0, View.GONE);
            switchMode(1);
            titleView.setTabSelected(1);

            if (!LiveSpUtils.isAudioTitleRed()) {
                titleView.showAudioFirstDialog();
                LiveSpUtils.setAudioTitleRed(true);
            }
        }
    }


    @Override
    public void showPage(int showPage) {
        funcConfigView.setFuncBeautyCount(showPage);
    }

    /**
     * Shows the cover in the audio or the video view depending on roomState; a non-empty path is
     * also persisted under that room type's key.
     */
    protected void setCoverPath(String path) {
        if (isAudioRoom()) {
            audioBgView.setCoverPath(path);
        } else {
            coverView.setCoverPath(path);
        }
        if (!TextUtils.isEmpty(path)) {
            saveStartCover(path);
        }
    }

    protected void setVerticalCover(String path) {
        saveVerticalCover(path);
    }

    /**
     * Example with start 10000 and window 1800: now below 8200 gives 1, from 8200 to 9999 gives 2,
     * from 10000 to 11799 gives 3, and 11800 or later gives 4. A start time of 0 gives 4.
     */
    protected int getRoomState() {
        long exceedSeconds = reservationLimitTime;
        long currentSeconds = System.currentTimeMillis() / 1000;
        int status = 1;
        if (currentSeconds >= reservationStartTime - exceedSeconds && currentSeconds < reservationStartTime) {
            status = 2;
        } else if (currentSeconds >= reservationStartTime && currentSeconds < reservationStartTime + exceedSeconds) {
            status = 3;
        } else if (currentSeconds >= reservationStartTime + exceedSeconds) {
            status = 4;
        }
        return status;
    }

    /**
     * Binds views and listeners. The title's layout params are cast to ConstraintLayout params, so
     * the title view must sit in a ConstraintLayout. Tab clicks go through switchMode, and
     * loadAudioRights is started last.
     */
    private void initViews() {
        this.actionLayout = findView(ResourceIds.Id.layout_action);
        this.guideStepLayout = (LinearLayout) findView(ResourceIds.Id.ala_prepare_guide_step1_anchor);
        titleView = (LiveBPrepareTitleView) rootView.findViewById(ResourceIds.Id.live_b_prepare_title_view);
        audioBgView = (LiveAudioBPrepareBGView) rootView.findViewById(ResourceIds.Id.live_audio_container);
        audioBgLayout = (RelativeLayout) findView(ResourceIds.Id.live_audio_bg);
        openAudioLayout = (RelativeLayout) findView(ResourceIds.Id.rl_top_open_audio);
        reservationCoverLayout = (RelativeLayout) findView(ResourceIds.Id.rl_reservation_user_cover);
        speakAnimView = (LottieAnimationView) findView(ResourceIds.Id.speak_lottieAnimationView);
        userAvatar = (SimpleDraweeView) findView(ResourceIds.Id.user_avatar);
        audioBgImage = (SimpleDraweeView) findView(ResourceIds.Id.iv_audio_bg);
        // In immersive mode the title is moved down by the sds24 dimension so it clears the status
        // bar.
        if (UtilHelper.canUseStyleImmersiveSticky()) {
            final int statusBarHeight = pageContext.getResources().getDimensionPixelSize(ResourceIds.Dimen.sdk_ds24);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
            lp.topMargin += statusBarHeight;
            titleView.setLayoutParams(lp);
        }
        titleView.setTabClickListener(pageContext, new TabClickListener() {
            @Override
            public boolean canSelectTab(int type) {
                return switchMode(type);
            }
        });
        audioBgView.setListener(new LiveAudioBPrepareBGView.Listener() {
            @Override
            public void onCategorySelected(@Nullable AlaLiveCategory2ndBean cat) {
                // With no category yet, the selector opens with an empty bean.
                if (cat != null) {
                    AlaLiveCategorySelectActivity.startSelect(pageContext.getPageActivity(), cat, true);
                } else {
                    AlaLiveCategorySelectActivity.startSelect(pageContext.getPageActivity(), new AlaLiveCategory2ndBean("", ""), true);
                }
            }

            @Override
            public void onItemClicked() {
                // Taps within 500 ms of the previous one are ignored, so two tag editors are not
                // opened.
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                AlaLiveTagEditActivity.startTagEdit(pageContext.getPageActivity(), audioBgView.getTagsStringOrigin(), isAudioRoom());
            }

            @Override
            public void onPanelShown() {
                // While the background view's panel is open, the bottom controls are hidden;
                // onPanelHidden brings them back.
                funcConfigView.setVisibility(View.INVISIBLE);
                startButton.setVisibility(View.INVISIBLE);
                protocolView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPanelHidden() {
                funcConfigView.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.VISIBLE);
                protocolView.setVisibility(View.VISIBLE);
            }
        });

        loadAudioRights();
    }

    /**
     * Audio covers use a fixed key and video covers a key resolved by AlaSettings, so the key
     * depends on roomState at the time of the call.
     */
    public void saveStartCover(String coverImg) {
        if (isAudioRoom()) {
            AlaSettings.getInstance().putString("KEY_SP_AUDIO_PREPAREE_START_COVER", coverImg);
        } else {
            String key = AlaSettings.resolveKey("key_default_cover");
            AlaSettings.getInstance().putString(key, coverImg);
        }
    }

    public void saveVerticalCover(String coverImg) {
        String key = AlaSettings.resolveKey("key_vertical_cover");
        AlaSettings.getInstance().putString(key, coverImg);
    }

    /**
     * For an audio room that requires a cover, the server default cover saved by loadAudioRights
     * returns "", so the default does not count as a chosen cover.
     */
    public String getStartCover() {
        if (isAudioRoom()) {
            if (audioBgView != null && audioBgView.isCoverRequired()) {
                String cover = AlaSettings.getInstance().getString("KEY_SP_AUDIO_PREPAREE_START_COVER_DEFAULT", "");
                String lastCover = AlaSettings.getInstance().getString("KEY_SP_AUDIO_PREPAREE_START_COVER", "");
                if (!TextUtils.isEmpty(lastCover) && lastCover.equals(cover)) {
                    return "";
                }
            }
            return AlaSettings.getInstance().getString("KEY_SP_AUDIO_PREPAREE_START_COVER", "");
        } else {
            String key = AlaSettings.resolveKey("key_default_cover");
            return AlaSettings.getInstance().getString(key, "");
        }
    }

    public String getVerticalCover() {
        String key = AlaSettings.resolveKey("key_vertical_cover");
        return AlaSettings.getInstance().getString(key, "");
    }

    /**
     * On the first accepted change the session live type is cached, for example 3. Type 2 sets
     * live type 7, and any other type restores 3. The guide shows for non-audio types or
     * reservations, and checkBan may open a dialog that switches back to type 0.
     */
    private boolean switchMode(int type) {
        boolean changed = setRoomMode(type);
        if (changed) {
            if (templateId < 0) {
                templateId = LiveSession.getInstance().getLiveType();
            }
            if (type == 2) {
                LiveSession.getInstance().setLiveType(7);
            } else {
                LiveSession.getInstance().setLiveType(templateId);
            }
            roomState = type;
            audioBgLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            guideStepLayout.setVisibility(type != 1 || isReservation() ? View.VISIBLE : View.GONE);
            checkBan(type);
            audioBgView.requestFocusForType(type);
            if (isAudioRoom()) {
                startButton.setText(isTestLive ? ResourceIds.StringIds.ala_live_start_audio_test : ResourceIds.StringIds.ala_live_start_audio);
            } else {
                startButton.setText(isTestLive ? ResourceIds.StringIds.ala_live_start_test : ResourceIds.StringIds.ala_live_start);
            }
        }
        return changed;
    }

    private void hideGuide() {
        // Safe to call before inflation because rootView is checked first.
        if (rootView != null) {
            final View guideStep = findView(ResourceIds.Id.ala_prepare_guide_step1_anchor);
            guideStep.setVisibility(View.GONE);
        }
    }

    private void startCountDownIfNeeded() {
        // Avoids starting a second timer; refreshReservationText starts one only when the window
        // has not closed.
        if (isReservation() && countDownTimer == null) {
            refreshReservationText();
        }
    }

    /**
     * State 1 shows the scheduled date, and 2 and 3 keep the current text; all three start a
     * countdown to start + window. State 4 shows the over text and starts nothing.
     */
    private void refreshReservationText() {
        final int status = getRoomState();
        boolean startTimeOut = true;
        if (status == 1) { //直播前
            String dateTime = BdStringHelper.getYMDhmFormatTime(reservationStartTime * 1000);
            startButton.setText(pageContext.getResources().getString(ResourceIds.StringIds.reservation_order_pre_time, dateTime));
        } else if (status != 2 && status != 3) {
            if (status == 4) { //直播结束
                startButton.setText(ResourceIds.StringIds.reservation_order_live_over);
            }
            startTimeOut = false;
        }
        if (startTimeOut) {
            final long currentTime = System.currentTimeMillis() / 1000;
            // Example: start 10000, window 1800, now 9000 gives a 2800 s countdown that ends when
            // the window closes.
            startCountDown(reservationStartTime + reservationLimitTime - currentTime);
        }
    }


    /**
     * Non-positive durations and an already running timer are ignored. The timer ticks once per
     * second.
     */
    private void startCountDown(long time) {
        if (time <= 0) {
            return;
        }
        if (countDownTimer != null) {
            return;
        }
        countDownTimer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                final long currentTime = System.currentTimeMillis() / 1000;
                // The timer targets start + window, so the time left until the start is the
                // remaining seconds minus the window. With 2000 s remaining and a 1800 s window,
                // that is 200 s.
                if (currentTime > reservationStartTime - reservationLimitTime && currentTime < reservationStartTime) {
                    String startTime = NumberFormatUtils.formatDuration(millisUntilFinished / 1000 - reservationLimitTime);
                    startButton.setText(pageContext.getResources().getString(ResourceIds.StringIds.reservation_order_limit_time, startTime));
                } else if (currentTime > reservationStartTime && currentTime < reservationStartTime + reservationLimitTime) {
                    // Elapsed time since the start is the window minus the remaining seconds; 1500
                    // s remaining with a 1800 s window gives 300 s elapsed.
                    long durationTime = reservationLimitTime - (millisUntilFinished / 1000);
                    String startTime = PriceFormatter.formatElapsed(durationTime * 1000);
                    startButton.setText(pageContext.getResources().getString(ResourceIds.StringIds.reservation_order_time_over, startTime));
                }
            }

            @Override
            public void onFinish() {
                // When the timer ends the window has closed, so the refresh shows the over text.
                // countDownTimer still points to the finished timer, so no new one is created.
                refreshReservationText();
            }
        };
        countDownTimer.start();
    }

    /**
     * Skipped for the same specific app id as in setSettings. The guide is anchored to the first
     * step view, the function config view and the start button, and step dismissals are ignored.
     */
    private void showGuideOverlay() {
        if ("bdhiphop".equals(ObjectStore.getValue(ConfigKeys.APP_ID))) {
            return;
        }
        View guideAnchor = findView(ResourceIds.Id.ala_prepare_guide_step1_anchor);
        PrepareGuideHelper guideHelper = new PrepareGuideHelper(pageContext.getPageActivity(), guideAnchor, funcConfigView, startButton);
        guideHelper.setListener(new PrepareGuideHelper.GuideListener() {
            @Override
            public void onStepOneDismissed() {
            }

            @Override
            public void onStepTwoDismissed() {
            }

            @Override
            public void onStepThreeDismissed() {
            }
        });
        guideHelper.showGuide();
    }

    protected View.OnClickListener editTitleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openTitleEditor();
        }
    };

    protected final RecorderCallback recorderCallback = new RecorderCallback() {
        @Override
        public void onVideoCollectionStart(boolean isFirstTime, int videoWidth, int videoHeight) {
            // When beauty is supported, the stored level is applied, defaulting to 3.
            if (recorder.hasBeauty() >= 0) {
                int beautyLevel = AlaSettings.getInstance().getInt("live_beauty_level", 3);
                recorder.setBeauty(beautyLevel);
            }

            boolean isMonitorOn = recorder == null || (recorder.hasBeauty() >= 0);
            updateRecorderState(isMonitorOn);
            // Only restarts of video capture, not the first start, notify the state listener.
            if (!isFirstTime) {
                if (statusListener != null) {
                    statusListener.onStart();
                }
            }
        }

        @Override
        public void onVideoCollectionStop() {
            onVideoStop();
        }

        @Override
        public void onAudioOpened(boolean isFirstTime) {
            // Only non-first audio openings report onFinish to the state listener.
            if (!isFirstTime) {
                if (statusListener != null) {
                    statusListener.onFinish();
                }
            }
        }
    };

    /**
     * Ignores fast repeat taps. It stores the title value as the session token for
     * buildRoomParams, records the start event and an orientation-specific stat, reports the click
     * with is_audio=1 for audio rooms, then continues to isConnected().
     */
    protected View.OnClickListener startLiveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (UtilHelper.isFastDoubleClick500()) {
                return;
            }
            SessionStore.getInstance().setToken(getTitleValue());
            final EventParams params = new EventParams("click_start_live_btn");
            EventDispatcher.getInstance().dispatch(params);
            StatLogger.logEvent(pageContext.getPageActivity(), "before_begin", "直播前-开始直播");
            if (isLandscapeMode()) {
                StatLogger.logEvent(pageContext.getPageActivity(), "before_horiz_begin", "直播前-横屏直播-开始直播");
            } else {
                StatLogger.logEvent(pageContext.getPageActivity(), "before_vert_begin", "直播前-竖屏直播-开始直播");
            }
            //add for starting live
            JSONObject extJson = new JSONObject();
            if (isAudioRoom()) {
                try {
                    extJson.put("is_audio", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            IndicatorManager.getInstance().report(new ReportData("1396", "click","liveaction","livestart_clk").setExt(extJson));
            isConnected();
        }
    };

    /**
     * Set by the constructor's guard before any setup runs.
     */
    private boolean isInitialized;

    /**
     * Persists choices for the next preparation screen. The protocol is marked accepted, the title
     * is stored only for video rooms, the label and category go to separate audio or video
     * storage, and the category is stored joined as "parent;sub", for example "music;pop".
     */
    private void applyRoomParams(RoomParams params) {
        if (params == null) {
            return;
        }
        LiveSpUtils.setLiveProtocolAccepted(true);
        if (!StringUtils.isNull(params.title) && !isAudioRoom()) {
            LiveSpUtils.setLastLiveTitle(params.title);
        }
        if (!StringUtils.isNull(params.label)) {
            if (isAudioRoom()) {
                LiveSpUtils.setLastAudioLiveTag(params.label);
            } else {
                LiveSpUtils.setLastLiveTag(params.label);
            }
        }
        if (params.mCommonParamsMap != null) {
            if (!TextUtils.isEmpty(params.mCommonParamsMap.get("description"))) {
                LiveSpUtils.setPrepareIntro(params.mCommonParamsMap.get("description"));
            }
            // A missing match person is stored as "" so an old value does not remain.
            LiveSpUtils.setMatchPerson(TextUtils.isEmpty(params.matchPerson) ? "" : params.matchPerson);
            if (params.mCommonParamsMap.containsKey("ask_answer")) {
                LiveSpUtils.setQaFuncStatus(params.mCommonParamsMap.get("ask_answer"));
            }
            if (params.mCommonParamsMap.containsKey("has_speech_connect")) {
                LiveSpUtils.setMicLinkStatus(params.mCommonParamsMap.get("has_speech_connect"));
            }
            if (params.mCommonParamsMap.containsKey("feed_cat") && params.mCommonParamsMap.containsKey("feed_sub_cat")) {
                if (params.isAudio) {
                    audioBgView.saveCategory(params.mCommonParamsMap.get("feed_cat") + ";" + params.mCommonParamsMap.get("feed_sub_cat"));
                } else {
                    LiveSpUtils.setLiveCategory(params.mCommonParamsMap.get("feed_cat") + ";" + params.mCommonParamsMap.get("feed_sub_cat"));
                }
            }

            String is_show_baike = params.mCommonParamsMap.get("is_show_baike");
            if (!TextUtils.isEmpty(is_show_baike)) {
                LiveSpUtils.setBaike("1".equals(is_show_baike));
            }

            String users_look_at_each_other = params.mCommonParamsMap.get("users_look_at_each_other");
            if (!TextUtils.isEmpty(users_look_at_each_other)) {
                // Anonymous mode is stored as true when the value is "0" and false for any other
                // non-empty value.
                LiveSpUtils.setAnonymous("0".equals(users_look_at_each_other));
            }

            String be_good_at = params.mCommonParamsMap.get("be_good_at");
            if (!TextUtils.isEmpty(be_good_at)) {
                LiveSpUtils.setGoodAt(be_good_at);
            }
        }
    }

    private void openTitleEditor() {
        // The dialog is opened with isEnabled false and prefilled with getSummary(); confirming
        // passes the text to setTitle.
        boolean isEnabled = false;
        TitleInputDialog dialog = new TitleInputDialog(pageContext, isEnabled, new TitleInputDialog.TitleInputListener() {
            @Override
            public void onTitleConfirmed(String title) {
                setTitle(title);
            }
        });
        dialog.showWithTitle(getSummary());
    }

    @Nullable
    protected LiveLocationController getLocationManager() {
        if (ObjectStore.getValue(LiveConfigKeys.LOCATION_ENABLE).booleanValue()) {
            if (locationManager == null) {
                locationManager = new LiveLocationController(pageContext);
            }
        }
        return locationManager;
    }

    protected void showHostLockedHint() {
        // The audio and video rooms show different hint texts, and the audio dialog's button also
        // toasts that the room is locked.
        if (isAudioRoom()) {
            ConfirmDialog dialog = new ConfirmDialog(pageContext.getPageActivity());
            dialog.setAutoNight(false);
            dialog.setTitle(pageContext.getResources().getString(ResourceIds.StringIds.hint_title));
            dialog.setMessage(pageContext.getResources().getString(ResourceIds.StringIds.name_audio_room_test_hint));
            dialog.setPositiveButton(pageContext.getResources().getString(ResourceIds.StringIds.live_b_i_know), new ConfirmDialog.DialogButtonListener() {
                @Override
                public void onClick(ConfirmDialog confirmDialog) {
                    pageContext.showToast("房间已锁");
                    confirmDialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.create(pageContext).show();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(pageContext.getPageActivity());
            dialog.setAutoNight(false);
            dialog.setTitle(pageContext.getResources().getString(ResourceIds.StringIds.live_b_open_test_live));
            dialog.setMessage(pageContext.getResources().getString(ResourceIds.StringIds.live_b_open_live_test_intro));
            dialog.setPositiveButton(pageContext.getResources().getString(ResourceIds.StringIds.live_b_i_know), new ConfirmDialog.DialogButtonListener() {
                @Override
                public void onClick(ConfirmDialog confirmDialog) {
                    confirmDialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.create(pageContext).show();
        }
    }

    protected void showRoomLockToast() {
        // Toasts only for audio rooms: test live means locked, otherwise visible to everyone.
        if (isAudioRoom()) {
            if (!isTestLive) {
                pageContext.showToast("房间所有人可见");
            } else {
                pageContext.showToast("房间已锁");
            }
        }
    }

    private void loadAudioRights() {
        // Queries audio-live rights. Failures are ignored, so the audio tab keeps its layout
        // default.
        ApiAudioLiveBQueryRights.create().requestRights(new DataListener<ApiAudioLiveBQueryRights.AlaAudioLiveRightsResp>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ApiAudioLiveBQueryRights.AlaAudioLiveRightsResp data) {
                // Rights are applied only outside a reservation. The server default cover is
                // stored, copied to the start cover if none is saved yet, and then shown.
                if (data.getRightsData() && !isReservation()) {
                    rightsResp = data;
                    if (audioBgView != null) {
                        audioBgView.setRightResp(data);
                        if (!TextUtils.isEmpty(data.defaultCoverImage)) {
                            AlaSettings.getInstance().putString("KEY_SP_AUDIO_PREPAREE_START_COVER_DEFAULT", data.defaultCoverImage);
                        }

                        if (TextUtils.isEmpty(AlaSettings.getInstance().getString("KEY_SP_AUDIO_PREPAREE_START_COVER", "")) && !TextUtils.isEmpty(data.defaultCoverImage)) {
                            AlaSettings.getInstance().putString("KEY_SP_AUDIO_PREPAREE_START_COVER", data.defaultCoverImage);
                        }

                        final String cover = AlaSettings.getInstance().getString("KEY_SP_AUDIO_PREPAREE_START_COVER", "");
                        audioBgView.setCoverPath(cover);
                    }
                    audioBgImage.setImageURI(data.getVoiceCreateBg());
                }
                if (!"bdhiphop".equals(ObjectStore.getValue(ConfigKeys.APP_ID))) {
                    // The audio tab is shown only with rights and outside a reservation, except
                    // for the specific app id.
                    titleView.setTabVisibility(1, data.getRightsData() && !isReservation()? View.VISIBLE : View.GONE);
                }
            }



            @Override
            public void onFailure(int errno, String errmsg) {
            }
        });
    }

    protected boolean hasReservePermission() {
        return rightsResp != null && rightsResp.isAllowReserve;
    }

    private void updateSpeakAnim(boolean isReservation, boolean isToChargeRoom){
        // A reservation going to the chat room shows the cover layout with a looping speak
        // animation and the account avatar. A plain reservation hides both layouts, and outside
        // reservations nothing changes.
        if(isReservation && isToChargeRoom){
            reservationCoverLayout.setVisibility(View.VISIBLE);
            audioBgLayout.setVisibility(View.VISIBLE);
            speakAnimView.setAnimation("liveshow_audio_speak_anim_lottie.json");
            speakAnimView.setRepeatCount(LottieDrawable.INFINITE);
            speakAnimView.setRepeatMode(LottieDrawable.RESTART);
            speakAnimView.playAnimation();
            userAvatar.setImageURI(TbadkCoreApplication.getCurrentAccountInfo().getPortrait());
        }else{
            if (isReservation) {
                reservationCoverLayout.setVisibility(View.GONE);
                audioBgLayout.setVisibility(View.GONE);
            }
        }
    }

    protected void checkBan(int type) {
        // With no rights response yet, nothing is checked.
        if (rightsResp == null) {
            return;
        }
        // 禁止用户开始首页语音直播,并提示
        if (type == 1 && rightsResp.isBan) {
            ConfirmDialog dialog = new ConfirmDialog(pageContext.getPageActivity());
            dialog.setAutoNight(false);
            dialog.setTitle("提示");
            dialog.setMessage(rightsResp.banMessage);
            dialog.setPositiveButton(pageContext.getResources().getString(ResourceIds.StringIds.live_b_i_know),
                    new ConfirmDialog.DialogButtonListener() {
                        @Override
                        public void onClick(ConfirmDialog confirmDialog) {
                            confirmDialog.dismiss();
                            titleView.setTabSelected(0);
                            // switchMode also resets roomState, live type and button text for
                            // type 0.
                            switchMode(0);
                        }
                    });
            // Outside touches do not dismiss the ban dialog, so the user has to confirm, which
            // switches back to tab 0.
            dialog.setCanceledOnTouchOutside(false);
            dialog.create(pageContext).show();
        }
    }
}
