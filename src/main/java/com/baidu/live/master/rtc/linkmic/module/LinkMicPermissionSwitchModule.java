/*
 * Asks the server for the user's link-mic permission (command 1003415) and hands the integer
 * "has_speech_connect" value to the callback. The constructor registers a POST task at a path
 * under TbConfig.SERVER_ADDRESS, with LinkMicPermissionSwitchHttpResponse as its response type,
 * plus a listener for the same command; onDestroy undoes both.
 */
package com.baidu.live.master.rtc.linkmic.module;

import android.content.Context;

import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.task.HttpMessageTask;
import com.baidu.live.master.rtc.linkmic.message.LinkMicPermissionSwitchHttpRequest;
import com.baidu.live.master.rtc.linkmic.message.LinkMicPermissionSwitchHttpResponse;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

public class LinkMicPermissionSwitchModule extends BdBaseModel {

    private Context mContext;
    private OnLoadedCallback mCallback;

    public LinkMicPermissionSwitchModule(Context context, OnLoadedCallback callback) {
        mContext = context;
        mCallback = callback;
        registerMessageTask();
        registerListener(messageListener);
    }

    private void registerMessageTask() {
        TbHttpMessageTask msgTask = new TbHttpMessageTask(1003415,
                TbConfig.SERVER_ADDRESS + "live/user_permission");
        msgTask.setMethod(HttpMessageTask.HTTP_METHOD.POST);
        msgTask.setIsNeedLogin(true);
        msgTask.setIsNeedTbs(true);
        msgTask.setIsNeedAddCommenParam(true);
        msgTask.setIsUseCurrentBDUSS(true);
        msgTask.setResponsedClass(LinkMicPermissionSwitchHttpResponse.class);
        MessageManager.getInstance().registerTask(msgTask);
    }

    /**
     * Nothing guards against repeated calls: each call sends a new request, and each matching
     * response reaches the callback on its own.
     */
    public void request() {
        sendMessage(new LinkMicPermissionSwitchHttpRequest());
    }

    private HttpMessageListener messageListener = new HttpMessageListener(1003415) {
        @Override
        public void onMessage(HttpResponsedMessage msg) {
            // Responses for other commands or of another type are ignored, and all responses are
            // ignored when no callback was given.
            if (msg == null || msg.getCmd() != 1003415) {
                return;
            }
            if (!(msg instanceof LinkMicPermissionSwitchHttpResponse)) {
                return;
            }
            if (mCallback == null) {
                return;
            }
            LinkMicPermissionSwitchHttpResponse responseMessage = (LinkMicPermissionSwitchHttpResponse) msg;
            // Success needs error code 0 and isSuccess true. The value passed on defaults to 0
            // when the response lacked it, so a 0 here cannot tell an absent value from a returned
            // 0.
            if (responseMessage.getError() == 0 && responseMessage.isSuccess()) {
                mCallback.onSuccess(responseMessage.mAudioChatPermissionSwitch);
            } else {
                mCallback.onFail(responseMessage.getError(), responseMessage.getErrorString());
            }
        }
    };

    @Override
    protected boolean loadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        cancelMessage();
        return false;
    }

    /**
     * Cancels pending sends, then removes the listener and the 1003415 task.
     */
    public void onDestroy() {
        cancelMessage();
        MessageManager.getInstance().unRegisterListener(messageListener);
        MessageManager.getInstance().unRegisterTask(1003415);
    }

    public interface OnLoadedCallback {
        void onSuccess(int audioChatPermissionSwitch);

        void onFail(int error, String errorMsg);
    }

}
