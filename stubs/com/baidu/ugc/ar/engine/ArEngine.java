/* Stand-in for the AR engine (a native engine that no registry serves): it loads no effect, so
 * there is nothing to release. */
package com.baidu.ugc.ar.engine;

public class ArEngine {

    public void release() {
    }
}
