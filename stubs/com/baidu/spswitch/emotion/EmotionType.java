/* Stand-in for the soft-panel switch SDK's emotion types (an outside SDK that no registry serves). */
package com.baidu.spswitch.emotion;

public enum EmotionType {
    EMOTION_CLASSIC_TYPE
}
