package com.baidu.live.master.adp.lib.image.loader.interfaces;

/**
 * Loads the image of a url.
 */
public interface IImageLoader {

    void loadImage(String url, IImageLoaderListener listener);
}
