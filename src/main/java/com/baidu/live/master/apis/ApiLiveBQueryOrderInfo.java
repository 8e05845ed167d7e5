/*
 * Loads live room data for a given room id from live/room/info with command 1021216 and passes an
 * AlaLiveRoomData to a DataListener. requestOrderInfo stores the callback, registers a task
 * carrying room_id together with this instance's listener, and keeps the sent HttpMessage in a
 * field. The listener handles only the response whose original message is that stored request. It
 * then calls the callback and posts to the UI thread the removal of the task and the listener. The
 * nested response class fills one AlaLiveRoomData from the data object.
 */
package com.baidu.live.master.apis;

import androidx.annotation.NonNull;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.prepare.model.AlaLiveRoomData;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;
import com.baidu.live.master.utils.UiThreadUtils;

import org.json.JSONObject;

public class ApiLiveBQueryOrderInfo {
    private DataListener<AlaLiveRoomData> callback;
    /**
     * Holds the last message sent. Responses are matched against it by reference.
     */
    private HttpMessage request;
    private final HttpMessageListener listener = new HttpMessageListener(1021216) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            // Drops responses that arrive before any request, and responses to other messages on
            // this command id.
            if (request == null || responsedMessage.getOrginalMessage() != request) {
                return;
            }
            handleResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleResponse(HttpResponsedMessage msg) {
            if (msg instanceof AlaQueryOrderInfoResp) {
                AlaQueryOrderInfoResp ret = (AlaQueryOrderInfoResp) msg;
                // getData returns the final bean, which is never null, so reporting always goes on
                // for an AlaQueryOrderInfoResp.
                if (ret.getData() != null) {
                    if (msg.getError() == 0 && msg.isSuccess()) {
                        callback.onSuccess(ret.getData());
                    } else {
                        callback.onFailure(msg.getError(), msg.getErrorString());
                    }
                    // onStart is invoked after the result callback.
                    callback.onStart();
                    UiThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MessageManager.getInstance().unRegisterTask(1021216);
                            MessageManager.getInstance().unRegisterListener(ApiLiveBQueryOrderInfo.this.listener);
                        }
                    });
                }
            }
        }
    };

    public static ApiLiveBQueryOrderInfo create() {
        return new ApiLiveBQueryOrderInfo();
    }
    private ApiLiveBQueryOrderInfo() {
    }

    public void requestOrderInfo(String roomId, @NonNull DataListener<AlaLiveRoomData> callback) {
        this.callback = callback;

        String getPersonalInfoAddress = TbConfig.SERVER_ADDRESS + "live/room/info";
        TbHttpMessageTask mTask = new TbHttpMessageTask(1021216, getPersonalInfoAddress);
        mTask.setResponsedClass(AlaQueryOrderInfoResp.class);
        // room_id goes into the task's common params, so the empty message sent below still
        // carries it.
        mTask.getCommonParams().put("room_id", roomId);
        MessageManager.getInstance().registerTask(mTask);
        MessageManager.getInstance().registerListener(listener);
        // Stored before sending so the listener can match the reply. A later call replaces it, and
        // a reply to the older message is then ignored.
        request = new HttpMessage(1021216);
        MessageManager.getInstance().sendMessage(request);
    }

    public static class AlaQueryOrderInfoResp extends JsonHttpResponsedMessage {
        private final AlaLiveRoomData mConsultBean = new AlaLiveRoomData();
        public AlaQueryOrderInfoResp() {
            super(1021216);
        }

        @Override
        public void decodeLogicInBackGround(int errCode, JSONObject jsonObject) throws Exception {
            if (jsonObject == null) {
                return;
            }
            super.decodeLogicInBackGround(errCode, jsonObject);
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                // Fills the existing bean in place. Without a data object it keeps its defaults.
                mConsultBean.parseJson(data);
            }
        }

        public AlaLiveRoomData getData() {
            return mConsultBean;
        }
    }
}
