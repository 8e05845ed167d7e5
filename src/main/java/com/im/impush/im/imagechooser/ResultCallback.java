/*
 * Receives a background task's boolean outcome together with its path and attached data.
 */
package com.im.impush.im.imagechooser;

public interface ResultCallback {
    void onResult(boolean result, String path, Object data);
}
