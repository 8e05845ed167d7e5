/*
 * Requests the red-envelope list for a live room in one of two modes, chosen by which constructor
 * runs. Each mode has its own command, response class, listener and callback interface, but both
 * use the same request path. The constructor registers only its mode's task and listener, and
 * stores the command in cmd. requestDetail and release then both act on that command alone. An
 * instance therefore serves one mode for its whole life.
 */
package com.baidu.live.master.redenvelope.model2;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.base.BdBaseModel;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.redenvelope.message.LiveRedEnvelopeDetailResponseMessage;
import com.baidu.live.master.redenvelope.message.LiveRedEnvelopeReloadDetailResponseMessage;
import com.baidu.live.master.tieba.network.http.HttpTaskHelper;

public class RedEnvelopeDetailModel extends BdBaseModel {
    // Command used for requests; chosen by the constructor that was called
    private final int cmd;
    private DetailCallback detailCallback;
    /**
     * Handles detail-mode replies. It is registered only by the DetailCallback constructor; under
     * the other constructor it is built but not registered.
     */
    private final HttpMessageListener detailListener = new HttpMessageListener(1022884) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleDetailResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleDetailResponse(HttpResponsedMessage httpResponsedMessage) {
            // A reply is dropped, with no callback call, if its command or type does not match or
            // detailCallback is null. detailCallback is null in reload mode.
            if (httpResponsedMessage == null || httpResponsedMessage.getCmd() != 1022884 || !(httpResponsedMessage instanceof LiveRedEnvelopeDetailResponseMessage) || RedEnvelopeDetailModel.this.detailCallback == null) {
                return;
            }
            // Both a zero error code and isSuccess are required. Otherwise onDetailLoaded receives
            // null.
            if (httpResponsedMessage.getError() == 0 && httpResponsedMessage.isSuccess()) {
                RedEnvelopeDetailModel.this.detailCallback.onDetailLoaded((LiveRedEnvelopeDetailResponseMessage) httpResponsedMessage);
            } else {
                RedEnvelopeDetailModel.this.detailCallback.onDetailLoaded(null);
            }
        }
    };
    /**
     * Handles reload-mode replies and is registered only by the ReloadDetailCallback constructor.
     * It reads reloadCallback, which is declared below, but only when a reply arrives, after
     * construction.
     */
    private final HttpMessageListener reloadListener = new HttpMessageListener(1022886) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleReloadResponse((HttpResponsedMessage) responsedMessage);
        }

        public void handleReloadResponse(HttpResponsedMessage httpResponsedMessage) {
            if (httpResponsedMessage == null || httpResponsedMessage.getCmd() != 1022886 || !(httpResponsedMessage instanceof LiveRedEnvelopeReloadDetailResponseMessage) || RedEnvelopeDetailModel.this.reloadCallback == null) {
                return;
            }
            // Any failure is reported as null, so onReloadDetailLoaded must accept null.
            if (httpResponsedMessage.getError() == 0 && httpResponsedMessage.isSuccess()) {
                RedEnvelopeDetailModel.this.reloadCallback.onReloadDetailLoaded((LiveRedEnvelopeReloadDetailResponseMessage) httpResponsedMessage);
            } else {
                RedEnvelopeDetailModel.this.reloadCallback.onReloadDetailLoaded(null);
            }
        }
    };
    private ReloadDetailCallback reloadCallback;

    public interface DetailCallback {
        void onDetailLoaded(LiveRedEnvelopeDetailResponseMessage liveRedEnvelopeDetailResponseMessage);
    }

    public interface ReloadDetailCallback {
        void onReloadDetailLoaded(LiveRedEnvelopeReloadDetailResponseMessage liveRedEnvelopeReloadDetailResponseMessage);
    }

    @Override
    protected boolean loadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        return false;
    }

    public RedEnvelopeDetailModel(DetailCallback detailCallback) {
        this.unique_id = BdUniqueId.gen();
        this.detailCallback = detailCallback;
        // Fixes the command that requestDetail sends and release unregisters. reloadCallback stays
        // null here.
        this.cmd = 1022884;
        registerDetailTask();
    }

    public RedEnvelopeDetailModel(ReloadDetailCallback reloadDetailCallback) {
        this.unique_id = BdUniqueId.gen();
        this.reloadCallback = reloadDetailCallback;
        // Reload mode: detailCallback stays null, and detailListener is never registered.
        this.cmd = 1022886;
        registerReloadTask();
    }

    private void registerDetailTask() {
        HttpTaskHelper.registerTask(1022884, "live/red_envelope/list", LiveRedEnvelopeDetailResponseMessage.class, true, true, true, true);
        registerListener(this.detailListener);
    }

    private void registerReloadTask() {
        // Same path as registerDetailTask, but the reply is parsed into the reload response class
        // under a different command.
        HttpTaskHelper.registerTask(1022886, "live/red_envelope/list", LiveRedEnvelopeReloadDetailResponseMessage.class, true, true, true, true);
        registerListener(this.reloadListener);
    }

    public void requestDetail(String roomId) {
        // Uses whichever command the constructor chose. In reload mode this call therefore
        // performs the reload request.
        HttpMessage httpMessage = new HttpMessage(this.cmd);
        httpMessage.addParam("room_id", roomId);
        MessageManager.getInstance().sendMessage(httpMessage);
    }

    public void release() {
        cancelMessage();
        MessageManager.getInstance().unRegisterListener(this.unique_id);
        // Only the mode's own command is unregistered, since the other task was never registered
        // by this instance.
        MessageManager.getInstance().unRegisterTask(this.cmd);
    }
}
