/*
 * Keeps one shared gift catalogue for a live room on top of GiftData. A GiftSession fills the gift
 * list through giftListCallback, lookups by id, screen orientation or zip name read that list, and
 * dynamic gifts are handed to GiftDownloadManager. Received gifts whose package is still
 * downloading wait in a pending list and are released by the download listener on
 * MessageDispatcher; other received gifts become LiveGiftData and are dispatched at once as
 * GiftEvent.ReceiveGiftForIm to the Store given to setStateDispatcher. initLiveSession registers
 * the listener and starts loading, openGiftSession creates the session, and reset undoes both and
 * empties every list.
 */
package com.baidu.livegift.giftmanager;

import android.content.res.Configuration;
import android.text.TextUtils;

import com.baidu.live.arch.frame.Store;
import com.baidu.live.component.resource.common.Res;
import com.baidu.live.giftdata.DynamicGiftData;
import com.baidu.live.giftdata.GiftData;
import com.baidu.live.giftdata.GiftItem;
import com.baidu.live.giftdata.GiftPackage;
import com.baidu.live.giftdata.GraffitiData;
import com.baidu.live.giftmanager.GiftDownloadManager;
import com.baidu.live.msgframework.MessageDispatcher;
import com.baidu.live.msgframework.MessageCallback;
import com.baidu.live.msgframework.message.ParsedMessage;
import com.baidu.live.runtime.RuntimeContext;
import com.baidu.live.runtime.TbadkCoreApplication;
import com.baidu.live.utils.CollectionUtils;
import com.baidu.live.utils.ScreenUtils2;
import com.baidu.live.utils.StringUtils2;
import com.baidu.live.utils.ToastUtils;
import com.baidu.live.utils.download.DownloadEvent;
import com.baidu.live.utils.prefs.AlaSettingPrefs;
import com.baidu.livegift.GiftEvent;
import com.baidu.livegift.GiftListRepository;
import com.baidu.livegift.data.LiveGiftData;
import com.baidu.livegift.session.GiftSession;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.gift.IDynamicGift;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveGiftManager extends GiftData {
    /**
     * Stored with a per-user suffix from AlaSettingPrefs.withUserSuffix; it holds a millisecond
     * timestamp that is written when a gift arrives with no known GiftItem.
     */
    public static final String KEY_LAST_SEND_GET_GIFT_LIST_TIME = "last_send_get_gift_list_time";

    /**
     * Filled only by giftListCallback and cleared on each load and in reset; it may hold a
     * landscape and a portrait entry with the same id, which findGiftData tells apart.
     */
    private List<GiftPackage> gifts;//分两种：分为动态礼物和静态礼物
    /**
     * Filled by addExtraGift; only findExtraGift and getExtraGiftIds read it, and it is emptied in
     * reset.
     */
    private List<GiftPackage> extraGifts;
    /**
     * Created lazily by openGiftSession and set back to null by reset; requestGiftList and
     * findGiftData send no request while it is null.
     */
    private GiftSession giftSender;
    private Store<LiveState> stateDispatcher;
    /**
     * volatile so that a thread passing the unlocked check in getInstance never sees a partly
     * built instance.
     */
    private static volatile LiveGiftManager instance;

    /**
     * Created on the first queued gift; its entries carry no GiftItem until the download listener
     * fills one in.
     */
    private ArrayList<LiveGiftData> pendingGifts;

    /**
     * Set when downloadGiftZips runs before any list exists, so that the next non-empty list
     * starts the downloads. Only reset clears it, so every later non-empty list starts them again.
     */
    private boolean waitingForGiftList = false;
    private GiftSession.ListCallback giftListCallback = new GiftSession.ListCallback() {
        @Override
        public void onGiftListLoaded(ArrayList<GiftPackage> giftList) {
            // step1: 更新礼物列表
            gifts.clear();
            if (CollectionUtils.isEmpty(giftList)) {
                return;
            }
            gifts.addAll(giftList);
            if (waitingForGiftList) {
                downloadGiftZips();
            }
        }
    };

    /**
     * Added in initLiveSession and removed in reset. Only messages whose value is a DownloadEvent
     * carrying download data are handled: status 5 releases pending gifts, status 2 or 6 may show
     * a toast.
     */
    private MessageCallback downloadMessageListener = new MessageCallback(
        2913078) {
        @Override
        public void onMessage(ParsedMessage<?> message) {
            if (message != null && message.getValue() instanceof DownloadEvent) {
                DownloadEvent event = (DownloadEvent) message.getValue();
                if (event == null || event.mDownloadData == null) {
                   return;
                }
                // Returning early when nothing is pending also skips the updateAccess call further
                // down.
                if (event.mCurrentStatus == 5) {
                    if (CollectionUtils.isEmpty(pendingGifts)) {
                        return;
                    }

                    final String giftId = event.mDownloadData.getId();
                    // Released gifts are collected here and removed after the loop, because
                    // removing from pendingGifts while iterating it would throw
                    // ConcurrentModificationException. A matching gift whose GiftItem is still
                    // unknown stays pending.
                    final List<LiveGiftData> readyGifts = new ArrayList<>();
                    for (LiveGiftData data : pendingGifts) {
                        if (!TextUtils.isEmpty(data.giftId) && data.giftId.equals(giftId)) {
                            final GiftItem giftItem = GiftData.queryGiftItem(data.giftId);
                            if (giftItem != null) {
                                readyGifts.add(data);
                                data.giftItem = giftItem;

                                if (stateDispatcher != null) {
                                    stateDispatcher.dispatch(new GiftEvent.ReceiveGiftForIm(data));
                                }
                            }
                        }
                    }

                    pendingGifts.removeAll(readyGifts);
                    // This lookup matches the current orientation and, on an empty list, asks the
                    // session for the list again; a package with a zip then has its zip name and
                    // branch passed to updateAccess.
                    GiftPackage giftPackage = LiveGiftManager.this.findGiftData(giftId);
                    if (giftPackage != null && giftPackage.mAlaDynamicGift != null
                            && giftPackage.mAlaDynamicGift.giftZip != null) {
                        IDynamicGift.Impl.get().updateAccess(giftPackage.mAlaDynamicGift.giftZip.zipName,
                                giftPackage.mAlaDynamicGift.branch);
                    }
                } else if (event.mCurrentStatus == 2
                        || event.mCurrentStatus == 6) {
                    // The toast shows only for a forced download that can no longer retry; other
                    // failures are silent.
                    if (event.mDownloadData != null && event.mDownloadData.isForceDownload()
                        && !event.mDownloadData.canRetry()) {
                        ToastUtils.showToastRes(TbadkCoreApplication.getInstance(),
                            Res.Strings.ala_gift_download_fail_toast);
                    }
                }
            }
        }
    };

    /**
     * Private, so the only instance is the one built by getInstance.
     */
    private LiveGiftManager() {
        register(this);
        gifts = Collections.synchronizedList(new ArrayList<GiftPackage>());
        extraGifts = Collections.synchronizedList(new ArrayList<GiftPackage>());
    }

    public void setStateDispatcher(final Store<LiveState> dispatcher) {
        stateDispatcher = dispatcher;
    }

    /**
     * Double-checked locking: the outer check avoids the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static LiveGiftManager getInstance() {
        if (instance == null) {
            synchronized (LiveGiftManager.class) {
                if (instance == null) {
                    instance = new LiveGiftManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected boolean isGiftUsable(String giftId) {
        if (!StringUtils2.isEmpty(giftId)) {
            return GiftDownloadManager.getInstance()
                    .isDownloaded(giftId, getGiftUrl(giftId));
        }
        return false;
    }

    @Override
    public GiftItem getGiftItem(String giftId) {
        final GiftListRepository provider = GiftListRepository.getInstance();
        if (provider != null) {
            return provider.findGiftItem(giftId);
        }

        return null;
    }

    public void initLiveSession(final RuntimeContext runtimeContext, boolean isOpenSettingPanel) {
        // Removing before adding keeps repeated calls from registering the same listener twice.
        MessageDispatcher.getInstance().removeListener(downloadMessageListener);
        MessageDispatcher.getInstance().addListener(downloadMessageListener);
        GiftSendManager.Companion.getInstance().init(runtimeContext);
        final GiftListRepository provider = GiftListRepository.getInstance();
        provider.load(runtimeContext, isOpenSettingPanel);
    }

    /**
     * The list callback and setPreload(isSender) are applied only when the session is created;
     * rctx is used only then too. Each call updates auto refresh from preload and reopens the
     * session on channelId.
     */
    public void openGiftSession(final RuntimeContext rctx, String channelId, final String thirdLayer,
                                boolean isSender, boolean preload) {
        if (giftSender == null) {
            giftSender = new GiftSession(rctx);
            giftSender.setAutoRefresh(preload);
            giftSender.setListCallback(giftListCallback);
            giftSender.setPreload(isSender);
        }

        giftSender.setAutoRefresh(preload);
        giftSender.open(channelId, thirdLayer, true);
    }

    public void requestGiftList() {
        if (giftSender != null) {
            // The ids of the extra gifts go with every list request; nothing is sent before
            // openGiftSession.
            giftSender.request(null, null, getExtraGiftIds());
        }
    }

    public void clearDownloadTask() {
        // Clears downloads only while a session is open; reset clears them unconditionally.
        if (giftSender != null && giftSender.isOpened()) {
            GiftDownloadManager.getInstance().clearDownloadTask();
        }
    }

    @Override
    public boolean hasGift(String giftId) {
        if (StringUtils2.isEmpty(giftId)) {
            return false;
        }
        // step0: GiftList列表为空则返回false
        if (CollectionUtils.isEmpty(gifts)) {
            return false;
        }
        // step1: 查找本地GiftList中是否存在该giftId的礼物，如果有则返回true否则返回false
        for (int i = 0; i < gifts.size(); i++) {
            final GiftPackage giftPackage = gifts.get(i);
            if (giftId.equals(giftPackage.getGiftId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches both the id and the current orientation: on a landscape screen, a list holding id
     * "7" only as a portrait entry gives null. An empty list triggers a new list request and
     * returns null at once.
     */
    public GiftPackage findGiftData(String giftId) {
        if (StringUtils2.isEmpty(giftId)) {
            return null;
        }
        final TbadkCoreApplication application = TbadkCoreApplication.getInstance();
        if (CollectionUtils.isEmpty(gifts)) {
            // 礼物列表为空时重新请求
            if (giftSender != null) {
                giftSender.request(null, null, getExtraGiftIds());
            }
            return null;
        }
        final boolean isLandScape =
                ScreenUtils2.getOrientation(application) == Configuration.ORIENTATION_LANDSCAPE;
        for (int i = 0; i < gifts.size(); i++) {
            GiftPackage giftPackage = gifts.get(i);
            if (giftId.equals(giftPackage.getGiftId()) && isLandScape == giftPackage.isLandscape()
                    ) {
                return giftPackage;
            }
        }
        return null;
    }

    @Override
    public void reset() {
        waitingForGiftList = false;
        MessageDispatcher.getInstance().removeListener(downloadMessageListener);
        if (this.giftSender != null) {
            this.giftSender.close();
            this.giftSender = null;
        }
        if (this.pendingGifts != null) {
            this.pendingGifts.clear();
        }
        GiftDownloadManager.getInstance().clearDownloadTask();
        this.gifts.clear();
        this.extraGifts.clear();
    }

    @Override
    protected GiftPackage findGiftByZipName(String zipName) {
        if (TextUtils.isEmpty(zipName)) {
            return null;
        }
        if (CollectionUtils.isEmpty(gifts)) {
            return null;
        }
        for (GiftPackage gift : gifts) {
            if (gift != null
                    && gift.mAlaDynamicGift != null
                    && gift.mAlaDynamicGift.giftZip != null
                    && zipName.equals(gift.mAlaDynamicGift.giftZip.zipName)) {
                return gift;
            }
        }
        return null;
    }

    @Override
    protected String getGiftUrl(String giftId) {
        final GiftPackage giftPackage = LiveGiftManager.getInstance().findGiftData(giftId);
        if (giftPackage != null && giftPackage.mAlaDynamicGift != null
                && giftPackage.mAlaDynamicGift.giftZip != null) {
            if (giftPackage.mAlaDynamicGift.hasVideo()) {
                return giftPackage.mAlaDynamicGift.giftZip.videoUrl;
            } else {
                return giftPackage.mAlaDynamicGift.giftZip.zipDownloadUrl;
            }
        }

        return null;
    }

    /**
     * A linear search by id over the extra gifts, with no orientation check, unlike findGiftData.
     */
    public GiftPackage findExtraGift(String giftId) {
        if (StringUtils2.isEmpty(giftId)) {
            return null;
        }
        for (int i = 0; i < extraGifts.size(); ++i) {
            GiftPackage giftPackage = extraGifts.get(i);
            if (giftId.equals(giftPackage.getGiftId())) {
                return giftPackage;
            }
        }
        return null;
    }

    /**
     * No duplicate check, so adding the same gift twice sends its id twice with each list request.
     */
    public void addExtraGift(GiftPackage giftPackage) {
        extraGifts.add(giftPackage);
    }

    /** the ids of the gifts added beyond the room's list, asked for with every list request */
    private List<String> getExtraGiftIds() {
        List<String> ids = new ArrayList<>();
        for (GiftPackage giftPackage : extraGifts) {
            ids.add(giftPackage.getGiftId());
        }
        return ids;
    }

    @Override
    public boolean needsDownload(String giftId) {
        if (StringUtils2.isEmpty(giftId)) {
            return false;
        }
        GiftPackage giftPackage = findGiftData(giftId);
        if (giftPackage == null || giftPackage.mAlaDynamicGift == null) {
            return false;
        }
        if (giftPackage.mAlaDynamicGift.hasVideo() && !TextUtils.isEmpty(giftPackage.getVideoPath())) {
            return true;
        }
        return !CollectionUtils.isEmpty(giftPackage.getUnZipFiles());
    }

    @Override
    public String getSubAppKey() {
        // Returns one fixed key string for every caller.
        return "bdlive_subapp_shoubai_android_consume";
    }

    /**
     * Turns one received gift into a LiveGiftData and dispatches it straight away; the list's
     * GiftItem is used when known, otherwise one is built from the arguments.
     */
    public void sendGift(String giftId,
                         long count,
                         String giftName,
                         String giftUrl,
                         String username,
                         String portrait,
                         String nickname,
                         String roomId,
                         String value,
                         String graffiti,
                         String chatMCastId,
                         String ensureMCastId,
                         long giftSendTime,
                         boolean isShuping,
                         String shuPingExtra,
                         String giftTag,
                         String giftIcon,
                         String giftDesc,
                         String giftColor,
                         String giftLevel,
                         String giftTheme,
                         String giftBadge,
                         String anonymityName,
                         String anonymityPortrait,
                         boolean isAnonymity) {
        // An empty username drops the gift.
        if (StringUtils2.isEmpty(username)) {
            return;
        }
        // The download starts before the GiftItem lookup. The gift is not queued, because it is
        // dispatched below.
        if (hasGift(giftId)) {
            GiftPackage giftPackage = findGiftData(giftId);
            if (giftPackage != null && giftPackage.isDynamic()) {
                GiftDownloadManager.getInstance().downloadGift(giftPackage.mAlaDynamicGift, false);
            }
        }
        GiftItem giftItem = getGiftItem(giftId);
        // The timestamp is rewritten only when more than 300000 ms (5 * 60 * 1000) have passed: a
        // stored 0 is always replaced, while one two minutes old is left alone.
        if (giftItem == null) {
            String lastRequestKey = AlaSettingPrefs.withUserSuffix(KEY_LAST_SEND_GET_GIFT_LIST_TIME);
            long lastRequestGiftListTime = AlaSettingPrefs.getAlaSettingInstance().getLong(
                lastRequestKey, 0);
            boolean isOverFiveMinutes = (System.currentTimeMillis() - lastRequestGiftListTime) > (5 * 60 * 1000);
            if (isOverFiveMinutes) {
                AlaSettingPrefs.getAlaSettingInstance().putLong(
                    lastRequestKey, System.currentTimeMillis());
            }
            giftItem = new GiftItem();
            giftItem.setGiftId(giftId);
            giftItem.setGiftName(giftName);
            giftItem.setGiftCount("" + count);
            giftItem.setGiftUrl(giftUrl);

            //舒屏处理
            if (isShuping && !TextUtils.isEmpty(shuPingExtra)) {
                try {
                    JSONObject shuPingJson = new JSONObject(shuPingExtra);
                    GiftItem.ShuPingInfo shuPingInfo = new GiftItem.ShuPingInfo();
                    if (shuPingInfo.parse(shuPingJson.getString("shu_ping"))) {
                        giftItem.setShuPingInfo(shuPingInfo);
                        giftItem.setShuPing(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // These display fields overwrite the item's values even when it came from the gift list.
        giftItem.setGiftTag(giftTag);
        giftItem.setGiftIcon(giftIcon);
        giftItem.setGiftDesc(giftDesc);
        giftItem.setGiftColor(giftColor);
        giftItem.setGiftLevel(giftLevel);
        giftItem.setGiftTheme(giftTheme);
        giftItem.setGiftBadge(giftBadge);

        LiveGiftData giftData = new LiveGiftData(giftId,
            count,
            giftItem,
            username,
            portrait,
            nickname,
            roomId,
            false,
            value,
            giftSendTime);
        // 时间戳由客户端生成
        giftData.setTimestamp(System.currentTimeMillis());
        // Marked as not sent by this user and as displayable, and stamped with the local clock
        // rather than giftSendTime.
        giftData.isUserSend = false;
        giftData.setCanDisplay(true);
        giftData.chatMCastId = chatMCastId;
        giftData.ensureMCastId = ensureMCastId;

        giftData.anonymityName = anonymityName;
        giftData.anonymityPortrait = anonymityPortrait;
        giftData.isAnonymity = isAnonymity;

        GraffitiData data = new GraffitiData();
        boolean enableGraffiti = data.parse(graffiti);
        // Graffiti is attached only when GraffitiData.parse returns true.
        if (enableGraffiti) {
            giftData.giftItem.mGraffitiData = data;
        }
        if (stateDispatcher != null) {
            stateDispatcher.dispatch(new GiftEvent.ReceiveGiftForIm(giftData));
        }
    }

    @Override
    protected void onBatchGiftReceived(String gifts, String username, String portrait, String nickname, String roomId, String giftSendTime, boolean isAnonymity, String fromHead, String fromName, String graffiti, String chatMCastId, String ensureMCastId, long conboSendTime) {
        if (StringUtils2.isEmpty(username)) {
            return;
        }
        if (username.equals(TbadkCoreApplication.getBuildFlavor())) {
            return;
        }
        List<GiftItem> giftItems = new ArrayList<>();
        long count = 0;
        try {
            JSONArray array = new JSONArray(gifts);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    String giftId = json.optString("gift_id");
                    String giftName = json.optString("gift_name");
                    long giftCount = json.optLong("gift_count");
                    String giftUrl = json.optString("gift_url");
                    json.optLong("charm_value");
                    count += giftCount;

                    GiftItem giftItem = getGiftItem(giftId);
                    // Unknown gifts get a minimal item from the JSON fields, and the stored
                    // timestamp follows the same five-minute rule as in sendGift.
                    if (giftItem == null) {
                        String lastGetKey = AlaSettingPrefs.withUserSuffix(KEY_LAST_SEND_GET_GIFT_LIST_TIME);
                        long lastGetGiftListTime = AlaSettingPrefs.getAlaSettingInstance().getLong(
                            lastGetKey, 0);

                        boolean isOverFiveMinutes = (System.currentTimeMillis() - lastGetGiftListTime) > (5 * 60 * 1000);
                        if (isOverFiveMinutes) {
                            AlaSettingPrefs.getAlaSettingInstance().putLong(
                                    lastGetKey, System.currentTimeMillis());
                        }

                        giftItem = new GiftItem();
                        giftItem.setGiftId(giftId);
                        giftItem.setGiftName(giftName);
                        giftItem.setGiftUrl(giftUrl);
                    }
                    giftItems.add(giftItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!CollectionUtils.isEmpty(giftItems)) {
            GiftItem item = giftItems.get(0);
            LiveGiftData giftData = new LiveGiftData(item.getGiftId(),
                    count,
                    item,
                    username,
                    portrait,
                    nickname,
                    roomId,
                    isAnonymity,
                    fromHead,
                    conboSendTime);
            // 时间戳由客户端生成
            giftData.setTimestamp(System.currentTimeMillis());
            giftData.isUserSend = false;
            giftData.setCanDisplay(true);
            giftData.chatMCastId = chatMCastId;
            giftData.ensureMCastId = ensureMCastId;
            // Unlike sendGift, graffiti is parsed here only when the string is non-empty.
            if (!TextUtils.isEmpty(graffiti)) {
                GraffitiData data = new GraffitiData();
                boolean enableGraffiti = data.parse(graffiti);
                if (enableGraffiti) {
                    giftData.giftItem.mGraffitiData = data;
                }
            }

            if (stateDispatcher != null) {
                stateDispatcher.dispatch(new GiftEvent.ReceiveGiftForIm(giftData));
            }
        }
    }

    @Override
    protected void clearUnzippedPaths(String giftZipName) {
        if (TextUtils.isEmpty(giftZipName) || gifts == null || gifts.isEmpty()) {
            return;
        }
        for (GiftPackage gift : gifts) {
            if (gift == null || gift.mAlaDynamicGift == null || gift.mAlaDynamicGift.giftZip == null) {
                continue;
            }
            if (TextUtils.equals(giftZipName, gift.mAlaDynamicGift.giftZip.zipName)) {
                gift.videoPath = null;
                gift.unZipFilesPathList = null;
                break;
            }
        }
    }

    /**
     * Public entry point that forwards every argument unchanged to queuePendingGift.
     */
    public void addPendingGift(String giftId,
                               long count,
                               String username,
                               String nickname,
                               String portrait,
                               long timestamp) {
        queuePendingGift(giftId, count, username, nickname, portrait, timestamp);
    }

    /** whether a received gift of this id already waits for its download */
    private boolean isPending(String giftId) {
        if (pendingGifts != null) {
            for (LiveGiftData data : pendingGifts) {
                if (TextUtils.equals(data.giftId, giftId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Nothing is queued for a gift missing from the list or one whose id already waits, so a
     * second gift of id "9" arriving during the first's download is dropped. The entry has an
     * empty room id and no GiftItem until the download listener releases it.
     */
    private void queuePendingGift(String giftId,
                                  long count,
                                  String username,
                                  String nickname,
                                  String portrait,
                                  long timestamp) {
        if (!hasGift(giftId) || isPending(giftId)) {
            return;
        }
        if (pendingGifts == null) {
            pendingGifts = new ArrayList<>();
        }
        LiveGiftData data = new LiveGiftData(giftId, count, null,
            username, portrait, nickname, "", false, "", timestamp);
        pendingGifts.add(data);
        // Only dynamic packages are downloaded; a static gift stays queued until a download
        // message with its id arrives.
        GiftPackage giftPackage = LiveGiftManager.getInstance().findGiftData(giftId);
        if (giftPackage != null && giftPackage.isDynamic()) {
            GiftDownloadManager.getInstance().downloadGift(giftPackage.mAlaDynamicGift, false);
        }
    }

    /**
     * Starts downloads for the dynamic gifts in the list that have a zip, and records a wait
     * instead when the list is still empty.
     */
    public void downloadGiftZips() {
        if (CollectionUtils.isEmpty(gifts)) {
            waitingForGiftList = true;
            return;
        }
        for (GiftPackage giftPackage : gifts) {
            if (giftPackage == null || giftPackage.mAlaDynamicGift == null) {
                continue;
            }

            if (!giftPackage.isDynamic()) {
                continue;
            }

            // A gift for which needsDownload returns true, meaning it already has a video path or
            // unzipped files, is skipped here.
            if (LiveGiftManager.getInstance().needsDownload(giftPackage.getGiftId())) {
                continue;
            }

            DynamicGiftData giftData = giftPackage.mAlaDynamicGift;
            if (giftData.giftZip == null) {
                continue;
            }
            GiftDownloadManager.getInstance().downloadGift(giftData, false);
        }
    }
}
