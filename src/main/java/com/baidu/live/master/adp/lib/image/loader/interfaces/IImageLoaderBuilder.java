package com.baidu.live.master.adp.lib.image.loader.interfaces;

/**
 * The host's image loader for the anchor side (LiveSdk.setImageLoaderBuilder).
 */
public interface IImageLoaderBuilder {

    IImageLoader build();
}
