/*
 * Implements the storage optimizer on top of the message framework. Each request method first
 * registers an HTTP task that maps its command to a URL and a response class, then registers a
 * listener for that command, and only then sends an empty request message. The framework decodes
 * the reply into the typed response message and hands it to the listener, which forwards either
 * the parsed values or failure markers to the shared callback field. Each listener is created once
 * per instance and reused, while the tasks are rebuilt on every request.
 */
package com.baidu.live.master.storage.optimize;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.storage.http.StorageOptProportionHttpRequestMessage;
import com.baidu.live.master.storage.http.StorageOptProportionHttpResponseMessage;
import com.baidu.live.master.storage.http.StorageOptSwitchHttpRequestMessage;
import com.baidu.live.master.storage.http.StorageOptSwitchHttpResponseMessage;
import com.baidu.live.master.tbadk.task.TbHttpMessageTask;

/**
 * 存储空间优化
 */
public class StorageOptimizerImpl implements StorageOptimizer {

    /**
     * Read when a reply arrives rather than when the request is sent, so replacing it redirects
     * replies that are still pending, and a null value drops them.
     */
    private OptimizerCallback callback;
    private HttpMessageListener switchListener;
    private HttpMessageListener proportionListener;

    @Override
    public void setCallback(OptimizerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void requestSwitch() {
        // Runs on every call, before sending, so the manager already holds the URL and response
        // class for this command when the message goes out.
        StorageOptimizerImpl.registerSwitchTask();

        // Registered before the send so the reply has a receiver as soon as it arrives.
        registerSwitchListener();

        MessageManager.getInstance().sendMessage(new StorageOptSwitchHttpRequestMessage());
    }

    @Override
    public void requestProportion() {
        StorageOptimizerImpl.registerProportionTask();

        registerProportionListener();

        MessageManager.getInstance().sendMessage(new StorageOptProportionHttpRequestMessage());
    }

    private static void registerSwitchTask() {
        String url = "https://live-api.example/ala/sdk/v1/open/discOptimizeSwith";
        TbHttpMessageTask requestTask = new TbHttpMessageTask(LiveCommands.CMD_STORAGE_OPT_SWITCH, url);
        requestTask.setIsNeedTbs(true);
        requestTask.setIsUseCurrentBDUSS(true);

        // This class determines which decoder runs, and the listener's instanceof check expects
        // exactly this type.
        requestTask.setResponsedClass(StorageOptSwitchHttpResponseMessage.class);
        MessageManager.getInstance().registerTask(requestTask);
    }

    private static void registerProportionTask() {
        String url = "https://live-api.example/ala/sdk/v1/open/discOptimizeProportion";
        TbHttpMessageTask requestTask = new TbHttpMessageTask(LiveCommands.CMD_STORAGE_OPT_PROPORTION, url);
        requestTask.setIsNeedTbs(true);
        requestTask.setIsUseCurrentBDUSS(true);

        requestTask.setResponsedClass(StorageOptProportionHttpResponseMessage.class);
        MessageManager.getInstance().registerTask(requestTask);
    }

    private void registerSwitchListener() {
        // Lazy creation keeps a single listener object per instance, although registerListener is
        // still called on each request.
        if (switchListener == null) {
            switchListener = new HttpMessageListener(LiveCommands.CMD_STORAGE_OPT_SWITCH) {
                @Override
                public void onMessage(ResponsedMessage responsedMessage) {
                    handleSwitchResponse((HttpResponsedMessage) responsedMessage);
                }

                public void handleSwitchResponse(HttpResponsedMessage httpResponsedMessage) {
                    if (!(httpResponsedMessage instanceof StorageOptSwitchHttpResponseMessage)) {
                        return;
                    }

                    if (callback == null) {
                        return;
                    }

                    // Success needs both the error flag to be clear and the error code to be 0;
                    // any other result reports (false, false, -1), as the interface documents.
                    if (!httpResponsedMessage.hasError() && httpResponsedMessage.getError() == 0) {
                        StorageOptSwitchHttpResponseMessage message = (StorageOptSwitchHttpResponseMessage)
                                httpResponsedMessage;
                        callback.onSwitch(true, message.switchOn, message.gear);
                    } else {
                        callback.onSwitch(false, false, -1);
                    }
                }
            };
        }
        MessageManager.getInstance().registerListener(switchListener);
    }

    private void registerProportionListener() {
        if (proportionListener == null) {
            proportionListener = new HttpMessageListener(LiveCommands.CMD_STORAGE_OPT_PROPORTION) {
                @Override
                public void onMessage(ResponsedMessage responsedMessage) {
                    handleProportionResponse((HttpResponsedMessage) responsedMessage);
                }

                public void handleProportionResponse(HttpResponsedMessage httpResponsedMessage) {
                    if (!(httpResponsedMessage instanceof StorageOptProportionHttpResponseMessage)) {
                        return;
                    }

                    if (callback == null) {
                        return;
                    }

                    // Same success test as for switch replies, requiring both no error flag and an
                    // error code of 0.
                    if (!httpResponsedMessage.hasError() && httpResponsedMessage.getError() == 0) {
                        StorageOptProportionHttpResponseMessage message = (StorageOptProportionHttpResponseMessage)
                                httpResponsedMessage;
                        callback.onProportion(true, message.proportion);
                    } else {
                        // The failure value -1.0 differs from the 0.0 that a successful reply
                        // without the media path produces.
                        callback.onProportion(false, -1.0);
                    }
                }
            };
        }
        MessageManager.getInstance().registerListener(proportionListener);
    }
}
