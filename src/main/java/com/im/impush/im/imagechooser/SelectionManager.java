/*
 * Keeps the image selection for the whole app in static state: an ordered list of chosen paths, a
 * thumbnail for each path, and a list of pending items. Every caller shares the same collections,
 * and the getters return the live fields rather than copies, so edits made through them change the
 * shared selection. clearSelection empties all three.
 */
package com.im.impush.im.imagechooser;

import android.content.Context;

import com.baidu.android.imsdk.utils.LogUtils;
import com.im.impush.Resources2;
import com.im.impush.im.imagechooser.ImageGroup2.ImageItem;
import com.im.impush.im.ui.material.app.MultiSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectionManager {
    private static ArrayList<String> sSelectedFilesList = new ArrayList<>();
    private static HashMap<String, String> sSelectedThumbnailMap = new HashMap<>();
    private static ArrayList<ImageItem> sPendingItems = new ArrayList<>();
    /**
     * A public, mutable limit that no method in this class checks, so callers must compare it with
     * getSelectedCount themselves.
     */
    public static int maxSelected = 9;

    public static ArrayList<String> getSelectedPaths() {
        return sSelectedFilesList;
    }

    public static int getSelectedCount() {
        return sSelectedFilesList.size();
    }

    public static String getThumbnail(String path) {
        return sSelectedThumbnailMap.get(path);
    }

    /**
     * Adding a path a second time keeps its first position and its first thumbnail; a null path is
     * ignored.
     */
    public static void addSelected(String path, String thumbnail) {
        if (path == null) {
            return;
        }
        try {
            if (!sSelectedFilesList.contains(path)) {
                sSelectedFilesList.add(path);
                sSelectedThumbnailMap.put(path, thumbnail);
            }
        } catch (Exception e) {
            LogUtils.e("SelectUtil", "saveSelectedImages : " + e);
        }
    }

    /**
     * Removes the path from both the list and the map; an unknown path changes nothing.
     */
    public static void removeSelected(String path) {
        sSelectedFilesList.remove(path);
        sSelectedThumbnailMap.remove(path);
    }

    public static void clearSelection() {
        sSelectedFilesList.clear();
        sSelectedThumbnailMap.clear();
        sPendingItems.clear();
    }

    public static boolean isSelected(String path) {
        if (sSelectedFilesList.contains(path)) {
            return true;
        }
        return false;
    }

    public static void showMaxSelectedDialog(Context context) {
        String message = context.getResources().getString(
                Resources2.ResString.imagechooser_max);
        String ok = context.getResources().getString(
                Resources2.ResString.imagechooser_Iknow);
        MultiSelectDialog dlg = new MultiSelectDialog(context, message, ok,
                "cancel");
        dlg.show();
    }

    public static ArrayList<ImageItem> getPendingItems() {
        return sPendingItems;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up
     * here, and clearSelection empties it.
     */
    public static void setPendingItems(ArrayList<ImageItem> items) {
        sPendingItems = items;
    }
}
