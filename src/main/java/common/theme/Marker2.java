package common.theme;

/**
 * 标记接口
 */
public interface Marker2 extends TranslucentStatusBar {

}
