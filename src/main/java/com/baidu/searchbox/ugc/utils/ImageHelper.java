package com.baidu.searchbox.ugc.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.baidu.searchbox.config.DefaultSharedPrefsWrapper;
import com.baidu.searchbox.ugc.model.ImageStruct;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The images the album grid shows (for its previews) and the camera shot in progress.
 */
public class ImageHelper {

    private static final List<ImageStruct> sImageList = new ArrayList<>();
    private static File sTakeImageFile;

    public static void setImageList(List<ImageStruct> list) {
        sImageList.clear();
        if (list != null) {
            sImageList.addAll(list);
        }
    }

    public static List<ImageStruct> getImageList() {
        return sImageList;
    }

    public static File getTakeImageFile() {
        return sTakeImageFile;
    }

    /**
     * Opens the camera to shoot into a new file; the path is also kept under "take_photo" in case
     * the process goes while the camera is open.
     */
    public static void takePicture(Activity activity, int requestCode) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        sTakeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        DefaultSharedPrefsWrapper.getInstance().putString("take_photo", sTakeImageFile.getAbsolutePath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(sTakeImageFile));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void clear() {
        sImageList.clear();
        sTakeImageFile = null;
    }
}
