/*
 * Queries MediaStore for JPEG and PNG images in a background task and groups them into ImageGroup2
 * folders by parent directory. Results build up in the folders list, which both constructors
 * assign to the inherited data field, so BaseImageTask can hand it to the callback without a copy.
 * queryImages returns true when the scan completes and false when any exception is thrown. Files
 * of 100 bytes or fewer are skipped.
 */
package com.im.impush.im.imagechooser;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.baidu.android.imsdk.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageLoadTask extends BaseImageTask {

    public String mTAG = getClass().getSimpleName();
    private Context context = null;
    private ArrayList<ImageGroup2> folders = new ArrayList<ImageGroup2>();

    public ImageLoadTask(Context cxt) {
        context = cxt;
        // data and folders are the same list, so groups added during the query show up through
        // data.
        data = folders;
    }

    public ImageLoadTask(Context cxt, ResultCallback callback) {
        context = cxt;
        data = folders;
        setCallback(callback);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return queryImages(params);
    }

    protected Boolean queryImages(Void... params) {

        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = context.getContentResolver();
        StringBuilder selection = new StringBuilder();
        // Builds "mime_type=? or mime_type=?", whose two placeholders are filled by the JPEG and
        // PNG arguments below.
        selection.append(MediaStore.Images.ImageColumns.MIME_TYPE).append("=?").append(" or ").append(MediaStore.Images.ImageColumns.MIME_TYPE).append("=?");
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(imageUri, null, selection.toString(),
                    new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
            // No rows still counts as success, with an empty folder list.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    File imagePath = new File(path);
                    File parentFile = imagePath.getParentFile();

                    String dirName;
                    String fPath;
                    // For a path with no parent, the file's own name and path are used as the
                    // folder name and path.
                    if (parentFile != null) {
                        dirName = imagePath.getParentFile().getName();
                        fPath = imagePath.getParent();
                    } else {
                        dirName = imagePath.getName();
                        fPath = imagePath.getPath();
                    }

                    // Built as a lookup key: indexOf finds an existing group that ImageGroup2's
                    // equality treats as the same folder.
                    ImageGroup2 group = new ImageGroup2();
                    group.setDirName(dirName);
                    group.setFirstImagePath(fPath);
                    int index = folders.indexOf(group);

                    if (index >= 0) {
                        // exists folder in list, getting from list and put image in it.
                        ImageGroup2 existsGroup = folders.get(index);
                        // File.length is 0 for a file that is missing, so missing files are
                        // skipped along with files of 100 bytes or fewer.
                        if (imagePath.length() > 100) {
                            existsGroup.addImage(new ImageGroup2.ImageItem(path, id, ""));
                        }
                    } else if (imagePath.length() > 100) {
                        group.addImage(new ImageGroup2.ImageItem(path, id, ""));
                        folders.add(group);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            LogUtils.e(mTAG, e.getMessage());
            // Images grouped before the failure stay in folders, but the task reports failure.
            return false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return true;
    }
}
