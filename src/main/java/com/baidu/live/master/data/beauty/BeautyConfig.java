package com.baidu.live.master.data.beauty;

import android.text.TextUtils;

import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.manager.StreamConfigManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Beauty settings read from the stored JSON string; built-in defaults apply only when nothing is
 * stored.
 */
public class BeautyConfig {
    /**
     * Static, so it is shared by all instances and stays true once any instance finds a stored
     * config.
     */
    private static boolean configLoaded = false;

    private String guideIcon;
    private boolean jadeSwitch;
    private String jadePath;
    /**
     * Kept only when nothing is stored; a stored JSON without "beauty_type" sets it to "", which
     * is neither type one nor zero.
     */
    private String beautyType = "1";
    private boolean perfSwitch = true;
    private List<String> jadeCategories = new ArrayList<>();

    public BeautyConfig() {
        this.loadConfig();
    }

    public void loadConfig() {
        try {
            String json = AlaSettings.getInstance().getString("beauty_config_sp_key", "");
            if (!TextUtils.isEmpty(json)) {
                // Set before parsing, so it stays true even if the stored string is not valid
                // JSON.
                configLoaded = true;
                JSONObject jsonObject = new JSONObject(json);
                beautyType = jsonObject.optString("beauty_type");
                guideIcon = jsonObject.optString("beauty_guide_icon");
                perfSwitch = TextUtils.equals(jsonObject.optString("perf_switch"), "1");
                jadeSwitch = TextUtils.equals(jsonObject.optString("jade_switch"), "1");
                jadePath = jsonObject.optString("jade_path");
                JSONArray jadeCategoryArray = jsonObject.optJSONArray("jade_category");
                jadeCategories.clear();
                if (jadeCategoryArray != null && jadeCategoryArray.length() > 0) {
                    for (int index = 0; index < jadeCategoryArray.length(); index++) {
                        // The list was cleared above, so each call holds only the stored
                        // categories.
                        jadeCategories.add(jadeCategoryArray.optString(index));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the stored string only; existing instances keep their values until loadConfig runs
     * again.
     */
    public static void saveConfig(JSONObject beautyConfigJson) {
        if (beautyConfigJson == null) {
            return;
        }
        AlaSettings.getInstance().putString("beauty_config_sp_key", beautyConfigJson.toString());
        // No stored config was loaded before, so the manager is told to pick up the new one
        if (!configLoaded) {
            StreamConfigManager.getInstance().resetBeautyConfig();
        }
    }

    public boolean isBeautyTypeOne() {
        return TextUtils.equals(beautyType, "1");
    }

    public boolean isBeautyTypeZero() {
        return TextUtils.equals(beautyType, "0");
    }

    public String getGuideIcon() {
        return guideIcon;
    }

    public boolean isPerfSwitch() {
        return perfSwitch;
    }

    public boolean isJadeSwitch() {
        return jadeSwitch;
    }

    public String getJadePath() {
        return jadePath;
    }

    public List<String> getJadeCategories() {
        return jadeCategories;
    }

    // The names the anchor media code (of/, recorder/) reads the config by; minimal members
    // added by the media helper, each the stored value it stands for.

    /** The OF beauty panel is used when the beauty type is "1". */
    public boolean isOfBeautyEnabled() {
        return isBeautyTypeOne();
    }

    /** The AR (jade) beauty resources are on: "jade_switch" is "1". */
    public boolean isArEnabled() {
        return jadeSwitch;
    }

    /** Where the AR (jade) beauty resources are downloaded from: "jade_path". */
    public String getArBeautyUrl() {
        return jadePath;
    }

    /** The AR (jade) beauty categories: "jade_category". */
    public List<String> getArBeautyTypes() {
        return jadeCategories;
    }

    /** The AR engine reports its original performance values: "perf_switch" is "1". */
    public boolean getArReportOriginalValue() {
        return perfSwitch;
    }

    /** The room model loads no AR beauty manager (only a placeholder) while the AR resources are off. */
    public boolean isArLoaderDisabled() {
        return !jadeSwitch;
    }

    /** The filters come from the beauty manager already loaded (no request) while the AR resources are off. */
    public boolean useLocalArLoader() {
        return !jadeSwitch;
    }
}
