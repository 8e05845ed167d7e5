/*
 * Int constants 0, 1 and 2 for the default, stable-first and quality-first scenarios.
 */
package com.baidu.live.alablmsdk.config.enums;

/**
 * 默认场景
 * 稳定优先
 * 体验优先
 */
public final class BLMScenarioMode {

    public static final int THUNDER_SCENARIO_MODE_DEFAULT = 0;
    public static final int THUNDER_SCENARIO_MODE_STABLE_FIRST = 1;
    public static final int THUNDER_SCENARIO_MODE_QUALITY_FIRST = 2;
}
