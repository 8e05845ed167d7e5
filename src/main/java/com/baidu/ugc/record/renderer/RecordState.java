/*
 * Holds one private flag, enabled, which starts false.
 */
package com.baidu.ugc.record.renderer;

public class RecordState {
    private boolean enabled = false;
}
