package com.baidu.ugc.editvideo.record.source.multimedia;

import com.baidu.minivideo.effect.core.IVlogEdit;

/**
 * Holds the effect core an edit draws with.
 */
public interface VlogCoreHolder {

    IVlogEdit getVlogCore();

    void setVlogCore(IVlogEdit vlogCore);
}
