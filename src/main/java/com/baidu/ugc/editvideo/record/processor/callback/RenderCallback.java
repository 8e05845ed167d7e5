package com.baidu.ugc.editvideo.record.processor.callback;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;

import java.util.LinkedList;

/**
 * The GL view's renderer calls, with the tasks queued for its thread.
 */
public interface RenderCallback extends GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    LinkedList<Runnable> getPendingTasks();
}
