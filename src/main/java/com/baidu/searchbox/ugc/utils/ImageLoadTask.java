/*
 * doInBackground runs the media-store query on a worker thread, and onPostExecute passes its list
 * to the OnTaskResultListener on the main thread. mError, mTiming and mTotalNum are written by the
 * worker and read afterwards. A failed query gives a null list, with success false and the
 * exception's message.
 */
package com.baidu.searchbox.ugc.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.provider.MediaStore;

import com.baidu.rap.res.R;
import com.baidu.searchbox.ugc.model.ImageGroup;
import com.baidu.searchbox.ugc.model.ImageStruct;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from the media store, newest first, into groups: all images first,
 * then one group per folder. The listener gets the group list.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, List<ImageGroup>> {

    private final Context mContext;
    private final OnTaskResultListener mListener;
    private long mTiming;
    private int mTotalNum;
    private String mError;

    public ImageLoadTask(Context context, OnTaskResultListener listener) {
        // The application context is kept so that the running task does not hold on to the
        // caller's activity.
        mContext = context.getApplicationContext();
        mListener = listener;
    }

    @Override
    protected List<ImageGroup> doInBackground(Void... voids) {
        long start = SystemClock.elapsedRealtime();
        ImageGroup all = new ImageGroup();
        all.mFolderName = mContext.getString(R.string.ugc_album_all_photos);
        // A LinkedHashMap keeps the folders in the order their first image was seen; since rows
        // arrive with the newest first, the folder with the newest image comes first.
        Map<String, ImageGroup> folders = new LinkedHashMap<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        try (Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor ends the loop at once and gives an "all" group with no images;
            // try-with-resources closes the cursor.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // Rows without a file path are skipped and appear in no group.
                if (path == null) {
                    continue;
                }
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                ImageStruct image = new ImageStruct(ContentUris.withAppendedId(uri, id), path);
                image.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
                image.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                image.width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
                image.height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));
                all.images.add(image);
                File parent = new File(path).getParentFile();
                // The key is the full parent path, so two folders with the same name stay apart; a
                // path without a parent is grouped under "/".
                String folder = parent == null ? "/" : parent.getAbsolutePath();
                ImageGroup group = folders.get(folder);
                if (group == null) {
                    group = new ImageGroup();
                    group.mFolderName = parent == null ? folder : parent.getName();
                    // A folder's cover is its first image, which is its newest one.
                    group.setCover(image.contentUri);
                    folders.put(folder, group);
                }
                group.images.add(image);
            }
        } catch (RuntimeException e) {
            mError = e.getMessage();
            return null;
        }
        List<ImageGroup> groups = new ArrayList<>();
        groups.add(all);
        groups.addAll(folders.values());
        for (ImageGroup group : groups) {
            // Counts are set only after the loop, once every image has been added to its groups.
            group.setNum(group.images.size());
        }
        // With no images, the "all" group gets no cover.
        if (!all.images.isEmpty()) {
            all.setCover(all.images.get(0).contentUri);
        }
        mTotalNum = all.images.size();
        // mTiming and mTotalNum are set only on success; after a failure they keep their earlier
        // values.
        mTiming = SystemClock.elapsedRealtime() - start;
        return groups;
    }

    @Override
    protected void onPostExecute(List<ImageGroup> groups) {
        if (mListener != null) {
            // success is true exactly when a list came back; mError is then null.
            mListener.onResult(groups != null, mError, groups);
        }
    }

    /** How long the last load took, in milliseconds. */
    public long getTiming() {
        return mTiming;
    }

    /** How many images the last load found. */
    public int getTotalNum() {
        return mTotalNum;
    }
}
