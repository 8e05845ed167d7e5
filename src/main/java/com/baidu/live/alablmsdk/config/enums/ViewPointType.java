/*
 * Whether a view is seen from the local side or from the other side.
 */
package com.baidu.live.alablmsdk.config.enums;

public enum ViewPointType {

    CURRENT_SIDE, // 当前端视角

    OTHER_SIDE // 对方视角
}
