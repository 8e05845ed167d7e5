/*
 * Sends clip-delete requests and routes their responses to a caller's callback. The constructor
 * registers a listener for the delete command, and deleteVideo stores the callback and sends the
 * request. The listener then sorts each response into success or failure.
 */
package com.baidu.live.master.replay.data.model.delete;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.command.LiveCommands;

public class DeleteVideoManager implements DeleteVideoApi {
    /**
     * This is a single shared slot that each deleteVideo call replaces, so any response goes to
     * the most recently given callback.
     */
    private DeleteVideoApi.DeleteCallback callback;
    private final HttpMessageListener deleteListener = new HttpMessageListener(LiveCommands.CMD_DELETE_HIGHLIGHTS) {

        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleDeleteResponse((HttpResponsedMessage) responsedMessage);
        }

        // Responses of any other class are ignored, and no callback is called for them.
        public void handleDeleteResponse(HttpResponsedMessage responsedMessage) {
            String cutId = null;
            if (responsedMessage != null) {
                if (responsedMessage instanceof LiveVideoDeleteResponseMessage) {
                    LiveVideoDeleteResponseMessage data = (LiveVideoDeleteResponseMessage) responsedMessage;
                    if (data.getError() == 0) {
                        // A non-zero server status still counts as failure. It is reported with
                        // getError(), which is 0 on this branch.
                        if (data.status == 0) {
                            if (DeleteVideoManager.this.callback != null) {
                                // The clip id is read back from the request that produced this
                                // response, and it stays null if that request is of another type.
                                if (data.getOrginalMessage() instanceof LiveHighlightsDeleteRequestMessage) {
                                    cutId = ((LiveHighlightsDeleteRequestMessage) data.getOrginalMessage()).cutId;
                                }
                                DeleteVideoManager.this.callback.onDeleteSuccess(cutId, data.videoBean);
                            }
                        } else if (DeleteVideoManager.this.callback != null) {
                            DeleteVideoManager.this.callback.onDeleteFailed(data.getError(), data.getErrorString());
                        }
                    } else if (DeleteVideoManager.this.callback != null) {
                        DeleteVideoManager.this.callback.onDeleteFailed(data.getError(), data.getErrorString());
                    }
                }
            }
        }
    };

    /**
     * The listener is registered here so that it is already in place when deleteVideo sends its
     * first request.
     */
    public DeleteVideoManager() {
        MessageManager.getInstance().registerListener(this.deleteListener);
    }

    @Override
    public void deleteVideo(String liveId, String cutId, String uid, DeleteVideoApi.DeleteCallback callback) {
        this.callback = callback;
        MessageManager.getInstance().sendMessage(new LiveHighlightsDeleteRequestMessage(liveId, cutId, uid));
    }
}
