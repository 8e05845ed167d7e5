/*
 * Grabs one frame from a video at a given millisecond time on a background AsyncTask. It rotates
 * the frame by the file's rotate tag and hands it to a ThumbnailCallback. execute must receive a
 * single Integer time. onFailure is reported whenever no frame is obtained, and nothing happens
 * without a callback.
 */
package com.baidu.live.master.replay.thumbnail;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;

import java.util.HashMap;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class ThumbnailTask extends AsyncTask {
    private ThumbnailCallback callback;
    private String path;
    /**
     * Written on the worker thread and read in onFrameReady after the frame has been taken.
     */
    private int rotation;

    public interface ThumbnailCallback {
        void onFailure();

        void onSuccess(Bitmap bitmap);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // execute(Object...) hands an Object[] whatever its elements are, so the time is taken out of it
        return extractFrame((Integer) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        onFrameReady((Bitmap) result);
    }

    public ThumbnailTask(String path, ThumbnailCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    /**
     * times[0] is in milliseconds. The product time * 1000L is computed as a long.
     */
    protected Bitmap extractFrame(Integer... times) {
        // times[0] must be a non-null Integer. For example, 1500 ms becomes 1,500,000 µs below.
        int time = times[0].intValue();
        FFmpegMediaMetadataRetriever mmr = new FFmpegMediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= 14) {
                mmr.setDataSource(this.path, new HashMap());
            } else {
                mmr.setDataSource(this.path);
            }
            Bitmap frame = mmr.getFrameAtTime(time * 1000L, 3);
            String rotate = mmr.extractMetadata("rotate");
            this.rotation = 0;
            if (rotate != null) {
                // A non-numeric tag throws NumberFormatException, which is caught here as an
                // IllegalArgumentException, so the task yields null and reports onFailure.
                this.rotation = Integer.parseInt(rotate);
            }
            return frame;
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
            return null;
        } finally {
            mmr.release();
        }
    }

    protected void onFrameReady(Bitmap frame) {
        super.onPostExecute(frame);
        if (this.callback == null || frame == null) {
            if (this.callback != null) {
                this.callback.onFailure();
            }
        } else {
            this.callback.onSuccess(rotate(frame, (float) this.rotation));
        }
    }

    private Bitmap rotate(Bitmap source, float rotation) {
        // A zero rotation returns the source itself. Otherwise a new rotated bitmap is created and
        // the source is left untouched.
        if (rotation == 0.0f) {
            return source;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
    }
}
