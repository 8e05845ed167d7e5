package com.baidu.searchbox.ugc.utils;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.ugc.model.ImageStruct;

import java.io.InputStream;

/**
 * Checks on album items before they are picked.
 */
public class AlbumUriUtils {

    /** An image may be picked when its content can be opened. */
    public static boolean isImageLegal(ImageStruct image) {
        if (image == null || image.contentUri == null) {
            return false;
        }
        try (InputStream in = AppRuntime.getAppContext().getContentResolver().openInputStream(image.contentUri)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }
}
