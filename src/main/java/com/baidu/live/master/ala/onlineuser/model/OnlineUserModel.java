/*
 * Fetches a room's online-user list over HTTP as command 1021210 and passes the result to one
 * callback. The constructor registers a task that maps this command to the
 * "live/online_room_user_list" endpoint and the response class, then registers the response
 * listener. onDestroy undoes both. Responses arrive asynchronously through MessageManager. The
 * listener checks the HTTP status, the message type and the error code before handing over decoded
 * data or an error string.
 */
package com.baidu.live.master.ala.onlineuser.model;

import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.ala.onlineuser.data.OnlineUserData;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tieba.message.task.TaskRegister;

public class OnlineUserModel extends BdBaseModel {
    private TbPageContext mTbPageContext;
    private OnlineUserData data;
    private OnGetOnlineUserCallback callback;

    public OnlineUserModel(TbPageContext pageContext) {
        super(pageContext);
        mTbPageContext = pageContext;
        registerOnlineUserMessageTask();
        MessageManager.getInstance().registerListener(getOnlineUserListener);
    }

    public void sendGetOnlineUserReq(String roomId) {
        // The command id must match both the task registration and the listener's id, or the
        // response is never decoded into OnlineUserResponseMessage or delivered here.
        HttpMessage mGetHttpMessage = new HttpMessage(1021210);
        mGetHttpMessage.addParam("room_id", roomId);
        MessageManager.getInstance().sendMessage(mGetHttpMessage);
    }

    @Override
    public boolean cancelLoadData() {
        cancelMessage();
        return true;
    }

    /**
     * Nothing loads through the base-class path; requests are sent only through
     * sendGetOnlineUserReq.
     */
    @Override
    protected boolean loadData() {
        return false;
    }

    private HttpMessageListener getOnlineUserListener = new HttpMessageListener(1021210) {
        @Override
        public void onMessage(HttpResponsedMessage httpResponsedMessage) {
            if (httpResponsedMessage == null) {
                return;
            }
            if (httpResponsedMessage.getCmd() == 1021210) {
                // A response that arrives before setCallback is called is dropped silently.
                if (callback == null) {
                    return;
                }
                // A non-200 status or an unexpected message type reports the message's error
                // string through onFail, like a server-side error code.
                if (httpResponsedMessage.getStatusCode() == 200 && httpResponsedMessage instanceof OnlineUserResponseMessage) {
                    if (httpResponsedMessage.getError() == 0) {
                        OnlineUserResponseMessage responseMessage = (OnlineUserResponseMessage)httpResponsedMessage;
                        // The decoded data can be null when the response had no "data" object; the
                        // callback still receives it.
                        data = responseMessage.getData();
                        callback.onGetData(data);
                    } else {
                        callback.onFail(httpResponsedMessage.getErrorString());
                    }
                } else {
                    callback.onFail(httpResponsedMessage.getErrorString());
                }
            }
        }
    };

    private void registerOnlineUserMessageTask() {
        TaskRegister.registerTask(1021210, "live/online_room_user_list", OnlineUserResponseMessage.class, true, true, true, true);
    }

    public void onDestroy() {
        // Pending messages are cancelled before the task and listener are unregistered.
        cancelLoadData();
        MessageManager.getInstance().unRegisterTask(1021210);
        MessageManager.getInstance().unRegisterListener(getOnlineUserListener);
    }

    public void setCallback(OnGetOnlineUserCallback callback) {
        this.callback = callback;
    }

    public interface OnGetOnlineUserCallback {
        void onGetData(OnlineUserData data) ;
        void onFail(String errorMsg) ;
    }
}
