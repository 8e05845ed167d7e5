package common.theme;

/**
 * Marks a screen drawn under a transparent status bar (full-screen layout); see
 * BaseFragmentActivity.
 */
public interface TranslucentStatusBar {
}
