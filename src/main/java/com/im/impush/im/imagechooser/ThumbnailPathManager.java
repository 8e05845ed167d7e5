package com.im.impush.im.imagechooser;

import com.im.impush.im.util.image.MediaFileUtil;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class ThumbnailPathManager {
    /**
     * 缩略图Map。
     */
    private HashMap<String, String> pathMap = new HashMap<String, String>();
    private static ThumbnailPathManager instance =  null;
    private ThumbnailPathManager() {

    }
    /**
     * Created lazily without locking.
     */
    public static ThumbnailPathManager getInstance() {
        if (instance == null) {
            instance = new ThumbnailPathManager();
        }
        return instance;
    }
    public void putPath(String path, String thumbnailPath) {
        pathMap.put(path, thumbnailPath);
    }
    /**
     * A thumbnail's cache file is named by the MD5 of the image's full path, so images with the
     * same file name in different folders get different files.
     */
    static String cacheName(String path) throws NoSuchAlgorithmException {
        return new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(path.getBytes(StandardCharsets.UTF_8))).toString(16);
    }
    /**
     * Works from the image path alone and does not read pathMap. Returns a path only if the cached
     * file exists, named as in ThumbnailLoader.decodeThumbnail.
     */
    public String getThumbnailPath(String path) {
        File file = MediaFileUtil.getMessageCacheDir();
        if (file == null) {
            return null;
        }
        String cacheDir = file.getAbsolutePath();
        String thumbnailPath;
        try {
            thumbnailPath = cacheDir + File.separator + cacheName(path);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        boolean isExist = new File(thumbnailPath).exists();
        if (isExist) {
            return thumbnailPath;
        } else {
            return null;
        }
    }
}
