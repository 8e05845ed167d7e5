/*
 * Turns link-mic events into local chat-room messages and tracks the current applicant count
 * through a lazily created shared instance. Status codes go through the status overload of
 * sendLocalImMsg, and incoming LinkMicConnectMsgBean items go through handleMsg; both pick a
 * prefix, a user name and a suffix. The three-part overload packs these into a JSON payload on a
 * ChatMessage2 and dispatches it through MessageManager as a CustomResponsedMessage. filterMsg
 * narrows a bean list to one room before it is handled. Each handled bean overwrites the stored
 * applicant count, and release resets it and drops the shared instance.
 */
package com.baidu.live.master.rtc;

import android.text.TextUtils;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicConnectMsgBean;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.utils.LiveSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkMicIMManager {

    /**
     * Status codes for sendLocalImMsg(String, int); APPLY and any value not listed produce no
     * message.
     */
    public static final int APPLY = 1;
    public static final int CALLING = 2;
    public static final int CALL_END = 3;
    public static final int CANCEL_CALL = 4;
    public static final int INVITE_TIMEOUT = 5;  // 连麦超时
    public static final int INVITE_REJECT = 6;   // 拒绝连麦
    /**
     * Shared instance, created by getInstance and cleared by release.
     */
    private static LinkMicIMManager mInstance = null;
    /**
     * Applicant count copied from the last bean passed to handleMsg, not summed across beans.
     */
    private int mApplyNum = 0;
    
    public static LinkMicIMManager getInstance() {
        // The outer null check skips locking once the instance exists; the inner check under the
        // class lock stops two threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (LinkMicIMManager.class) {
                if (mInstance == null) {
                    mInstance = new LinkMicIMManager();
                }
            }
        }
        return mInstance;
    }
    
    /**
     * 插入本地im
     */
    public void sendLocalImMsg(String userName, int status) {
        // Wraps the user name in a fixed sentence, e.g. CALL_END with user A gives prefix 和, name
        // A and suffix 的连麦已经结束.
        switch (status) {
            case APPLY:
                break;
            case CALLING:
                sendLocalImMsg("正在和", userName, "连麦");
                break;
            case CANCEL_CALL:
                // JSONObject.put with a null value removes the key, so this payload carries no
                // prefix field.
                sendLocalImMsg(null, userName, "退出了和你的连麦");
                break;
            case CALL_END:
                sendLocalImMsg("和", userName, "的连麦已经结束");
                break;
            case INVITE_TIMEOUT:
                sendLocalImMsg(null, userName, "未在规定的时间内连麦");
                break;
            case INVITE_REJECT:
                sendLocalImMsg(null, userName, "拒绝了连麦");
                break;
            default:
                break;
        }
    }
    /**
     * 插入本地im 格式 prefix + username + suffix
     */
    public void sendLocalImMsg(String prefix, String userName, String suffix) {
        // A null or empty name drops the message, so every status-based call for a nameless user
        // does nothing.
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        ImRoomData msg = new ChatMessage2();
        msg.setPriority(200);
        try {
            JSONObject payload = new JSONObject();
            // The payload is tagged link_mic and carries the three text parts separately, not as
            // one joined string.
            payload.put("content_type", "link_mic");
            payload.put("prefix", prefix);
            payload.put("username", userName);
            payload.put("suffix", suffix);
            msg.setPayload(payload);
            // Dispatched locally through MessageManager; if building the JSON throws, the message
            // is dropped and nothing is dispatched.
            MessageManager.getInstance().dispatchResponsedMessage(
                    new CustomResponsedMessage<>(2913187,
                            msg));
        } catch (JSONException e) {

        }
    }

    /**
     * 插入本地图标 im
     */
    public void sendLocalImMsg(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Here the string becomes the message's icon URL rather than text.
        ImRoomData iconImData = new ChatMessage2();
        iconImData.setPriority(200);
        if (!TextUtils.isEmpty(content)) {
            iconImData.setIconUrl(content);
            MessageManager.getInstance().dispatchResponsedMessage(
                    new CustomResponsedMessage<>(2913187,
                            iconImData));
        }
    }

    public void handleMsg(List<LinkMicConnectMsgBean> imBeans) {
        if (ListUtils.isEmpty(imBeans)) {
            return;
        }
        // Beans are handled in list order, so the stored applicant count ends as the last bean's
        // num.
        for (LinkMicConnectMsgBean imBean : imBeans) {
            handleMsg(imBean);
        }
    }

    /**
     * Keeps beans whose room_id, turned into a string, equals curRoomId; returns null rather than
     * an empty list for empty input, an empty room id or no matches.
     */
    public List<LinkMicConnectMsgBean> filterMsg(String curRoomId, List<LinkMicConnectMsgBean> msgList ) {
        if (ListUtils.isEmpty(msgList) || TextUtils.isEmpty(curRoomId)) {
            return null;
        }
        List<LinkMicConnectMsgBean> tempList = null;
        for (LinkMicConnectMsgBean msgBean : msgList) {
            if (curRoomId.equals(String.valueOf(msgBean.room_id))) {
                if (tempList == null) {
                    tempList = new ArrayList<>();
                }
                tempList.add(msgBean);
            }
        }
        return tempList;
    }
    
    /**
     * 处理其他消息
     */
    public void handleMsg(LinkMicConnectMsgBean imBean) {
        if (imBean == null) {
            return;
        }
        // 申请
        if ("connect_apply".equals(imBean.content_type)) {
            // An mAnonymity of 1 shows the anonymous name in place of the applicant's name, framed
            // by the bean's text_before and text_after.
            if (imBean.mAnonymity == 1) {
                sendLocalImMsg(imBean.text_before, imBean.mAnonymityName, imBean.text_after);
            } else {
                sendLocalImMsg(imBean.text_before, imBean.apply_user_name, imBean.text_after);
            }
        // 取消
        } else if (!LiveSession.getInstance().isLiveTypeThree() && "connect_cancel".equals(imBean.content_type)) {
            if (imBean.mAnonymity == 1) {
                sendLocalImMsg("", imBean.mAnonymityName, "取消连麦");
            } else {
                sendLocalImMsg("", imBean.nickNameIM, "取消连麦");
            }
        }  else if (LiveSession.getInstance().isLiveTypeThree() && "consult_cancel".equals(imBean.content_type)) {
            if (imBean.mAnonymity == 1) {
                sendLocalImMsg("", imBean.mAnonymityName, "取消连麦");
            } else {
                sendLocalImMsg("", imBean.nickNameIM, "取消连麦");
            }
        }
        // Runs for every non-null bean, even one whose content type matched no branch, so num
        // always replaces the stored count.
        mApplyNum = imBean.num;
    }
    
    public int getApplyUserNum() {
        return mApplyNum;
    }
    
    /**
     * Clearing mInstance makes the next getInstance call build a new manager; references already
     * held keep the old object.
     */
    public void release() {
        mApplyNum = 0;
        mInstance = null;
    }
}
