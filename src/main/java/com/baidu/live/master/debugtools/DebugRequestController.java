/*
 * Connects a debug request panel from LiveDebugTools to the app's network and settings. show
 * registers the panel callbacks: config saves go to AlaSettings, and requests go out through a
 * DebugRequestSender under CMD_DEBUG_REQUEST. A successful result comes back through the sender's
 * response listener and is handed to the panel with setConfigResponse. release2 tears down the
 * sender, the panel controller and the shared request tool. After that, controller is null and
 * show returns at once.
 */
package com.baidu.live.master.debugtools;

import android.content.Context;

import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.searchbox.live.debug.interfaces.LiveDebugTools;
import com.baidu.searchbox.live.debug.interfaces.request.LiveDebugRequestCallback;
import com.baidu.searchbox.live.debug.interfaces.request.LiveDebugRequestIController;

import java.util.Map;

import org.json.JSONObject;

public class DebugRequestController implements DebugController{
    private DebugRequestSender requestSender;
    private LiveDebugRequestIController controller;

    public DebugRequestController(Context context) {
        controller = LiveDebugTools.INSTANCE.getRequest().createController(context, true);
    }

    @Override
    public void show() {
        // Null either when creation gave nothing or after release2; both cases make show a no-op.
        if (controller == null) {
            return;
        }
        // Must run before the callback is set, so that requests from the panel go through a sender
        // that already has the response listener.
        initRequestSender();
        controller.setCallback(new LiveDebugRequestCallback() {

            @Override
            public void onSaveConfig(String key, String value) {
                AlaSettings.getInstance().saveConfig(key, value);
            }

            @Override
            public void onRequest(String url, Map<String, String> params) {
                // Only reached if the sender was cleared after show. A sender created here has no
                // response listener, so its results are not passed to the panel.
                if (requestSender == null) {
                    requestSender = new DebugRequestSender();
                }
                requestSender.sendRequest(LiveCommands.CMD_DEBUG_REQUEST, url, params);
            }
        });
        controller.showPanel();
    }

    @Override
    public void release2() {
        // The sender is released first, so its message listeners are unregistered before the
        // controller they report to is dropped.
        if (requestSender != null) {
            requestSender.release();
            requestSender = null;
        }
        if (controller != null) {
            controller.release();
            controller=null;
        }
        // Releases the request tool itself, even when controller was already null.
        LiveDebugTools.INSTANCE.getRequest().release();
    }

    private void initRequestSender() {
        // Idempotent: a second show keeps the existing sender and its listener.
        if (requestSender != null) {
            return;
        }
        requestSender = new DebugRequestSender();
        requestSender.setResponseListener(new DebugRequestApi.ResponseListener() {
            @Override
            public void onSuccess(int requestCmd, JSONObject result) {
                if (controller == null) {
                    return;
                }
                // Results for any other command are not forwarded.
                if (requestCmd == LiveCommands.CMD_DEBUG_REQUEST) { //请求成功，将数据设置给浮层显示
                    controller.setConfigResponse(result);
                }
            }

            @Override
            public void onError(int requestCmd, String errorString) {

            }
        });
    }
}
