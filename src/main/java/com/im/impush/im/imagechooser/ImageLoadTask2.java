package com.im.impush.im.imagechooser;

import android.graphics.Point;

import com.im.impush.im.imagechooser.ImageGroup2.ImageItem;

/**
 * One thumbnail request of the ThumbnailLoader queue: the image, the size to decode it at and who
 * is told the result. Two requests for the same image are the same request.
 */
public class ImageLoadTask2 {
    private final ImageItem image;
    private final Point point;
    private final ThumbnailLoader.ImageLoadCallback callback;

    public ImageLoadTask2(ImageItem image, Point point, ThumbnailLoader.ImageLoadCallback callback) {
        this.image = image;
        this.point = point;
        this.callback = callback;
    }

    public String getPath() {
        return image == null || image.path == null ? "" : image.path;
    }

    /**
     * The thumbnail file the system keeps for the image, read as is; "" when there is none.
     */
    public String getFilePath() {
        return image == null || image.thumbnail == null ? "" : image.thumbnail;
    }

    public Point getPoint() {
        return point;
    }

    public ThumbnailLoader.ImageLoadCallback getCallback() {
        return callback;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageLoadTask2 && getPath().equals(((ImageLoadTask2) o).getPath());
    }

    @Override
    public int hashCode() {
        return getPath().hashCode();
    }
}
