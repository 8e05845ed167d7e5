/*
 * Gives empty bodies for every download event, so subclasses override only the ones they need. It
 * adds two onPrepared overloads for reporting prepared file paths, and EffectResourceManager calls
 * the single-array one.
 */
package com.baidu.areffect.net;

/**
 * 下载资源回调
 */

public abstract class DownloadCallbackAdapter implements IDownloadCallback {
    @Override
    public void onStarted() {

    }

    @Override
    public void onConnected(long total, boolean isRangeSupport) {

    }

    @Override
    public void onProgress(long finished, long total, int progress) {

    }

    @Override
    public void onDownloadPaused() {

    }

    @Override
    public void onDownloadCanceled() {

    }

    @Override
    public void onCompleted(String path) {

    }

    @Override
    public void onFailed(Exception e) {

    }

    public void onPrepared(String[] soPaths, String[] effectPaths) {

    }

    public void onPrepared(String[] files) {

    }
}
