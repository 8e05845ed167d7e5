/*
 * Abstract base for the live room overlay: it routes IM service signals to handlers, keeps the
 * shared LiveRoomData current, and builds the sticker component lazily. handleImMessage switches
 * on the signal's service type. Handlers either update roomData (level, tasks, Q&A state) or call
 * display methods such as setLiveInfo, showWarning and refreshTaskList. onServiceMessageHandled
 * runs after each entry that passes the guard. A user-card loader and a CMD_LIVE_INFO_UPDATED
 * listener feed profile, level, title and cover changes back into roomData. setRoomData and
 * setContainers must be called before showCountDown or refreshSticker can build the sticker
 * component.
 */
package com.baidu.live.master.core.pendant;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import com.baidu.live.master.adp.base.BdActivityStack;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.ala.person.PersonCardActivity;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.core.AlaMasterLiveRoomOpearator;
import com.baidu.live.master.core.UserCardInfoLoader;
import com.baidu.live.master.data.AlaMasterLiveContext;
import com.baidu.live.master.data.AlaUserCardInfoData;
import com.baidu.live.master.data.LevelBean;
import com.baidu.live.master.data.LevelInfoBean;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.data.PageParams;
import com.baidu.live.master.data.TaskGroup;
import com.baidu.live.master.data.json.AnonymousInfo;
import com.baidu.live.master.data.json.GiftBenefitInfo;
import com.baidu.live.master.data.json.JsonModels;
import com.baidu.live.master.data.json.MarkUtils;
import com.baidu.live.master.effect.StickerHelper;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.gift.GiftArea;
import com.baidu.live.master.gift.GiftPanelHelper;
import com.baidu.live.master.im.MessageView;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.panel.AlaLiveView;
import com.baidu.live.master.redenvelope.refresh.DelayRefreshInfo;
import com.baidu.live.master.sticker.StickerComponent;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.event.EventDispatcher;
import com.baidu.live.master.tbadk.event.EventParams;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.UiThreadUtils;
import com.baidu.live.master.welfare.data.WelfarePendantInfo;
import com.baidu.live.master.widget.IBottomTrackBar;
import com.baidu.live.master.widget.LiveToolBar;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间覆盖层协调器<br/>
 * 处理IM信令消息、贴纸组件及房间信息更新
 */
public abstract class LiveRoomOverlay implements LiveCoordinator {

    /**
     * Matched against the "status" field of a Q&A status signal; handleAskAnswerStatus treats
     * every other value as answering off.
     */
    public static final int STATUS_ANSWERING = 1;
    /**
     * 问答状态常量：问答已启动
     */
    public static final int QA_ANSWER_STATE_STARTED = 1;
    /**
     * 问答状态常量：答题结束
     */
    public static final int QA_ANSWER_STATE_FINISH = 2;
    public static final float IM_HEIGHT_RATIO_DEFAULT = 0.27f;
    /**
     * Fallback share of screen width used as the sticker panel width while the message view has no
     * measured width; for example, a 1080 px wide screen gives 810.
     */
    public static final float IM_WIDTH_RATIO_DEFAULT = 0.75f;
    /**
     * Set once in the constructor to 35% of device width; for example, 1080 px gives 378.
     */
    protected final int panelWidth;
    protected final int screenHeight;
    protected final int screenWidth;
    protected AlaLiveView liveView;
    protected StickerComponent stickerComponent;
    protected AlaMasterLiveContext liveContext;
    protected Activity activity;
    protected boolean isLandscape;

    /**
     * Message view whose measured size feeds the sticker callback's panel width and height. It is
     * set either through setInputPanel or by attachMessageView.
     */
    protected MessageView inputPanel;
    protected boolean isPlayback;
    protected LiveRoomData roomData;

    protected StickerHelper stickerHelper;
    /**
     * Host for the broadcast view. Together with bottomContainer it must be non-null before
     * getStickerComponent builds anything.
     */
    private ViewGroup topContainer;
    /**
     * Host for the message view when attachMessageView moves it out of the live view; it is also
     * handed to the sticker component.
     */
    private ViewGroup bottomContainer;

    /**
     * Receives the loaded user card and copies its level, name and fan count into roomData.
     * onAccountReady and onResume start it, and onPause stops it.
     */
    private final UserCardInfoLoader userCardListener = new UserCardInfoLoader() {
        @Override
        protected void onUserCardInfoLoaded(AlaUserCardInfoData alaUserCardInfoData) {
            // A card that arrives before the context or room data is set is ignored, so an early
            // callback changes nothing.
            if (liveContext == null || roomData == null) {
                return;
            }

            boolean needRefresh = false;

            // 等级信息
            LevelBean levelBean = alaUserCardInfoData.getLevelBean();
            if (levelBean != null) {
                // Stores the level icon as LiveSession's session id, the same slot that
                // handlePersonCard writes from host_level_icon.
                LiveSession.getInstance().setSessionId(levelBean.getLevelIcon());

                // Creates the level bean on first use, then copies every level field so the room
                // data mirrors the card.
                if (roomData.mLevelInfoBean == null) {
                    roomData.mLevelInfoBean = new LevelInfoBean();
                }
                roomData.mLevelInfoBean.setLevelIcon(levelBean.getLevelIcon());
                roomData.mLevelInfoBean.setExp(levelBean.getExp());
                roomData.mLevelInfoBean.setNextExp(levelBean.getNextExp());
                roomData.mLevelInfoBean.setLevelName(levelBean.getLevelName());
                roomData.mLevelInfoBean.setLevel(levelBean.getLevel());
                needRefresh = true;
            }

            // 用户信息
            if (roomData.mUserInfo != null) {
                // The name is copied without setting needRefresh, so a change to the name alone is
                // not pushed to setLiveInfo here.
                roomData.mUserInfo.userName = alaUserCardInfoData.displayname;
            }

            // 粉丝数
            if (roomData.mUserInfo != null && alaUserCardInfoData.fans > 0) {
                roomData.mUserInfo.fansCount = (int) alaUserCardInfoData.fans;
                needRefresh = true;
            }

            // setLiveInfo runs at most once per card, and only when the level or the fan count
            // changed.
            if (needRefresh) {
                setLiveInfo(roomData);
            }
        }
    };

    public LiveRoomOverlay(AlaLiveView liveView, AlaMasterLiveContext liveContext) {
        this.liveView = liveView;
        this.liveContext = liveContext;
        // The screen metrics below are read once into final fields, so a later rotation does not
        // update them.
        activity = liveContext.pageContext.getPageActivity();
        panelWidth = (int) (BdUtilHelper.getEquipmentWidth(activity) * 0.35);
        screenHeight = BdUtilHelper.getEquipmentHeight(activity);
        screenWidth = BdUtilHelper.getEquipmentWidth(activity);
        // liveInfoListener is a field initializer, so it is already built when the constructor
        // body registers it. onDestroy unregisters it.
        MessageManager.getInstance().registerListener(liveInfoListener);
    }

    @Override
    public void onOperatorUpdate(AlaMasterLiveRoomOpearator.LinkMicActionHandler linkMicActionHandler) {

    }

    @Override
    public void setLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    @Override
    public void setInputPanel(MessageView inputPanel) {
        this.inputPanel = inputPanel;
    }

    @Override
    public IBottomTrackBar getBottomTrackBar() {
        return null;
    }

    /**
     * Dispatches one IM signal by service type. The role checks make some types act only for the
     * anchor and others only for non-anchors.
     */
    @Override
    public void handleImMessage(ImRoomData message) {
        ImRoomData.ServiceEntry entry = message.getServiceData();
        // Signals with no payload or no service type return here, before onServiceMessageHandled
        // runs.
        if (entry == null || entry.serviceInfo == null || TextUtils.isEmpty(entry.serviceType)) {
            return;
        }

        ImRoomData.LiveActivityInfo info = entry.serviceInfo;
        switch (entry.serviceType) {
            // Acts only for the anchor, resetting answer state through the onAnswerReset hook.
            case "710":
                if (isSelfAnchor()) {
                    onAnswerReset();
                }
                break;
            case "404": // 直播间内文本提示
                handleTipMessage(info);
                break;
            case "602": // 任务新增
                handleTaskAdd(info);
                break;
            case "600": // 任务更新
                handleTaskUpdate(info);
                break;
            case "601":
                handlePersonCard(info);
                break;
            case "431":
                handleSpecialAction(info);
                break;
            case "10024": // 礼物消息
                handleGiftMessage(message);
                break;
            // 421 and 711 share one handler but split by role: 421 acts only when the user is not
            // the anchor, 711 only when the user is the anchor.
            case "421":
                if (!isSelfAnchor()) {
                    handleServiceUpdate(message, info);
                }
                break;
            case "711":
                if (isSelfAnchor()) {
                    handleServiceUpdate(message, info);
                }
                break;
            case "423":
                handleCountDown(info);
                break;
            case "425":
                handleAskAnswerStatus(info);
                break;
            case "716":
                handleCustomMessage(message);
                break;
            case "731":
                // Hands the payload to EventBus subscribers without touching this class's state.
                EventBus.getDefault().post(new DelayRefreshInfo(info));
                break;
            case "10013":
                handleFansGroupEnter(info);
                break;
            default:
                break;
        }
        // Runs for every entry that passed the guard, including unmatched types and entries
        // skipped by the role checks.
        onServiceMessageHandled(entry);
    }

    /**
     * Forwards a fans-group entry only when the payload's content object has content_type
     * "fans_group_enter"; any other content type is dropped.
     */
    protected void handleFansGroupEnter(ImRoomData.LiveActivityInfo info) {
        JSONObject jsonObject = info.getJsonObject("content");
        if (jsonObject == null) {
            return;
        }
        String contentType = jsonObject.optString("content_type");
        if (!"fans_group_enter".equals(contentType)) {
            return;
        }
        // Forwards the whole raw signal JSON, not only the content object.
        MessageManager.getInstance().dispatchResponsedMessage(
                new CustomResponsedMessage<>(CommandIds.CMD_FANS_MEM_ENTER, info.getJson()));
    }

    /**
     * Subclass hook, called after the switch in handleImMessage.
     */
    public void onServiceMessageHandled(ImRoomData.ServiceEntry entry) {
        // do nothing
    }

    @Override
    public void setStickerEnabled(boolean enable) {
        if (stickerComponent != null) {
            stickerComponent.setEnabled(enable);
        }
    }

    @Override
    public void refreshSticker() {
        // Goes through the getter, so a refresh can also build the component once its
        // preconditions are met.
        if (getStickerComponent() != null) {
            stickerComponent.refresh();
        }
    }

    @Override
    public void setStickerVisible(boolean visible) {
        if (stickerComponent != null) {
            // INVISIBLE keeps the sticker layout's space. The component also receives its own
            // visible flag.
            stickerComponent.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            stickerComponent.setVisible(visible);
        }
    }

    @Override
    public void setPlayback(boolean playback) {
        this.isPlayback = playback;
    }

    @Override
    public void setRoomData(LiveRoomData roomData) {
        // Null and the same instance are ignored. A sticker component that was already built keeps
        // the roomData it was given.
        if (roomData == null || roomData == this.roomData) {
            return;
        }
        this.roomData = roomData;
    }

    @Override
    public void setContainers(ViewGroup topContainer, ViewGroup bottomContainer) {
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
    }

    @Override
    public void showCountDown() {
        // Dispatches the stay-time begin event with the countdown key before the view is shown.
        EventParams params = new EventParams("staytime_masterlive_begin");
        params.addParam("KEY_HK_START_HELPER_COUNT_DOWN", "KEY_HK_START_HELPER_COUNT_DOWN");
        EventDispatcher.getInstance().dispatch(params);
        // Called for its side effect: it builds the sticker component if roomData and both
        // containers are set.
        getStickerComponent();
        liveView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAccountReady(int lastStatus, int newStatus, PageParams pageParams) {
        String userId = String.valueOf(TbadkCoreApplication.getCurrentAccountId());
        if (!TextUtils.isEmpty(userId)) {
            // Starts the user-card loader, whose result userCardListener applies to roomData.
            userCardListener.start();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in the constructor. The sticker component is destroyed only
        // if it was ever built.
        MessageManager.getInstance().unRegisterListener(liveInfoListener);
        if (stickerComponent != null) {
            stickerComponent.destroy();
        }
    }

    @Override
    public void onResume() {
        String userId = String.valueOf(TbadkCoreApplication.getCurrentAccountId());
        if (!TextUtils.isEmpty(userId)) {
            userCardListener.start();
        }
    }

    @Override
    public void onPause() {
        // Stops the loader that onResume or onAccountReady started.
        userCardListener.stop();
    }

    protected void onAnswerReset() {

    }

    /**
     * In clear mode the room's message list is moved out of the live view into the bottom
     * container (which the anchor's swipe does not clear).
     */
    @Override
    public void attachMessageView(MessageView messageView) {
        if (messageView == null || messageView.getView() == null) {
            return;
        }
        // Moves the view into the bottom container and records it as inputPanel, which the sticker
        // callback measures.
        moveInto(bottomContainer, messageView.getView());
        this.inputPanel = messageView;
    }

    @Override
    public void attachBroadcastView(View broadcastView) {
        moveInto(topContainer, broadcastView);
    }

    /**
     * Reparents a view. It does nothing when the container or view is null, or when the view is
     * already a child of that container.
     */
    private void moveInto(ViewGroup container, View view) {
        if (container == null || view == null || view.getParent() == container) {
            return;
        }
        // Android rejects adding a view that still has a parent, so the view is detached from its
        // current parent first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }

    @Override
    public void setBottomBarVisible(boolean visible) {
        LiveToolBar bar = getBottomBar();
        if (bar != null) {
            bar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only rooms with tools (the consult room's track bar) show or hide them.
     */
    @Override
    public void setToolsVisible(boolean visible) {
    }

    /**
     * Only the basic room shows a special state.
     */
    @Override
    public void setSpecialStateVisible(boolean visible) {
    }

    /**
     * The anchor's swipe clears the pendants off the video (and brings them back).
     */
    @Override
    public void setClearMode(boolean clearMode) {
        // INVISIBLE hides the pendants but keeps their layout space, unlike the GONE used for the
        // floating window.
        setContentVisibility(clearMode ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onBackgroundSwitch(boolean background) {
        if (background) {
            // Background and foreground reuse onPause and onResume, which stop and restart the
            // user-card loader.
            onPause();
        } else {
            onResume();
        }
    }

    /** The room's small floating window shows the video only. */
    @Override
    public void onFloatModeChanged(boolean floating) {
        setContentVisibility(floating ? View.GONE : View.VISIBLE);
    }

    /** The start countdown has finished: the pendants show. */
    @Override
    public void onLiveStarted() {
        setContentVisibility(View.VISIBLE);
    }

    /** The waiting link-mic applications, as the mic item's badge ("99+" above 99). */
    @Override
    public void updateApplyCount(int applyCount) {
        LiveToolBar bar = getBottomBar();
        if (bar != null) {
            // Example: 0 hides the badge, though the text "0" is still set; 42 shows "42"; 100 or
            // more shows "99+".
            bar.setBadgeVisible(LiveToolBar.BAR_MIC, applyCount > 0);
            bar.setBadgeText(LiveToolBar.BAR_MIC, applyCount >= 100 ? "99+" : String.valueOf(applyCount));
        }
    }

    /**
     * None of the room's pendants counts fees.
     */
    @Override
    public long getFee() {
        return 0;
    }

    /**
     * The lookup searches liveView's hierarchy only.
     */
    protected <T extends View> T findViewById(@IdRes int rid) {
        return liveView.findViewById(rid);
    }

    private void handleTipMessage(ImRoomData.LiveActivityInfo info) {
        String content = info.getString("content");
        int duration = info.getInt("display_duration");
        // Example: a display_duration of 5 gives 5000 ms, and -1 gives Integer.MAX_VALUE.
        int showTime = (duration < 0) ? Integer.MAX_VALUE : (duration * 1000); //服务下发为负表示长期显示
        showWarning(content, showTime);
    }

    private void handleAskAnswerStatus(ImRoomData.LiveActivityInfo info) {
        if (roomData == null || roomData.mLiveInfo == null) {
            return;
        }
        int status = info.getInt("status");
        // Only STATUS_ANSWERING enables asking and answering; any other status value disables it.
        roomData.mLiveInfo.isAskAnswerEnable = (status == STATUS_ANSWERING);

    }

    /**
     * Writes the host level from the signal into the session and the room's level bean, sends a
     * statistics event, and refreshes the live info.
     */
    private void handlePersonCard(ImRoomData.LiveActivityInfo info) {
        Activity targetActivity = activity;

        // This local list shadows the activity field, which is why the field was copied to
        // targetActivity first.
        ArrayList<SoftReference<Activity>> activity = BdActivityStack.getInst().getsActivityStack();
        if (activity != null && activity.size() > 0) {
            // The first PersonCardActivity in the stack becomes the target; otherwise the room's
            // own activity stays. The target is only checked for null.
            for (SoftReference<Activity> ac : activity) {
                if (ac == null) {
                    continue;
                }
                Activity temp = ac.get();
                if (temp instanceof PersonCardActivity) {
                    targetActivity = temp;
                    break;
                }
            }
        }

        if (targetActivity == null) {
            return;
        }

        int level = info.getInt("level");
        info.getString("title");
        info.getString("sub_title");
        info.getString("back_url");

        // host_level_icon is written to the session here and to the level bean below.
        String sessionId = info.getString("host_level_icon");
        LiveSession.getInstance().setSessionId(sessionId);

        LiveRoomData roomData = this.roomData;
        if (roomData == null) {
            return;
        }
        // The statistics event goes out only when room data exists.
        StatisticsHelper.sendEventById("2670", this.roomData);

        if (roomData.mLevelInfoBean == null) {
            roomData.mLevelInfoBean = new LevelInfoBean();
        }
        roomData.mLevelInfoBean.setLevelIcon(sessionId);
        roomData.mLevelInfoBean.setLevel(level);
        // Pushes the updated level icon and level to the display.
        setLiveInfo(roomData);
    }

    /**
     * Applies a progress update to the matching task item, but only once the session is ready and
     * the payload parses.
     */
    private void handleTaskUpdate(ImRoomData.LiveActivityInfo info) {
        LiveSession session = LiveSession.getInstance();
        if (!session.isReady()) {
            return;
        }

        TaskGroup.TaskEvent event = new TaskGroup.TaskEvent();
        if (!event.parse(info.getJson())) {
            return;
        }

        // The labeled break ends both loops at the first matching group and task. With no match
        // nothing changes, but notifyTaskUpdated still runs.
        outer:
        for (TaskGroup group : roomData.mTaskList) {
            if (!event.getGroupId().equals(group.getGroupId())) {
                continue;
            }
            for (TaskGroup.TaskGroupItem item : group.getItems()) {
                if (event.getTaskId().equals(item.getTaskId())) {
                    item.setProgress(event.getProgress());
                    item.setTotal(event.getTotal());
                    break outer;
                }
            }
        }

        notifyTaskUpdated(event);
    }

    /**
     * Adds a parsed task item to roomData's task list, but only once the session is ready.
     */
    private void handleTaskAdd(ImRoomData.LiveActivityInfo info) {
        LiveSession session = LiveSession.getInstance();
        if (!session.isReady()) {
            return;
        }

        TaskGroup.TaskGroupItem item = new TaskGroup.TaskGroupItem();
        if (!item.parse(info.getJson())) {
            return;
        }

        // Appends the item to the first group with the same id. If groups exist but none matches,
        // the item is not stored.
        for (TaskGroup group : roomData.mTaskList) {
            if (item.getGroupId().equals(group.getGroupId())) {
                group.getItems().add(item);
                break;
            }
        }

        // 还没有任务时新建一个分组
        if (roomData.mTaskList.isEmpty()) {
            TaskGroup group = new TaskGroup();
            group.setGroupId(item.getGroupId());
            group.getItems().add(item);
            roomData.mTaskList.add(group);
        }

        // Runs even when the item was not stored.
        refreshTaskList();
    }

    private void handleSpecialAction(ImRoomData.LiveActivityInfo info) {
        WelfarePendantInfo pendantInfo = new WelfarePendantInfo();
        // A payload that parses shows the pendant; one that fails to parse hides the welfare
        // pendant.
        if (pendantInfo.parse(info.getJson())) {
            showWelfarePendant(pendantInfo);
        } else {
            setWelfareVisible(false);
        }
    }

    /**
     * Shows a gift in the panel from a gift signal, as a combo or as a single gift.
     */
    private void handleGiftMessage(ImRoomData imData) {
        try {
            final ImRoomData.LiveActivityInfo serviceInfo = imData.getServiceData().serviceInfo;
            BdLog.i("serviceInfo.content = " + serviceInfo.content);
            // The content string is itself JSON. A malformed one throws JSONException, which is
            // caught below, so the gift is not shown.
            JSONObject info = new JSONObject(serviceInfo.content);
            // Sender fields come from the signal's top level, and gift fields come from the
            // content object.
            String userId = serviceInfo.getString("user_id");
            String userName = serviceInfo.getString("user_name");
            String portrait = serviceInfo.getString("portrait");
            String giftId = info.optString("gift_id");
            String number = info.optString("gift_count");
            String giftName = info.optString("gift_name");
            String giftImage = info.optString("gift_url");
            String colorStart = info.optString("track_color_start");
            info.optLong("charm_total");
            String attach = info.optString("attach");
            String attachNew = info.optString("attach_new");
            String giftMul = info.optString("gift_mul");
            String benefitUserType = info.optString("benefit_usertype");
            String benefitUserName = info.optString("benefit_username");
            String benefitUserId = info.optString("benefit_userid");
            int showImType = info.optInt("show_im_type");
            GiftBenefitInfo giftBenefitInfo =
                    new GiftBenefitInfo(benefitUserType, benefitUserName, benefitUserId);
            // Zero, null and empty defaults are used when the room has no live info yet.
            long liveId = 0, tbLiveId = 0, mUserId = 0;
            String appId = null, ensureCid = "", channelCid = "";

            if (roomData != null && roomData.mLiveInfo != null) {
                liveId = roomData.mLiveInfo.live_id;
                tbLiveId = roomData.mLiveInfo.group_id;
                mUserId = roomData.mUserInfo.userId;
                appId = roomData.mLiveInfo.appId;
                if (roomData.mLiveSdkInfo.mCastIds != null) {
                    channelCid = roomData.mLiveSdkInfo.mCastIds.chatMCastId;
                    ensureCid = roomData.mLiveSdkInfo.mCastIds.ensureMCastId;
                }
            }
            ArrayList<JsonModels.Mark> userMarks = MarkUtils.parseMarks(serviceInfo.getJsonArray("mark_info"));
            AnonymousInfo anonymousInfo = AnonymousInfo.parse(serviceInfo.getJson());
            // Parsing happens first; then playback rooms whose live type is 2 return without
            // showing anything.
            if (isPlayback && liveContext.getLiveType() == 2) {
                return;
            }
            // The combo path needs both attach_new and gift_mul to be non-empty; otherwise the
            // single-gift path runs.
            if (!TextUtils.isEmpty(attachNew) && !TextUtils.isEmpty(giftMul)) {
                // 弹幕组合礼物通知
                int showComboCount = info.optInt("flag_show");
                if (showComboCount == 1) { // 仅在指定的情况下才展现combo礼物弹幕
                    GiftPanelHelper.showMultiGift(giftMul, userId, portrait, userName,
                            String.valueOf(liveId), String.valueOf(tbLiveId), false, String.valueOf(mUserId),
                            appId, attachNew, "", "", imData.getCreateTime(), userMarks, anonymousInfo, giftBenefitInfo, showImType);

                }
            } else {
                // gift_count is parsed with Integer.parseInt, so an empty or non-numeric count
                // throws NumberFormatException, which the handler below catches.
                GiftPanelHelper.showGift(giftId, Integer.parseInt(number), giftName, giftImage, userId,
                        portrait, userName, String.valueOf(liveId), String.valueOf(tbLiveId), true,
                        String.valueOf(mUserId), appId, attach, channelCid, ensureCid, imData.getCreateTime(),
                        userMarks, anonymousInfo, giftBenefitInfo, showImType, colorStart);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the anchor flag from the session's live config on every call.
     */
    protected boolean isSelfAnchor() {
        return LiveSession.getInstance().getLiveConfig().isAnchor();
    }

    /**
     * Builds the sticker component on first use once roomData and both containers exist; until
     * then it returns null.
     */
    private StickerComponent getStickerComponent() {
        if (stickerComponent == null && roomData != null && topContainer != null && bottomContainer != null) {
            stickerHelper = new StickerHelper();
            liveView.needCustomHandleTouchEvent = false;
            CustomResponsedMessage<?> message = MessageManager.getInstance()
                    .runTask(2913125, StickerComponent.class, activity);
            if (message != null) {
                stickerComponent = (StickerComponent) message.getData();
            }

            if (stickerComponent != null) {
                stickerComponent.setTopContainer(topContainer);
                stickerComponent.setBottomContainer(bottomContainer);
                stickerComponent.setLiveView(liveView);
                stickerComponent.setStickerHelper(stickerHelper);
                stickerComponent.setRoomData(roomData);

                stickerComponent.setCallback(new StickerComponent.StickerCallback() {

                    @Override
                    public void onItemSelected(Object item) {
                        if (liveContext.liveRecorder != null) {
                            liveContext.liveRecorder.onStickerItemSelected(item);
                        }
                    }

                    @Override
                    public int getTopOffset() {
                        // Example: 75 dp in landscape or 107 dp in portrait, converted to pixels.
                        return BdUtilHelper.dip2px(activity, isLandscape ? 75 : 107);
                    }

                    @Override
                    public int getPanelHeight() {
                        // Landscape uses a fixed 75 dp. Portrait stacks the message view, the
                        // toolbar root and, only when a toolbar exists, the track bar container.
                        // This class's getBottomTrackBar returns null, so the last term applies
                        // only with a subclass override.
                        int height = 0;
                        if (isLandscape) {
                            height = BdUtilHelper.dip2px(activity, 75);
                        } else {
                            height = inputPanel.getView().getHeight();
                            LiveToolBar bottomToolContainer = getBottomBar();
                            if (bottomToolContainer != null) {
                                height = height + bottomToolContainer.getViewRoot().getHeight();
                                IBottomTrackBar trackBar = getBottomTrackBar();
                                if (trackBar != null) {
                                    height = height + trackBar.getBottomTrackContainer().getHeight();
                                }
                            }

                        }
                        return height;
                    }

                    @Override
                    public int getPanelWidth() {
                        // Falls back to 75% of screen width until the message view has been laid
                        // out.
                        if (inputPanel == null || inputPanel.getView() == null || inputPanel.getView().getWidth() <= 0) {
                            return (int) (screenWidth * IM_WIDTH_RATIO_DEFAULT);
                        }
                        return inputPanel.getView().getWidth();
                    }

                    @Override
                    public void onShow() {
                        // do nothing
                    }

                    @Override
                    public void onHide() {
                        // do nothing
                    }

                    @Override
                    public int getPanelType() {
                        return 1;
                    }
                });
            }

            // StickerHelper.init is deferred to a UI-thread post. The helper is created even when
            // no component came back.
            UiThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (stickerHelper != null) {
                        stickerHelper.init();
                    }
                }
            });
        }

        return stickerComponent;

    }

    @Override
    public void onGiftListUpdate(GiftArea giftArea) {
        // do nothing
    }

    protected void handleCustomMessage(ImRoomData message) {
        // do nothing
    }

    /**
     * Keeps roomData's title and cover in step with CMD_LIVE_INFO_UPDATED messages and shows the
     * new title.
     */
    private final CustomMessageListener liveInfoListener = new CustomMessageListener(CommandIds.CMD_LIVE_INFO_UPDATED) {

        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            onLiveInfoUpdated((CustomResponsedMessage) responsedMessage);
        }

        public void onLiveInfoUpdated(CustomResponsedMessage<?> responsedMessage) {
            Object data = responsedMessage.getData();
            // Payloads that are not a Map, or that arrive before roomData has live info, are
            // ignored.
            if (data instanceof Map && roomData != null && roomData.mLiveInfo != null) {
                Map dataMap = (Map) data;
                // String.valueOf turns a missing key into the text "null", which is then stored
                // and shown.
                String title = String.valueOf(dataMap.get("title"));
                String cover = String.valueOf(dataMap.get("cover"));

                roomData.mLiveInfo.setLiveTitle(title);
                roomData.mLiveInfo.setLiveCover(cover);
                // Updates the data model first, then the displayed title.
                setTitle(title);
            }
        }
    };
}
