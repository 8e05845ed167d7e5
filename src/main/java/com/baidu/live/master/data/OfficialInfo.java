package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * The gift panel's official notice: its icon and the dialog it opens.
 */
public class OfficialInfo {
    public String iconUrl = "";
    public String dialogTitle = "";
    public String dialogContent = "";
    public String dialogContentCopy = "";

    public void parserJson(JSONObject json) {
        if (json == null) {
            return;
        }
        iconUrl = json.optString("icon_url");
        dialogTitle = json.optString("dialog_title");
        dialogContent = json.optString("dialog_content");
        dialogContentCopy = json.optString("dialog_content_copy");
    }
}
