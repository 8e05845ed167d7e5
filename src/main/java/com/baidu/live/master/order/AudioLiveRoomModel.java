package com.baidu.live.master.order;

import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.bjh.LiveLoadingDialog;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.AudioCloseData;
import com.baidu.live.master.data.AudioLeaveWheatData;
import com.baidu.live.master.data.AudioLiveCheckData;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.messages.AlaAudioLiveCheckResponseMessage;
import com.baidu.live.master.messages.AlaAudioLiveCloseResponseMessage;
import com.baidu.live.master.messages.AlaAudioLiveLeaveWheatResponseMessage;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

/**
 * 语音直播间 Model
 * 管理预检、下麦、关播等网络请求
 */
public class AudioLiveRoomModel extends BdBaseModel {

    private BdPageContext<?> pageContext;
    private LiveLoadingDialog loadingDialog;
    /**
     * May stay null. Every response path checks it, so without a callback a response only closes
     * the loading dialog.
     */
    private AudioLiveCallback callback;

    /**
     * For a response of the expected class, exactly one of these methods runs. When the callback
     * is set, this happens on every branch, including when the data is null.
     */
    public interface AudioLiveCallback {
        void onPrecheckPassed();

        void onRoomLinked(long roomId, String roomName);

        void onError(String message);

        void onCloseSucceeded();

        void onLeaveWheatSucceeded();

        void onRoomLinkedOther(long linkedRoomId, String linkedRoomName);
    }

    private HttpMessageListener precheckListener = new HttpMessageListener(LiveCommands.CMD_OPENLIVE_AUDIO_PRECHECK_ACTION) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleResponse(HttpResponsedMessage responsedMessage) {
            // A response of any other class is ignored entirely, and the loading dialog stays
            // visible.
            if (!(responsedMessage instanceof AlaAudioLiveCheckResponseMessage)) {
                return;
            }

            // The dialog is dismissed before any callback runs, so the callback never sees it
            // still showing.
            hideLoading();
            AlaAudioLiveCheckResponseMessage resMessage = (AlaAudioLiveCheckResponseMessage) responsedMessage;
            AudioLiveCheckData data = resMessage.getData();
            if (data != null) {
                // linkType is tested before isSuccess. With linkType 2 or 1 the linked room is
                // reported even if isSuccess is false, and 2 takes priority over 1.
                if (data.linkType == 2) {
                    if (callback != null) {
                        callback.onRoomLinkedOther(data.currentRoomId, data.currentRoomName);
                    }
                } else if (data.linkType == 1) {
                    if (callback != null) {
                        callback.onRoomLinked(data.currentRoomId, data.currentRoomName);
                    }
                } else if (data.isSuccess()) {
                    if (callback != null) {
                        callback.onPrecheckPassed();
                    }
                } else {
                    if (callback != null) {
                        callback.onError(data.errorMsg);
                    }
                }
            } else {
                // The data is null, so there is no server message and a fixed retry text is
                // reported instead.
                if (callback != null) {
                    callback.onError("检查失败，请重试");
                }
            }
        }
    };

    /**
     * This follows the same pattern as the precheck listener: hide the dialog, then report
     * success, the server error text, or a fixed retry text when the data is null.
     */
    private HttpMessageListener leaveWheatListener = new HttpMessageListener(LiveCommands.CMD_OPENLIVE_AUDIO_LEAVEWHEAT_ACTION) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleResponse(HttpResponsedMessage responsedMessage) {
            if (!(responsedMessage instanceof AlaAudioLiveLeaveWheatResponseMessage)) {
                return;
            }

            hideLoading();
            AlaAudioLiveLeaveWheatResponseMessage resMessage = (AlaAudioLiveLeaveWheatResponseMessage) responsedMessage;
            AudioLeaveWheatData data = resMessage.getData();
            if (data != null) {
                if (data.isSuccess()) {
                    if (callback != null) {
                        callback.onLeaveWheatSucceeded();
                    }
                } else {
                    if (callback != null) {
                        callback.onError(data.errorMsg);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onError("下麦失败，请重试");
                }
            }
        }
    };

    /**
     * This follows the same shape as the leave-wheat listener, but for the close-room command.
     */
    private HttpMessageListener closeListener = new HttpMessageListener(LiveCommands.CMD_OPENLIVE_AUDIO_CLOSE_ACTION) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleResponse(HttpResponsedMessage responsedMessage) {
            if (!(responsedMessage instanceof AlaAudioLiveCloseResponseMessage)) {
                return;
            }

            hideLoading();
            AlaAudioLiveCloseResponseMessage resMessage = (AlaAudioLiveCloseResponseMessage) responsedMessage;
            AudioCloseData data = resMessage.getData();
            if (data != null) {
                if (data.isSuccess()) {
                    if (callback != null) {
                        callback.onCloseSucceeded();
                    }
                } else {
                    if (callback != null) {
                        callback.onError(data.errorMsg);
                    }
                }
            } else {
                if (callback != null) {
                    callback.onError("关播失败，请重试");
                }
            }
        }
    };

    public AudioLiveRoomModel(BdPageContext<?> pageContext) {
        super(pageContext);
        this.pageContext = pageContext;
        // The tasks are registered before the listeners. Each new instance registers the three
        // tasks again.
        registerTasks();
        registerListener(precheckListener);
        registerListener(leaveWheatListener);
        registerListener(closeListener);
    }

    /**
     * All three tasks require login, tbs and the current BDUSS. The response class set on each
     * task is the type its listener's instanceof check expects.
     */
    private void registerTasks() {
        TbHttpMessageTask task = new TbHttpMessageTask(LiveCommands.CMD_OPENLIVE_AUDIO_PRECHECK_ACTION,
                "https://live-api.example/audio/room/openRoomPreCheck");
        task.setIsNeedLogin(true);
        task.setIsNeedTbs(true);
        task.setIsUseCurrentBDUSS(true);
        task.setResponsedClass(AlaAudioLiveCheckResponseMessage.class);
        MessageManager.getInstance().registerTask(task);

        TbHttpMessageTask leaveWheatTask = new TbHttpMessageTask(LiveCommands.CMD_OPENLIVE_AUDIO_LEAVEWHEAT_ACTION,
                "https://audio.example/connector/link/v2/link-end");
        leaveWheatTask.setIsNeedLogin(true);
        leaveWheatTask.setIsNeedTbs(true);
        leaveWheatTask.setIsUseCurrentBDUSS(true);
        leaveWheatTask.setResponsedClass(AlaAudioLiveLeaveWheatResponseMessage.class);
        MessageManager.getInstance().registerTask(leaveWheatTask);

        // Only the close task builds its URL from TbConfig.SERVER_ADDRESS. The other two use fixed
        // URLs.
        TbHttpMessageTask closeTask = new TbHttpMessageTask(LiveCommands.CMD_OPENLIVE_AUDIO_CLOSE_ACTION,
                TbConfig.SERVER_ADDRESS + "live/close_room");
        closeTask.setIsNeedLogin(true);
        closeTask.setIsNeedTbs(true);
        closeTask.setIsUseCurrentBDUSS(true);
        closeTask.setResponsedClass(AlaAudioLiveCloseResponseMessage.class);
        MessageManager.getInstance().registerTask(closeTask);
    }

    public void requestLeaveWheat(long roomId) {
        if (!ListUtils.isNotEmpty(MessageManager.getInstance().findMessage(LiveCommands.CMD_OPENLIVE_AUDIO_LEAVEWHEAT_ACTION, getUniqueId()))) {
            return;
        }

        // An app id of "bdhiphop" maps to "100002". Every other app id, including "mobilebaidu"
        // and null, keeps "100001".
        String connectorAppId = "100001";
        if ("mobilebaidu".equals(ObjectStore.getValue(ConfigKeys.APP_ID))) {
            connectorAppId = "100001";
        } else {
            if ("bdhiphop".equals(ObjectStore.getValue(ConfigKeys.APP_ID))) {
                connectorAppId = "100002";
            }
        }

        // The dialog opens before sending. Only the matching listener dismisses it, and only when
        // the response has the expected class.
        showLoading();
        HttpMessage message = new HttpMessage(LiveCommands.CMD_OPENLIVE_AUDIO_LEAVEWHEAT_ACTION);
        message.addParam("uid", TbadkCoreApplication.getCurrentAccountId());
        message.addParam("room_id", String.valueOf(roomId));
        message.addParam("connector_app_id", connectorAppId);
        sendMessage(message);
    }

    public void requestClose(long roomId) {
        if (!ListUtils.isNotEmpty(MessageManager.getInstance().findMessage(LiveCommands.CMD_OPENLIVE_AUDIO_CLOSE_ACTION, getUniqueId()))) {
            return;
        }

        String connectorAppId = "100001";
        if ("mobilebaidu".equals(ObjectStore.getValue(ConfigKeys.APP_ID))) {
            connectorAppId = "100001";
        } else {
            if ("bdhiphop".equals(ObjectStore.getValue(ConfigKeys.APP_ID))) {
                connectorAppId = "100002";
            }
        }

        showLoading();
        HttpMessage message = new HttpMessage(LiveCommands.CMD_OPENLIVE_AUDIO_CLOSE_ACTION);
        message.addParam("uid", TbadkCoreApplication.getCurrentAccountId());
        message.addParam("room_id", String.valueOf(roomId));
        message.addParam("from_app", ObjectStore.getValue(ConfigKeys.FROM_APP));
        // Every close request is sent with force_close set to "1" and start_type set to
        // "media_audio".
        message.addParam("force_close", "1");
        message.addParam("connector_app_id", connectorAppId);
        message.addParam("start_type", "media_audio");
        sendMessage(message);
    }

    public void requestPrecheck() {
        if (ListUtils.isNotEmpty(MessageManager.getInstance().findMessage(LiveCommands.CMD_OPENLIVE_AUDIO_PRECHECK_ACTION, getUniqueId()))) {
            return;
        }

        showLoading();
        HttpMessage message = new HttpMessage(LiveCommands.CMD_OPENLIVE_AUDIO_PRECHECK_ACTION);
        message.addParam("uid", TbadkCoreApplication.getCurrentAccountId());
        sendMessage(message);
    }

    @Override
    protected boolean loadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        cancelMessage();
        return true;
    }

    /**
     * 注销监听并释放页面上下文
     */
    public void release() {
        // The listeners are removed so no callback fires after release, and the page context
        // reference is dropped.
        MessageManager.getInstance().unRegisterListener(precheckListener);
        MessageManager.getInstance().unRegisterListener(leaveWheatListener);
        MessageManager.getInstance().unRegisterListener(closeListener);
        pageContext = null;
    }

    private void showLoading() {
        // The dialog is created lazily on first use and reused for later requests.
        if (loadingDialog == null) {
            loadingDialog = new LiveLoadingDialog(pageContext.getPageActivity());
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        // Dismissal is skipped when the activity is already finishing.
        if (loadingDialog != null && loadingDialog.isShowing() && !pageContext.getPageActivity().isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    public void setCallback(AudioLiveCallback callback) {
        this.callback = callback;
    }
}
