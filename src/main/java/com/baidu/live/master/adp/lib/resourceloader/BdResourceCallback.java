package com.baidu.live.master.adp.lib.resourceloader;

/**
 * Told (on the main thread) what BdResourceLoader loaded: the resource (an image: BdImage), its name (the url) and
 * an error (0: none; the resource is then null).
 */
public abstract class BdResourceCallback {

    protected void onLoaded(Object resource, String resourceName, int errorNo) {
    }
}
