/*
 * Shows a live room's IM messages and sends the user's barrages through one presenter that owns an
 * ALaImMsgView. bindUserInfo registers four CustomMessageListeners on the shared MessageManager,
 * and refreshData unregisters them and resets the view, so messages only arrive between those two
 * calls. Batch lists are pruned in place by filterMessages and then added to the view. Single
 * messages go through dispatchMessage, which turns room-entry notices, share/favorite/follow
 * notices and free-gift events into pop-wheel lines or cards. Text from the input panel becomes an
 * ImSendMsgData that is posted as a CustomMessage, with usage statistics logged per screen
 * orientation.
 */
package com.baidu.live.master.im.barrage;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.live.sdk.res.ResIds;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.data.BarrageInfo;
import com.baidu.live.master.data.UserData;
import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.ImChatView;
import com.baidu.live.master.im.MessageView;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.im.data.ImSendMsgData;
import com.baidu.live.master.im.view.ALALiveTextView;
import com.baidu.live.master.im.view.ALaImMsgView;
import com.baidu.live.master.im.view.ImMessageFormatter;
import com.baidu.live.master.im.view.SpanTextBuilder;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.statistics.StatLogger;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.view.input.InputPanel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ImMessagePresenter implements ImChatView {


    /**
     * Gives the activity used for the view, toasts and statistics events; the constructor
     * dereferences it, so it must not be null.
     */
    private TbPageContext pageContext;
    private final ALaImMsgView msgView;
    /**
     * Set by setListener and possibly null; each input callback checks it before use.
     */
    private ImChatListener inputCallback;
    private List<String> allowedTypes;
    /**
     * Every access is guarded by a null check, so barrage mode, text filling and input clearing
     * are skipped while it is null.
     */
    private ALALiveTextView liveTextView;

    /**
     * These four source fields are filled by bindUserInfo and later handed to ImMessageFormatter
     * when a gift card is built.
     */
    protected boolean isSelf;
    protected String anchorId;
    protected String userId;
    protected String roomId;
    /**
     * Set by setEnabledState; while false, single messages carrying UserData extra info get their
     * tagType forced to -1.
     */
    private boolean fromMaster = false;

    /**
     * 批量消息的监听
     */
    private CustomMessageListener listMessageListener = new CustomMessageListener(2913038) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            // The cast assumes the framework delivers a CustomResponsedMessage for this id; any
            // other subclass would throw ClassCastException here.
            process((CustomResponsedMessage<?>) responsedMessage);
        }

        public void process(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage != null &&
                    customResponsedMessage.getData() instanceof List) {
                List<ImRoomData> list = (List<ImRoomData>) customResponsedMessage.getData();
                // Filtering edits the same list in place, so updateMessages only sees the entries
                // that survived.
                filterMessages(list);
                updateMessages(list, true);
            }
        }
    };

    /**
     * IM房间消息返回的监听
     */
    private CustomMessageListener messageListener = new CustomMessageListener(2913037) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            process((CustomResponsedMessage<?>) responsedMessage);
        }

        public void process(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage != null &&
                    customResponsedMessage.getData() instanceof ImRoomData) {
                ImRoomData data = (ImRoomData) customResponsedMessage.getData();

                // This changes the shared data object itself before dispatch, so any other holder
                // of the same instance also sees tagType -1.
                if (fromMaster == false && data != null && data.getExtraInfo() instanceof UserData) {
                    data.getExtraInfo().tagType = -1;
                }

                dispatchMessage(data);
            }
        }
    };

    /**
     * 本页面不需要处理
     */
    private CustomMessageListener emptyListener = new CustomMessageListener(2913044) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            // Registered and unregistered together with the other listeners, but process has an
            // empty body, so messages with this id have no effect here.
            process((CustomResponsedMessage<?>) responsedMessage);
        }

        public void process(CustomResponsedMessage<?> customResponsedMessage) {
        }
    };

    private CustomMessageListener textListener = new CustomMessageListener(2913095) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            process((CustomResponsedMessage<?>) responsedMessage);
        }

        // Unlike the other listeners, this one does not check the message itself for null before
        // reading its data; only a String payload is used, to replace the input box text.
        public void process(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage.getData() != null
                    && customResponsedMessage.getData() instanceof String) {
                String content = (String) customResponsedMessage.getData();
                if (content == null) {
                    content = "";
                }
                if(liveTextView != null) {
                    liveTextView.setInputText(content);
                }
            }
        }
    };

    /**
     * 输入框的回调，发送弹幕
     */
    private final InputPanel.InputCallback inputPanelCallback = new InputPanel.InputCallback() {
        @Override
        public boolean canSend() {
            // Sending is allowed only when a listener is set and reports itself closable.
            return inputCallback != null && inputCallback.isClosable();
        }

        @Override
        public void onSend(String text, boolean keepInput) {
            if (inputCallback == null) {
                return;
            }
            // When closable, the text is sent; otherwise, and only when the input is not kept, the
            // listener is asked to refresh instead of sending.
            if (inputCallback.isClosable()) {
                ImSendMsgData data = new ImSendMsgData(text);
                if (liveTextView != null && liveTextView.isBarrageMode()) {
                    BarrageInfo barrageInfo = liveTextView.getBarrageInfo();
                    if (barrageInfo != null) {
                        // Type 16 barrages need the listener to report open; otherwise a toast is
                        // shown and the method returns before sending, clearing or onResult.
                        if (barrageInfo.type == 16 && !inputCallback.isOpen()) {
                            BdUtilHelper.showToast(pageContext.getPageActivity(),
                                    ResIds.string.sdk_throne_disabled_alert);
                            return;
                        }
                        // In barrage mode with info present, the message type becomes 126 and the
                        // barrage's type, id and price travel with the text; without info, plain
                        // text is sent.
                        data.msgType = 126;
                        data.barrageType = barrageInfo.type;
                        data.barrageId = barrageInfo.id;
                        data.price = barrageInfo.price;
                    }
                }
                MessageManager.getInstance().sendMessage(new CustomMessage(2913100, data));
                StatLogger.onEvent(pageContext.getPageActivity(), "live_message_send", "直播中-发送弹幕");
                // 按屏幕方向分别统计
                if (UtilHelper.getRealScreenOrientation(pageContext.getPageActivity()) == 2) {
                    StatLogger.onEvent(pageContext.getPageActivity(), "horiz_message_send", "横屏直播中-发送弹幕");
                } else {
                    StatLogger.onEvent(pageContext.getPageActivity(), "vert_message_send", "竖屏直播中-发送弹幕");
                }
                if (!keepInput && liveTextView != null) {
                    liveTextView.clearInput();
                }
            } else if (!keepInput) {
                inputCallback.onRefresh();
            }
            // This runs whether or not a message was sent, so keepInput always hands the text back
            // unless an earlier return fired; for example, not closable with keepInput true sends
            // nothing but still calls onResult.
            if (keepInput) {
                inputCallback.onResult(text);
            }
        }

        @Override
        public void onInputShow() {
            // The view's keypad flag is updated before the listener hears of the change, and this
            // happens even when no listener is set.
            msgView.setKeyPadVisible(true);
            if (inputCallback != null) {
                inputCallback.onOpen();
            }
        }

        @Override
        public void onInputHide() {
            msgView.setKeyPadVisible(false);
            if (inputCallback != null) {
                inputCallback.onClose();
            }
        }

        @Override
        public boolean canSendThroneBarrage() {
            return inputCallback != null && inputCallback.isOpen();
        }
    };

    public ImMessagePresenter(TbPageContext pageContext) {
        this.pageContext = pageContext;
        // The view is created once here and held in a final field, so the later null checks on
        // msgView never fail.
        msgView = new ALaImMsgView(pageContext.getPageActivity());
        msgView.setPageContext(this.pageContext);
        msgView.setNeedTopAlphaShade(true);
        msgView.setMode(false);
        allowedTypes = new ArrayList<>();
        allowedTypes.add("allin");
    }

    @Override
    public void setEnabledState(boolean isFromMaster){
        fromMaster = isFromMaster;
        if (msgView != null) {
            msgView.setFromMaster(isFromMaster);
        }
        if(liveTextView != null){
            liveTextView.setFromMaster(isFromMaster);
        }
    }

    /**
     * New tips and clearList run only when addMessages reports true; the batch listener always
     * passes true for isDirectlyBringToLatest.
     */
    private void updateMessages(List<ImRoomData> list, boolean isDirectlyBringToLatest) {
        if (msgView != null && msgView.addMessages(list)) {
            msgView.showNewTips();
            if (isDirectlyBringToLatest) {
                msgView.clearList();
            }
        }
    }

    private void dispatchMessage(ImRoomData imRoomData) {
        // Priority 107 goes to the view's own service handling first and then also through
        // handleService below; priority 101 goes to the entry notice, and any other priority is
        // ignored here.
        if (imRoomData.getPriority() == 107) {
            msgView.handleServiceMessage(imRoomData);
        }
        switch (imRoomData.getPriority()) {
            case 101:
                handleLiveEnter(imRoomData);
                break;

            case 107:
                handleService(imRoomData);
                break;
        }
    }

    private void handleLiveEnter(ImRoomData imRoomData) {
        ImRoomData.LiveRoomStats casts = imRoomData.getRoomStats();
        // A missing stats object or user list ends handling silently; an empty list passes this
        // check but shows nothing in showEnterMessage.
        if (casts == null || casts.lastestuser == null) {
            return;
        }
        List<String> userList = casts.lastestuser;
        showEnterMessage(imRoomData, userList);
    }

    /**
     * 进入直播间的消息
     *
     * @param imRoomData ImRoomData
     * @param userList   用户名列表
     */
    private void showEnterMessage(ImRoomData imRoomData, List<String> userList) {
        // One user shows just the name; more users show the first name plus the count, so
        // ["A","B","C"] becomes "A等3人 进入了直播间", and an empty list shows nothing.
        if (userList.size() == 1) {
            appendSystemMessage(userList.get(0), "进入了直播间", imRoomData);
        } else if (userList.size() > 1) {
            // 最新进入直播间的家伙 等多少人 进入了直播间
            appendSystemMessage(userList.get(0) + "等" + userList.size() + "人", "进入了直播间", imRoomData);
        }
    }

    private void handleService(ImRoomData imRoomData) {
        ImRoomData.ServiceEntry serviceData = imRoomData.getServiceData();
        // The service type and info must both be present; any type besides 10013 and 10024 is
        // ignored.
        if (serviceData == null ||
                serviceData.serviceType == null ||
                serviceData.serviceInfo == null) {
            return;
        }

        switch (serviceData.serviceType) {
            case "10013":
                handleMixMessage(imRoomData, serviceData.serviceInfo);
                break;
            case "10024":
                // Service 10024 messages that are not ChatMessage2 get no card. Only free gifts
                // get a card, which is the opposite of the batch path where free gifts are removed.
                ChatMessage2.GiftItem giftItem = imRoomData instanceof ChatMessage2 ? ((ChatMessage2) imRoomData).getCurrentGift() : null;
                if (giftItem != null && giftItem.isFree) {
                    showMessageCard(imRoomData, serviceData.serviceInfo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The formatter gets the room, anchor, self flag and user id stored by bindUserInfo, and its
     * text is built on top of the view's current pop-wheel text.
     */
    private void showMessageCard(ImRoomData imRoomData, @NonNull ImRoomData.LiveActivityInfo info){
        ImMessageFormatter formatter = new ImMessageFormatter();
        formatter.setSourceInfo(roomId, anchorId, isSelf, userId);
        msgView.showPopWheelMessage(
                formatter.buildGiftMessage(imRoomData, pageContext, msgView.getPopWheelText()),
                imRoomData
        );
    }

    /**
     * The notice kind comes from the content_type field inside the JSON content; malformed JSON is
     * logged and dropped, and unknown kinds show nothing.
     */
    private void handleMixMessage(ImRoomData imRoomData, @NonNull ImRoomData.LiveActivityInfo info) {
        if(info.content == null){
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(info.content);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String contentType = json.optString("content_type", "");
        switch (contentType) {
            case "mix_share":
                showShareMessage(imRoomData, info, json);
                break;
            case "mix_favore":
                showFavoriteMessage(imRoomData, info, json);
                break;
            case "mix_follow_anchor":
                showFollowMessage(imRoomData, info, json);
                break;
        }
    }


    private void showFollowMessage(ImRoomData imRoomData, ImRoomData.LiveActivityInfo info, JSONObject json) {
        // optInt yields 0 when num is missing, so only counts above 1 add the suffix; num 5 gives
        // "name等5人 关注了你", while 0 or 1 shows the bare name from info.
        int num = json.optInt("num");
        if (num > 1) {
            appendSystemMessage(info.getString("user_name") + "等" + num + "人", "关注了你", imRoomData);
        } else {
            appendSystemMessage(info.getString("user_name"), "关注了你", imRoomData);
        }
    }

    private void showFavoriteMessage(ImRoomData imRoomData, ImRoomData.LiveActivityInfo info, JSONObject json) {
        // Same rule as the follow notice: the user name is read from info, but the count comes
        // from the parsed JSON.
        int num = json.optInt("num");
        if (num > 1) {
            appendSystemMessage(info.getString("user_name") + "等" + num + "人", "收藏了直播", imRoomData);
        } else {
            appendSystemMessage(info.getString("user_name"), "收藏了直播", imRoomData);
        }
    }

    private void showShareMessage(ImRoomData imRoomData, ImRoomData.LiveActivityInfo info, JSONObject json) {
        // Same rule again: a count above 1 adds the "等N人" suffix to the user name.
        int num = json.optInt("num");
        if (num > 1) {
            appendSystemMessage(info.getString("user_name") + "等" + num + "人", "分享了直播", imRoomData);
        } else {
            appendSystemMessage(info.getString("user_name"), "分享了直播", imRoomData);
        }
    }


    /**
     * Builds "name action" with the name and the action in different colors, the action in white
     * at partial alpha, and pushes it to the pop-wheel line with the source message.
     */
    private void appendSystemMessage(String userName, String action, ImRoomData imRoomData) {
        CharSequence text =
                new SpanTextBuilder()
                        .appendColored(userName, 0xffffeaaa)
                        .append(" ")
                        .appendColored(action, 0x99ffffff)
                        .build();
        msgView.showPopWheelMessage(text, imRoomData);
    }

    @Override
    public MessageView getTabView() {
        return msgView;
    }

    @Override
    public void bindUserInfo(String roomId, String fromPage, String userId, String anchorId, String replayVid) {
        // Listeners are registered before the source fields are set; the fields are assigned
        // before the final 2913191 broadcast, which carries no data.
        MessageManager.getInstance().registerListener(listMessageListener);
        MessageManager.getInstance().registerListener(messageListener);
        MessageManager.getInstance().registerListener(emptyListener);
        MessageManager.getInstance().registerListener(textListener);
        msgView.refreshData();
        // The self flag passed here is computed in the same way as isSelf below: a non-empty
        // current account equal to userId.
        msgView.addLocalMessage(roomId, anchorId, !StringUtils.isNull(TbadkCoreApplication.getCurrentAccount()) && TbadkCoreApplication.getCurrentAccount().equals(userId), userId);

        this.roomId = roomId;
        this.anchorId = anchorId;
        this.isSelf = StringUtils.isNull(TbadkCoreApplication.getCurrentAccount()) == false && TbadkCoreApplication.getCurrentAccount().equals(userId);
        this.userId = userId;

        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2913191));
    }

    @Override
    public void refreshData() {
        // Undoes the registrations from bindUserInfo and resets the view; no room messages reach
        // this presenter again until bindUserInfo runs.
        MessageManager.getInstance().unRegisterListener(listMessageListener);
        MessageManager.getInstance().unRegisterListener(messageListener);
        MessageManager.getInstance().unRegisterListener(emptyListener);
        MessageManager.getInstance().unRegisterListener(textListener);

        if (msgView != null) {
            msgView.reset();
        }
    }

    @Override
    public void setListener(ImChatListener imChatListener) {
        // The same reference is read on each input callback, so a later call here takes effect at
        // once.
        this.inputCallback = imChatListener;
    }

    /**
     * Removals are collected first and applied with removeAll at the end, so the list is never
     * changed during iteration; null entries are skipped and stay in the list.
     */
    private void filterMessages(List<ImRoomData> items) {
        if (ListUtils.isEmpty(items)) {
            return;
        }
        List<ImRoomData> removeList = new ArrayList<>();
        //记录key
        Set<String> priorityKey = new HashSet<>();
        for (ImRoomData roomData : items) {
            if (roomData == null) {
                continue;
            }
            //需要拦截的消息类型优先级
            if (roomData.getPriority() == 13 || roomData.getPriority() == 24
                    || roomData.getPriority() == 28 || roomData.getPriority() == 125
                    || roomData.getPriority() == 126 || roomData.getPriority() == 26
                    || roomData.getPriority() == 27 || roomData.getPriority() == 12) {
                removeList.add(roomData);
            }
            if(roomData.getPriority() == 102
                    || roomData.getPriority() == 103
                    || roomData.getPriority() == 104
                    || roomData.getPriority() == 105
                    || roomData.getPriority() == 106
                    || roomData.getPriority() == 109){
                removeList.add(roomData);
            }
            // For priority 107, a missing entry or type is removed; 422 is removed when the live
            // config filter is on; 430 and 710 are kept; any unlisted type is removed.
            if (roomData.getPriority() == 107) {
                ImRoomData.ServiceEntry entry = roomData.getServiceData();
                if (entry == null || entry.serviceType == null) {
                    removeList.add(roomData);
                } else {
                    switch (entry.serviceType) {
                        case "422":
                            if (checkLiveConfig()) {
                                removeList.add(roomData);
                            }
                            break;
                        case "430":
                        case "710":
                            break;
                        case "10024":
                            // A single 10024 item can be added twice here, free and gift 11424 at
                            // once, which removeAll handles the same as once.
                            if (roomData instanceof ChatMessage2 && ((ChatMessage2) roomData).getCurrentGift() != null
                                    && ((ChatMessage2) roomData).getCurrentGift().isFree) {
                                removeList.add(roomData);
                            }
                            // Gift 11424 is removed unless its status is "1" or the red-envelope
                            // check accepts it and records its key.
                            if (roomData instanceof ChatMessage2 && ((ChatMessage2) roomData).getCurrentGift() != null
                                    && TextUtils.equals(((ChatMessage2) roomData).getCurrentGift().giftId, "11424")
                                    && !(entry.serviceInfo != null
                                    && TextUtils.equals(entry.serviceInfo.getStringOrDefault("status", "0"), "1"))
                                    && !isFilteredRedEnvelope(priorityKey, entry)) {
                                removeList.add(roomData);
                            }
                            break;
                        case "471":
                            // Status "1" keeps a 471 message; any other status falls through to
                            // the 1021 rule, so it is kept only when the red-envelope check
                            // returns true.
                            if (entry.serviceInfo != null && TextUtils.equals(entry.serviceInfo.getStringOrDefault("status", "0"), "1")) {
                                break;
                            }
                            // 状态不为1时继续按红包校验
                        case "1021":
                            if (!isFilteredRedEnvelope(priorityKey, entry)) {
                                removeList.add(roomData);
                            }
                            break;
                        default:
                            removeList.add(roomData);
                            break;
                    }
                }
            }
            // Entry notices with no latest users are removed, since showEnterMessage would have
            // nothing to show.
            if (roomData.getPriority() == 101 && (roomData.getRoomStats() == null || roomData.getRoomStats().lastestuser == null
                    || roomData.getRoomStats().lastestuser.size() <= 0)) {
                removeList.add(roomData);
            }
        }
        priorityKey.clear();
        items.removeAll(removeList);
    }

    private boolean checkLiveConfig() {
        // A true result makes filterMessages drop service type 422.
        return LiveSession.getInstance().getLiveConfig().isFilterEnabled();
    }

    /**
     * Returns true, meaning keep, only for the four listed sub-app types when the info is present,
     * its key is new and nickname, prefix and content are all non-empty; only then is the key
     * recorded.
     */
    private boolean isFilteredRedEnvelope(Set<String> keySet, ImRoomData.ServiceEntry entry) {
        if ("bd".equals(TbConfig.getSubappType()) || "mobilebaidu".equals(TbConfig.getSubappType())
                || "bjh".equals(TbConfig.getSubappType()) || "baijiahao".equals(TbConfig.getSubappType())
        ) {
            if (entry != null && entry.serviceInfo != null) {
                ImRoomData.LiveActivityInfo obj = entry.serviceInfo;
                // The key joins the envelope id and status, so one envelope with status "2"
                // arriving twice in a batch yields "id_2": the first is kept and recorded, the
                // second returns false and is removed.
                String identity = obj.getString("red_envelope_id");
                identity += "_" + obj.getString("status");
                //处理重复
                if (keySet != null && keySet.contains(identity)) {
                    return false;
                }
                //处理空字段
                if (TextUtils.isEmpty(obj.getString("nickname")) || TextUtils.isEmpty(obj.getString("prefix"))
                        || TextUtils.isEmpty(obj.getString("content"))
                ) {
                    return false;
                }
                if (keySet != null) {
                    keySet.add(identity);
                }
                return true;
            }
            return false;
        }
        return false;
    }
}
