package com.im.impush.im.imagechooser;

import com.im.impush.im.util.image.MediaFileUtil;

import java.io.File;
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
     * Works from the file name alone and does not read pathMap. Returns a path only if the cached
     * file exists, named as in ThumbnailLoader.decodeThumbnail.
     */
    public String getThumbnailPath(String path) {
        File file = MediaFileUtil.getMessageCacheDir();
        if (file == null) {
            return null;
        }
        String cacheDir = file.getAbsolutePath();
        String[] names = path.split("/");

        if (names == null || names.length <= 0) {
            return null;
        }
        String subPath = names[names.length - 1];
        String _name[] = subPath.split("\\.");

        if (_name == null || _name.length <= 0) {
            return null;
        }
        String writeName = _name[0];
        String thumbnailPath = cacheDir + File.separator + writeName;
        boolean isExist = new File(thumbnailPath).exists();
        if (isExist) {
            return thumbnailPath;
        } else {
            return null;
        }
    }
}
