/*
 * Int constants 0, 1 and 2 for the default, high and low modes.
 */
package com.baidu.live.alablmsdk.config.enums;

/**
 *默认，高质量，流畅优先
 */
public final class BLMCommutMode {

    public static final int THUNDER_COMMUT_MODE_DEFAULT = 0;
    public static final int THUNDER_COMMUT_MODE_HIGH = 1;
    public static final int THUNDER_COMMUT_MODE_LOW = 2;
}
