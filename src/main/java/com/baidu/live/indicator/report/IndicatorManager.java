/*
 * Collects indicator reports and timed measurements for a live session and hands them to one
 * ReportCallback, which does the actual sending. One-shot reports go through reportData,
 * reportEvent or reportNow. These build a JSON payload from a ReportData plus the room fields
 * (vid, roomId, liveId, entry) and call callback.report. Timed items are started by stop and kept
 * in trackedItems by key, each holding the handle returned by callback.start; finishing one calls
 * update and commit on that handle. A main-looper handler reruns refreshTask every minute to
 * commit and restart each tracked item, and the key's category listeners are removed from and
 * re-added to the handle around that commit.
 */
package com.baidu.live.indicator.report;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.core.prefs.SharedPrefHelper;
import com.baidu.live.master.tbadk.extraparams.ExtraParamsManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IndicatorManager {

    /**
     * Created eagerly when the class loads; getInstance always returns this one object.
     */
    public static volatile IndicatorManager mInstance = new IndicatorManager();

    public static IndicatorManager getInstance() {
        return mInstance;
    }

    /**
     * While this is null, the report, start and finish paths return without effect; addListener
     * still records listeners but sends nothing.
     */
    private ReportCallback callback;

    /**
     * Holds one live timed item per report key; the entry exists from a successful start until
     * finishTrack removes it.
     */
    private HashMap<String, TrackedItem> trackedItems = new HashMap<String, TrackedItem>();
    /**
     * Category listeners per report key. A listener added while its key is untracked is stored and
     * first reaches the callback at the next minute refresh in which that key is tracked.
     */
    private HashMap<String, List<CategoryListener>> categoryListeners = new HashMap<String, List<CategoryListener>>();

    private String vid;
    private String roomId;
    private String liveId;
    private String entry;

    private IndicatorManager() {
    }

    public void setCallback(ReportCallback callback) {
        this.callback = callback;
    }

    /**
     * Writes the livesdk field into the item's own ext object, so the caller's ReportData is
     * changed. It then builds the full payload, with room fields placed directly in ext, and
     * passes it to callback.report.
     */
    public void reportData(ReportData data) {
        if (data == null || TextUtils.isEmpty(data.getKey()) || callback == null) {
            return;
        }
        JSONObject ext;
        if (data.getExt() == null) {
            ext = new JSONObject();
            data.setExt(ext);
        } else {
            ext = data.getExt();
        }
        // A livesdk value already supplied by the caller is kept.
        if (!ext.has("livesdk")) {
            putIfValid(ext, "livesdk", "5.1.5.0");
        }
        JSONObject formattedValue = buildReportExt(data);
        callback.report(data.getKey(), formattedValue);
    }

    /**
     * Maps ext's live_type, page and value onto a new ReportData; optString yields "" for absent
     * keys. customExt becomes the item's ext, so the room fields are written into that object.
     */
    public void reportEvent(String event, JSONObject ext, JSONObject customExt) {
        if (ext == null || TextUtils.isEmpty(event) || callback == null) {
            return;
        }

        String type = ext.optString("live_type");
        String page = ext.optString("page");
        String value = ext.optString("value");
        ReportData data = new ReportData(event, type, page, value);
        data.setExt(customExt);
        reportData(data);
    }

    /**
     * Same as reportNow with both the common and the room sub-objects included.
     */
    public void report(final ReportData data) {
        reportNow(data, true, true);
    }

    public void reportNow(final ReportData data, final boolean reportCommon, final boolean report) {
        // From any other thread the call reposts itself to the main looper, so the checks and
        // callback.report always run on the main thread.
        if (!BdUtilHelper.isMainThread()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    reportNow(data, reportCommon, report);
                }
            });
        } else {
            if (data == null || TextUtils.isEmpty(data.getKey()) || callback == null) {
                return;
            }
            JSONObject formattedValue = buildBaseParams(data);
            try {
                // getExt hands back the stored object, so the common and room blocks are written
                // into the caller's ext; reporting the same ReportData twice overwrites them.
                // Example: reportNow(data, true, false) leaves ext with a "common" block only.
                JSONObject ext = data.getExt() == null ? new JSONObject() : data.getExt();
                if (reportCommon) {
                    JSONObject commonExt = new JSONObject();
                    fillCommonParams(commonExt);
                    ext.put("common", commonExt);
                }
                if (report) {
                    JSONObject roomExt = new JSONObject();
                    fillRoomParams(roomExt, data);
                    ext.put("room", roomExt);
                }
                // If a put fails, the error is logged and the partial payload is still reported.
                formattedValue.put("ext", ext);
            } catch (JSONException e) {
                BdLog.e(e);
            }
            callback.report(data.getKey(), formattedValue);
        }
    }

    /**
     * Uses a fixed from value and the subapp type as source, ignoring the item's own from and
     * source, unlike buildExtParams.
     */
    private JSONObject buildBaseParams(ReportData data) {
        JSONObject formattedValue = new JSONObject();
        try {
            formattedValue.put("from", "live_indicators");
            formattedValue.put("source", TbConfig.getSubappType());
            formattedValue.put("type", data.getType());
            formattedValue.put("value", data.getValue());
            formattedValue.put("page", data.getPage());
        } catch (JSONException e) {
            BdLog.e(e);
        }
        return formattedValue;
    }

    /**
     * Only ever called with a fresh object, so the has() checks find nothing here. roomId is added
     * without the empty check applied to liveId and vid; putIfValid drops only null. entry and sid
     * are added whenever non-empty.
     */
    private void fillRoomParams(JSONObject ext, ReportData data) {
        if (!ext.has("live_id")) {
            if (!TextUtils.isEmpty(liveId)) {
                putIfValid(ext, "live_id", liveId);
            }
        }
        if (!ext.has("room_id")) {
            putIfValid(ext, "room_id", roomId);
        }
        if (!ext.has("vid")) {
            if (!TextUtils.isEmpty(vid)) {
                putIfValid(ext, "vid", vid);
            }
        }
        if (!TextUtils.isEmpty(entry)) {
            putIfValid(ext, "entry", entry);
        }

        if (!ext.has("livesdk")) {
            putIfValid(ext, "livesdk", "5.1.5.0");
        }
        String sid = ExtraParamsManager.getBaiduSid();
        if (!TextUtils.isEmpty(sid)) {
            putIfValid(ext, "sid", sid);
        }
        // loc, subpage and status are added only when loc is non-null; with org.json, putting a
        // null subpage or status removes that key.
        if (data != null && data.getLoc() != null) {
            try {
                ext.put("loc", data.getLoc());
                ext.put("subpage", data.getSubpage());
                ext.put("status", data.getStatus());
            } catch (JSONException e) {
                BdLog.e(e);
            }
        }
    }

    private void fillCommonParams(JSONObject ext) {
        putIfValid(ext, "sdk_version", "5.1.5.0");
        // Falls back to "", which putIfValid still writes, so client_ip is always present.
        String ip = SharedPrefHelper.getInstance().getString("key_sync_client_ip", "");
        putIfValid(ext, "client_ip", ip);
        putIfValid(ext, "timestamp", System.currentTimeMillis() + "");
    }

    /**
     * Skips only null arguments; empty strings are still written. A failing put is logged and
     * ignored.
     */
    private void putIfValid(JSONObject root, String key, String value) {
        if (root == null || key == null || value == null) {
            return;
        }
        try {
            root.put(key, value);
        } catch (JSONException e) {
            BdLog.e(e);
        }
    }

    /**
     * Bound to the main looper, so both the reposted reportNow calls and every refreshTask run
     * happen on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 停止上一个计时项，开始新的计时项
     */
    public void stop(ReportData item) {
        if (item == null || TextUtils.isEmpty(item.getKey()) || callback == null) {
            return;
        }

        // The old handle is committed before the new start. Otherwise the map entry would be
        // overwritten and the old handle never committed.
        if (trackedItems.containsKey(trackKey(item))) {
            finishTrack(item);
        }

        startTrack(item);
    }

    /**
     * 立即完成计时
     */
    public void flush(ReportData item) {
        // No-op when nothing is tracked under the key, because finishTrack returns on a missing
        // entry. item itself must not be null.
        if (!TextUtils.isEmpty(item.getKey())) {
            finishTrack(item);
        }
    }

    /**
     * A null item maps to "", which no real entry uses, because startTrack rejects empty keys.
     */
    private String trackKey(ReportData item) {
        if (item != null) {
            return item.getKey();
        }
        return "";
    }

    // 提交所有计时项并重新开始计时，每分钟执行一次
    private Runnable refreshTask = new Runnable() {
        // For each tracked item: remove categories from the current handle, update and commit it,
        // start a new handle with the same ext, then re-add the categories. notifyAdded reads the
        // handle from the map entry, so additions reach the new handle. Each measurement is thus
        // cut into one-minute segments.
        @Override
        public void run() {
            if (!trackedItems.isEmpty()) {
                for (Map.Entry<String, TrackedItem> entry : trackedItems.entrySet()) {
                    if (entry == null || entry.getValue() == null) {
                        continue;
                    }
                    TrackedItem trackedItem = entry.getValue();
                    if (categoryListeners.containsKey(entry.getKey())) {
                        List<CategoryListener> listeners = categoryListeners.get(entry.getKey());
                        for (CategoryListener listener:listeners) {
                            notifyRemoved(entry.getKey(), listener);
                        }
                    }

                    // formattedValue is null when the item started while liveId was empty or "0".
                    // It is built here once and reused by later commits, so later room changes are
                    // not picked up.
                    if (trackedItem.formattedValue == null) {
                        trackedItem.formattedValue = buildExt(trackedItem.item);
                    }
                    callback.update(trackedItem.flow, trackedItem.formattedValue);
                    callback.commit(trackedItem.flow);

                    trackedItem.flow = callback.start(
                            trackedItem.item.getKey(),
                            trackedItem.formattedValue);

                    if (categoryListeners.containsKey(entry.getKey())) {
                        List<CategoryListener> listeners = categoryListeners.get(entry.getKey());
                        for (CategoryListener listener:listeners) {
                            notifyAdded(entry.getKey(), listener);
                        }
                    }
                }
            }
            // Removing first keeps only one pending copy. The task always reschedules itself, even
            // when nothing is tracked.
            handler.removeCallbacks(this);
            handler.postDelayed(refreshTask, 60 * 1000);
        }
    };

    /**
     * The ext is built up front only when liveId is set and not "0"; otherwise the item starts
     * with a null ext that is filled at its first commit. If callback.start returns null, nothing
     * is tracked and no refresh is scheduled.
     */
    private void startTrack(ReportData item) {
        if (item == null || TextUtils.isEmpty(item.getKey()) || callback == null) {
            return;
        }

        JSONObject formattedValue = null;
        if (!TextUtils.isEmpty(liveId) && !"0".equals(liveId)) {
            formattedValue = buildExt(item);
        }
        Object flowObject = callback.start(item.getKey(), formattedValue);
        if (flowObject == null) {
            return;
        }

        TrackedItem trackItem = new TrackedItem();
        trackItem.item = item;
        trackItem.flow = flowObject;
        trackItem.formattedValue = formattedValue;
        trackItem.isStarted = true;
        trackedItems.put(trackKey(item), trackItem);
        // The minute refresh runs once something is tracked; starting it again restarts the minute.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, 60 * 1000);
    }

    /**
     * Removes the key's categories from the handle, commits the handle with its ext, and drops the
     * entry.
     */
    private void finishTrack(ReportData item) {
        String key = trackKey(item);
        TrackedItem trackItem = trackedItems.get(key);
        if (trackItem == null || callback == null) {
            return;
        }

        List<CategoryListener> listeners = null;
        if (categoryListeners.containsKey(item.getKey())) {
            listeners = categoryListeners.get(item.getKey());
        }
        if (listeners != null) {
            for (CategoryListener listener:listeners) {
                notifyRemoved(item.getKey(), listener);
            }
            // The key's listener list is emptied, so categories must be added again for the next
            // track of that key.
            listeners.clear();
        }

        if (trackItem.formattedValue == null) {
            trackItem.formattedValue = buildExt(trackItem.item);
        }
        callback.update(trackItem.flow, trackItem.formattedValue);
        callback.commit(trackItem.flow);

        trackItem.isStarted = false;
        trackedItems.remove(key);
    }

    /**
     * One timed item: the source ReportData, its ext snapshot and the handle returned by
     * callback.start.
     */
    private static class TrackedItem {
        public ReportData item;
        public JSONObject formattedValue;

        public Object flow;
        public boolean isStarted;
    }

    /**
     * 为指定的计时项添加分类监听，同一分类只添加一次
     */
    public void addListener(String key, String category, JSONObject option) {
        // Categories are deduplicated per key, and the option from the first add is kept; a later
        // add of the same category is ignored. If the key is tracked now, the category is sent to
        // its handle at once.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(category)) {
            List<CategoryListener> listener;
            if (categoryListeners.containsKey(key)) {
                listener = categoryListeners.get(key);
            } else {
                listener = new LinkedList<CategoryListener>();
                categoryListeners.put(key, listener);
            }

            boolean isFound = false;
            for (CategoryListener lister:listener) {
                if (lister != null && lister.category.equals(category)) {
                    isFound = true;
                }
            }
            if (!isFound) {
                CategoryListener item = new CategoryListener();
                item.category = category;
                item.option = option;
                listener.add(item);

                notifyAdded(key, item);
            }
        }
    }

    /**
     * Does nothing when the key is not currently tracked.
     */
    private void notifyAdded(String key, CategoryListener item) {
        if (item == null) {
            return;
        }

        TrackedItem trackItem = trackedItems.get(key);
        if (trackItem != null) {
            if (callback != null) {
                callback.addCategory(trackItem.flow, item.category, item.option);
            }
        }
    }

    private void notifyRemoved(String key, CategoryListener item) {
        if (item == null) {
            return;
        }

        TrackedItem trackItem = trackedItems.get(key);
        if (trackItem != null) {
            if (callback != null) {
                callback.removeCategory(trackItem.flow, item.category);
            }
        }
    }

    private static class CategoryListener {
        public String category;
        public JSONObject option;
    }

    /**
     * Removes the first listener with a matching category and tells the callback only if the key
     * is tracked.
     */
    public void removeListener(String key, String category) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(category)) {
            if (categoryListeners.containsKey(key)) {
                List<CategoryListener> listeners = categoryListeners.get(key);
                for (CategoryListener listener:listeners) {
                    if (listener != null && listener.category.equals(category)) {
                        notifyRemoved(key, listener);
                        listeners.remove(listener);
                        // Returning right after the removal stops the for-each from continuing
                        // over the changed LinkedList, which would throw
                        // ConcurrentModificationException.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Both helpers request room info, so they produce the same payload.
     */
    private JSONObject buildExt(ReportData item) {
        return buildExtParams(item, true);
    }

    private JSONObject buildReportExt(ReportData item) {
        return buildExtParams(item, true);
    }

    /**
     * Unlike buildBaseParams, honors the item's from (default "live") and source (default subapp
     * type). Room fields go directly into the item's own ext object rather than a nested block, so
     * that object is changed. With needRoomInfo false only live_id, room_id and vid are skipped.
     * Example: liveId "0" gives no live_id.
     */
    private JSONObject buildExtParams(final ReportData item, boolean needRoomInfo) {
        JSONObject formattedValue = new JSONObject();
        try {
            formattedValue.put("from", TextUtils.isEmpty(item.getFrom()) ? "live" : item.getFrom());
            formattedValue.put("source", TextUtils.isEmpty(item.getSource()) ? TbConfig.getSubappType() : item.getSource());
            formattedValue.put("type", item.getType());
            formattedValue.put("value", item.getValue());
            formattedValue.put("page", item.getPage());

            try {
                JSONObject ext = item.getExt() == null ? new JSONObject() : item.getExt();
                if (needRoomInfo) {
                    if (!ext.has("live_id")) {
                        if (!TextUtils.isEmpty(liveId) && !"0".equals(liveId)) {
                            ext.put("live_id", liveId);
                        }
                    }
                    if (!ext.has("room_id")) {
                        // A null roomId is put here; with org.json this leaves room_id absent.
                        ext.put("room_id", roomId);
                    }
                    if (!ext.has("vid")) {
                        if (!TextUtils.isEmpty(vid)) {
                            ext.put("vid", vid);
                        }
                    }
                }
                if(item.getLoc() != null) {
                    try {
                        ext.put("loc", item.getLoc());
                        ext.put("subpage", item.getSubpage());
                        ext.put("status", item.getStatus());
                    } catch (JSONException e) {
                        BdLog.e(e);
                    }
                }
                // Unlike live_id and vid, entry overwrites any value the caller already put in
                // ext.
                if (!TextUtils.isEmpty(entry)) {
                    ext.put("entry", entry);
                }

                if (!ext.has("livesdk")) {
                    ext.put("livesdk", "5.1.5.0");
                }
                String sid = ExtraParamsManager.getBaiduSid();
                if (!TextUtils.isEmpty(sid)) {
                    ext.put("sid", sid);
                }
                formattedValue.put("ext", ext);
            } catch (JSONException e) {
                BdLog.e(e);
            }
        } catch (JSONException e) {
            BdLog.e(e);
        }
        return formattedValue;
    }
}
