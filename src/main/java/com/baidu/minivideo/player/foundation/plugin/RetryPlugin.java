/*
 * Collects playback-error details for one playback session and runs a prepare watchdog. Each
 * accepted call to the six-argument onError appends a JSON record to mErrorJsonArray, and
 * getRetryMsg returns that array as text. The record holds the session UUID, retry type, player
 * kind, what/extra codes, attempt count, network state, SDK level and URL class. The player-side
 * onError stores the final code and playback position that the getters expose. openVideo arms a
 * 7000 ms timeout through JobPoster for local-file or proxy paths, and prepare, start, error,
 * retry, release and destroy disarm it. clear, called on completion and loop, starts a new session
 * with a fresh UUID and an empty record list.
 */
package com.baidu.minivideo.player.foundation.plugin;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.cyberplayer.sdk.CyberPlayerManager;
import com.baidu.hao123.framework.BaseApplication;
import com.baidu.hao123.framework.handler.NetworkUtils;
import com.baidu.minivideo.player.engine.PlayerConfig;
import com.baidu.minivideo.player.foundation.plugin.protocol.IMediaPlayerStateCallback;
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerPluginAdapter;
import com.baidu.minivideo.player.foundation.plugin.protocol.MediaPlayerStateIdentifier;
import com.baidu.minivideo.player.foundation.plugin.protocol.OnRetryInfoCallback;
import com.baidu.minivideo.player.foundation.plugin.strategy.IPagerPluginStrategy;
import com.baidu.minivideo.player.foundation.schedule.JobPoster;
import com.baidu.minivideo.player.utils.PlayerLog;
import com.baidu.minivideo.player.utils.PlayerUtils;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * store error info and track retry times
 */
public class RetryPlugin extends MediaPlayerPluginAdapter
    implements OnRetryInfoCallback, IPagerPluginStrategy {

    /**
     * Delay in milliseconds before either prepare timeout fires and reports
     * ERROR_LOADING_TIME_OUT.
     */
    public static final int MAX_PREPARE_TIME = 7000;

    /**
     * Plugin-defined error codes, reported through getErrorCode and the timeout listener;
     * translateError names only MEDIA_NO_NETWORK and ERROR_PROXY_ERROR among them.
     */
    public interface Error {
        int MEDIA_NO_NETWORK = -90006;
        int ERROR_PROXY_ERROR = -90003;
        int MEDIA_CREATE_PLAYER_FAIL = -90004;
        int MEDIA_CREATE_PLAYER_EXCEPTION = -90005;
        int MEDIA_URI_NULL = -90007;
        int ERROR_LOADING_TIME_OUT = -20000;
    }

    /**
     * Supplies the isMeetingPlayingConditions flag written into each error record; with no
     * callback set the flag is false.
     */
    public interface OnMeetingPlayingConditionsCallback {
        boolean isMeetingPlayingConditions();
    }

    private OnMeetingPlayingConditionsCallback mOnMeetingPlayingConditionsCallback;

    public void setOnMeetingPlayingConditionsCallback(
            OnMeetingPlayingConditionsCallback onMeetingPlayingConditionsCallback) {
        mOnMeetingPlayingConditionsCallback = onMeetingPlayingConditionsCallback;
    }

    /**
     * Retry type values; mRetryType starts as ORIGINAL, is reset to 0 by resetTryError, and is
     * stored as errorType in each record.
     */
    private static final int ORIGINAL = 0;
    private static final int ORIGINAL_LOCAL_FILE_ERROR = 20;
    private static final int ORIGINAL_LOCAL_PROXY_ERROR = 21;
    private static final int ORIGINAL_DNS = 22;
    private static final int ORIGINAL_CACHE_PATH = 23;

    /**
     * Set by setVideoPath or ensureVideoPath; error records are collected only once it is
     * non-empty.
     */
    private String mOriginalPath;
    /**
     * Path given to prepareProxy; it decides whether openVideo arms the timeout and what
     * isFromCache checks.
     */
    private String mProxyPath;
    private JSONArray mErrorJsonArray;
    /**
     * Errors recorded since the last reset, stored as playerRetryTime; the first record of a
     * session carries 1.
     */
    private int mErrorTimes = 0;
    private long mPosition;
    private int mRetryType = ORIGINAL;
    private int mErrorWhat;
    private int mErrorExtra;
    /**
     * Final error code: MEDIA_NO_NETWORK when offline, otherwise the player's what code from
     * onError; zero after a reset.
     */
    private int mFinialCode;
    private static final int IJK = 1;
    private static final int SYS = 2;
    /**
     * Receives the timeout as an error with a null player, what ERROR_LOADING_TIME_OUT and extra
     * 0.
     */
    private IMediaPlayer.OnErrorListener mErrorListener;
    /**
     * Ties together the records of one session; clear regenerates it.
     */
    private String mUUID;

    public RetryPlugin(IMediaPlayer.OnErrorListener listener) {
        mErrorListener = listener;
        mJobPoster = new JobPoster();
        mErrorJsonArray = new JSONArray();
        mUUID = UUID.randomUUID().toString();
    }

    /**
     * Records one error for the retry log and always returns false. It skips when there is no URI
     * or original path, or when the config is H.265. Otherwise it stores what/extra, increments
     * the attempt count, sets MEDIA_NO_NETWORK only when offline, and appends a record.
     */
    public boolean onError(
            IMediaPlayer who, int errorType, int framework_err,
            int impl_err, Uri uri, PlayerConfig config) {
        if (uri == null || TextUtils.isEmpty(mOriginalPath) || config.isH265) {
            return false;
        }
        mErrorWhat = framework_err;
        mErrorExtra = impl_err;
        mErrorTimes++;
        // While online the final code is left untouched here; the player-side onError sets it from
        // what.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            mFinialCode = Error.MEDIA_NO_NETWORK;
        }
        packageInfo(mErrorJsonArray, mUUID, mRetryType,
                PlayerUtils.formatPlayerType(errorType), mErrorWhat, mErrorExtra, mErrorTimes,
                isMeetingPlayingConditions(),
                uri == null ? "null" : uri.toString());
        return false;
    }

    private IMediaPlayerStateCallback mIMediaPlayerStateCallback;

    @Override
    public void setVideoStateMachine(IMediaPlayerStateCallback videoStateMachine) {
        mIMediaPlayerStateCallback = videoStateMachine;
    }

    @Override
    public void setVideoPath(String path) {
        // Empty paths are ignored, so the earlier path is kept.
        if (!TextUtils.isEmpty(path)) {
            mOriginalPath = path;
        }
    }

    @Override
    public void ensureVideoPath(String path) {
        // Fills the path only when none is set, unlike setVideoPath, which overwrites it.
        if (!TextUtils.isEmpty(path) && TextUtils.isEmpty(mOriginalPath)) {
            mOriginalPath = path;
        }
    }

    @Override
    public void prepareProxy(String path) {
        mProxyPath = path;
    }

    @Override
    public void openVideo(IMediaPlayer player) {
        postPreparingTimeoutRunnable();
    }

    @Override
    public void onPrepared() {
        removePreparingTimeoutRunnable();
    }

    @Override
    public void onCompletion() {
        clear();
    }

    @Override
    public void onError(IMediaPlayer player, boolean realError, int what, int extra, int type) {
        removePreparingTimeoutRunnable();
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
            mFinialCode = Error.MEDIA_NO_NETWORK;
        }
        else {
            mFinialCode = what;
        }
        try {
            mPosition = player.getCurrentPosition();
        } catch (Throwable e) {
            PlayerLog.e(e);
        }
    }

    @Override
    public void onLoop() {
        clear();
    }

    @Override
    public void release() {
        removePreparingTimeoutRunnable();
    }

    @Override
    public void errorRetry(int originalType, int retryType, int index, String path, int handle) {
        removePreparingTimeoutRunnable();
    }

    @Override
    public void start() {
        removePreparingTimeoutRunnable();
    }

    /**
     * Reports the load timeout through the listener; openVideo's timer schedules it directly, and
     * the visible-page timer calls it after its own checks.
     */
    private Runnable mPreparingTimeoutRunnable = new Runnable() {

        @Override
        public void run() {
            if (mErrorListener != null) {
                mErrorListener.onError(null, Error.ERROR_LOADING_TIME_OUT, 0);
            }
        }

    };

    /**
     * Timer armed when the page is shown while preparing. It reports the timeout only if the
     * player is neither in a playback state nor past position 0. A nonzero position cancels the
     * report.
     */
    private Runnable mUserVisiblePreparingTimeoutRunnable = new Runnable() {

        @Override
        public void run() {
            if (MediaPlayerStateIdentifier.isInPlaybackState(mIMediaPlayerStateCallback)) {
                return;
            }
            // A null state callback falls through and the timeout is reported.
            if (mIMediaPlayerStateCallback != null
                    && mIMediaPlayerStateCallback.getCurrentPosition() != 0) {
                return;
            }
            mPreparingTimeoutRunnable.run();
        }

    };

    /**
     * Arms only for local-file or proxy paths, and removes any pending visible-page timer first,
     * so only this timer remains from either source.
     */
    private void postPreparingTimeoutRunnable() {
        if (PlayerUtils.isLocalFile(mProxyPath) || PlayerUtils.isProxyPath(mProxyPath)) {
            mJobPoster.removeCallbacks(mUserVisiblePreparingTimeoutRunnable);
            mJobPoster.removeCallbacks(mPreparingTimeoutRunnable);
            mJobPoster.scheduleDelay(mPreparingTimeoutRunnable, MAX_PREPARE_TIME);
        }
    }

    private void removePreparingTimeoutRunnable() {
        mJobPoster.removeCallbacks(mUserVisiblePreparingTimeoutRunnable);
        mJobPoster.removeCallbacks(mPreparingTimeoutRunnable);
    }

    /**
     * Re-arming restarts the full 7000 ms, so repeated shows while preparing push the deadline
     * back.
     */
    private void postUserVisiblePreparingTimeoutRunnable() {
        mJobPoster.removeCallbacks(mUserVisiblePreparingTimeoutRunnable);
        mJobPoster.scheduleDelay(mUserVisiblePreparingTimeoutRunnable, MAX_PREPARE_TIME);
    }

    /**
     * Replaces the record list and UUID, then zeroes codes, counters and position and disarms the
     * timeout.
     */
    @Override
    protected void clear() {
        mErrorJsonArray = new JSONArray();
        mUUID = UUID.randomUUID().toString();
        resetTryError();
    }

    @Override
    public void destroy() {
        removePreparingTimeoutRunnable();
    }

    private boolean isMeetingPlayingConditions() {
        return mOnMeetingPlayingConditionsCallback != null
                ? mOnMeetingPlayingConditionsCallback.isMeetingPlayingConditions() : false;
    }

    /**
     * Uses the first non-empty name among what, extra and the final code. For example, what 5 with
     * extra -1004 gives MEDIA_ERROR_IO_SYSTEM from extra. With 5, 7 and a final code of 0, nothing
     * matches and the result is UNKNOWN_ERROR_5_7.
     */
    @Override
    public String getErrorMsg() {
        String errorMsg = "";
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = translateError(mErrorWhat);
        }
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = translateError(mErrorExtra);
        }
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = translateError(mFinialCode);
        }
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = getUnknownString(mErrorWhat, mErrorExtra);
        }
        return errorMsg;
    }

    @Override
    public String getRetryMsg() {
        // Returned only if turning the records into a string throws.
        String errorString = "[{\"jsonException\":\"1\"}]";
        try {
            errorString = mErrorJsonArray.toString();
        } catch (Exception e) {
            PlayerLog.e(e);
        }
        return errorString;
    }

    @Override
    public int getErrorCode() {
        return mFinialCode;
    }

    @Override
    public int getErrorWhat() {
        return mErrorWhat;
    }

    @Override
    public int getErrorExtra() {
        return mErrorExtra;
    }

    @Override
    public long getPosition() {
        return mPosition;
    }

    @Override
    public boolean isFromCache() {
        // True when the player library reports a cache file for the proxy path.
        return CyberPlayerManager.hasCacheFile(mProxyPath);
    }

    @Override
    public int getRetryType() {
        return mRetryType;
    }

    @Override
    public String getUUID() {
        return mUUID;
    }

    /**
     * Zeroes position, codes, count and retry type and disarms the timeout, but keeps the record
     * list and UUID.
     */
    public void resetTryError() {
        removePreparingTimeoutRunnable();
        mPosition = 0L;
        mFinialCode = 0;
        mErrorTimes = 0;
        mErrorExtra = 0;
        mErrorWhat = 0;
        mRetryType = 0;
    }

    @Override
    public void notifyShow(boolean isVisible, boolean hasChanged) {
        // Hiding the page does not disarm anything; only a show while preparing arms the
        // visible-page timer.
        if (!isVisible) {
            return;
        }
        if (MediaPlayerStateIdentifier.isInPreparingState(mIMediaPlayerStateCallback)) {
            postUserVisiblePreparingTimeoutRunnable();
        }
    }

    /**
     * Appends one record stamped with wall-clock milliseconds and a network flag of 1 or 0 read at
     * that moment. A JSON failure is logged, and the object is not added.
     */
    private static void packageInfo(JSONArray errorJsonArray, String uuid, int retryType ,
            String retryPlayerType, int what, int extra, int playTime,
            boolean isMeetingPlayingConditions, String url) {
        try {
            JSONObject errorJSONObject = new JSONObject();
            long timePoint = System.currentTimeMillis();
            errorJSONObject.put("uuid", uuid);
            errorJSONObject.put("time", timePoint);
            errorJSONObject.put("errorType", retryType);
            errorJSONObject.put("player", retryPlayerType);
            errorJSONObject.put("what", what);
            errorJSONObject.put("extra", extra);
            errorJSONObject.put("playerRetryTime", playTime);
            errorJSONObject.put("isMeetingPlayingConditions", isMeetingPlayingConditions);
            errorJSONObject.put("netAvailable", NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext()) ? 1 : 0);
            errorJSONObject.put("sdk", Build.VERSION.SDK_INT);
            errorJSONObject.put("urlType", getUrlType(url));
            errorJsonArray.put(errorJSONObject);
        } catch (Exception e) {
            PlayerLog.e(e);
        }
    }

    private static String getUrlType(String url) {
        if (url == null || "".equals(url)) {
            return "unknown";
        }
        try {
            if (url.contains("127.0.0.1")) {
                return "proxy";
            }
            else if (!url.contains("http")) {
                return "file";
            } else if (PlayerUtils.isIPv4Host(url)) {
                return "dns";
            } else {
                return "direct";
            }
        } catch (Exception e) {
            return "unknown";
        }
    }

    public static String getUnknownString(int framework_err, int impl_err) {
        return "UNKNOWN_ERROR" + "_" + framework_err + "_" + impl_err;
    }

    /**
     * Maps ijk, system MediaPlayer and plugin codes to names; an unmapped code gives an empty
     * string, which getErrorMsg treats as no match.
     */
    public static String translateError(int flag) {
        switch (flag) {
        case -10000:
            return "MEDIA_ERROR_IJK_MEDIA_PLAYER";
        case -2147483648:
            return "MEDIA_ERROR_DEFAULT_SYSTEM";
        case RetryPlugin.Error.MEDIA_NO_NETWORK:
            return "NO_NETWORK_APP";
        case RetryPlugin.Error.ERROR_PROXY_ERROR:
            return "MEDIA_PROXY_ERROR";
        case android.media.MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
            return "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK_SYSTEM";
        case android.media.MediaPlayer.MEDIA_ERROR_SERVER_DIED:
            return "MEDIA_ERROR_SERVER_DIED_SYSTEM";
        case android.media.MediaPlayer.MEDIA_ERROR_IO:
            return "MEDIA_ERROR_IO_SYSTEM";
        case android.media.MediaPlayer.MEDIA_ERROR_MALFORMED:
            return "MEDIA_ERROR_MALFORMED_SYSTEM";
        case android.media.MediaPlayer.MEDIA_ERROR_TIMED_OUT:
            return "MEDIA_ERROR_TIMED_OUT_SYSTEM";
        case android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN:
            return "MEDIA_ERROR_UNKNOWN_SYSTEM";
        case android.media.MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
            return "MEDIA_ERROR_UNSUPPORTED_SYSTEM";
        default:
            return "";
        }
    }

}
