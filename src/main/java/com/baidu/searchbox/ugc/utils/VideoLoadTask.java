/*
 * Runs one media-store query off the main thread, turns each row with a file path into a
 * VideoInfo, and hands the result to the listener on the main thread. doInBackground also records
 * the count and elapsed time, which getTiming and getTotalNum expose once the task has finished; a
 * failed query leaves both at 0 and passes a null list with the exception message.
 */
package com.baidu.searchbox.ugc.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.provider.MediaStore;

import com.baidu.searchbox.ugc.model.VideoGroupKt;
import com.baidu.searchbox.ugc.model.VideoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's videos from the media store, newest first. The listener gets a list of
 * VideoGroup (all videos first, then one per folder) when grouping, else the plain VideoInfo list.
 */
public class VideoLoadTask extends AsyncTask<Void, Void, List<?>> {

    /**
     * The application context keeps the task from holding a caller's activity alive while it runs.
     */
    private final Context mContext;
    private final OnTaskResultListener mListener;
    private final boolean mGroupVideos;
    private long mTiming;
    private int mTotalNum;
    private String mError;

    public VideoLoadTask(Context context, OnTaskResultListener listener, boolean groupVideos) {
        mContext = context.getApplicationContext();
        mListener = listener;
        mGroupVideos = groupVideos;
    }

    @Override
    protected List<?> doInBackground(Void... voids) {
        long start = SystemClock.elapsedRealtime();
        ArrayList<VideoInfo> videos = new ArrayList<>();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT};
        // The cursor is closed by try-with-resources even on failure; query can return null, which
        // the loop treats as no rows.
        try (Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                // Rows without a path are skipped and not counted in the total.
                if (path == null) {
                    continue;
                }
                VideoInfo video = new VideoInfo();
                video.contentUri = ContentUris.withAppendedId(uri,
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));
                video.uriStr = video.contentUri.toString();
                video.path = path;
                File parent = new File(path).getParentFile();
                // Holds the folder's absolute path, e.g. /sdcard/DCIM/Camera for
                // /sdcard/DCIM/Camera/a.mp4; a path with no parent, such as a bare name, falls
                // back to /.
                video.relativePath = parent == null ? "/" : parent.getAbsolutePath();
                video.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                video.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                video.width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
                video.height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));
                videos.add(video);
            }
        } catch (RuntimeException e) {
            // Any runtime error, such as a missing column or a permission refusal, discards the
            // videos read so far; the null return marks the failure.
            mError = e.getMessage();
            return null;
        }
        // Counted before grouping, so this is a number of videos, not of groups.
        mTotalNum = videos.size();
        mTiming = SystemClock.elapsedRealtime() - start;
        return mGroupVideos ? VideoGroupKt.groupVideos(videos) : videos;
    }

    @Override
    protected void onPostExecute(List<?> result) {
        // A null result is the only failure signal, and mError stays null on success. A cancelled
        // task reaches onCancelled instead, so the listener is not called.
        if (mListener != null) {
            mListener.onResult(result != null, mError, result);
        }
    }

    /** How long the last load took, in milliseconds. */
    public long getTiming() {
        return mTiming;
    }

    /** How many videos the last load found. */
    public int getTotalNum() {
        return mTotalNum;
    }
}
