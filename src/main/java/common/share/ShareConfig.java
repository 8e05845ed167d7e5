/*
 * Holds a global, mutable debug switch that is off by default.
 */
package common.share;

/**
 * Share配置
 *
 */
public class ShareConfig {
    public static boolean DEBUG = false;
}
