/*
 * Error callback for the face resource download. run passes the failed task to onLoadError, which
 * logs its error, sets initFailed and reports progress 100 then result 102 to any listener.
 */
package com.baidu.ar.dumix.face;

import android.util.Log;

import com.baidu.ar.callback.ICallbackWith;
import com.baidu.ar.remoteres.IDuMixResLoadTask;

class ModelLoadErrorCallback implements ICallbackWith<IDuMixResLoadTask> {

    final FaceSession session;

    ModelLoadErrorCallback(FaceSession session) {
        this.session = session;
    }

    public void onLoadError(IDuMixResLoadTask task) {
        Log.e(FaceSession.TAG, "ErrorCallback:" + task.getError());
        session.initFailed = true;
        if (session.initListener != null) {
            session.initListener.onInitProgress(100);
            session.initListener.onInitResult(102);
        }
    }

    @Override
    public void run(IDuMixResLoadTask task) {
        onLoadError(task);
    }
}
