package com.baidu.hao123.framework.manager;

import com.baidu.hao123.framework.handler.PreferenceUtils;

/**
 * The Class ThemeConfig.
 */
public class ThemeConfig {
    
    /** The Constant DEFAULT. */
    public static final String DEFAULT = "default";
    private static final byte[] LOCK = new byte[0];

    /** The instance. */
    private static ThemeConfig instance = null;

    /**
     * Gets the single instance of ThemeConfig.
     *
     * @return single instance of ThemeConfig
     */
    public static final ThemeConfig getInstance() {
        // Created lazily under LOCK. The constructor reads the stored theme name once.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new ThemeConfig();
            }
            return instance;
        }
    }
    
    /** The theme key. */
    private final String themeKey = "apptheme";
    
    /** The theme name. */
    private String themeName = DEFAULT;

    /**
     * Instantiates a new theme config.
     */
    private ThemeConfig() {
        loadThemeName();
    }
    
    /**
     * Load theme name.
     */
    private void loadThemeName() {
        // Read only at construction, with DEFAULT passed as the fallback value. Later preference
        // changes do not reach this instance.
        themeName = PreferenceUtils.getString2(themeKey, DEFAULT);
    }
    
    /**
     * Gets the theme name.
     *
     * @return the theme name
     */
    public String getThemeName() {
        return themeName;
    }

}
