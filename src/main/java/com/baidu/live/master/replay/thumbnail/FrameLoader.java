/*
 * Loads one thumbnail frame of a video in the background through the AndroidX loader framework.
 * The constructor takes an index and a start/end range from a Bundle. extractFrame opens the file
 * with FFmpegMediaMetadataRetriever, turns the index into a timestamp inside the range, grabs a
 * frame and reads the rotate tag. The frame is cached in a field, so a restart with no content
 * change delivers nothing new. Each delivery is shrunk to fit a small cell and rotated. Canceled
 * bitmaps, and the cached frame on reset, are recycled.
 */
package com.baidu.live.master.replay.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.baidu.live.master.replay.R2;
import com.baidu.live.master.replay.utils.ResourceUtils2;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

import java.util.HashMap;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class FrameLoader extends AsyncTaskLoader<Bitmap> {
    private long duration;
    private long endTime;
    private Bitmap frame;
    private int index;
    private String path;
    private float rotation;
    private long startTime;

    public FrameLoader(Context context, String path, Bundle extras) {
        super(context);
        this.path = path;
        this.index = extras.getInt("index", 0);
        this.startTime = extras.getLong("start_time");
        this.endTime = extras.getLong("end_time");
        // start_time and end_time are in milliseconds and default to 0 if absent. duration is
        // their difference.
        this.duration = this.endTime - this.startTime;
    }

    @Override
    public Bitmap loadInBackground() {
        return extractFrame();
    }

    @Override
    public void deliverResult(Bitmap data) {
        deliverFrame(data);
    }

    @Override
    public void onCanceled(Bitmap data) {
        onFrameCanceled(data);
    }

    @Override
    protected void onStartLoading() {
        // Loads only when content changed or no frame is cached.
        if (takeContentChanged() || this.frame == null) {
            forceLoad();
        }
    }

    public Bitmap extractFrame() {
        FFmpegMediaMetadataRetriever mmr = new FFmpegMediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= 14) {
                mmr.setDataSource(this.path, new HashMap());
            } else {
                mmr.setDataSource(this.path);
            }
            // The duration tag is in milliseconds. A missing or non-numeric value throws
            // NumberFormatException, a subclass of IllegalArgumentException, so it lands in the
            // catch and the previous frame is returned.
            long fmmrDuration = Long.parseLong(mmr.extractMetadata("duration"));
            // Clamps the requested range so the timestamp cannot pass the end of the file.
            if (this.duration > fmmrDuration) {
                this.duration = fmmrDuration;
            }
            // Split the clip into 9 steps; times are in microseconds
            long unit = this.duration / 9L;
            // Example: start 2000 and end 20000 give duration 18000 and unit 2000, so index 3 maps
            // to 3*1000*2000 + 2000*1000 = 8,000,000 µs.
            long time = this.index * 1000 * unit + this.startTime * 1000L;
            if (this.index == 9) {
                // Index 9 aims one second before the end. With the numbers above that is
                // 17000*1000 + 2,000,000 = 19,000,000 µs.
                time = (this.duration - 1000L) * 1000L + this.startTime * 1000L;
            }
            Log.i("test", "@@ time=" + time + ",dura=" + this.duration + ",index=" + this.index + ",fmmrDuration=" + fmmrDuration);
            // Tries four seek options in turn until one returns a frame.
            this.frame = mmr.getFrameAtTime(time, 3);
            if (this.frame == null) {
                this.frame = mmr.getFrameAtTime(time, 2);
            }
            if (this.frame == null) {
                this.frame = mmr.getFrameAtTime(time, 0);
            }
            if (this.frame == null) {
                this.frame = mmr.getFrameAtTime(time, 1);
            }
            String rotate = mmr.extractMetadata("rotate");
            this.rotation = 0.0f;
            if (rotate != null) {
                this.rotation = Float.valueOf(rotate).floatValue();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            mmr.release();
        }
        return this.frame;
    }

    public void deliverFrame(Bitmap bitmap) {
        if (isStarted()) {
            // Nothing is delivered while the loader is stopped. Otherwise a scaled and rotated
            // version of the frame is passed on.
            super.deliverResult(scaleAndRotate(bitmap, this.rotation));
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    public void onFrameCanceled(Bitmap bitmap) {
        super.onCanceled(bitmap);
        recycleBitmap(bitmap);
        // Dropping the cached reference makes the next start reload.
        if (this.frame == bitmap) {
            this.frame = null;
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (this.frame != null) {
            recycleBitmap(this.frame);
        }
    }

    private Bitmap scaleAndRotate(Bitmap bitmap, float rotation) {
        if (bitmap == null) {
            return null;
        }
        // Fits the bitmap into a box one tenth of the screen wide and sdk_ds100 tall, keeping its
        // aspect ratio. For example, a 108x100 box and a 1920x1080 frame give scale min(0.05625,
        // 0.0926) = 0.05625, so the result is about 108x61. Rotation is applied only in this
        // scaling branch.
        int w = ResourceUtils2.getScreenWidth() / 10;
        int h = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R2.dimen.sdk_ds100);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (height >= h || width >= w) {
            float scale = Math.min(((float) w) / ((float) width), ((float) h) / ((float) height));
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return bitmap;
    }

    protected void recycleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
