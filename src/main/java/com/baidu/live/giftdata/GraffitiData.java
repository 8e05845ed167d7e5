package com.baidu.live.giftdata;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawn (graffiti) gift: the points the sender drew on the panel (one gift each), the panel's
 * size and place on the sender's screen, and the point size, so that another screen can replay it.
 */
public class GraffitiData {
    public final List<Point> mPoints = new ArrayList<>();
    /** what each point shows (the panel's own descriptions of the drawn points) */
    public List<?> mGraffitiPointDesDatas;
    public int mPointSize;
    public int mGraffitiWidth;
    public int mGraffitiHeight;
    public int mOffsetx;
    public int mOffsety;
    public int mScreenW;
    public int mScreenH;
    public Rect mDrawRect;
    public int pointCount;
    public int animaType;

    /** a drawing with points on a panel of some size */
    public boolean isValid() {
        return !mPoints.isEmpty() && mGraffitiWidth > 0 && mGraffitiHeight > 0;
    }

    /**
     * Reads a drawing sent with a gift ; false when the text is
     * empty or holds no valid drawing.
     */
    public boolean parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(text);
            mPointSize = json.optInt("point_size");
            mGraffitiWidth = json.optInt("width");
            mGraffitiHeight = json.optInt("height");
            mOffsetx = json.optInt("offset_x");
            mOffsety = json.optInt("offset_y");
            mScreenW = json.optInt("screen_w");
            mScreenH = json.optInt("screen_h");
            animaType = json.optInt("anima_type");
            mPoints.clear();
            JSONArray points = json.optJSONArray("points");
            for (int i = 0; points != null && i < points.length(); i++) {
                JSONObject p = points.optJSONObject(i);
                if (p != null) {
                    mPoints.add(new Point(p.optInt("x"), p.optInt("y")));
                }
            }
            pointCount = mPoints.size();
            mDrawRect = new Rect(0, 0, mGraffitiWidth, mGraffitiHeight);
        } catch (Exception e) {
            return false;
        }
        return isValid();
    }
}
