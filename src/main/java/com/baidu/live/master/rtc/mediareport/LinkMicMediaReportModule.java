/*
 * Sends link-mic media reports through the shared MessageManager and turns the responses into
 * MediaReportCallback calls. The constructor registers an HTTP POST task for
 * CDM_LINK_MIC_MEDIA_REPORT, plus a listener tagged with this model's unique id. request fills a
 * LinkMicMediaReportHttpRequest and sends it. When the response arrives, the listener recovers the
 * order id and action from the original request and calls onSuccess or onFail.
 * setMediaReportCallback must run before any response arrives. onDestroy cancels pending messages
 * and removes both the listener and the task.
 */
package com.baidu.live.master.rtc.mediareport;

import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.task.HttpMessageTask;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.rtc.BIMRtcAssist;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

public class LinkMicMediaReportModule extends BdBaseModel {
    private MediaReportCallback mMediaReportCallback;
    /**
     * Checks both the command and the response class before casting, since the listener is keyed
     * only by command.
     */
    private HttpMessageListener messageListener = new HttpMessageListener(LiveCommands.CDM_LINK_MIC_MEDIA_REPORT) {
        public void onMessage(HttpResponsedMessage responsedMessage) {
            BIMRtcAssist.putProcessLogMsg("http media report response", "");
            if (responsedMessage != null && responsedMessage.getCmd() == LiveCommands.CDM_LINK_MIC_MEDIA_REPORT && (responsedMessage instanceof LinkMicMediaReportHttpResponse)) {
                LinkMicMediaReportHttpResponse response = (LinkMicMediaReportHttpResponse) responsedMessage;
                BIMRtcAssist.putProcessLogMsg("media report res" + " getError " + response.getError() + " isSuc " + response.isSuccess() + " s code " + response.getStatusCode(), "");
                // The original message is cast back to the request type to read the order id and
                // action saved by setParam.
                LinkMicMediaReportHttpRequest mediaReportHttpRequest = (LinkMicMediaReportHttpRequest) response.getOrginalMessage();
                // A response counts as success when the error code is 0 or isSuccess is true;
                // either one alone is enough.
                if (response.getError() == 0 || response.isSuccess()) {
                    BIMRtcAssist.putLogMsg(3011, "media report ");
                    LinkMicMediaReportModule.this.mMediaReportCallback.onSuccess(mediaReportHttpRequest.mOrderId, mediaReportHttpRequest.mAction);
                    return;
                }
                LinkMicMediaReportModule.this.mMediaReportCallback.onFail(mediaReportHttpRequest.mOrderId, mediaReportHttpRequest.mAction);
            }
        }
    };

    public interface MediaReportCallback {
        void onFail(String orderId, int action);

        void onSuccess(String orderId, int action);
    }

    public LinkMicMediaReportModule() {
        registerMessageTask();
        // Tagging with the unique id ties the listener to this model instance.
        this.messageListener.setTag(getUniqueId());
        registerListener(this.messageListener);
    }

    public void setMediaReportCallback(MediaReportCallback callback) {
        this.mMediaReportCallback = callback;
    }

    /**
     * Each request needs login, the current BDUSS and the common parameters, and the task retries
     * up to 5 times.
     */
    private void registerMessageTask() {
        TbHttpMessageTask messageReportTask = new TbHttpMessageTask(LiveCommands.CDM_LINK_MIC_MEDIA_REPORT, "https://live-api.example/liveconnect/receive/mediaReport");
        messageReportTask.setMethod(HttpMessageTask.HTTP_METHOD.POST);
        messageReportTask.setIsNeedLogin(true);
        messageReportTask.setIsNeedTbs(true);
        messageReportTask.setRetry(5);
        messageReportTask.setIsNeedAddCommenParam(true);
        messageReportTask.setIsUseCurrentBDUSS(true);
        messageReportTask.setResponsedClass(LinkMicMediaReportHttpResponse.class);
        MessageManager.getInstance().registerTask(messageReportTask);
    }

    public void request(long roomId, String orderId, int action, float streamErrorRate) {
        BIMRtcAssist.putLogMsg(3013, "link mic media report send");
        LinkMicMediaReportHttpRequest mediaReportHttpRequest = new LinkMicMediaReportHttpRequest();
        mediaReportHttpRequest.setParam(roomId, orderId, action, streamErrorRate);
        sendMessage(mediaReportHttpRequest);
    }

    public boolean cancelLoadData() {
        cancelMessage();
        return false;
    }

    protected boolean loadData() {
        return false;
    }

    public void onDestroy() {
        BIMRtcAssist.putProcessLogMsg("lmMediaReportModule destroy", "");
        cancelMessage();
        MessageManager.getInstance().unRegisterListener(this.messageListener);
        // The task is removed by its command id, the same key it was registered under in
        // registerTask.
        MessageManager.getInstance().unRegisterTask(LiveCommands.CDM_LINK_MIC_MEDIA_REPORT);
    }
}
