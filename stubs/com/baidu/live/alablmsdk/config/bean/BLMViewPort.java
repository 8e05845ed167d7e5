/*
 * Stand-in for the BLM live-media SDK's view port (an outside SDK that no registry serves): where a
 * video sits on the mixed canvas, in pixels from its top left corner.
 */
package com.baidu.live.alablmsdk.config.bean;

public class BLMViewPort {
    public int x;
    public int y;
    public int width;
    public int height;
}
