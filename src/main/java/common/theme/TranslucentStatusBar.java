package common.theme;

/**
 * 标记接口：沉浸式状态栏（Marker2 is the same mark under its other name）
 */
public interface TranslucentStatusBar {

}
