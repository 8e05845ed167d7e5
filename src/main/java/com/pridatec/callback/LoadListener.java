/*
 * Two no-argument callbacks, one for loading and one for retrying.
 */
package com.pridatec.callback;

public interface LoadListener {
    void onLoad();

    void onRetry();
}
