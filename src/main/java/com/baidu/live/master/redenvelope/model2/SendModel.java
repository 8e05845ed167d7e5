/*
 * Sends red-envelope requests for any command and URL the caller supplies, and reports each
 * outcome to one shared callback together with the command that produced it. sendRequest registers
 * an HTTP task for the command and URL on every call. It keeps one listener per command in a
 * lazily created map, registers that listener, and sends the parameters. release clears the
 * callback and unregisters every cached listener, so replies arriving afterwards no longer reach
 * the old callback.
 */
package com.baidu.live.master.redenvelope.model2;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.redenvelope.message.LiveRedEnvelopeSendResponseMessage;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

import java.util.HashMap;
import java.util.Map;

public class SendModel implements RedEnvelopeSender {
    private RedEnvelopeSender.SenderCallback callback;
    /**
     * Null until the first sendRequest. Keyed by command, so repeated sends of one command reuse a
     * single listener.
     */
    private Map<Integer, HttpMessageListener> listeners;

    @Override
    public void setCallback(RedEnvelopeSender.SenderCallback senderCallback) {
        this.callback = senderCallback;
    }

    @Override
    public void sendRequest(final int command, String url, Map<String, String> params) {
        HttpMessageListener httpMessageListener;
        // The task is rebuilt and registered on every call, using whatever URL this call passes
        // for the command.
        registerTask2(command, url);
        if (this.listeners == null) {
            this.listeners = new HashMap<>();
        }
        // For example, two calls with command 5 build the listener on the first call and take it
        // from the map on the second.
        HttpMessageListener listener = this.listeners.get(command);
        if (listener == null) {
            // The listener captures command, so callbacks report which request they answer even
            // though one callback serves all commands.
            listener = new HttpMessageListener(command) {
                @Override
                public void onMessage(ResponsedMessage responsedMessage) {
                    handleSendResponse((HttpResponsedMessage) responsedMessage);
                }

                public void handleSendResponse(HttpResponsedMessage httpResponsedMessage) {
                    // With no callback set, or a reply of another type, the reply is dropped.
                    if (SendModel.this.callback == null || !(httpResponsedMessage instanceof LiveRedEnvelopeSendResponseMessage)) {
                        return;
                    }
                    LiveRedEnvelopeSendResponseMessage liveRedEnvelopeSendResponseMessage = (LiveRedEnvelopeSendResponseMessage) httpResponsedMessage;
                    // A zero error code passes the parsed JSON result. Any other code passes the
                    // error string.
                    if (liveRedEnvelopeSendResponseMessage.getError() == 0) {
                        SendModel.this.callback.onSuccess(command, liveRedEnvelopeSendResponseMessage.getResult());
                    } else {
                        SendModel.this.callback.onError(command, liveRedEnvelopeSendResponseMessage.getErrorString());
                    }
                }
            };
            httpMessageListener = listener;
            this.listeners.put(command, listener);
        } else {
            httpMessageListener = listener;
        }
        // The listener is registered on every send, whether it is new or cached.
        MessageManager.getInstance().registerListener(httpMessageListener);
        HttpMessage httpMessage = new HttpMessage(command);
        // A null params map sends the request with no parameters.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                httpMessage.addParam(entry.getKey(), entry.getValue());
            }
        }
        MessageManager.getInstance().sendMessage(httpMessage);
    }

    @Override
    public void release() {
        // Clearing the callback first makes any listener still reached by a late reply return
        // early.
        this.callback = null;
        Map<Integer, HttpMessageListener> map = this.listeners;
        if (map != null) {
            for (HttpMessageListener httpMessageListener : map.values()) {
                MessageManager.getInstance().unRegisterListener(httpMessageListener);
            }
            // After clearing, a later sendRequest creates fresh listeners for each command.
            this.listeners.clear();
        }
    }

    /**
     * Every task registered here parses replies into the send response class, whatever the
     * command.
     */
    private void registerTask2(int command, String url) {
        TbHttpMessageTask tbHttpMessageTask = new TbHttpMessageTask(command, url);
        tbHttpMessageTask.setIsNeedLogin(true);
        tbHttpMessageTask.setIsNeedTbs(true);
        tbHttpMessageTask.setIsNeedAddCommenParam(true);
        tbHttpMessageTask.setIsUseCurrentBDUSS(true);
        tbHttpMessageTask.setResponsedClass(LiveRedEnvelopeSendResponseMessage.class);
        MessageManager.getInstance().registerTask(tbHttpMessageTask);
    }
}
