/*
 * Keeps a texture source and a preview renderer in step with the preview lifecycle and the view
 * that hosts them. resume clears the released flag, adjusts the source according to the state, and
 * then resumes the source and the preview. As the renderer's listener, it hands each new surface
 * texture to the source and turns the surface size into a centring offset. stop releases the
 * source.
 */
package com.baidu.ugc.record.controller;

import android.graphics.SurfaceTexture;
import android.view.View;

import com.baidu.ugc.editvideo.record.source.TextureSource;
import com.baidu.ugc.record.renderer.MirrorPreviewRenderer;
import com.baidu.ugc.record.renderer.PreviewRenderer;

import javax.microedition.khronos.opengles.GL10;

public class CameraController implements PreviewRenderer.Listener {
    private ViewProvider viewProvider;
    private TextureSource.TextureSourceListener source;
    private int state;
    private boolean released;
    private long lastTimestamp;
    private SurfaceTexture pendingTexture;
    private PreviewRenderer previewSurface;

    /**
     * State 1 rewinds and pauses the source and zeroes lastTimestamp. Any other state keeps the
     * source running only for a mirror preview, pauses it otherwise, and remembers the source's
     * current timestamp.
     */
    private void updateSource() {
        if (state != 1) {
            if (source != null) {
                if (!isPreviewSurface()) {
                    source.pause();
                }
                lastTimestamp = source.getTimestamp();
            }
        } else {
            if (source != null) {
                source.setTimestamp(0L);
                source.pause();
                lastTimestamp = 0;
            }
        }
    }


    private boolean isPreviewSurface() {
        return previewSurface instanceof MirrorPreviewRenderer;
    }

    public void resume() {
        released = false;
        updateSource();
        if (source != null) {
            source.onResume();
        }
        if (previewSurface != null) {
            previewSurface.onResume();
        }
    }

    @Override
    public void onSurfaceTextureCreated(SurfaceTexture surfaceTexture) {
        if (source != null) {
            source.setSurfaceTexture(surfaceTexture);
        } else {
            // Held back because there is no source yet to receive it.
            pendingTexture = surfaceTexture;
        }
    }

    @Override
    public void onSizeChanged(GL10 gl, int width, int height) {
        // Each offset stays 0 when the given size is 0, no view is available, or the view's
        // dimension is 0. Example: a width of 1080 against a 1000-wide view gives w 80, so the x
        // offset is 40.
        int w = 0;
        int h = 0;
        if (width != 0 && viewProvider != null && viewProvider.getView() != null) {
            if (viewProvider.getView().getWidth() != 0) {
                w = Math.abs(width - viewProvider.getView().getWidth());
            }
        }
        if (height != 0 && viewProvider != null && viewProvider.getView() != null) {
            if (viewProvider.getView().getHeight() != 0) {
                h = Math.abs(height - viewProvider.getView().getHeight());
            }
        }
        if (previewSurface != null) {
            previewSurface.setOffset(w / 2, h / 2);
        }
    }


    public void stop() {
        if (source != null) {
            source.release();
        }
    }

    public interface ViewProvider {
        View getView();
    }
}
