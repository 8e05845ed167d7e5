/*
 * Queries the MediaStore in the background for JPEG and PNG images, ordered by modification date,
 * and groups them into ImageFolder entries by parent directory. Both constructors set the folder
 * list as the task's extra object, so the callback from CallbackTask receives the filled list
 * along with the Boolean outcome.
 */
package com.pridatec.imagechooser;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.baidu.hao123.framework.handler.Logger2;

import java.io.File;
import java.util.ArrayList;

public class ImageLoadTask extends CallbackTask {

    public String mTAG = getClass().getSimpleName();

    private Context context = null;
    private ArrayList<ImageFolder> imageList = new ArrayList();

    public ImageLoadTask(Context context) {
        this.context = context;
        extra = imageList;
    }

    public ImageLoadTask(Context context, ResultCallback resultCallback) {
        this.context = context;
        extra = imageList;
        setCallback(resultCallback);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadImages((Void[]) params);
    }

    protected Boolean loadImages(Void... voids) {
        Cursor cursor = null;
        try {
            Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver mContentResolver = context.getContentResolver();
            StringBuilder selectionBuilder;
            selectionBuilder = new StringBuilder();
            selectionBuilder.append(MediaStore.Images.Media.MIME_TYPE + "=?");
            selectionBuilder.append(" or " + MediaStore.Images.Media.MIME_TYPE + "=?");
            // Sorted ascending by DATE_MODIFIED, so older images come first within each folder.
            cursor = mContentResolver.query(imageUri,
                    null,
                    selectionBuilder.toString(),
                    new String[]{"image/jpeg", "image/png"},
                    MediaStore.Images.Media.DATE_MODIFIED);
            // An empty result returns true with an empty list; a null cursor throws into the
            // catch, which returns false.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    String firstImage = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA));
                    int imgId = cursor.getInt(cursor
                            .getColumnIndex(MediaStore.Images.Media._ID));
                    // Despite its name, this is the image file itself; its parent gives the folder
                    // name and path, and the file itself is used when it has no parent.
                    File parentFile = new File(firstImage);
                    String dirName;
                    String dirPath;
                    if (parentFile.getParentFile() != null) {
                        dirName = parentFile.getParentFile().getName();
                        dirPath = parentFile.getParent();
                    } else {
                        dirName = parentFile.getName();
                        dirPath = parentFile.getPath();
                    }
                    ImageFolder dirInfo = new ImageFolder();
                    dirInfo.setName(dirName);
                    dirInfo.setPath(dirPath);
                    // Matching an existing folder depends on how ImageFolder defines equals.
                    int dirIndex = imageList.indexOf(dirInfo);
                    // files of 100 bytes or less are skipped
                    if (dirIndex >= 0) {
                        if (parentFile.length() > 100) {
                            ImageFolder rightDir = imageList.get(dirIndex);
                            ImageFolder.ImageItem photoInfo = new ImageFolder.ImageItem(firstImage, imgId, "");
                            rightDir.addImage(photoInfo);
                        }
                    } else {
                        // A new folder is added only once an image in it passes the size check, so
                        // no empty folders are created.
                        if (parentFile.length() > 100) {
                            ImageFolder.ImageItem photoInfo = new ImageFolder.ImageItem(firstImage, imgId, "");
                            dirInfo.addImage(photoInfo);
                            imageList.add(dirInfo);
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            // Any failure, including a missing column, returns false; images already grouped stay
            // in the list.
            Logger2.error(mTAG, ex.getMessage());
            return false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return true;
    }
}
