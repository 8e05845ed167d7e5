/*
 * Exposes the details of a playback retry: its type, error codes and messages, position, cache
 * origin and an identifier.
 */
package com.baidu.minivideo.player.foundation.plugin.protocol;

public interface OnRetryInfoCallback {

    int getRetryType();

    int getErrorCode();

    int getErrorExtra();

    int getErrorWhat();

    String getRetryMsg();

    long getPosition();

    boolean isFromCache();

    String getErrorMsg();

    String getUUID();
}
