/*
 * Sends HTTP requests through MessageManager and reports decoded results back by command id. Each
 * sendRequest does four things in order. It registers a TbHttpMessageTask that binds the command
 * to the given URL, with login, tbs, common params, the current BDUSS and the response class. It
 * gets or creates the single HttpMessageListener kept for that command and registers it. It copies
 * the params into an HttpMessage and sends it. The listener then turns a response with error 0
 * into onSuccess and any other response into onError. release drops the response listener and
 * unregisters every stored listener.
 */
package com.baidu.live.master.debugtools;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

import java.util.HashMap;
import java.util.Map;

public class DebugRequestSender implements DebugRequestApi {
    private ResponseListener responseListener;
    /**
     * Holds one listener per command id. It is created on the first send and emptied by release,
     * so later sends build fresh listeners.
     */
    private Map<Integer, HttpMessageListener> listenerMap;

    @Override
    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void sendRequest(final int requestCmd, final String url, Map<String, String> params) {
        // Registered on every call, before the message is sent, with this call's URL.
        registerRequestTask(requestCmd, url);
        if (listenerMap == null) {
            listenerMap = new HashMap<>();
        }
        HttpMessageListener listener = listenerMap.get(requestCmd);
        if (listener == null) {
            // The command id is captured, but responseListener is read only when a response
            // arrives. A listener set or cleared later therefore takes effect for requests already
            // in flight.
            listener=new HttpMessageListener(requestCmd) {
                @Override
                public void onMessage(ResponsedMessage responsedMessage) {
                    handleMessage((HttpResponsedMessage) responsedMessage);
                }

                public void handleMessage(HttpResponsedMessage responsedMessage) {
                    if (responseListener == null) {
                        return;
                    }
                    // Only DebugToolsResponseMessage carries a result; responses of any other type
                    // are ignored.
                    if (!(responsedMessage instanceof DebugToolsResponseMessage)) {
                        return;
                    }
                    DebugToolsResponseMessage resMsg = (DebugToolsResponseMessage) responsedMessage;
                    // An error code of 0 means success; every other value, negative ones included,
                    // is reported as an error with the message's error string.
                    if (resMsg.getError() == 0) {
                        responseListener.onSuccess(requestCmd, resMsg.getResult());
                    } else {
                        responseListener.onError(requestCmd, resMsg.getErrorString());
                    }
                }
            };
            listenerMap.put(requestCmd, listener);
        }
        // Registered on every send, including when the listener is reused from the map.
        MessageManager.getInstance().registerListener(listener);
        HttpMessage httpMessage = new HttpMessage(requestCmd);
        // With null params, the message is sent with no parameters of its own.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                httpMessage.addParam(entry.getKey(), entry.getValue());
            }
        }
        MessageManager.getInstance().sendMessage(httpMessage);
    }

    @Override
    public void release() {
        // Cleared first, so a response that arrives during or after release stops at the null
        // check in handleMessage.
        responseListener = null;
        if (listenerMap != null) {
            for(HttpMessageListener listener : listenerMap.values()) {
                MessageManager.getInstance().unRegisterListener(listener);
            }
            listenerMap.clear();
        }
    }


    private void registerRequestTask(int cmd, String serverUrl) {
        TbHttpMessageTask task = new TbHttpMessageTask(cmd, serverUrl);
        task.setIsNeedLogin(true);
        task.setIsNeedTbs(true);
        task.setIsNeedAddCommenParam(true);
        task.setIsUseCurrentBDUSS(true);
        // handleMessage depends on this class; without it every response would be dropped.
        task.setResponsedClass(DebugToolsResponseMessage.class);
        MessageManager.getInstance().registerTask(task);
    }

}
