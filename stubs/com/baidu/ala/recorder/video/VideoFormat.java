/* Stand-in for the live push/recorder engine (com.baidu.ala, an outside engine that no registry serves): called members only. */
package com.baidu.ala.recorder.video;

/** The pixel format a camera operator hands the encoder. */
public enum VideoFormat {
    RGBA,
    NV21
}
