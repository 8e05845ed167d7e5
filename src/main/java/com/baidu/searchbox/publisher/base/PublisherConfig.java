package com.baidu.searchbox.publisher.base;

/**
 * How the publisher's pages look: version 1 is the light album look; the camera entry in the
 * album grid shows only when set.
 */
public class PublisherConfig {

    private static int sPublisherVersion = 0;
    private static boolean sIsShowCamera = false;

    public static int getPublisherVersion() {
        return sPublisherVersion;
    }

    public static boolean getIsShowCamera() {
        return sIsShowCamera;
    }
}
