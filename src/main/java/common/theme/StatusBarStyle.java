/*
 * Contract by which a screen reports status-bar dark mode and a tint color id.
 */
package common.theme;

public interface StatusBarStyle {
    /**
     * 是否亮色状态栏
     */
   boolean isStatusBarDarkMode();
    /**
     * 状态栏设置颜色
     */
   int setTintColorId();
}
