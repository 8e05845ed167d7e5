/*
 * Binds a created room id to an IM RTC room id over HTTP and reports the outcome to a listener.
 * The constructor registers a POST task for command 1003413 with MessageManager, plus a listener
 * for that command. request stores the caller's id, sends a BIMRtcIdBindHttpRequestMessage and
 * logs it. The listener maps the response's error code to SUCCESS or FAIL and passes that on
 * together with the stored id and the old signal room id from the response. onDestroy cancels
 * pending messages and unregisters both the listener and the task.
 */
package com.baidu.live.master.rtc;

import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.task.HttpMessageTask;
import com.baidu.live.master.rtc.message.BIMRtcIdBindHttpRequestMessage;
import com.baidu.live.master.rtc.message.BIMRtcIdBindHttpResponseMessage;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

public class LiveSignalBindModule extends BdBaseModel {

    private LiveSignalBindListener mLiveSignalBindListener;
    public static final int SUCCESS = 0;
    public static final int FAIL = -1;
    /**
     * Holds only the most recent request's id, which is the id every response reports.
     */
    private long mId;

    public interface LiveSignalBindListener {
        void onLiveSignalRoomBindResponse(long id, int resultCode, String oldRoomId);
    }

    public LiveSignalBindModule(LiveSignalBindListener liveSignalBindListener) {
        mLiveSignalBindListener = liveSignalBindListener;
        // The task is registered before the listener, and each new instance registers both again.
        registerMessageTask();
        registerListener(bindRoomIdListener);
    }

    @Override
    protected boolean loadData() {
        // Nothing is loaded here; requests are sent only through request.
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        cancelMessage();
        return false;
    }

    private void registerMessageTask() {
        // The flags ask the framework for login and the extra shared parameters on each call, and
        // the response is parsed into BIMRtcIdBindHttpResponseMessage, the type the listener
        // checks for.
        TbHttpMessageTask bindRoomIdTask =
                new TbHttpMessageTask(1003413, "https://live.example/liveconnect/connect/bindSignal");
        bindRoomIdTask.setMethod(HttpMessageTask.HTTP_METHOD.POST);
        bindRoomIdTask.setIsNeedLogin(true);
        bindRoomIdTask.setIsNeedTbs(true);
        bindRoomIdTask.setIsNeedAddCommenParam(true);
        bindRoomIdTask.setIsUseCurrentBDUSS(true);
        bindRoomIdTask.setResponsedClass(BIMRtcIdBindHttpResponseMessage.class);
        MessageManager.getInstance().registerTask(bindRoomIdTask);
    }

    /**
     * 绑定接口
     */
    public void request(long id, String createRoomId, String imRtcRoomId) {
        // mId is set before sending so the listener can report it when the response arrives.
        mId = id;
        sendMessage(new BIMRtcIdBindHttpRequestMessage(createRoomId, imRtcRoomId));
        BIMRtcAssist.log(" createRoomId=" + createRoomId + " , imRtcRoomId=" + imRtcRoomId);
        BIMRtcAssist.putLogMsg(3004, "bindSignal send");
    }

    private HttpMessageListener bindRoomIdListener = new HttpMessageListener(1003413) {
        @Override
        public void onMessage(HttpResponsedMessage responsedMessage) {
            // Ignores null messages and messages for any other command.
            if (responsedMessage == null || responsedMessage.getCmd() != 1003413) {
                return;
            }
            if (responsedMessage instanceof BIMRtcIdBindHttpResponseMessage) {
                BIMRtcIdBindHttpResponseMessage httpResponseMessage = (BIMRtcIdBindHttpResponseMessage) responsedMessage;
                int errorCode = httpResponseMessage.getError();
                // With no listener set, the response is dropped without any logging.
                if (mLiveSignalBindListener == null) {
                    return;
                }
                // Only error 0 counts as success; any other code reports FAIL, and
                // mOldSignalRoomId is passed in both cases.
                if (errorCode == 0) {
                    BIMRtcAssist.putLogMsg(3005, "bindSignal suc");
                    mLiveSignalBindListener.onLiveSignalRoomBindResponse(
                            mId, SUCCESS, httpResponseMessage.mOldSignalRoomId);
                } else {
                    BIMRtcAssist.putLogMsg(3006, "bindSignal fail");
                    mLiveSignalBindListener.onLiveSignalRoomBindResponse(
                            mId, FAIL, httpResponseMessage.mOldSignalRoomId);
                }
            }
        }
    };

    public void onDestroy() {
        cancelMessage();
        MessageManager.getInstance().unRegisterListener(bindRoomIdListener);
        MessageManager.getInstance().unRegisterTask(1003413);
    }
}
