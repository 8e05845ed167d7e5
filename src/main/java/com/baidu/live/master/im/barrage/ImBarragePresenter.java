/*
 * Drives a paid-barrage track view for a live room entirely through the MessageManager bus. The
 * constructor builds the track view and registers two listeners: barrage lists on 2913102 and pay
 * responses on 1021133. bindData resets the track, records the room, registers a synchronized send
 * task on 2913101 and a listener on 2913037. onShow removes those two, empties the queue and
 * detaches the view; onDestroyItem does that and also removes the constructor's listeners. Items
 * arriving on 2913037 are queued with the user's own barrages first and shown one at a time, each
 * finished track pulling the next. The user's own paid barrages in 2913102 lists trigger either a
 * pay request or a gift send.
 */
package com.baidu.live.master.im.barrage;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.framework.task.CustomMessageTask;
import com.baidu.live.master.adp.lib.safe.JavaTypesHelper;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.manager.LiveSyncManager;
import com.baidu.live.master.data.BarrageInfo;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.data.UserData;
import com.baidu.live.master.gift.GiftCache;
import com.baidu.live.master.gift.GiftInfo;
import com.baidu.live.master.gift.GiftPanelHelper;
import com.baidu.live.master.im.ImItemView;
import com.baidu.live.master.im.ImMarkManager;
import com.baidu.live.master.im.data.BarrageCard;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.im.data.ImSendMsgData;
import com.baidu.live.master.im.message.ImBarragePayRequestMessage;
import com.baidu.live.master.im.message.ImBarragePayResponseMessage;
import com.baidu.live.master.im.view.barrage.ImBarrageTrackView;
import com.baidu.live.master.order.GiftScoresModel;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.ImRechargeData;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.CachedStringHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImBarragePresenter implements ImItemView {
    private String currentUserId;
    private LiveRoomData liveData;
    /**
     * Created lazily by enqueueBarrage. Own barrages are kept ahead of other users' entries, and
     * onShow empties it.
     */
    private List<ImRoomData> pendingBarrages;
    private ImBarrageTrackView trackView;
    private ImItemView.ImItemViewListener callback;
    private HttpMessageListener payResponseListener;
    private CustomMessageTask.CustomRunnable<ImSendMsgData> sendTask;
    private CustomMessageListener barrageListener;
    private CustomMessageListener barrageDataListener;

    private TbPageContext pageContext;
    private String fromPage;
    private boolean isOwnLive;
    /**
     * Set by bindData only on a singleLoad call and cleared by onShow, so at most one single load
     * runs per bind cycle.
     */
    private boolean isLoaded = false;

    public ImBarragePresenter(TbPageContext pageContext) {
        this.pageContext = pageContext;
        initTrackView();
        initListeners();
    }

    @Override
    public void bindData(LiveRoomData data, boolean singleLoad) {
        // With singleLoad false the whole rebind always runs; with true only the first call after
        // construction or onShow gets past this check.
        if (singleLoad) {
            if (isLoaded) {
                return;
            }
            isLoaded = true;
        }
        trackView.reset();
        onHide();
        updateLiveInfo(data);
        // Must follow updateLiveInfo so a send or incoming barrage handled right after
        // registration already sees the new room data.
        registerSendTask();
        registerGiftListener();
    }

    public void updateLiveInfo(LiveRoomData data) {
        liveData = data;
        isOwnLive = false;
        // With null data, liveData is cleared and isOwnLive stays false, but currentUserId keeps
        // its previous value.
        if (liveData != null && liveData.mLiveInfo != null) {
            currentUserId = String.valueOf(liveData.mUserInfo.userId);
            String anchorUserId = String.valueOf(liveData.mLiveInfo.user_id);
            // True only when the logged-in account string equals the anchor's user_id, e.g.
            // account "42" and user_id 42.
            isOwnLive = !StringUtils.isNull(TbadkCoreApplication.getCurrentAccount()) && TbadkCoreApplication.getCurrentAccount().equals(anchorUserId);
        }
    }

    @Override
    public View getItemView() {
        return trackView;
    }

    @Override
    public void onHide() {
        if (trackView == null) {
            return;
        }
        // The visibility check is deferred through post. The track ends up visible only when its
        // top edge sits below its parent's top (getTop greater than 0), otherwise INVISIBLE, which
        // keeps its space.
        trackView.post(new Runnable() {
            @Override
            public void run() {
                trackView.setVisibility(trackView.getTop() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public void onShow() {
        // Undoes the registrations made by bindData, but the constructor's listeners stay active
        // until onDestroyItem.
        unregisterSendTask();
        unregisterGiftListener();
        liveData = null;
        if (pendingBarrages != null) {
            pendingBarrages.clear();
        }
        if (trackView != null) {
            trackView.release();
            // Detaching lets the same view instance be added to another parent on the next bind.
            if (trackView.getParent() != null) {
                ((ViewGroup)trackView.getParent()).removeView(trackView);
            }
        }
        isLoaded = false;
    }

    @Override
    public void onDestroyItem() {
        // Runs the onShow teardown first, then removes the constructor's listeners, so no bus
        // message reaches this presenter afterwards.
        onShow();
        unregisterBarrageListener();
        unregisterPayListener();
        ImMarkManager.getInstance().reset();
    }

    private void initTrackView() {
        trackView = new ImBarrageTrackView(pageContext.getPageActivity());
        trackView.setCallback(new ImBarrageTrackView.Callback() {
            @Override
            public void onUserClick(UserData user) {
                ImBarragePresenter.this.onUserClick(user);
            }

            @Override
            public void onTrackFinished() {
                // Each finished track pulls the next queued barrage, so the queue drains one at a
                // time without a timer.
                showNextBarrage();
            }
        });
    }

    private void initListeners() {
        registerBarrageListener();
        registerPayListener();
    }

    private void registerSendTask() {
        // The runnable is built once and reused, while a new task wrapping it is registered on
        // every bindData.
        if (sendTask == null) {
            sendTask = new CustomMessageTask.CustomRunnable<ImSendMsgData>() {
                @Override
                public CustomResponsedMessage<?> run(CustomMessage<ImSendMsgData> message) {
                    if (message != null && message.getData() != null) {
                        sendBarrage(message.getData());
                    }
                    return null;
                }
            };
        }
        CustomMessageTask customMessageTask = new CustomMessageTask(2913101, sendTask);
        customMessageTask.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED);
        MessageManager.getInstance().registerTask(customMessageTask);
    }

    private void unregisterSendTask() {
        MessageManager.getInstance().unRegisterTask(2913101);
    }

    private void registerBarrageListener() {
        // The constructor is the only shown caller, so one listener instance exists per presenter.
        barrageListener = new CustomMessageListener(2913102) {
            @Override
            public void onMessage(ResponsedMessage message) {
                onBarrageListMessage((CustomResponsedMessage<?>) message);
            }
        };
        MessageManager.getInstance().registerListener(barrageListener);
    }

    private void unregisterBarrageListener() {
        if (barrageListener != null) {
            MessageManager.getInstance().unRegisterListener(barrageListener);
        }
    }

    private void registerPayListener() {
        payResponseListener = new HttpMessageListener(1021133) {
            @Override
            public void onMessage(ResponsedMessage message) {
                onPayMessage((HttpResponsedMessage) message);
            }
        };
        MessageManager.getInstance().registerListener(payResponseListener);
    }

    private void unregisterPayListener() {
        if (payResponseListener != null) {
            MessageManager.getInstance().unRegisterListener(payResponseListener);
        }
    }

    private void registerGiftListener() {
        // Reusing the same instance lets unregisterGiftListener remove exactly what was
        // registered.
        if (barrageDataListener == null) {
            barrageDataListener = new CustomMessageListener(2913037) {
                @Override
                public void onMessage(ResponsedMessage message) {
                    onBarrageDataMessage((CustomResponsedMessage<?>) message);
                }
            };
        }
        MessageManager.getInstance().registerListener(barrageDataListener);
    }

    private void unregisterGiftListener() {
        if (barrageDataListener != null) {
            MessageManager.getInstance().unRegisterListener(barrageDataListener);
        }
    }

    private void onPayMessage(HttpResponsedMessage data) {
        // Both the command and the concrete response type must match before the response is
        // treated as a barrage payment.
        if (data == null || data.getCmd() != 1021133) {
            return;
        }
        if (!(data instanceof ImBarragePayResponseMessage)) {
            return;
        }
        onPayResponse((ImBarragePayResponseMessage) data);
    }

    private void onBarrageDataMessage(CustomResponsedMessage<?> message) {
        // 横屏时不展示
        if (UtilHelper.getRealScreenOrientation(pageContext.getPageActivity()) == 2) {
            return;
        }
        // Any payload that is not an ImRoomData is ignored here.
        Object data = message.getData();
        if (data instanceof ImRoomData) {
            enqueueBarrage((ImRoomData) data);
        }
    }

    private void sendBarrage(ImSendMsgData data) {
        // Only message type 126 is handled; other types are dropped without forwarding.
        if (data.msgType != 126) {
            return;
        }
        // The local balance is charged unless a barrage card is used, and barrageType 1 is always
        // charged even with a card. Example: balance 100 and price 30 leaves 70 before forwarding;
        // balance 20 opens recharge and sends nothing.
        if (data.barrageType == 1 || data.barrageCardInfo == null || !data.barrageCardInfo.useCard) {
            long sendTdou = data.price;
            if (TbadkCoreApplication.getInst().currentAccountTdouNum < sendTdou) {
                showRechargeDialog();
                return;
            }
            // This local deduction is later overwritten by the server score in onPayResponse when
            // payment succeeds.
            TbadkCoreApplication.getInst().currentAccountTdouNum -= sendTdou;
        }
        CustomMessage<ImSendMsgData> customMessage = new CustomMessage<>(2913043, data);
        MessageManager.getInstance().sendMessage(customMessage);
    }

    private void showRechargeDialog() {
        // The host view is dismissed before the recharge page is requested through command
        // 2002001.
        if (callback != null) {
            callback.onDismiss();
        }
        ImRechargeData data = new ImRechargeData(pageContext.getPageActivity(), 0L, fromPage, true, "", true);
        CustomMessage msg = new CustomMessage(2002001, data);
        MessageManager.getInstance().sendMessage(msg);
    }

    private void onBarrageListMessage(CustomResponsedMessage<?> message) {
        // 横屏时不处理
        if (UtilHelper.getRealScreenOrientation(pageContext.getPageActivity()) == 2) {
            return;
        }
        // Messages whose payload is null or not a List are dropped.
        if (message == null || message.getData() == null) {
            return;
        }
        if (!(message.getData() instanceof List)) {
            return;
        }
        onBarrageList((List) message.getData());
    }

    private void onBarrageList(List list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (!(item instanceof ImRoomData)) {
                continue;
            }
            ImRoomData barrage = (ImRoomData) item;
            // 自己付费弹幕
            if (isSelfBarrage(barrage) && isPayBarrage(barrage)) {
                handleBarrage(barrage);
            }
        }
    }

    private void handleBarrage(ImRoomData barrage) {
        // Only status 1 is acted on, so the same barrage seen with another status triggers neither
        // payment nor gift.
        if (barrage.getStatus() != 1) {
            return;
        }
        BarrageCard card = barrage.getBarrageCard();
        // The bgText value serves as the gift key in the card path and as barrage_id in the pay
        // path, and the createTime value is sent as im_id.
        if (card != null && card.useCard) {
            sendGiftForBarrage(barrage.getBgText(), card);
        } else {
            requestPayBarrage(barrage.getCreateTime(), barrage.getBgText());
        }
    }

    // 请求付费弹幕
    private void requestPayBarrage(long imId, String barrageId) {
        String sceneFrom = CachedStringHolder.getEmptyString();
        ImBarragePayRequestMessage message = new ImBarragePayRequestMessage();
        message.addParam("scene_from", sceneFrom);
        // Skipped while liveData or its mLiveInfo is not set by bindData.
        if (liveData == null || liveData.mLiveInfo == null) {
            return;
        }
        message.addParam("live_id", liveData.mLiveInfo.live_id);
        message.addParam("im_id", imId);
        message.addParam("barrage_id", barrageId);
        MessageManager.getInstance().sendMessage(message);
    }

    // 发送弹幕道具礼物
    private void sendGiftForBarrage(String giftId, BarrageCard card) {
        Map<String, GiftInfo> gifts = GiftCache.getInstance().getGifts();
        // Nothing is sent when the gift is absent from the cache or mapped to null.
        if (gifts != null && gifts.containsKey(giftId)) {
            GiftInfo giftInfo = gifts.get(giftId);
            if (giftInfo == null) {
                return;
            }
            // The gift goes to the card's benefitUid in the card's live room.
            GiftPanelHelper.sendGift(giftInfo.itemId, giftInfo.itemType, card.benefitUid, card.liveId, 1, 0, "");
        }
    }

    // 付费弹幕响应
    private void onPayResponse(ImBarragePayResponseMessage data) {
        // On success the balance is replaced by the server score and a payload-less 2913030 is
        // broadcast. On failure any error text is toasted and scores are re-requested.
        if (data.getError() == 0) {
            // 更新余额
            TbadkCoreApplication.getInst().currentAccountTdouNum = data.getScore();
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2913030));
        } else {
            if (!TextUtils.isEmpty(data.getErrorString())) {
                BdUtilHelper.showToast(TbadkCoreApplication.getInst().getContext(), data.getErrorString());
            }
            new GiftScoresModel().requestScores();
        }
    }

    private void enqueueBarrage(ImRoomData barrage) {
        // Only priority 126 items are queued; everything else is dropped.
        if (barrage.getPriority() != 126) {
            return;
        }
        if (pendingBarrages == null) {
            pendingBarrages = new ArrayList<>();
        }
        boolean selfBarrage = isSelfBarrage(barrage);
        // 队列限制
        if (!selfBarrage && pendingBarrages.size() >= LiveSyncManager.getInstance().mSyncData.queueLimitPayBarrageMax) {
            return;
        }
        // 自己的弹幕插入到第一条非自己的弹幕之前
        int index = -1;
        // Example: queue [own A, other B, other C] plus own D gives index 1 and then [A, D, B, C].
        // When every queued item is the user's own, index stays -1 and D is appended.
        if (selfBarrage && !pendingBarrages.isEmpty()) {
            for (int i = 0; i < pendingBarrages.size(); i++) {
                if (!isSelfBarrage(pendingBarrages.get(i))) {
                    index = i;
                    break;
                }
            }
        }
        if (index >= 0) {
            pendingBarrages.add(index, barrage);
        } else {
            pendingBarrages.add(barrage);
        }
        showNextBarrage();
    }

    // 是否付费弹幕
    private boolean isPayBarrage(ImRoomData barrage) {
        return barrage != null && barrage.getPriority() == 126;
    }

    // 判断是否是自己的弹幕
    private boolean isSelfBarrage(ImRoomData barrage) {
        // Compares the barrage's getUpdateTime value with the current account parsed as a long,
        // which is 0 when the account is absent or not numeric.
        return barrage != null && barrage.getUpdateTime() == JavaTypesHelper.toLong(TbadkCoreApplication.getCurrentAccount(), 0L);
    }

    private void showNextBarrage() {
        // While the track is busy the item stays queued, and onTrackFinished retries.
        if (pendingBarrages == null || pendingBarrages.isEmpty() || !trackView.isAvailable()) {
            return;
        }
        BarrageInfo[] marks = ImMarkManager.getInstance().getMarks();
        // With no marks loaded the head item stays queued instead of being shown without styling.
        if (marks == null) {
            return;
        }
        // Taking index 0 keeps FIFO order within the priority arrangement built by enqueueBarrage.
        ImRoomData barrage = pendingBarrages.remove(0);
        BarrageInfo mark = null;
        for (BarrageInfo info : marks) {
            // The display style is matched by comparing each mark's id with the barrage's bgText;
            // the first match wins.
            if (info.id.equals(barrage.getBgText())) {
                mark = info;
                break;
            }
        }
        if (mark == null) {
            // 没找到对应 id 时使用默认数据
            mark = new BarrageInfo().withDefaults();
        }
        trackView.bind(mark, barrage.getExtraInfo(), barrage.getIconUrl(), currentUserId);
    }

    // 点击用户
    private void onUserClick(UserData user) {
        // Clicks before bindData or after onShow, when liveData is null, are ignored.
        if (user == null || liveData == null) {
            return;
        }
        // Opens a user card through command 2002001 carrying the room's group and live ids, the
        // viewer's id and whether the viewer is the anchor.
        UserInfoData userInfoData = new UserInfoData(
                pageContext.getPageActivity(),
                user.userId,
                user.userName,
                user.portrait,
                user.sex,
                user.level_id,
                null,
                null,
                0,
                user.fanNum,
                user.concernNum,
                user.haveConcern,
                String.valueOf(liveData.mLiveInfo.group_id),
                String.valueOf(liveData.mLiveInfo.live_id),
                isOwnLive, String.valueOf(liveData.mUserInfo.userId),
                user.appId, user.getTag(), "");
        CustomMessage msg = new CustomMessage(2002001, userInfoData);
        MessageManager.getInstance().sendMessage(msg);
    }

}
