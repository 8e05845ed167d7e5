/*
 * Drives one debug panel session. showPanel opens the panel and asks the host callback to fetch
 * the server list, and the host passes the reply back through setConfigResponse. The panel's
 * buttons then write the chosen rewrites into the shared config manager and hand them to the host
 * to persist as JSON under a per-side key. setCallback must come before showPanel, or no request
 * is sent.
 */
package com.baidu.searchbox.live.debug.request;

import android.content.Context;

import com.baidu.searchbox.live.debug.interfaces.request.LiveDebugRequestCallback;
import com.baidu.searchbox.live.debug.interfaces.request.LiveDebugRequestIController;
import com.baidu.searchbox.live.debug.request.data.LiveDebugRequestModuleInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveDebugRequestController implements LiveDebugRequestIController {

    public final static String SP_KEY_CONF_TOC = "debug_tools_request_conf_toc";
    public final static String SP_KEY_CONF_TOB = "debug_tools_request_conf_tob";

    public LiveDebugRequestController(Context ctx, boolean toB) {
        context = ctx;
        this.toB = toB;
    }

    @Override
    public void setCallback(LiveDebugRequestCallback cb) {
        callback = cb;
    }

    @Override
    public void showPanel() {
        showUI();
        requestConf();
    }

    /**
     * Data that arrives after the panel was dismissed, or that parses to nothing, is dropped.
     */
    @Override
    public void setConfigResponse(JSONObject data) {
        List<LiveDebugRequestModuleInfo> modules = LiveDebugRequestRespParser.parse(data);
        if (modules == null || modules.isEmpty()) {
            return;
        }
        if (panel != null && panel.isShowing()) {
            panel.setData(modules);
        }
    }

    @Override
    public void release() {
        callback = null;
        dismissPanel();
    }

    private void showUI() {
        panel = new LiveDebugRequestPanel(context, toB);
        panel.setCallback(new LiveDebugRequestPanel.Callback() {
            @Override
            public void onClickConfirm(Map<String, String> selectConf) {
                dismissPanel();
                LiveDebugRequestConfigManager.getInstance().setConfig(selectConf);
                saveConfig(toB);
            }

            // This toB is the reset button's own side, not the field, so either side's saved entry
            // can be cleared from one panel.
            @Override
            public void onClickReset(boolean toB) {
                dismissPanel();
                LiveDebugRequestConfigManager.getInstance().clearConfig();
                saveConfig(toB);
            }
        });
        panel.show();
    }

    private void requestConf() {
        if (callback != null) {
            callback.onRequest(LiveDebugRequestHttpConfig.URL,
                    LiveDebugRequestHttpConfig.getParams(toB));
        }
    }

    /**
     * Serialises the manager's current table to a JSON object string. An empty or absent table
     * saves an empty string, which setConfig(String) turns back into an empty table.
     */
    private void saveConfig(boolean toB) {

        String content = "";

        Map<String, String> conf = LiveDebugRequestConfigManager.getInstance().getConfig();
        if (conf != null && !conf.isEmpty()) {
            JSONObject obj = new JSONObject();
            for (Map.Entry<String, String> entry : conf.entrySet()) {
                try {
                    obj.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            content = obj.toString();
        }

        if (callback != null) {
            callback.onSaveConfig(toB ? SP_KEY_CONF_TOB : SP_KEY_CONF_TOC, content);
        }
    }

    /**
     * Nulling the field makes the next showPanel build a fresh dialog and lets setConfigResponse
     * skip once the panel is closed.
     */
    private void dismissPanel() {
        if (panel != null) {
            panel.dismiss(false);
            panel = null;
        }
    }

    private final Context context;
    private final boolean toB;
    private LiveDebugRequestPanel panel;
    private LiveDebugRequestCallback callback;
}
