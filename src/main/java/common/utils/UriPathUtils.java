package common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Image path helpers of the avatar and background pickers.
 */
public class UriPathUtils {

    /** The request code under which the pickers read the cropped image back. */
    public static final int REQUEST_CROP = 1006;

    /**
     * Asks the system crop screen for a square crop of the image; the answer comes back to the
     * activity's onActivityResult under REQUEST_CROP.
     */
    public static boolean startCropActivity(Activity activity, Uri uri) {
        if (activity == null || uri == null) {
            return false;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("return-data", false);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CROP);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
