/*
 * Stand-in for the soft-panel switch SDK's EmotionUtils (an outside SDK that no registry serves): the SDK's
 * classic emotion set, by name, each drawn as a plain round face in its own colour.
 */
package com.baidu.spswitch.emotion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmotionUtils {
    private static final List<String> CLASSIC = Arrays.asList("[开心]", "[微笑]", "[大笑]", "[害羞]", "[调皮]",
            "[惊讶]", "[流泪]", "[生气]", "[再见]", "[点赞]", "[鼓掌]", "[爱心]", "[玫瑰]", "[疑问]", "[晕]",
            "[酷]", "[捂脸]", "[哈欠]");
    private static final int SIZE = 48;
    private static volatile EmotionUtils instance;
    private final Map<String, Bitmap> bitmaps = new HashMap<>();

    public static EmotionUtils getInstance() {
        if (instance == null) {
            synchronized (EmotionUtils.class) {
                if (instance == null) {
                    instance = new EmotionUtils();
                }
            }
        }
        return instance;
    }

    /** The emotion names the panel shows, in panel order. */
    public List<String> getPanelEmotionList() {
        return new ArrayList<>(CLASSIC);
    }

    /** The emotion's picture, or null for a name the set doesn't hold. */
    public synchronized Bitmap getEmotionBitmapByName(EmotionType type, String name) {
        int index = name == null ? -1 : CLASSIC.indexOf(name);
        if (type != EmotionType.EMOTION_CLASSIC_TYPE || index < 0) {
            return null;
        }
        Bitmap bitmap = bitmaps.get(name);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.HSVToColor(new float[]{index * 360f / CLASSIC.size(), 0.6f, 0.95f}));
            new Canvas(bitmap).drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f, paint);
            bitmaps.put(name, bitmap);
        }
        return bitmap;
    }
}
