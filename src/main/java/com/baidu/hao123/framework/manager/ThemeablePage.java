package com.baidu.hao123.framework.manager;

/**
 * The Interface ThemeablePage.
 */
public interface ThemeablePage extends ThemeListener {
    
    /**
     * Finish.
     */
    void finish();
}
