package com.baidu.searchbox.ugc.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.ugc.model.ImageStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * The album's selection, shared by the album, its previews and the publisher: the chosen images
 * in the order they were picked, or the one chosen video.
 */
public class SelectUtil {

    public static final int MAX_SELECTED_DEFAULT = 9;
    /** Images wider or taller than this many times the other side count as long images. */
    private static final int LONG_IMAGE_RATIO = 3;

    public static int maxSelected = MAX_SELECTED_DEFAULT;
    /** When set, the album marks GIFs and long images. */
    public static boolean supportGifLongImg = false;

    private static final List<ImageStruct> sSelectedImages = new ArrayList<>();
    private static String sSelectedVideoPath;

    public static List<ImageStruct> getSeletedImages() {
        return sSelectedImages;
    }

    public static void setSeletedImages(List<ImageStruct> images) {
        List<ImageStruct> copy = images == null ? new ArrayList<ImageStruct>() : new ArrayList<>(images);
        sSelectedImages.clear();
        sSelectedImages.addAll(copy);
    }

    /** The selected images, in pick order. */
    public static List getPath() {
        return sSelectedImages;
    }

    public static int getSelectedCount() {
        return sSelectedImages.size();
    }

    public static boolean hasImage(ImageStruct image) {
        return sSelectedImages.contains(image);
    }

    public static void saveSelectedImages(ImageStruct image) {
        if (image != null && !sSelectedImages.contains(image)) {
            sSelectedImages.add(image);
        }
    }

    /** position is the image's place in the grid; the selection keeps pick order. */
    public static void saveSelectedImages(ImageStruct image, int position) {
        saveSelectedImages(image);
    }

    public static void removeSelectedImags(ImageStruct image) {
        sSelectedImages.remove(image);
    }

    /** The uri strings of the selected images, in pick order. */
    public static List<String> getPathUrlList() {
        List<String> list = new ArrayList<>();
        for (ImageStruct image : sSelectedImages) {
            list.add(image.uriStr);
        }
        return list;
    }

    /** Swaps in the media-store uri of a file once the scanner has added it. */
    public static void replaceImageUri(String path, Uri uri) {
        if (uri == null) {
            return;
        }
        for (ImageStruct image : sSelectedImages) {
            if (TextUtils.equals(path, image.path)) {
                image.contentUri = uri;
                image.uriStr = uri.toString();
            }
        }
    }

    public static boolean isLargeImage(ImageStruct image) {
        if (image == null || image.width <= 0 || image.height <= 0) {
            return false;
        }
        return image.height >= image.width * LONG_IMAGE_RATIO || image.width >= image.height * LONG_IMAGE_RATIO;
    }

    public static String getSelectedVideoPath() {
        return sSelectedVideoPath;
    }

    public static void setSelectedVideoPath(String path) {
        sSelectedVideoPath = path;
    }

    public static void clear() {
        sSelectedImages.clear();
        sSelectedVideoPath = null;
    }

    /** Drops the selected images whose file is gone; true when one was dropped. */
    public static boolean tryRemoveNoExistsImags() {
        List<ImageStruct> gone = new ArrayList<>();
        for (ImageStruct image : sSelectedImages) {
            String path = image.path;
            if (TextUtils.isEmpty(path) && image.uriStr != null && image.uriStr.startsWith("file:")) {
                path = Uri.parse(image.uriStr).getPath();
            }
            if (!TextUtils.isEmpty(path) && !new java.io.File(path).exists()) {
                gone.add(image);
            }
        }
        sSelectedImages.removeAll(gone);
        return !gone.isEmpty();
    }

    /** Whether the image at this uri (or path) is a GIF, told by its name. */
    public static boolean isGif(String uriStr) {
        return uriStr != null && uriStr.toLowerCase().endsWith(".gif");
    }
}
