package com.baidu.searchbox.live.data.pojo;

import android.graphics.Bitmap;

import org.json.JSONObject;

/**
 * A sticker the anchor put on the room: an image (type 1) or an image with a text (type 2), placed
 * by its centre as fractions of the room's width and height.
 */
public class LiveStickerInfo {

    public int id;
    public int type;
    public String link;
    public String text;
    public double centerX;
    public double centerY;
    /** The loaded image of {@link #link}; set once it has come. */
    public Bitmap bitmap;

    /**
     * Null for a null json.
     */
    public static LiveStickerInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        LiveStickerInfo info = new LiveStickerInfo();
        info.id = json.optInt("sticker_id");
        info.type = json.optInt("type");
        info.link = json.optString("link");
        info.text = json.optString("text");
        info.centerX = json.optDouble("center_x", 0.5);
        info.centerY = json.optDouble("center_y", 0.5);
        return info;
    }

    /** Takes the other sticker's content (the same sticker, changed). */
    public void copy(LiveStickerInfo other) {
        type = other.type;
        link = other.link;
        text = other.text;
        centerX = other.centerX;
        centerY = other.centerY;
        bitmap = other.bitmap;
    }
}
