/*
 * Runs once the face resources are fetched. If they are ready, it loads the native library and
 * model from the resource manager's roots, reports progress 80 then 90, and hands the load result
 * to the session. Otherwise it sets initFailed and reports progress 100 with result 102, the same
 * outcome as ModelLoadErrorCallback.
 */
package com.baidu.ar.dumix.face;

import android.util.Log;

import com.baidu.ar.ARType;
import com.baidu.ar.callback.ICallback;
import com.baidu.ar.remoteres.IDuMixResProcessor;

import java.io.File;

class ModelLoadCallback implements ICallback {

    final FaceSession session;

    ModelLoadCallback(FaceSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        Log.d(FaceSession.TAG, "ICallback.run");
        if (session.initListener != null) {
            session.initListener.onInitProgress(80);
        }
        if (session.resManager.isARResReady(ARType.FACE)) {
            String modelPath = session.resManager.getModelRoot();
            String libPath = session.resManager.getLibRoot();
            Log.d(FaceSession.TAG, "ICallback.run modelPath:" + modelPath + " libPath:" + libPath);
            IDuMixResProcessor processor = session.resManager.getResProcessor(ARType.FACE);
            boolean ret = processor.load(null, new File(libPath), new File(modelPath));
            Log.i(FaceSession.TAG, "ICallback processor.load result:" + ret);
            if (session.initListener != null) {
                session.initListener.onInitProgress(90);
            }
            // onModelLoaded receives the load result even when it is false; no failure is reported
            // here in that case.
            session.setModelRoot(modelPath);
            session.onModelLoaded(ret);
        } else {
            Log.e(FaceSession.TAG, "ICallback.run Ready-FACE error!");
            session.initFailed = true;
            if (session.initListener != null) {
                session.initListener.onInitProgress(100);
                session.initListener.onInitResult(102);
            }
        }
    }
}
