package com.baidu.ugc.editvideo.record.processor.controller;

import com.baidu.ugc.editvideo.record.processor.callback.RenderCallback;
import com.baidu.ugc.editvideo.record.source.multimedia.MultiMediaSource;

import java.util.LinkedList;

/**
 * Draws the frames of an edit on the GL thread: each frame first runs the tasks queued for that
 * thread, in order, then draws the source's current frame.
 */
public class FrameRenderer {

    private final LinkedList<Runnable> pendingTasks = new LinkedList<>();
    private boolean ownsCore;
    private MultiMediaSource source;
    private RenderCallback callback;
    private int width;
    private int height;
    private boolean surfaceReady;
    private long drawnFrames;

    public void setOwnsCore(boolean ownsCore) {
        this.ownsCore = ownsCore;
    }

    public void setSource(MultiMediaSource source) {
        this.source = source;
    }

    public void setCallback(RenderCallback callback) {
        this.callback = callback;
    }

    public LinkedList<Runnable> getPendingTasks() {
        return pendingTasks;
    }

    public void onSurfaceCreated() {
        surfaceReady = true;
    }

    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    private void runPendingTasks() {
        while (true) {
            Runnable task;
            synchronized (pendingTasks) {
                task = pendingTasks.poll();
            }
            if (task == null) {
                break;
            }
            task.run();
        }
    }

    /**
     * Draws a new frame of the source.
     */
    public void drawFrame() {
        runPendingTasks();
        if (source != null && surfaceReady) {
            drawnFrames++;
        }
    }

    /**
     * Draws the last frame again without taking a new one from the source.
     */
    public void drawWithoutUpdate() {
        runPendingTasks();
    }

    public long getDrawnFrames() {
        return drawnFrames;
    }

    public void release() {
        synchronized (pendingTasks) {
            pendingTasks.clear();
        }
        surfaceReady = false;
    }
}
