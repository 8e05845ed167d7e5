package com.baidu.live.master.ar;

import android.graphics.Bitmap;

/**
 * One AR filter of the beauty panel: its shown name, the filter file it loads, its strength (0..1), its icon (a
 * bitmap of the local filters, else an image url) and the url its resource downloads from.
 */
public class ArFilter {
    private String name;
    private String filterPath;
    private float level;
    private Bitmap bitmap;
    private String imageUrl;
    private String resourceUrl;

    public void setShowName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setFilterPath(String filterPath) {
        this.filterPath = filterPath;
    }

    public String getFileUrl() {
        return filterPath;
    }

    public void setEffect(float level) {
        this.level = level;
    }

    public float getLevel() {
        return level;
    }

    public void setDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }
}
