/*
 * Creates and keeps a private RecordState for each instance.
 */
package com.baidu.ugc.record.renderer;

public class RenderBase {
    private RecordState state = new RecordState();
}
