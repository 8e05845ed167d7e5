/*
 * Turns a gift announced by the IM into a GiftShow and hands it to the gift area, and places the
 * anchor's own gift orders with the server. showGift and showMultiGift both start from newShow,
 * which fills the sender, live and message fields. Each then adds its own gift fields and ends in
 * show, which appends the show to the static SHOWN list and dispatches it as a
 * CMD_PROCESS_GIFT_IM_SHOW message. SHOWN and pageContext are static, so every caller shares them
 * until clearAll empties both. sendGift stands apart: it registers the place-order task and sends
 * one HTTP message per call.
 */
package com.baidu.live.master.gift;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.json.AnonymousInfo;
import com.baidu.live.master.data.json.GiftBenefitInfo;
import com.baidu.live.master.data.json.JsonModels;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.tieba.net.task.TaskRegisterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's way to its gift area: a gift the IM announces is queued for showing and handed to the
 * gift area (CMD_PROCESS_GIFT_IM_SHOW); the anchor's own sends (barrage cards) go to the server.
 */
public final class GiftPanelHelper {

    /** A gift to show: who sent what to whom, in which live. */
    public static class GiftShow {
        /**
         * A show from showGift has giftId, count, giftName, giftImage and trackColor set and
         * giftMul null. One from showMultiGift has only giftMul set, with count 0 and the other
         * gift fields null.
         */
        public String giftId;
        public int count;
        public String giftName;
        public String giftImage;
        public String userId;
        public String portrait;
        public String userName;
        public String liveId;
        public String groupId;
        public boolean isHost;
        public String hostUserId;
        public String appId;
        public String attach;
        public String giftMul;
        public long msgId;
        public List<JsonModels.Mark> marks;
        public AnonymousInfo anonymousInfo;
        public GiftBenefitInfo benefitInfo;
        public int showImType;
        public String trackColor;
    }

    /**
     * sendGift registers this class as the response of CMD_ALA_GIFT_PLACE_ORDER, the same command
     * its HttpMessage uses.
     */
    public static class SendGiftResponse extends JsonHttpResponsedMessage {
        public SendGiftResponse() {
            super(LiveCommands.CMD_ALA_GIFT_PLACE_ORDER);
        }
    }

    /**
     * Grows by one for every show and is emptied only by clearAll, so it holds each gift shown in
     * between.
     */
    private static final List<GiftShow> SHOWN = new ArrayList<>();
    private static TbPageContext pageContext;

    private GiftPanelHelper() {
    }

    /** The page whose room shows the gifts. */
    public static void prepare(TbPageContext context) {
        pageContext = context;
    }

    public static TbPageContext getPageContext() {
        return pageContext;
    }

    /** The gifts shown since the room was prepared (or cleared), oldest first. */
    public static List<GiftShow> getShownGifts() {
        // A copy, so callers can read or sort it without changing SHOWN.
        return new ArrayList<>(SHOWN);
    }

    public static void clearAll() {
        // After this, getPageContext returns null until prepare is called again.
        SHOWN.clear();
        pageContext = null;
    }

    public static void showGift(String giftId, int count, String giftName, String giftImage, String userId,
                                String portrait, String userName, String liveId, String groupId, boolean isHost,
                                String hostUserId, String appId, String attach, String channelCid, String ensureCid,
                                long msgId, List<JsonModels.Mark> marks, AnonymousInfo anonymousInfo,
                                GiftBenefitInfo benefitInfo, int showImType, String trackColor) {
        GiftShow show = newShow(userId, portrait, userName, liveId, groupId, isHost, hostUserId, appId, attach,
                msgId, marks, anonymousInfo, benefitInfo, showImType);
        show.giftId = giftId;
        show.count = count;
        show.giftName = giftName;
        show.giftImage = giftImage;
        show.trackColor = trackColor;
        show(show);
    }

    /** A combined (hand-drawn) gift: its parts are in giftMul. */
    public static void showMultiGift(String giftMul, String userId, String portrait, String userName, String liveId,
                                     String groupId, boolean isHost, String hostUserId, String appId, String attach,
                                     String channelCid, String ensureCid, long msgId, List<JsonModels.Mark> marks,
                                     AnonymousInfo anonymousInfo, GiftBenefitInfo benefitInfo, int showImType) {
        GiftShow show = newShow(userId, portrait, userName, liveId, groupId, isHost, hostUserId, appId, attach,
                msgId, marks, anonymousInfo, benefitInfo, showImType);
        show.giftMul = giftMul;
        show(show);
    }

    /** A gift to show with its sender, live and IM message filled in. */
    private static GiftShow newShow(String userId, String portrait, String userName, String liveId, String groupId,
                                    boolean isHost, String hostUserId, String appId, String attach, long msgId,
                                    List<JsonModels.Mark> marks, AnonymousInfo anonymousInfo,
                                    GiftBenefitInfo benefitInfo, int showImType) {
        GiftShow show = new GiftShow();
        show.userId = userId;
        show.portrait = portrait;
        show.userName = userName;
        show.liveId = liveId;
        show.groupId = groupId;
        show.isHost = isHost;
        show.hostUserId = hostUserId;
        show.appId = appId;
        show.attach = attach;
        show.msgId = msgId;
        show.marks = marks;
        show.anonymousInfo = anonymousInfo;
        show.benefitInfo = benefitInfo;
        show.showImType = showImType;
        return show;
    }

    private static void show(GiftShow show) {
        // Recorded before dispatching, so SHOWN already holds the show when its message goes out.
        SHOWN.add(show);
        MessageManager.getInstance().dispatchResponsedMessage(
                new CustomResponsedMessage<>(CommandIds.CMD_PROCESS_GIFT_IM_SHOW, show));
    }

    /**
     * Sends a gift (e.g. the one a barrage card pays with) to the beneficiary in the live.
     */
    public static void sendGift(String itemId, int itemType, String benefitUid, String liveId, int count,
                                int sceneFrom, String extra) {
        // Registered on every call before the message is built, so a send needs no earlier set-up;
        // the path and response class are the same each time.
        TaskRegisterHelper.registerTask(LiveCommands.CMD_ALA_GIFT_PLACE_ORDER, "ala/gift/placeOrder",
                SendGiftResponse.class, true, true, true, true);
        HttpMessage message = new HttpMessage(LiveCommands.CMD_ALA_GIFT_PLACE_ORDER);
        // The parameter names are the server's; each of the seven arguments is sent once, with no
        // check here for null or empty values.
        message.addParam("item_id", itemId);
        message.addParam("item_type", itemType);
        message.addParam("benefit_userid", benefitUid);
        message.addParam("live_id", liveId);
        message.addParam("count", count);
        message.addParam("scene_from", sceneFrom);
        message.addParam("extra", extra);
        MessageManager.getInstance().sendMessage(message);
    }
}
