/*
 * Holds one folder's images for the picker: a directory name, a cover path, a modified time and an
 * ordered list of ImageItem entries. Groups are equal when their directory names match, and they
 * sort by lastModified in ascending order.
 */
package com.im.impush.im.imagechooser;

import java.util.ArrayList;

public class ImageGroup2 implements Comparable<Object> {
    private String dirName = "";
    private String firstImagePath = "";
    private ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    private long lastModified;

    /**
     * One picker entry holding the file path, a numeric id and a thumbnail path, each stored
     * exactly as passed in.
     */
    public static class ImageItem {
        public String path;
        public String thumbnail;
        public int id;

        public ImageItem(String p, int i, String thumbnail) {
            path = p;
            id = i;
            this.thumbnail = thumbnail;
        }
    }
    public ImageGroup2() {
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public void setFirstImagePath(String path) {
        firstImagePath = path;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setLastModified(long time) {
        lastModified = time;
    }

    public long getLastModified() {
        return lastModified;
    }

    /**
     * The cover is the first image added, so insertion order decides it; an empty group returns
     * null.
     */
    public ImageItem getCover() {
        if (images.size() > 0) {
            return images.get(0);
        }
        return null;
    }

    public int getImageCount() {
        return this.images.size();
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public void addImage(ImageItem image) {
        if (this.images == null) {
            this.images = new ArrayList<ImageItem>();
        }
        this.images.add(image);
    }


    @Override
    public String toString() {
        return "ImageGroup [firstImgPath=" + firstImagePath + ", dirName=" + dirName
                + ", imageCount=" + getImageCount() + "]";
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ImageGroup2))
            return false;
        // Only dirName is compared, so two groups built for the same folder are equal even when
        // their images or times differ.
        return dirName.equals(((ImageGroup2) o).dirName);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public int compareTo(Object another) {
        ImageGroup2 other = (ImageGroup2) another;
        // Sorts oldest first: lastModified 100 compared with 200 gives -1. An argument that is not
        // an ImageGroup2 throws ClassCastException on the cast.
        return Long.valueOf(lastModified).compareTo(other.getLastModified());
    }
}
