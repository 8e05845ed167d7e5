/*
 * Builds AR filter entries and beauty settings from JSON and image files kept in an "arLocal"
 * folder under the AR storage directory. loadFilters reads the filter list file and turns each
 * object into an ArFilter with a decoded thumbnail bitmap, a filter asset path, a display name and
 * a strength. It returns the shared filterList. loadBeautyData parses the beauty file's "data"
 * object, and dispatchBeautyData broadcasts it through MessageManager only when the beauty-adjust
 * flag is enabled. Read, parse and decode failures are printed and lead to empty, null or partial
 * results rather than thrown exceptions.
 */
package com.baidu.live.master.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.ar.AlaFilterAndBeautyData;
import com.baidu.live.master.ar.AlaFilterBeautyDataMessage;
import com.baidu.live.master.ar.ArFilter;
import com.baidu.live.master.ar.ArFilterLoaderApi;
import com.baidu.live.master.ar.ArStorageHelper;
import com.baidu.live.master.data.DataFlagUtil;
import com.baidu.minivideo.arface.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArFilterLoader implements ArFilterLoaderApi {

    /**
     * This one list is public and reused: each loadFilters call clears and refills it, so a caller
     * holding the returned reference sees its contents replaced on the next load.
     */
    public List<ArFilter> filterList = new ArrayList<>();

    @Override
    public List<ArFilter> loadFilters(Context context) {
        // Clearing first means a missing file or a JSON error leaves an empty list rather than
        // entries from the previous load.
        filterList.clear();
        String arLocalFilterStr = readArLocalFile(context, "/arLocal/arLocalFilter.json");
        if (!TextUtils.isEmpty(arLocalFilterStr)) {
            try {
                // A malformed file throws here, before any entry is added, so the list stays
                // empty.
                JSONArray filterArr = new JSONArray(arLocalFilterStr);
                for (int i = 0; i < filterArr.length(); i++) {
                    JSONObject filterJson = filterArr.optJSONObject(i);
                    // Entries that are not JSON objects are skipped; missing keys fall back to ""
                    // for the strings and 0 for effect.
                    if (filterJson != null) {
                        String drawableName = filterJson.optString("drawableName");
                        String filterName = filterJson.optString("filterName");
                        String showName = filterJson.optString("showName");
                        int effectTmp = filterJson.optInt("effect");
                        // The file stores effect as an integer percentage that is scaled down
                        // without clamping, e.g. 75 becomes 0.75 and 150 becomes 1.5.
                        float effect = effectTmp / 100f;

                        ArFilter arFilter = new ArFilter();
                        // An image that is missing or cannot be decoded leaves the drawable null,
                        // and the entry is still added.
                        arFilter.setDrawable(loadFilterDrawable(context, drawableName));
                        arFilter.setFilterPath(getFilterPath(context, filterName));
                        arFilter.setShowName(showName);
                        arFilter.setEffect(effect);
                        filterList.add(arFilter);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return filterList;
    }

    /**
     * Returns null when the file is absent or empty, is not a JSON object, or has no "data"
     * object.
     */
    public AlaFilterAndBeautyData loadBeautyData(Context context) {
        String arLocalBeautyStr = readArLocalFile(context, "/arLocal/arLocalBeauty.json");
        if (!TextUtils.isEmpty(arLocalBeautyStr)) {
            try {
                JSONObject object = new JSONObject(arLocalBeautyStr);
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    AlaFilterAndBeautyData filterAndBeautyData = new AlaFilterAndBeautyData();
                    filterAndBeautyData.parseJson(data);
                    return filterAndBeautyData;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void dispatchBeautyData(Context context) {
        AlaFilterAndBeautyData mFilterAndBeautyData = loadBeautyData(context);
        // Both conditions must hold; otherwise nothing is dispatched and the caller gets no
        // signal.
        if (mFilterAndBeautyData != null && DataFlagUtil.isEnabled(AlaFilterAndBeautyData.mAdjustBeauty)) {
            MessageManager.getInstance().dispatchResponsedMessage(
                    new AlaFilterBeautyDataMessage(2913150, mFilterAndBeautyData));
        }
    }

    /**
     * Returns null when the storage directory is missing or is not a directory; otherwise returns
     * whatever FileUtil.readFileText gives for the file.
     */
    public String readArLocalFile(Context context, String filePath) {
        File storageDirForLib = ArStorageHelper.getInstance().getStorageDir(context);
        if (storageDirForLib != null && storageDirForLib.exists() && storageDirForLib.isDirectory()) {
            File f = new File(storageDirForLib, filePath);
            return FileUtil.readFileText(f);
        }
        return null;
    }

    /**
     * The path is built by string concatenation without checking the directory. Returns null when
     * the file cannot be opened (FileNotFoundException is an IOException) or when BitmapFactory
     * cannot decode it.
     */
    public static Bitmap loadFilterDrawable(Context context, String drawableName) {
        String fileName = ArStorageHelper.getInstance().getStorageDir(context) +
                "/arLocal/filterDrawable/" + drawableName;
        Bitmap bp = null;
        InputStream fis = null;
        try {
            fis = new FileInputStream(fileName);
            bp = BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file even when decoding returns null.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bp;
    }

    /**
     * Only builds the path and does not check that the file exists, so callers get a path even for
     * an absent filter.
     */
    public static String getFilterPath(Context context, String fileName) {
        return ArStorageHelper.getInstance().getStorageDir(context) + "/arLocal/arfilters/" + fileName;
    }
}
