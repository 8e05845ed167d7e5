/*
 * Fetches anchor rights as a ConsultConfig from live/anchor/rights with command 1021204 through a
 * process-wide singleton. The task is registered once, in the static initializer, and kept in a
 * static field. requestRights refreshes the task's uid, registers the shared listener and sends an
 * empty message. The listener reports through whatever callback is current, then posts its own
 * removal on a Handler and leaves the task in place for later requests. clearCallback stops
 * delivery without removing the listener. release removes the listener and drops any pending
 * posts.
 */
package com.baidu.live.master.apis;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.tbadk.TbConfig;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

import org.json.JSONObject;

public class ApiLiveBQueryRights {
    private DataListener<ConsultConfig> callback;
    /**
     * new Handler() binds to the looper of the thread that creates the singleton, so the first
     * getInstance must run on a thread that has a Looper.
     */
    private Handler handler = new Handler();
    private final HttpMessageListener listener = new HttpMessageListener(1021204) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            handleResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleResponse(HttpResponsedMessage msg) {
            if (msg instanceof AlaLiveRightsResp) {
                AlaLiveRightsResp liveRightsResp;
                // Read once into a local so that a clearCallback during handling cannot make the
                // calls below dereference null.
                DataListener<ConsultConfig> cb = callback;
                if (cb != null) {
                    // The cast and the assignment happen inside the condition, only after the
                    // earlier checks pass. The rights object is created in the constructor, so the
                    // null check always holds.
                    if (msg.getError() == 0 && 1021204 == msg.getCmd() && msg.isSuccess()
                            && (liveRightsResp = (AlaLiveRightsResp) msg).getRightsData() != null) {
                        cb.onSuccess(liveRightsResp.getRightsData());
                    } else {
                        cb.onFailure(msg.getError(), msg.getErrorString());
                    }
                    cb.onStart();
                }
                // Removal is posted even when the callback was cleared, so the listener is removed
                // after any matching response. The task stays registered.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MessageManager.getInstance().unRegisterListener(ApiLiveBQueryRights.this.listener);
                    }
                });
            }
        }
    };

    /**
     * Static so that the instance method can update the uid on the task that the static
     * initializer registered.
     */
    private static TbHttpMessageTask rightsTask;

    static {
        // The uid is set here and refreshed on each request, so every request sends the current
        // account.
        String getBasicInfoAddress = TbConfig.SERVER_ADDRESS + "live/anchor/rights";
        TbHttpMessageTask mTask = new TbHttpMessageTask(1021204, getBasicInfoAddress);
        mTask.setResponsedClass(AlaLiveRightsResp.class);
        mTask.getCommonParams().put("uid", TbadkCoreApplication.getCurrentAccount());
        rightsTask = mTask;
        MessageManager.getInstance().registerTask(mTask);
    }

    private ApiLiveBQueryRights() {
    }

    private static class RightsHolder {
        private static final ApiLiveBQueryRights INSTANCE = new ApiLiveBQueryRights();
    }

    public static ApiLiveBQueryRights getInstance() {
        return RightsHolder.INSTANCE;
    }

    public void requestRights(@NonNull DataListener<ConsultConfig> callback) {
        // Overwrites any earlier callback. With two requests in flight, both responses go to the
        // newest callback.
        this.callback = callback;
        rightsTask.getCommonParams().put("uid", TbadkCoreApplication.getCurrentAccount());
        MessageManager.getInstance().registerListener(listener);
        MessageManager.getInstance().sendMessage(new HttpMessage(1021204));
    }

    /**
     * Only nulls the callback. The listener stays registered until a response arrives or release
     * is called.
     */
    public void clearCallback() {
        callback = null;
    }

    public void release() {
        MessageManager.getInstance().unRegisterListener(listener);
        // A null token removes every pending Runnable on this handler, including a queued listener
        // removal.
        handler.removeCallbacksAndMessages(null);
    }

    public static class AlaLiveRightsResp extends JsonHttpResponsedMessage {
        /**
         * Final and created in the constructor, so getRightsData never returns null, even when the
         * body or data is missing.
         */
        private final ConsultConfig rightsData;
        public AlaLiveRightsResp() {
            super(1021204);
            rightsData = new ConsultConfig();
        }

        @Override
        public void decodeLogicInBackGround(int errCode, JSONObject jsonObject) throws Exception {
            if (jsonObject == null) {
                return;
            }
            super.decodeLogicInBackGround(errCode, jsonObject);
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                rightsData.parseJson(data);
            }
        }

        public ConsultConfig getRightsData() {
            return rightsData;
        }
    }
}
