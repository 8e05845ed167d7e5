package com.baidu.rap.app.mine.userinfoedit;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.rap.app.api.ApiConfig;
import com.baidu.rap.infrastructure.upload.BosUploadManager;
import com.baidu.rap.infrastructure.upload.ImageUploadTask;
import com.baidu.rap.infrastructure.upload.UploadResult;
import com.baidu.rap.infrastructure.upload.UploadTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a picture for the profile: from the gallery (result 1005) or the camera (result 1004, into
 * mini_camera_temp_image.jpg of the app's "photo" directory); without the storage/camera
 * permission it asks for it first (1003 gallery, 1002 camera), and the screens open the picker again
 * when it is granted. The clipped picture is scaled and compressed for the avatar, or uploaded and
 * set as the profile background.
 */
public class ImagePicker {

    public static final int REQUEST_CAMERA = 1004;
    public static final int REQUEST_GALLERY = 1005;
    public static final int PERMISSION_CAMERA = 1002;
    public static final int PERMISSION_GALLERY = 1003;
    public static final String CAMERA_FILE = "mini_camera_temp_image.jpg";
    /** The longest side of an avatar. */
    private static final int MAX_SIDE = 640;

    private static final ImagePicker INSTANCE = new ImagePicker();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void openGallery(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_GALLERY);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void openCamera(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_CAMERA);
            return;
        }
        File file = new File(activity.getExternalFilesDir("photo"), CAMERA_FILE);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * The file behind a picture's uri: a file uri's own path, or the media store's data column of
     * a content uri; null when there is none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return index < 0 ? null : cursor.getString(index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Scales the bitmap down so its longer side is at most MAX_SIDE; smaller ones stay as they are. */
    public Bitmap scaleBitmap(Bitmap bitmap) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /** The bitmap as JPEG bytes. */
    public byte[] compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Uploads the picture at path and makes it the profile background (user/updatebgimg): onResult
     * gets its url, onCancel the server's reason when it refused the picture, onError a code when the
     * upload or the request failed.
     */
    public static void uploadImage(String path, final PickerCallback callback) {
        if (TextUtils.isEmpty(path)) {
            callback.onError(-1);
            return;
        }
        List<UploadTask> tasks = new ArrayList<>();
        tasks.add(new ImageUploadTask(path));
        BosUploadManager.getInstance().setUrl(ApiConfig.getFullUrl());
        BosUploadManager.getInstance().setType(0);
        BosUploadManager.getInstance().setListener(new BosUploadManager.BosUploadListener() {
            @Override
            public void onStart(UploadTask task) {
            }

            @Override
            public void onProgress(UploadTask task, int progress) {
            }

            @Override
            public void onSuccess(UploadTask task) {
                BosUploadManager.getInstance().release();
                if (task == null || TextUtils.isEmpty(task.getUrl())) {
                    callback.onError(-1);
                    return;
                }
                BackgroundUploader.Companion.updateBackground(task.getUrl(),
                        new BackgroundUploader.BgUploadListener() {
                            @Override
                            public void onSuccess(String bgUrl) {
                                callback.onResult(bgUrl);
                            }

                            @Override
                            public void onRejected(String rejectionReason) {
                                callback.onCancel(rejectionReason);
                            }

                            @Override
                            public void onFailure(String error) {
                                callback.onError(-1);
                            }
                        });
            }

            @Override
            public void onFailed(UploadTask task) {
                BosUploadManager.getInstance().release();
                callback.onError(-1);
            }

            @Override
            public void onError(int errorCode, UploadResult result) {
                BosUploadManager.getInstance().release();
                callback.onError(errorCode);
            }
        });
        BosUploadManager.getInstance().upload(tasks);
    }

    public interface PickerCallback {
        void onCancel(String error);

        void onResult(String url);

        void onError(int error);
    }
}
