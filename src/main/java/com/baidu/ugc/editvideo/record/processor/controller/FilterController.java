/*
 * Drives the video-editing GL view. It receives frame and surface callbacks and forwards them to a
 * FrameRenderer and an optional RenderViewHolder, and it routes gestures to sticker or
 * cover-sticker handlers according to a string mode. init fills the caller's processing list and
 * listener list through registerFilters; when the controller does not own its VlogEditCore, the
 * processing list is replaced by a single SharedCoreFilter. Track and shader updates are either
 * queued on the renderer's pending-task list (owned core) or handed straight to SharedCoreFilter
 * (shared core). Gesture methods do nothing until init has stored the listener list and a mode is
 * set.
 */
package com.baidu.ugc.editvideo.record.processor.controller;

import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;

import com.baidu.minivideo.effect.core.IVlogEdit;
import com.baidu.minivideo.effect.core.VlogEditCore;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrack;
import com.baidu.minivideo.effect.core.vlogedit.ShaderConfig;
import com.baidu.ugc.ApplicationContextHolder;
import com.baidu.ugc.editvideo.data.MultiMediaData;
import com.baidu.ugc.editvideo.data.MultiMediaDataTrack;
import com.baidu.ugc.editvideo.faceunity.gles.RenderTarget;
import com.baidu.ugc.editvideo.record.element.CameraRequester;
import com.baidu.ugc.editvideo.record.element.CoverStickerTouchHandler;
import com.baidu.ugc.editvideo.record.element.ModeAware;
import com.baidu.ugc.editvideo.record.element.RecordLifecycleListener;
import com.baidu.ugc.editvideo.record.element.StickerRenderer;
import com.baidu.ugc.editvideo.record.element.StickerTouchHandler;
import com.baidu.ugc.editvideo.record.element.SubtitleRenderer;
import com.baidu.ugc.editvideo.record.element.TextRenderer;
import com.baidu.ugc.editvideo.record.processor.CollageModeDataFilter;
import com.baidu.ugc.editvideo.record.processor.EffectTrackFilter;
import com.baidu.ugc.editvideo.record.processor.InputBlankFilter;
import com.baidu.ugc.editvideo.record.processor.LinkageEntity;
import com.baidu.ugc.editvideo.record.processor.MultimediaModeDataFilter;
import com.baidu.ugc.editvideo.record.processor.RecordComponent;
import com.baidu.ugc.editvideo.record.processor.RenderFilter;
import com.baidu.ugc.editvideo.record.processor.SharedCoreFilter;
import com.baidu.ugc.editvideo.record.processor.callback.FilterCallback;
import com.baidu.ugc.editvideo.record.processor.callback.RenderCallback;
import com.baidu.ugc.editvideo.record.processor.controller.FrameRenderer;
import com.baidu.ugc.editvideo.record.source.multimedia.EditableMediaSource;
import com.baidu.ugc.editvideo.record.source.multimedia.MultiMediaSource;
import com.baidu.ugc.editvideo.record.source.multimedia.RenderViewHolder;
import com.baidu.ugc.editvideo.record.source.multimedia.VideoSourceListener;
import com.baidu.ugc.editvideo.record.source.multimedia.VlogCoreHolder;
import com.baidu.ugc.editvideo.record.source.multimedia.helper.MediaInputConfig;
import com.baidu.ugc.utils.ListUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 录制功能管理器
 */
public class FilterController implements FilterCallback, RenderCallback, RenderViewHolder, VideoSourceListener, VlogCoreHolder {

    /**
     * Compared against "sticker", "subtitle", "text", "cover_sticker" and "input". When it is null
     * or empty, every gesture method returns early.
     */
    private String mode;
    /**
     * Reports whether the last onDrawFrame took the full drawFrame path (true) or only redrew
     * without updating (false).
     */
    private boolean rendering;
    private int flags = 0;
    /**
     * Set by onFrameSkip and cleared at the end of every onDrawFrame, so it forces exactly one
     * full draw.
     */
    private boolean skipFrame;
    private int frameIndex;
    /**
     * Holds the array passed to setFrameData by reference, not a copy.
     */
    private float[] transformMatrix;
    /**
     * Selects between two modes. Owning means attachRenderView builds a core and track work is
     * queued for the render thread; sharing means work goes straight to SharedCoreFilter.
     */
    private boolean ownsCore;

    private RenderViewHolder renderView;
    private FrameRenderer renderer; //渲染器
    private MultiMediaSource source;

    /**
     * The texture-processing chain stored by init. In shared-core mode it holds only a
     * SharedCoreFilter.
     */
    private List<RecordComponent> handlers;
    /**
     * Overlay and touch listeners. The gesture methods act on the first StickerTouchHandler or
     * CoverStickerTouchHandler found in this list.
     */
    private List<RecordLifecycleListener> filters;
    private VlogEditCore vlogCore;
    private FrameListener frameListener;

    private int viewWidth;
    private int viewHeight;
    /**
     * Fixed by init. refreshTracks does nothing while it is false.
     */
    private boolean tracksReady;


    public FilterController() {
        this(true);
    }

    /**
     * The renderer is built here with the same ownership flag, so it exists before any surface or
     * task call arrives.
     */
    public FilterController(boolean ownsCore) {
        renderer = new FrameRenderer();
        this.ownsCore = ownsCore;
        renderer.setOwnsCore(ownsCore);
    }

    /**
     * Shared by release and destroy. Only destroy also drops the renderer reference.
     */
    private void releaseResources() {
        if (renderer != null) {
            renderer.release();
        }
        if (source != null) {
            source.release();
        }
    }

    /**
     * "input" is not an effect mode. It counts as touchable, but dragElement gives it its own
     * data-editing branch.
     */
    private boolean isEffectMode() {
        return TextUtils.equals(mode, "sticker") || TextUtils.equals(mode, "subtitle")
                || TextUtils.equals(mode, "text") || TextUtils.equals(mode, "cover_sticker");
    }

    /**
     * Only queues the action; nothing runs here. Once destroy has cleared the renderer there is no
     * task list, and the action is discarded.
     */
    private void postToRenderThread(Runnable action) {
        if (getPendingTasks() == null) {
            return;
        }
        getPendingTasks().add(action);
    }

    /**
     * Finds the input track with MediaInputConfig, takes its position in the media track list, and
     * passes that track plus the data track at the same index to the first StickerTouchHandler.
     * This relies on source being set and on both track lists being aligned by index. If the track
     * is not found, indexOf gives -1 and nothing happens.
     */
    private void updateTrackSelection(List<RecordLifecycleListener> components) {
        MediaTrack selected = MediaInputConfig.findInputTrack(source.getMediaTracks());
        int index = source.getMediaTracks().indexOf(selected);
        if (index >= 0) {
            MultiMediaDataTrack track = (MultiMediaDataTrack) source.getMultiMediaDataTracks().get(index);
            for (RecordLifecycleListener handler : components) {
                if (handler instanceof StickerTouchHandler) {
                    ((StickerTouchHandler) handler).setSelectedTrack(selected, track);
                    break;
                }
            }
        }
    }

    /**
     * Appends, in this order, the multimedia data, input blank, linkage, collage, render and
     * effect track components, so code walking the list sees that sequence. Overlay listeners
     * follow in their own fixed order. Both lists are appended to, never cleared, so a second call
     * duplicates every entry.
     */
    public static void registerFilters(List<RecordComponent> handlers, List<RecordLifecycleListener> filters) {
        InputBlankFilter inputBlankFilter = new InputBlankFilter();
        CollageModeDataFilter collageModeDataFilter = new CollageModeDataFilter();
        MultimediaModeDataFilter multimediaModeDataFilter = new MultimediaModeDataFilter();
        EffectTrackFilter effectTrackFilter = new EffectTrackFilter();
        RenderFilter renderFilter = new RenderFilter();
        LinkageEntity linkageEntity = new LinkageEntity();

        handlers.add(multimediaModeDataFilter);
        handlers.add(inputBlankFilter);
        handlers.add(linkageEntity);
        handlers.add(collageModeDataFilter);
        handlers.add(renderFilter);
        handlers.add(effectTrackFilter);

        StickerRenderer stickerRender = new StickerRenderer();
        SubtitleRenderer subtitleRender = new SubtitleRenderer();
        TextRenderer textRender = new TextRenderer();
        StickerTouchHandler stickerTouch = new StickerTouchHandler();
        CameraRequester cameraRequester = new CameraRequester();
        CoverStickerTouchHandler coverStickerTouch = new CoverStickerTouchHandler();

        filters.add(stickerRender);
        filters.add(subtitleRender);
        filters.add(stickerTouch);
        filters.add(cameraRequester);
        filters.add(textRender);
        filters.add(coverStickerTouch);
    }

    /**
     * In "cover_sticker" mode only a CoverStickerTouchHandler is moved. In the other effect modes
     * the first StickerTouchHandler is moved instead, and the loop stops at the first match either
     * way.
     */
    public void moveSticker(float dx, float dy) {
        if (TextUtils.isEmpty(mode)) {
            return;
        }
        if (isEffectMode() && !ListUtils.isEmpty(filters)) {
            for (RecordLifecycleListener filter : filters) {
                if (TextUtils.equals(mode, "cover_sticker")) {
                    if (filter instanceof CoverStickerTouchHandler) {
                        ((CoverStickerTouchHandler) filter).move(dx, dy);
                        break;
                    }
                } else if (filter instanceof StickerTouchHandler) {
                    ((StickerTouchHandler) filter).move(dx, dy);
                    break;
                }
            }
        }
    }

    @Override
    public void updateFrame(int frameRate, long timestamp) {
        if (renderView != null) {
            renderView.updateFrame(frameRate, timestamp);
        }
    }

    /**
     * Keeps its own record of the frame data before passing it on, so the data is retained even
     * when no render view is attached.
     */
    @Override
    public void setFrameData(int index, float[] ts, int flags) {
        frameIndex = index;
        transformMatrix = ts;
        this.flags = flags;
        if (renderView != null) {
            renderView.setFrameData(index, ts, flags);
        }
    }

    /**
     * Makes the next onDrawFrame pull a new frame even if the editing-pause conditions would
     * otherwise hold.
     */
    @Override
    public void onFrameSkip(long timestamp) {
        skipFrame = true;
    }

    /**
     * Registers this controller as the source's listener and core holder. The renderer always
     * receives the value, null included.
     */
    @Override
    public void setSource(MultiMediaSource source) {
        this.source = source;
        if (source != null) {
            source.setSourceListener(this);
            source.setCoreHolder(this);
        }
        renderer.setSource(source);
    }

    /**
     * Only an owning controller creates a VlogEditCore, initializes it with the application
     * context, and gives it to the view. Each call with a non-null view builds a new core, while a
     * shared-core controller gives the view nothing here.
     */
    public void attachRenderView(RenderViewHolder renderView) {
        this.renderView = renderView;
        renderer.setCallback(this);
        if (renderView != null && ownsCore) {
            vlogCore = new VlogEditCore();
            vlogCore.initialize(ApplicationContextHolder.getInstance().getContext());
            renderView.setVlogCore(vlogCore);
        }
    }

    /**
     * The mode is stored even when no listeners exist yet. Because init calls this again, a mode
     * set before init still reaches the ModeAware listeners created later.
     */
    public void setMode(String mode) {
        this.mode = mode;
        if (ListUtils.isEmpty(filters)) {
            return;
        }
        for (RecordLifecycleListener filter : filters) {
            if (filter instanceof ModeAware) {
                ((ModeAware) filter).setMode(mode);
            }
        }
    }

    /**
     * registerFilters runs even in shared-core mode, and its processing entries are then cleared.
     * Both lists are kept by reference, so later edits by the caller are visible here.
     */
    public void init(List<RecordComponent> handlers, List<RecordLifecycleListener> filters, boolean tracksReady) {
        this.tracksReady = tracksReady;
        registerFilters(handlers, filters);
        if (!ownsCore) {
            // 不持有 VlogEditCore 时只保留共享内核的处理器
            handlers.clear();
            handlers.add(new SharedCoreFilter());
        }
        this.handlers = handlers;
        this.filters =filters;
        setMode(mode);
    }

    /**
     * With an owned core, the work is skipped entirely when no view is attached; otherwise it is
     * deferred to the render thread, and renderView is checked again inside the task because it
     * may change before the task runs. With a shared core, every SharedCoreFilter receives the
     * shaders immediately on the calling thread.
     */
    @Override
    public void prepareShaders(final Map<String, ShaderConfig> shaders, final List<MediaTrack> tracks) {
        if (ownsCore) {
            if (renderView != null) {
                postToRenderThread(new Runnable() {
                    @Override
                    public void run() {
                        if (renderView != null) {
                            renderView.prepareShaders(shaders, tracks);
                        }
                    }
                });
            }
        } else {
            if (!ListUtils.isEmpty(handlers)) {
                for (RecordComponent component : handlers) {
                    if (component instanceof SharedCoreFilter) {
                        ((SharedCoreFilter) component).prepareShaders(shaders, tracks);
                    }
                }
            }
        }
    }

    public boolean isTouchable() {
        return isEffectMode() || TextUtils.equals(mode, "input");
    }

    /**
     * Returns true only when a matching handler was found and called. "input" mode is touchable
     * but still returns false here.
     */
    public boolean handleTouch(float dx, float dy, float radian, float distance) {
        if (TextUtils.isEmpty(mode)) {
            return false;
        }
        if (ListUtils.isEmpty(filters)) {
            return false;
        }
        if (isEffectMode()) {
            for (RecordLifecycleListener filter : filters) {
                if (TextUtils.equals(mode, "cover_sticker")) {
                    if (filter instanceof CoverStickerTouchHandler) {
                        ((CoverStickerTouchHandler) filter).handleTouch(dx, dy, radian, distance);
                        return true;
                    }
                } else {
                    if (filter instanceof StickerTouchHandler) {
                        ((StickerTouchHandler) filter).handleTouch(dx, dy, radian, distance);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Unlike destroy, this keeps the renderer, so queued tasks and surface callbacks continue to
     * reach it afterwards.
     */
    public void release() {
        releaseResources();
    }

    @Override
    public void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        if (renderView != null) {
            renderView.setViewSize(width, height);
        }
    }

    /**
     * Uses the same split as prepareShaders: the work is queued for the render thread when the
     * core is owned and goes directly to SharedCoreFilter when it is shared.
     */
    @Override
    public void setTracks(final List<MediaTrack> tracks) {
        if (ownsCore) {
            if (renderView != null) {
                postToRenderThread(new Runnable() {
                    @Override
                    public void run() {
                        if (renderView != null) {
                            renderView.setTracks(tracks);
                        }
                    }
                });
            }
        } else {
            if (!ListUtils.isEmpty(handlers)) {
                for (RecordComponent component : handlers) {
                    if (component instanceof SharedCoreFilter) {
                        ((SharedCoreFilter) component).setTracks(tracks);
                    }
                }
            }
        }
    }

    @Override
    public RenderTarget getFullFrameRect2D() {
        return renderView != null ? renderView.getFullFrameRect2D() : null;
    }

    @Override
    public RenderTarget getFullFrameRectEXT() {
        return renderView != null ? renderView.getFullFrameRectEXT() : null;
    }

    /**
     * Reads the core back from the view rather than from the local field, so callers see whatever
     * setVlogCore last gave the view.
     */
    @Override
    public IVlogEdit getVlogCore() {
        return renderView != null ? renderView.getVlogCore() : null;
    }


    @Override
    public LinkedList<Runnable> getPendingTasks() {
        return renderer == null ? null : renderer.getPendingTasks();
    }

    /**
     * In effect modes the gesture goes to the handler that matches the mode. In "input" mode the
     * current media item is edited directly: playback is paused, x and y are shifted, rotation is
     * added to angle, and both scales are multiplied. For example, scaleX 1.0 dragged twice with
     * scale 1.2 becomes 1.44, and rotations of 10 then 5 give an angle of 15.
     */
    public void dragElement(float dx, float dy, float scale, float rotation) {
        if (TextUtils.isEmpty(mode)) {
            return;
        }
        if (isEffectMode()) {
            if (!ListUtils.isEmpty(filters)) {
                for (RecordLifecycleListener filter : filters) {
                    if (TextUtils.equals(mode, "cover_sticker")) {
                        if (filter instanceof CoverStickerTouchHandler) {
                            ((CoverStickerTouchHandler) filter).drag(dx, dy, scale, rotation);
                            break;
                        }
                    } else {
                        if (filter instanceof StickerTouchHandler) {
                            ((StickerTouchHandler) filter).drag(dx, dy, scale, rotation);
                            break;
                        }
                    }
                }
            }
        } else if (TextUtils.equals(mode, "input")) {
            if (source instanceof EditableMediaSource) {
                EditableMediaSource inputSource = (EditableMediaSource) source;
                if (inputSource.isPlaying()) {
                    inputSource.pause();
                }
                // The item is looked up by the source's current index, and a null item leaves
                // everything unchanged.
                final MultiMediaData data = inputSource.getMediaData(source.getCurrentIndex());
                if (data != null) {
                    data.x += dx;
                    data.y += dy;
                    data.angle += rotation;
                    data.scaleX *= scale;
                    data.scaleY *= scale;
                }
            }
        }
    }

    /**
     * Ignores mode and goes to the first StickerTouchHandler even when cover_sticker is active.
     */
    @Override
    public void selectElement(String tag) {
        if (ListUtils.isEmpty(filters)) {
            return;
        }
        for (RecordLifecycleListener filter : filters) {
            if (filter instanceof StickerTouchHandler) {
                ((StickerTouchHandler) filter).selectElement(tag);
                break;
            }
        }
    }

    /**
     * Does nothing unless init received tracksReady true. The selection uses the filters passed in
     * here, not the stored list.
     */
    public void refreshTracks(List<RecordComponent> handlers, List<RecordLifecycleListener> filters) {
        if (!tracksReady) {
            return;
        }
        updateTrackSelection(filters);
    }

    /**
     * After this call, postToRenderThread discards work and onDrawFrame and the surface callbacks
     * skip rendering, because the renderer is null.
     */
    public void destroy() {
        releaseResources();
        renderer = null;
    }

    /**
     * Returns null when the mode is empty or not an effect mode, when there are no listeners, or
     * when no matching handler exists.
     */
    public PointF getStickerPosition() {
        if (TextUtils.isEmpty(mode)) {
            return null;
        }
        if (isEffectMode() && !ListUtils.isEmpty(filters)) {
            for (RecordLifecycleListener filter : filters) {
                if (TextUtils.equals(mode, "cover_sticker")) {
                    if (filter instanceof CoverStickerTouchHandler) {
                        return ((CoverStickerTouchHandler) filter).getPosition();
                    }
                } else if (filter instanceof StickerTouchHandler) {
                    return ((StickerTouchHandler) filter).getPosition();
                }
            }
        }
        return null;
    }

    public boolean isRendering() {
        return rendering;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (source != null) {
            // Each frame pushes the source's current index and position through updateFrame to the
            // view.
            updateFrame(source.getCurrentIndex(), source.getCurrentPosition());
        }
        if (renderer != null) {
            // For example, in "sticker" mode with the source paused, its frame ready and no
            // pending skip, the renderer redraws without updating and rendering becomes false. The
            // same state right after onFrameSkip takes drawFrame and sets rendering to true.
            if (isEffectMode() && source != null && source.isPaused() && !skipFrame && source.isFrameReady()) {
                rendering = false;
                renderer.drawWithoutUpdate();
            } else {
                rendering = true;
                renderer.drawFrame();
            }
        }
        // Cleared after every frame on either path, so a skip affects only a single draw.
        skipFrame = false;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The view is notified first, then the optional frame listener.
        if (renderView != null) {
            renderView.onFrameAvailable(surfaceTexture);
        }
        if (frameListener != null) {
            frameListener.onFrame(surfaceTexture);
        }
    }

    /**
     * Size changes go only to the renderer; they are not relayed to the render view.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (renderer != null) {
            renderer.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (renderer != null) {
            renderer.onSurfaceCreated();
        }
    }


    /**
     * Only forwards to the view. The vlogCore field keeps whatever attachRenderView created.
     */
    @Override
    public void setVlogCore(IVlogEdit vlogCore) {
        if (renderView != null) {
            renderView.setVlogCore(vlogCore);
        }
    }


    /**
     * Receives each SurfaceTexture that onFrameAvailable reports, after the render view has been
     * notified.
     */
    public interface FrameListener {
        void onFrame(SurfaceTexture surfaceTexture);
    }
}
