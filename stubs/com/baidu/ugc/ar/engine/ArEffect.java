/* Stand-in for an effect of the AR engine (a native engine that no registry serves): drawn on each
 * frame and released with the preview. */
package com.baidu.ugc.ar.engine;

public interface ArEffect {

    void draw();

    void release();
}
