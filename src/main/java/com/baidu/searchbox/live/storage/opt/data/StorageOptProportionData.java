package com.baidu.searchbox.live.storage.opt.data;

import org.json.JSONObject;

/**
 * The shares of the disk quota that the media files and the YY rooms' files may take, each in
 * [0, 1]; -1 when not given.
 */
public class StorageOptProportionData {
    public double media = -1;
    public double yy = -1;

    /**
     * Reads {"data": {"media": x, "yy": y}}.
     */
    public void parse(String response) {
        try {
            JSONObject data = new JSONObject(response).optJSONObject("data");
            if (data == null) {
                return;
            }
            media = data.optDouble("media", -1);
            yy = data.optDouble("yy", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
