/*
 * Requests the anchor's good-at info from live/be_good_at_info with command 1021209 and returns an
 * AnchorSkill through a DataListener. Each fetchGoodAt builds its own listener, registers a task
 * and that listener, and then sends an empty HttpMessage. When a LiveBGoodAtResp arrives, the
 * listener reports success or failure and calls onStart. It then posts to the UI thread the
 * removal of both the task and itself.
 */
package com.baidu.live.master.apis;

import androidx.annotation.NonNull;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.prepare.model.AnchorSkill;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;
import com.baidu.live.master.utils.UiThreadUtils;

import org.json.JSONObject;

public class ApiLiveBGoodAt {

    public static void fetchGoodAt(@NonNull final DataListener<AnchorSkill> listener) {
        final HttpMessageListener mListener = new HttpMessageListener(1021209) {
            @Override
            public void onMessage(ResponsedMessage<?> responsedMessage) {
                handleResponse((HttpResponsedMessage) responsedMessage);
            }

            public void handleResponse(HttpResponsedMessage msg) {
                // Other response classes are ignored and leave the task and listener registered.
                if (msg instanceof LiveBGoodAtResp) {
                    // Success requires error 0 and isSuccess. Any other case passes the error code
                    // and text to onFailure.
                    if (msg.getError() == 0 && msg.isSuccess()) {
                        LiveBGoodAtResp resp = (LiveBGoodAtResp) msg;
                        listener.onSuccess(resp.getGoodAtBean());
                    } else {
                        listener.onFailure(msg.getError(), msg.getErrorString());
                    }
                    listener.onStart();
                    // Captured so the posted Runnable can remove this anonymous listener; inside
                    // run, this would refer to the Runnable.
                    final HttpMessageListener currentListener = this;
                    // Posted so the removal runs after the current dispatch finishes.
                    UiThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MessageManager.getInstance().unRegisterTask(1021209);
                            MessageManager.getInstance().unRegisterListener(currentListener);
                        }
                    });
                }
            }
        };
        String url = TbConfig.SERVER_ADDRESS + "live/be_good_at_info";
        final TbHttpMessageTask task = new TbHttpMessageTask(1021209, url);
        task.setResponsedClass(LiveBGoodAtResp.class);
        // The task is registered before the send, so the message has a route to the URL.
        MessageManager.getInstance().registerTask(task);
        MessageManager.getInstance().registerListener(mListener);
        MessageManager.getInstance().sendMessage(new HttpMessage(1021209));
    }
    public static class LiveBGoodAtResp extends JsonHttpResponsedMessage {
        /**
         * Created with the response, so getGoodAtBean never returns null. If data is absent, the
         * bean stays in its default state.
         */
        private final AnchorSkill mGoodAtBean = new AnchorSkill();
        public LiveBGoodAtResp() {
            super(1021209);
        }

        @Override
        public void decodeLogicInBackGround(int errCode, JSONObject jsonObject) throws Exception {
            if (jsonObject == null) {
                return;
            }
            super.decodeLogicInBackGround(errCode, jsonObject);
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                // Fills the bean that already exists in place, rather than replacing it.
                mGoodAtBean.parseFromJson(data);
            }
        }

        public AnchorSkill getGoodAtBean() {
            return mGoodAtBean;
        }
    }
}
