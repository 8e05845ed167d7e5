package com.baidu.hao123.framework.manager;

/**
 * The Interface ThemeListener.
 */
public interface ThemeListener {
    
    /**
     * On change theme.
     *
     * @param themeName the theme name
     */
    void onChangeTheme(String themeName);
    
    /**
     * On apply theme.
     *
     * @param themeName the theme name
     */
    void onApplyTheme(String themeName);
}
