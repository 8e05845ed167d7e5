/*
 * Adds to the effect-core holder: per-frame updates with rate and timestamp, per-clip frame data,
 * the view size, shader and track setup, the 2D and external-texture draw targets, and
 * SurfaceTexture frame notices.
 */
package com.baidu.ugc.editvideo.record.source.multimedia;

import android.graphics.SurfaceTexture;

import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.minivideo.effect.core.vlogedit.ShaderConfig;
import com.baidu.ugc.editvideo.faceunity.gles.RenderTarget;

import java.util.List;
import java.util.Map;

/**
 * The view an edit is drawn in, as the filter controller sees it.
 */
public interface RenderViewHolder extends VlogCoreHolder {

    void updateFrame(int frameRate, long timestamp);

    void setFrameData(int index, float[] ts, int flags);

    void setViewSize(int width, int height);

    void prepareShaders(Map<String, ShaderConfig> shaders, List<MediaTrack> tracks);

    void setTracks(List<MediaTrack> tracks);

    RenderTarget getFullFrameRect2D();

    RenderTarget getFullFrameRectEXT();

    void onFrameAvailable(SurfaceTexture surfaceTexture);
}
