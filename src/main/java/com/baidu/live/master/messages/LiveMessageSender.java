/*
 * Sends live-room notice messages as HTTP requests from the main thread. A Handler bound to the
 * main looper unpacks a String array holding live id, content type and optional extra text from
 * each Message, and passes it to sendLiveMessage. sendLiveMessage builds an HttpMessage and hands
 * it to MessageManager. Message what 1 sends the extra under the ext key and what 2 under
 * ext_data. The string constants are content_type values that callers can pass.
 */
package com.baidu.live.master.messages;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.HttpMessage;

public class LiveMessageSender {
    public static final String CONTENT_TYPE_GUARD_CLUB_JOIN = "guard_club_join";
    public static final String CONTENT_TYPE_SHARE_RMB = "share_rmb";
    public static final String CONTENT_TYPE_ZAN_RMB = "zan_rmb";
    public static final String CONTENT_TYPE_FOLLOW = "follow";
    public static final String CONTENT_TYPE_SEND_REDPACKET = "send_redpacket";
    public static final String CONTENT_TYPE_START_GRAB_REDPACKET = "start_grab_redpacket";
    public static final String CONTENT_TYPE_THRONE = "guard_seat";
    public static final String CONTENT_TYPE_LINK_MIC = "link_mic";
    public static final String CONTENT_TYPE_COMMENT_NOTICE = "comment_notice";
    // 清除题卡
    public static final String CONTENT_TYPE_QA_CUT = "qa_cut";
    // 心愿单达成
    public static final String CONTENT_TYPE_WISH_LIST_FINISH = "wish_list_finish";
    // 心愿单被选择
    public static final String CONTENT_TYPE_WISH_LIST_SUCCESS = "wish_list_success";

    /**
     * Bound to the main looper, so sendLiveMessage runs on the UI thread whatever thread posts the
     * message. msg.obj must be a String[] with at least two elements, live id then content type;
     * an optional third is the extra text.
     */
    @SuppressLint("HandlerLeak")
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String[] params_send = (String[]) msg.obj;
                    // A missing third element becomes an empty string, which sendLiveMessage
                    // treats as no extra and adds no parameter for.
                    String ext_send = params_send.length > 2 ? params_send[2] : "";
                    sendLiveMessage(params_send[0], params_send[1], ext_send, null);
                    break;
                case 2:
                    String[] params_sync = (String[]) msg.obj;
                    String ext_sync = params_sync.length > 2 ? params_sync[2] : "";
                    // Passing null for ext with the extra as extData routes the same text to the
                    // ext_data key instead of ext.
                    sendLiveMessage(params_sync[0], params_sync[1], null, ext_sync);
                    break;
            }
        }
    };

    public static void init() {

    }

    /**
     * At most one of ext_data and ext is ever added, and a non-empty extData wins. For example
     * ("1", "follow", "a", "b") sends ext_data=b and drops ext; ("1", "follow", "", null) sends
     * only live_id and content_type.
     */
    private static void sendLiveMessage(String liveId, String contentType, String ext, String extData) {
        HttpMessage httpMessage = new HttpMessage(1021128);
        httpMessage.addParam("live_id", liveId);
        httpMessage.addParam("content_type", contentType);
        if (!TextUtils.isEmpty(extData)) {
            httpMessage.addParam("ext_data", extData);
        } else if (!TextUtils.isEmpty(ext)) {
            httpMessage.addParam("ext", ext);
        }
        MessageManager.getInstance().sendMessage(httpMessage);
    }
}
