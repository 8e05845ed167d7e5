/*
 * Keeps media-report records for push-success, pull-success and finish events, keyed by order id,
 * and sends each one through LinkMicMediaReportModule until the server callback confirms it or the
 * record says no more tries are needed. Callers first store a record with recordPush, recordPull
 * or recordFinish, then call a report method or reportAllReport; the callback removes the record
 * on success and, on failure with a network, schedules another report after DELAY_TIME. A separate
 * list of stream states supplies a loss rate: the share of the last THRESHOLD milliseconds spent
 * in the REMOVE state. All shared state sits in one lazily created singleton, and onRelease drops
 * it so the next getInstance starts fresh.
 */
package com.baidu.live.master.rtc.mediareport;

import android.text.TextUtils;

import com.baidu.live.blmsdk.module.rtc.BLMStreamState;
import com.baidu.live.master.adp.lib.safe.SafeHandler;
import com.baidu.live.master.adp.lib.util.BdNetTypeUtil;
import com.baidu.live.master.rtc.BIMRtcAssist;
import com.baidu.live.chat.mediareport.bean.MediaReportAction;
import com.baidu.live.master.rtc.mediareport.bean.MediaReportInfo;
import com.baidu.live.master.rtc.mediareport.bean.StreamStateInfo;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Each of the three maps and the stream list is guarded by synchronizing on that collection
 * itself, so code that touches one of them must lock that same object.
 */
public class MediaReportManager {
    private static MediaReportManager mInstance;
    /**
     * Created inside a task posted from the constructor, so it stays null until that task runs;
     * report requests reach it only through tasks posted later on the same SafeHandler.
     */
    private LinkMicMediaReportModule mLinkMicMediaReportModule;

    /**
     * Entries are appended in call order, and calculationLostRate treats a higher index as a later
     * timestamp, so states must be added in time order.
     */
    private List<StreamStateInfo> mStreamStateList = new ArrayList<>();//用于计算丢包率的列表

    /**
     * Wait before a failed report is sent again from onFail.
     */
    private static long DELAY_TIME = 5000;//延时时间 5秒
    /**
     * Length of the window used both to prune old stream states and as the denominator of the loss
     * rate.
     */
    private static long THRESHOLD = 20000;//时间阈值 20秒

    /**
     * Pending push-success records keyed by order id; an entry is removed on a confirmed report or
     * when its record no longer needs a try.
     */
    private Map<String, MediaReportInfo> pushMap = new HashMap<>();
    private Map<String, MediaReportInfo> pullMap = new HashMap<>();
    private Map<String, MediaReportInfo> finishMap = new HashMap<>();

    /**
     * Lazily builds the single manager with double-checked locking; after onRelease sets mInstance
     * to null, the next call builds a new manager and module.
     */
    public static MediaReportManager getInstance() {
        if (mInstance == null) {
            synchronized (MediaReportManager.class) {
                if (mInstance == null) {
                    mInstance = new MediaReportManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only schedules creation of the report module; nothing else is set up here.
     */
    private MediaReportManager() {
        SafeHandler.getInst().post(new Runnable() {
            @Override
            public void run() {
                if (mLinkMicMediaReportModule == null) {
                    mLinkMicMediaReportModule = new LinkMicMediaReportModule();
                    BIMRtcAssist.putProcessLogMsg("new media report module" + mLinkMicMediaReportModule, "");
                    // mMediaReportCallback is a field initializer, so it has already been assigned
                    // when this posted task runs.
                    mLinkMicMediaReportModule.setMediaReportCallback(mMediaReportCallback);
                }
            }
        });
    }

    /**
     * Stores at most one push record per order id; a second call for the same id is ignored, so
     * the first liveRoomId stays.
     */
    public void recordPush(long liveRoomId, String orderId) {
        BIMRtcAssist.putProcessLogMsg("recordPush liveRoomId " + liveRoomId + " orderId " + orderId);
        synchronized (pushMap) {
            if (pushMap.containsKey(orderId)) return;
            MediaReportInfo mediaReportInfo = new MediaReportInfo(liveRoomId, orderId, MediaReportAction.PUSH_SUCCESS.getAction());
            pushMap.put(orderId, mediaReportInfo);
        }
    }

    /**
     * Same rule as recordPush, for pull success: the first record for an order id wins.
     */
    public void recordPull(long liveRoomId, String orderId) {
        BIMRtcAssist.putProcessLogMsg("recordPull liveRoomId " + liveRoomId + " orderId " + orderId);
        synchronized (pullMap) {
            if (pullMap.containsKey(orderId)) return;
            MediaReportInfo mediaReportInfo = new MediaReportInfo(liveRoomId, orderId, MediaReportAction.PULL_SUCCESS.getAction());
            pullMap.put(orderId, mediaReportInfo);
        }
    }

    /**
     * Stores the end action and the loss rate to send with it; later calls for an order id already
     * held are dropped, so their action and rate are lost.
     */
    public void recordFinish(long liveRoomId, String orderId, int actionCode, float lostRate) {
        BIMRtcAssist.log("recordFinish action "  + actionCode);
        synchronized (finishMap) {
            if (finishMap.containsKey(orderId)) return;
            MediaReportInfo mediaReportInfo = new MediaReportInfo(liveRoomId, orderId, actionCode);
            mediaReportInfo.setLostRate(lostRate);
            finishMap.put(orderId, mediaReportInfo);
        }
    }

    /**
     * Walks the entries instead of calling get, and matches only a non-empty key equal to orderId,
     * so a null or empty orderId returns null.
     */
    public MediaReportInfo getPushReport(String orderId) {
        MediaReportInfo tempReportSession;
        synchronized (pushMap) {
            for (Map.Entry<String, MediaReportInfo> entry : pushMap.entrySet()) {
                if (entry != null
                        && !TextUtils.isEmpty(entry.getKey())
                        && !TextUtils.isEmpty(orderId)
                        && orderId.equals(entry.getKey())) {
                    tempReportSession = entry.getValue();
                    BIMRtcAssist.log( " getPushReport " + tempReportSession);
                    return tempReportSession;
                }
            }
        }
        return null;
    }

    /**
     * Pull-map twin of getPushReport: null for an empty orderId or when no record is stored.
     */
    public MediaReportInfo getPullReport(String orderId) {
        MediaReportInfo tempReportSession;
        synchronized (pullMap) {
            for (Map.Entry<String, MediaReportInfo> entry : pullMap.entrySet()) {
                if (entry != null
                        && !TextUtils.isEmpty(entry.getKey())
                        && !TextUtils.isEmpty(orderId)
                        && orderId.equals(entry.getKey())) {
                    tempReportSession = entry.getValue();
                    BIMRtcAssist.log( " getPullReport " + tempReportSession);
                    return tempReportSession;
                }
            }
        }
        return null;
    }

    /**
     * Finish-map twin of getPushReport: null for an empty orderId or when no record is stored.
     */
    public MediaReportInfo getFinishReport(String orderId) {
        MediaReportInfo tempReportSession;
        synchronized (finishMap) {
            for (Map.Entry<String, MediaReportInfo> entry : finishMap.entrySet()) {
                if (entry != null
                        && !TextUtils.isEmpty(entry.getKey())
                        && !TextUtils.isEmpty(orderId)
                        && orderId.equals(entry.getKey())) {
                    tempReportSession = entry.getValue();
                    BIMRtcAssist.log( " getFinishReport " + tempReportSession);
                    return tempReportSession;
                }
            }
        }
        return null;
    }

    /**
     * Removes the entry whose key equals orderId and logs the map size before and after; an empty
     * orderId does nothing.
     */
    private void removePush(String orderId) {
        if (pushMap == null || TextUtils.isEmpty(orderId)) return;
        synchronized (pushMap){
            BIMRtcAssist.log( " removePush start size " + pushMap.size());
            Iterator<Map.Entry<String, MediaReportInfo>> iterator = pushMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, MediaReportInfo> entry = iterator.next();
                if (entry != null
                        && !TextUtils.isEmpty(entry.getKey())
                        && !TextUtils.isEmpty(orderId)
                        && orderId.equals(entry.getKey())) {
                    // Removing through the iterator keeps the loop valid while the map shrinks.
                    iterator.remove();
                }
            }
            BIMRtcAssist.log( " removePush end size " + pushMap.size());
        }
    }

    /**
     * Pull-map twin of removePush.
     */
    private void removePull(String orderId) {
        if (pullMap == null || TextUtils.isEmpty(orderId)) return;
        synchronized (pullMap){
            BIMRtcAssist.log( " removePull start size " + pullMap.size());
            Iterator<Map.Entry<String, MediaReportInfo>> iterator = pullMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, MediaReportInfo> entry = iterator.next();
                if (entry != null
                        && !TextUtils.isEmpty(entry.getKey())
                        && !TextUtils.isEmpty(orderId)
                        && orderId.equals(entry.getKey())) {
                    iterator.remove();
                }
            }
            BIMRtcAssist.log( " removePull end size " + pullMap.size());
        }
    }

    /**
     * Finish-map twin of removePush.
     */
    private void removeFinish(String orderId) {
        if (finishMap == null || TextUtils.isEmpty(orderId)) return;
        synchronized (finishMap){
            BIMRtcAssist.log( " removeFinish start size " + finishMap.size());
            Iterator<Map.Entry<String, MediaReportInfo>> iterator = finishMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, MediaReportInfo> entry = iterator.next();
                if (entry != null
                        && !TextUtils.isEmpty(entry.getKey())
                        && !TextUtils.isEmpty(orderId)
                        && orderId.equals(entry.getKey())) {
                    iterator.remove();
                }
            }
            BIMRtcAssist.log( " removeFinish end size " + finishMap.size());
        }
    }

    /**
     * 尝试上报所有的缓存信息
     */
    public void reportAllReport() {
        // Re-sends every stored record of each kind; records whose try limit is reached are
        // removed along the way.
        BIMRtcAssist.putProcessLogMsg("reportAllReport", "");
        if (pushMap != null) {
            synchronized (pushMap){
                if (pushMap.size() != 0) {
                    BIMRtcAssist.putProcessLogMsg("pushMap size " + pushMap.size(), "");
                    // Iterates a copy because reportPushSuccess can call removePush, which changes
                    // this map; the lock taken again inside is the same object on the same thread,
                    // so it does not block.
                    for (Map.Entry<String, MediaReportInfo> entry : new ArrayList<>(pushMap.entrySet())) {
                        MediaReportInfo sessionInfo = entry.getValue();
                        if (sessionInfo != null) {
                            reportPushSuccess(sessionInfo.mLiveRoomId, sessionInfo.mOrderId, sessionInfo.mAction);
                        }
                    }
                }
            }
        }
        if (pullMap != null) {
            synchronized (pullMap){
                if (pullMap.size() != 0) {
                    BIMRtcAssist.putProcessLogMsg("pullMap size " + pullMap.size(), "");
                    for (Map.Entry<String, MediaReportInfo> entry : new ArrayList<>(pullMap.entrySet())) {
                        MediaReportInfo sessionInfo = entry.getValue();
                        if (sessionInfo != null) {
                            reportPullSuccess(sessionInfo.mLiveRoomId, sessionInfo.mOrderId, sessionInfo.mAction);
                        }
                    }
                }
            }
        }
        if (finishMap != null) {
            synchronized (finishMap){
                if (finishMap.size() != 0) {
                    BIMRtcAssist.putProcessLogMsg("finishMap size " + finishMap.size(), "");
                    for (Map.Entry<String, MediaReportInfo> entry : new ArrayList<>(finishMap.entrySet())) {
                        MediaReportInfo sessionInfo = entry.getValue();
                        if (sessionInfo != null) {
                            // The stored lostRate goes out with the finish action, not a freshly
                            // calculated rate.
                            reportFinish(sessionInfo.mLiveRoomId, sessionInfo.mOrderId, sessionInfo.mAction, sessionInfo.lostRate);
                        }
                    }
                }
            }
        }
    }

    /**
     * 上报推流成功
     */
    public void reportPushSuccess(final long liveRoomId, final String orderId, final int action) {
        // Sends a request only for a stored record; no record means nothing is sent, so recordPush
        // must come first.
        BIMRtcAssist.putProcessLogMsg("reportPushSuccess room " + liveRoomId + " orderId " + orderId + " action " + action, " ");
        final MediaReportInfo tempReportSession = getPushReport(orderId);
        if (tempReportSession != null) {
            // isNeedTryReport on the record decides whether another attempt is allowed; once it
            // says no, the record is dropped unsent.
            if (tempReportSession.isNeedTryReport()) {
                // The attempt is counted before the request is posted, so each path through here,
                // including retries from onFail, counts toward the limit.
                tempReportSession.increaseReportNum();
                SafeHandler.getInst().post(new Runnable() {
                    @Override
                    public void run() {
                        // A push report always sends a loss rate of 0; the outcome comes back
                        // through mMediaReportCallback.
                        mLinkMicMediaReportModule.request(liveRoomId, orderId, action, 0);
                    }
                });
            } else {
                removePush(orderId);
                BIMRtcAssist.putProcessLogMsg("reportBuildLink not NeedTryReport【" + tempReportSession.infoToString() + "】" , "");
            }
        } else {
            BIMRtcAssist.putProcessLogMsg("reportBuildLink tempReportSession null", "");
        }
    }

    /**
     * 上报拉流成功
     */
    public void reportPullSuccess(final long liveRoomId, final String orderId, final int action) {
        // Pull twin of reportPushSuccess: nothing is sent without a stored pull record, and the
        // loss rate sent is 0.
        BIMRtcAssist.putProcessLogMsg("reportPullSuccess room " + liveRoomId + " orderId " + orderId + " action " + action, " ");
        final MediaReportInfo tempReportSession = getPullReport(orderId);
        if (tempReportSession != null) {
            if (tempReportSession.isNeedTryReport()) {
                tempReportSession.increaseReportNum();
                SafeHandler.getInst().post(new Runnable() {
                    @Override
                    public void run() {
                        mLinkMicMediaReportModule.request(liveRoomId, orderId, action, 0);
                    }
                });
            } else {
                removePull(orderId);
                BIMRtcAssist.putProcessLogMsg("reportPullSuccess not NeedTryReport【" + tempReportSession.infoToString() + "】" , "");
            }
        } else {
            BIMRtcAssist.putProcessLogMsg("reportPullSuccess tempReportSession null", "");
        }
    }

    /**
     * 上报结束信息
     */
    public void reportFinish(final long liveRoomId, final String orderId, final int action, final float errorRate) {
        // Finish twin of reportPushSuccess, except the caller's errorRate is sent as the loss
        // rate.
        BIMRtcAssist.putProcessLogMsg("reportFinish room " + liveRoomId + " orderId " + orderId + " action " + action + " errorRate " + errorRate, " ");
        final MediaReportInfo tempReportSession = getFinishReport(orderId);
        if (tempReportSession != null) {
            if (tempReportSession.isNeedTryReport()) {
                tempReportSession.increaseReportNum();
                SafeHandler.getInst().post(new Runnable() {
                    @Override
                    public void run() {
                        mLinkMicMediaReportModule.request(liveRoomId, orderId, action, errorRate);
                    }
                });
            } else {
                removeFinish(orderId);
                BIMRtcAssist.putProcessLogMsg("reportFinish not NeedTryReport【" + tempReportSession.infoToString() + "】" , "");
            }
        } else {
            BIMRtcAssist.putProcessLogMsg("reportFinish tempReportSession null", "");
        }
    }

    /**
     * 更新流状态信息
     */
    public void updateEffectiveStreamStateInfo(StreamStateInfo streamStateInfo) {
        // A null state is ignored and leaves the list unchanged.
        if (streamStateInfo == null) return;
        BIMRtcAssist.putProcessLogMsg(" add stream state info: " + streamStateInfo.infoToString(), "");

        // States whose timestamp is older than now minus 20000 ms are pruned below; pruning runs
        // only when the list already had entries.
        long thresholdTime = System.currentTimeMillis() - THRESHOLD;
        synchronized (mStreamStateList) {
            if (!mStreamStateList.isEmpty()) {
                //给新加入的stream赋值上次的stream状态
                StreamStateInfo lastStreamStateInfo = mStreamStateList.get(mStreamStateList.size() - 1);
                if (lastStreamStateInfo != null) {
                    // Copies the previous state before pruning, so the newest entry remembers
                    // whether the stream was in REMOVE before it even after older entries are
                    // dropped; calculationLostRate relies on this for the first entry.
                    streamStateInfo.lastState = lastStreamStateInfo.currentState;
                }
                //剔除超过阈值时间的stream
                Iterator<StreamStateInfo> iter = mStreamStateList.iterator();
                while (iter.hasNext()) {
                    StreamStateInfo info = iter.next();
                    // Null entries are kept because the check skips them.
                    if (info != null && thresholdTime > info.timestamp) {
                        iter.remove();
                    }
                }
            }
            //把新的stream加入列表
            mStreamStateList.add(streamStateInfo);
        }
    }

    /**
     * 计算丢包率
     */
    public float calculationLostRate() {
        // Returns a value from 0 to 1, kept to two decimals rounded down, and 0 for an empty list.
        float calculationLostRate = 0;
        synchronized (mStreamStateList) {
            if (mStreamStateList == null || mStreamStateList.size() == 0) {
                return 0;
            }
            long removeTotalTime = 0;//丢包的累计时间
            long currentTimeMillis = System.currentTimeMillis();
            // Holds the start time of the next later state, which is when the current state ends;
            // the newest state ends at now.
            long firstFinishStreamTime = currentTimeMillis;//后一个状态的开始时间
            // Start of the window; it moves to the first entry's timestamp when that entry has no
            // previous state.
            long threshold = currentTimeMillis - THRESHOLD;//阈值时间

            //从尾至头逐个计算，遇到超过阈值的stream时只计算到阈值时间为止
            for (int i = mStreamStateList.size() - 1; i >= 0; i--) {
                StreamStateInfo streamStateInfo = mStreamStateList.get(i);
                if (streamStateInfo != null) {
                    // An entry at or before the window start only contributes its slice from the
                    // window start to its end, and nothing older is examined.
                    if (streamStateInfo.timestamp <= threshold) {
                        //当前state的时间戳超过阈值指定范围
                        if (streamStateInfo.currentState == BLMStreamState.BLMSTREAMSTATE_REMOVE) {
                            removeTotalTime = removeTotalTime + (firstFinishStreamTime - threshold);
                        }
                        // Example: now 100000 gives window start 80000; an entry at 75000 in
                        // REMOVE whose next state starts at 90000 adds 90000 - 80000 = 10000 ms,
                        // and the loop stops.
                        break;
                    }
                    if (streamStateInfo.currentState == BLMStreamState.BLMSTREAMSTATE_REMOVE) {
                        //断流状态持续到后一个状态开始
                        removeTotalTime = removeTotalTime + (firstFinishStreamTime - streamStateInfo.timestamp);
                    }
                    // The current state's start becomes the end time of the next older entry.
                    firstFinishStreamTime = streamStateInfo.timestamp;
                    // Reached only when no entry lies at or before the window start, so the gap
                    // between the window start and the oldest entry must be classified from that
                    // entry's lastState.
                    if (i == 0) {
                        // With no earlier state, the window shrinks to begin at the oldest entry,
                        // so time before any state was seen counts neither as lost nor in the
                        // total.
                        if (streamStateInfo.lastState == null) {
                            //没有上次状态时，从第一个状态的时间开始计算
                            threshold = streamStateInfo.timestamp;
                        } else if (streamStateInfo.lastState == BLMStreamState.BLMSTREAMSTATE_REMOVE) {
                            //上次状态是断流时，阈值时间到第一个状态之间也算作断流
                            removeTotalTime = removeTotalTime + (firstFinishStreamTime - threshold);
                        }
                    }
                }
            }

            // Example: now 100000, window 80000 to 100000; entries at 85000 (not REMOVE, lastState
            // REMOVE), 90000 (REMOVE), 95000 (not REMOVE). The REMOVE entry adds 95000 - 90000 =
            // 5000, the gap before 85000 adds 85000 - 80000 = 5000, so 10000 / 20000 gives 0.5.
            long sumTime = (currentTimeMillis - threshold);
            // A zero span, such as one entry timestamped now with no previous state, leaves the
            // rate at 0 and avoids dividing by zero.
            if (sumTime > 0) {
                calculationLostRate = (removeTotalTime * 1.0f) / sumTime;
            }

            // Formats to exactly two decimals with FLOOR rounding and parses back, so 0.5678
            // becomes 0.56; if formatting or parsing throws, the unrounded rate is kept.
            try {
                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(2);
                df.setRoundingMode(RoundingMode.FLOOR);
                calculationLostRate = Float.parseFloat(df.format(calculationLostRate));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BIMRtcAssist.putProcessLogMsg(" calculation lost rate " + calculationLostRate, "");
        return calculationLostRate;
    }

    /**
     * Empties the stream history; the next added state gets no lastState, so the next calculation
     * starts its window at that state.
     */
    public void clearStreamStateList() {
        synchronized (mStreamStateList) {
            mStreamStateList.clear();
        }
    }

    /**
     * Server outcome handler for every request sent by this manager; the action code decides which
     * map the order id belongs to.
     */
    private LinkMicMediaReportModule.MediaReportCallback mMediaReportCallback = new LinkMicMediaReportModule.MediaReportCallback() {
        @Override
        public void onSuccess(String orderId, int action) {
            // A confirmed report removes only the matching record; the two other maps keep any
            // record with the same order id.
            if (action == MediaReportAction.PUSH_SUCCESS.getAction()) {
                BIMRtcAssist.putProcessLogMsg("reportPushSuccess success action " + action + " orderId " + orderId, "");
                removePush(orderId);
            } else if (action == MediaReportAction.PULL_SUCCESS.getAction()) {
                BIMRtcAssist.putProcessLogMsg("reportPullSuccess success action " + action + " orderId " + orderId, "");
                removePull(orderId);
            } else if (action == MediaReportAction.ENDS_NORMALLY_BY_SELF.getAction()
                    || action == MediaReportAction.ENDS_NORMALLY_BY_REMOTE.getAction()
                    || action == MediaReportAction.ENDS_ERROR_BY_SELF.getAction()
                    || action == MediaReportAction.ENDS_ERROR_BY_REMOTE.getAction()
                    ){
                BIMRtcAssist.putProcessLogMsg("reportFinish success action " + action + " orderId " + orderId, "");
                removeFinish(orderId);
            }
        }

        @Override
        public void onFail(final String orderId, final int action) {
            // On failure nothing is removed here; a retry is scheduled only if the network is up
            // and the record still exists.
            if (action == MediaReportAction.PUSH_SUCCESS.getAction()) {
                BIMRtcAssist.putProcessLogMsg("reportPushSuccess fail action " + action + " orderId " + orderId, "");
                // Without a network no retry is scheduled; the record stays stored until
                // reportAllReport or onRelease.
                if (BdNetTypeUtil.isNetWorkAvailable()) {
                    final MediaReportInfo temp = getPushReport(orderId);
                    if (temp != null) {
                        // The retry fires DELAY_TIME (5000 ms) later and goes back through
                        // reportPushSuccess, so isNeedTryReport is checked again and the count
                        // rises, which is what ends a chain of failures.
                        SafeHandler.getInst().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BIMRtcAssist.putProcessLogMsg(" reportPushSuccess ReTry" + "  orderId " + orderId, "");
                                // Room and order id come from the record captured now; if
                                // onRelease clears the map first, the retry finds no record and
                                // only logs.
                                reportPushSuccess(temp.mLiveRoomId, temp.mOrderId, action);
                            }
                        }, DELAY_TIME);
                    }
                }
            } else if (action == MediaReportAction.PULL_SUCCESS.getAction()) {
                BIMRtcAssist.putProcessLogMsg("reportPullSuccess fail action " + action + " orderId " + orderId, "");
                if (BdNetTypeUtil.isNetWorkAvailable()) {
                    final MediaReportInfo temp = getPullReport(orderId);
                    if (temp != null) {
                        // Same delayed retry for pull records, through reportPullSuccess.
                        SafeHandler.getInst().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BIMRtcAssist.putProcessLogMsg(" reportPullSuccess ReTry" + "  orderId " + orderId, "");
                                reportPullSuccess(temp.mLiveRoomId, temp.mOrderId, action);
                            }
                        }, DELAY_TIME);
                    }
                }
            } else if (action == MediaReportAction.ENDS_NORMALLY_BY_SELF.getAction()
                    || action == MediaReportAction.ENDS_NORMALLY_BY_REMOTE.getAction()
                    || action == MediaReportAction.ENDS_ERROR_BY_SELF.getAction()
                    || action == MediaReportAction.ENDS_ERROR_BY_REMOTE.getAction()
                    ) {
                BIMRtcAssist.putProcessLogMsg("reportFinish fail action " + action + " orderId " + orderId, "");
                if (BdNetTypeUtil.isNetWorkAvailable()) {
                    final MediaReportInfo temp = getFinishReport(orderId);
                    if (temp != null) {
                        // Same delayed retry for finish records; the stored lostRate is sent again
                        // along with the failed end action.
                        SafeHandler.getInst().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BIMRtcAssist.putProcessLogMsg(" reportFinish ReTry" + "  orderId " + orderId, "");
                                reportFinish(temp.mLiveRoomId, temp.mOrderId, action, temp.lostRate);
                            }
                        }, DELAY_TIME);
                    }
                }
            }
        }
    };

    /**
     * 释放资源
     */
    public void onRelease(){
        // Clears the stream history and all three maps, destroys the report module and drops the
        // singleton; any retry still queued then finds no record and sends nothing.
        BIMRtcAssist.putProcessLogMsg(" MediaReportManager onRelease ", "");
        if (mStreamStateList != null) {
            synchronized (mStreamStateList) {
                mStreamStateList.clear();
            }
        }
        if (pushMap != null){
            synchronized (pushMap) {
                pushMap.clear();
            }
        }
        if (pullMap != null){
            synchronized (pullMap) {
                pullMap.clear();
            }
        }
        if (finishMap != null){
            synchronized (finishMap) {
                finishMap.clear();
            }
        }
        if (mLinkMicMediaReportModule != null){
            mLinkMicMediaReportModule.onDestroy();
        }
        // Resetting the static field makes the next getInstance build a new manager and module
        // instead of reusing this released one.
        mInstance = null;
    }
}
