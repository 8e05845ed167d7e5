/*
 * Wires the preview's GL view to a filter controller that acts as its renderer. For each frame,
 * setFrameData stores an index and a texture matrix, and updateFrame feeds that index through the
 * effect processors in list order, each taking the previous one's result, and keeps the last
 * result as the output texture. Shader and track lists are passed on to the effect core only while
 * one is set. Resume, pause and destroy are fanned out to the processors and renderers.
 */
package com.baidu.ugc.editvideo.record.preview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.baidu.minivideo.effect.core.IVlogEdit;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.minivideo.effect.core.vlogedit.ShaderConfig;
import com.baidu.ugc.editvideo.faceunity.gles.RenderTarget;
import com.baidu.ugc.editvideo.record.element.RecordLifecycleListener;
import com.baidu.ugc.editvideo.record.processor.RecordComponent;
import com.baidu.ugc.editvideo.record.processor.controller.FilterController;
import com.baidu.ugc.editvideo.record.source.multimedia.RenderViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The GL view an edit is previewed in. The filter controller draws into it; each frame the view
 * runs the frame's texture through its processors in order, each on the previous one's output,
 * and its renderers follow the view's resume, pause and destroy.
 */
public class GLMediaPreviewView extends GLSurfaceView implements RenderViewHolder {

    private FilterController controller;
    /**
     * This is set from outside through setVlogCore; while it is null, prepareShaders and setTracks
     * are dropped and every processor receives a null core.
     */
    private IVlogEdit vlogCore;
    private List<RecordComponent> effectProcessors = new ArrayList<>();
    private List<RecordLifecycleListener> mediaRenderers = new ArrayList<>();
    private final RenderTarget fullFrame2D = new RenderTarget(RenderTarget.TEXTURE_2D);
    private final RenderTarget fullFrameExt = new RenderTarget(RenderTarget.TEXTURE_EXT);
    private int viewWidth;
    private int viewHeight;
    private int frameIndex;
    private float[] texMatrix;
    private int outputTexture;

    public GLMediaPreviewView(Context context) {
        this(context, null);
    }

    public GLMediaPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This must run before setRenderer, as GLSurfaceView requires; it asks for an OpenGL ES
        // 2.0 context.
        setEGLContextClientVersion(2);
    }

    /**
     * Attaches the controller that draws the edit, and starts drawing.
     */
    public void setMultiMediaDataSourceViewAdapter(FilterController controller) {
        this.controller = controller;
        // The controller is used without a null check, so it must not be null; GLSurfaceView also
        // rejects a second setRenderer call, so this method can run only once per view.
        controller.attachRenderView(this);
        setRenderer(controller);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }

    public void setEffectProcessor(List<RecordComponent> processors) {
        // A null argument becomes an empty list so the lifecycle loops never fail; a non-null list
        // is kept as given, not copied.
        effectProcessors = processors != null ? processors : new ArrayList<>();
    }

    public void setMediaRenderers(List<RecordLifecycleListener> renderers) {
        mediaRenderers = renderers != null ? renderers : new ArrayList<>();
    }

    @Override
    public void onResume() {
        // The GL thread resumes first, then the processors and renderers in list order.
        super.onResume();
        for (RecordComponent processor : effectProcessors) {
            processor.onResume();
        }
        for (RecordLifecycleListener renderer : mediaRenderers) {
            renderer.onResume();
        }
    }

    @Override
    public void onPause() {
        for (RecordComponent processor : effectProcessors) {
            processor.onPause();
        }
        for (RecordLifecycleListener renderer : mediaRenderers) {
            renderer.onPause();
        }
        // This reverses onResume: the elements pause while the GL thread still runs, and the
        // thread pauses last.
        super.onPause();
    }

    public void onDestroy() {
        for (RecordComponent processor : effectProcessors) {
            processor.release();
        }
        for (RecordLifecycleListener renderer : mediaRenderers) {
            renderer.release();
        }
        // The controller and core are torn down after the elements that may use them, and the core
        // is nulled so later calls skip it.
        if (controller != null) {
            controller.destroy();
        }
        if (vlogCore != null) {
            vlogCore.release();
            vlogCore = null;
        }
    }

    /**
     * Runs the frame's texture through the processors.
     */
    @Override
    public void updateFrame(int frameRate, long timestamp) {
        // Worked case: index 5 with processors A then B; A returns 7, B takes 7 and returns 9, so
        // outputTexture is 9. With no processors the index passes through unchanged.
        int texture = frameIndex;
        for (RecordComponent processor : effectProcessors) {
            texture = processor.apply(vlogCore, texture, texMatrix);
        }
        outputTexture = texture;
    }

    @Override
    public void setFrameData(int index, float[] ts, int flags) {
        frameIndex = index;
        texMatrix = ts;
    }

    @Override
    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public void prepareShaders(java.util.Map<String, ShaderConfig> shaders, List<MediaTrack> tracks) {
        // With no core yet, the shaders and tracks are not stored, so they have to be sent again
        // after setVlogCore.
        if (vlogCore != null) {
            vlogCore.setShaderConfigs(shaders);
            vlogCore.setMediaTracks(tracks);
        }
    }

    @Override
    public void setTracks(List<MediaTrack> tracks) {
        if (vlogCore != null) {
            vlogCore.setMediaTracks(tracks);
        }
    }

    @Override
    public RenderTarget getFullFrameRect2D() {
        return fullFrame2D;
    }

    @Override
    public RenderTarget getFullFrameRectEXT() {
        return fullFrameExt;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        requestRender();
    }

    @Override
    public IVlogEdit getVlogCore() {
        return vlogCore;
    }

    @Override
    public void setVlogCore(IVlogEdit vlogCore) {
        this.vlogCore = vlogCore;
    }
}
