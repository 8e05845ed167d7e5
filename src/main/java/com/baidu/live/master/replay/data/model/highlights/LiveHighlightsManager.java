/*
 * Requests a room's highlight list through the shared message bus and passes the decoded banner
 * URL and item list to a single callback. It can also fetch rights and store them in the live
 * session. The constructor registers the response listener, and requestHighlights sends a request
 * whose reply comes back through that listener. unregister removes the listener, after which
 * replies no longer reach this manager. The callback is read only when a reply arrives, so it may
 * be set before or after sending, and replies that arrive with no callback set are dropped.
 */
package com.baidu.live.master.replay.data.model.highlights;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.apis.ApiLiveBQueryRights;
import com.baidu.live.master.apis.DataListener;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.replay.data.list.ListItem;
import com.baidu.live.master.utils.LiveSession;

import java.util.List;

public class LiveHighlightsManager {
    public interface HighlightsCallback {
        void onLoaded(String bannerUrl, List<ListItem> list);
        void onError(int error, String errorStr);
    }

    /**
     * Replies of any other message type are ignored, and so are replies that arrive while no
     * callback is set.
     */
    HttpMessageListener responseListener = new HttpMessageListener(LiveCommands.CMD_LIVE_HIGHLIGHTS_LIST) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleMessage((HttpResponsedMessage) responsedMessage);
        }

        public void handleMessage(HttpResponsedMessage resmsg) {
            if (!(resmsg instanceof LiveHighlightsResponseMessage)) {
                return;
            }
            if (callback == null) {
                return;
            }
            LiveHighlightsResponseMessage responseMessage = (LiveHighlightsResponseMessage) resmsg;
            // Error code 0 means success and passes the banner URL and list through as decoded,
            // and either may be null. Any other code goes to onError with the framework's error
            // string.
            if (resmsg.getError() == 0) {
                callback.onLoaded(responseMessage.bannerUrl, responseMessage.infos);
            } else {
                callback.onError(resmsg.getError(), resmsg.getErrorString());
            }
        }
    };


    private HighlightsCallback callback;

    public LiveHighlightsManager() {
        MessageManager.getInstance().registerListener(responseListener);
    }

    /**
     * The reply arrives later through responseListener, so it is only delivered while that
     * listener is still registered.
     */
    public void requestHighlights(String roomId, String operaId) {
        MessageManager.getInstance().sendMessage(new LiveHighlightsRequestMessage(roomId, operaId));
    }

    /**
     * The result goes into the shared LiveSession, not to the callback. Start and failure are
     * ignored, so on failure the session keeps whatever config it held before.
     */
    public void queryRights() {
        ApiLiveBQueryRights.getInstance().requestRights(new DataListener<ConsultConfig>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ConsultConfig data) {
                LiveSession.getInstance().setConsultConfig(data);
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }
        });
    }


    public void unregister() {
        MessageManager.getInstance().unRegisterListener(responseListener);
    }

    public void setCallback(HighlightsCallback callback) {
        this.callback = callback;
    }
}
