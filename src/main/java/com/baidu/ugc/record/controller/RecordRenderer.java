/*
 * Drives camera preview rendering on a GLSurfaceView and passes beauty settings, capture requests
 * and lifecycle events to a render pipeline. Camera open, pause and close requests are written to
 * a static CameraHolder whose listener, the ActionHandler, opens or stops the camera device.
 * onSurfaceCreated builds an OES texture and a SurfaceTexture around it. Each onDrawFrame latches
 * the newest camera image and hands it to the pipeline with its transform matrix. In the drawFrame
 * sink callback, the AR output is drawn, the area outside the crop rectangle is masked, a pending
 * screenshot is served and a frame is recorded. Listener callbacks are posted to the main thread.
 */
package com.baidu.ugc.record.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.baidu.minivideo.arface.bean.BeautyType;
import com.baidu.ugc.ar.Analytics;
import com.baidu.ugc.ar.engine.ArEffect;
import com.baidu.ugc.ar.engine.ArEngine;
import com.baidu.ugc.editvideo.record.FrameSink;
import com.baidu.ugc.editvideo.record.RecordConstants;
import com.baidu.ugc.editvideo.record.processor.RecordComponent;
import com.baidu.ugc.editvideo.record.entity.FrameInfo;
import com.baidu.ugc.editvideo.record.element.RecordLifecycleListener;
import com.baidu.ugc.editvideo.record.render.RenderPipeline;
import com.baidu.ugc.record.RecordManager;
import com.baidu.ugc.record.callback.BitmapListener;
import com.baidu.ugc.record.callback.StatusListener;
import com.baidu.ugc.record.face.FaceDetectionTask;
import com.baidu.ugc.record.renderer.FrameRecorder;
import com.baidu.ugc.record.renderer.RenderBase;
import com.baidu.ugc.record.source.TimestampListener;
import com.baidu.ugc.record.util.CameraHolder;
import com.baidu.ugc.utils.BitmapUtils;
import com.baidu.ugc.utils.DensityUtils;
import com.baidu.ugc.utils.TimeUtils;

import java.nio.IntBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordRenderer
        implements SurfaceTexture.OnFrameAvailableListener,
        GLSurfaceView.Renderer,
        FrameSink,
        RenderPipeline.PipelineListener, RenderPipeline.PipelineCallback, RecordManager.RecordCallback {
    private static float MICRO_SCALE = 1000_000f;
    /**
     * Values written to the shared CameraHolder. ActionHandler turns OPEN and REOPEN into
     * openCamera, PAUSE into a stop plus a reopen flag, and CLOSE into a stop plus unregistering.
     */
    private static final int STATE_OPEN = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_CLOSE = 3;
    private static final int STATE_REOPEN = 4;
    /**
     * Static, so all instances share one holder, and only the handler registered last hears its
     * changes.
     */
    private static final CameraHolder stateMachine = new CameraHolder();
    private static ActionHandler activeHandler;
    private int textureIndex;
    private RenderPipeline renderPipeline;
    private TimestampListener frameSource;
    private CameraController cameraController;
    private List<RecordComponent> components;
    private RecordSettings settings;
    private Handler mainHandler;
    private RenderBase renderBase;

    private boolean detectFace;

    private List<RecordLifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    /**
     * Filled on each draw by SurfaceTexture.getTransformMatrix as a 4x4 column-major matrix for
     * sampling the OES texture.
     */
    private float[] transformMatrix = new float[16];

    /**
     * Latched by reportError, so at most one reported error per instance reaches the listener.
     */
    private boolean errorReported;
    private boolean running;
    private boolean ready = true;
    boolean firstFrame;
    private SurfaceTexture texture;
    private int oesTextureId;
    private SurfaceTexture surfaceTexture;
    private long startNanos;
    private int frameCounter;
    private int surfaceWidth;
    private int surfaceHeight;
    private RecordManager.CameraDevice camera;
    /**
     * Set by PAUSE so that the next open restarts a camera that still reports itself as opened.
     */
    private boolean needReopen;
    private int cameraHeight;
    private int cameraWidth;
    private int previewWidth;
    private int previewHeight;
    private int videoWidth = RecordConstants.VIDEO_CONSTANT_WIDTH;
    private int videoHeight = RecordConstants.VIDEO_CONSTANT_HEIGHT;
    private int maxHeight = 720;
    private float zoomLevel = 1;
    private float defaultValue = 0f;
    private GLSurfaceView glSurfaceView;
    private FrameRecorder processor;
    private Context context;
    private RecordManager.RecordStateListener listener;
    private ActionHandler stateHandler;
    long lastRenderNanos;
    long lastFrameNanos;
    /**
     * One-shot request: captureFrame delivers one bitmap to it and then clears it.
     */
    private volatile BitmapListener pendingCapture;
    private boolean pendingStart = false;
    private boolean pendingRestart = false;
    private boolean pendingResize = false;
    private int lastError = -100;
    private ArEffect arEffect = null;
    private final ArEngine arEngine;
    private ArEffect arRenderer = null;
    /**
     * Normalized left, top, right and bottom, with y measured from the top. drawCropMask flips y
     * because GL places its origin at the bottom.
     */
    private float[] cropRect;
    /**
     * Height-to-width ratio applied to captures; 0 turns cropping off.
     */
    private float cropScale;
    private float clearRed = 0f;
    private float clearGreen = 0f;
    private float clearBlue = 0f;
    private float clearAlpha = 0f;
    private boolean frameDropped = false;
    private boolean frameReady = true;
    private long firstFrameNanos;
    /**
     * Passes each level from the face detector to the frame source as its frame time, after
     * conversion by TimeUtils.toNanos; status changes are ignored.
     */
    private StatusListener faceCallback = new StatusListener() {
        @Override
        public void onLevelChanged(double level) {
            if (frameSource != null) {
                frameSource.setFrameTime(TimeUtils.toNanos(level));
            }
        }

        @Override
        public void onStatusChanged(String status, boolean hasFace) {
        }
    };
    private FaceDetectionTask faceTracker;

    /**
     * Registering the state handler here replaces any listener that an earlier instance left on
     * the static holder.
     */
    public RecordRenderer(Context context) {
        this.context = context;
        renderBase = new RenderBase();
        mainHandler = new Handler(Looper.getMainLooper());
        arEngine = new ArEngine();
        initStateMachine();
        settings = new RecordSettings(this.context);
    }

    /**
     * Turn on the camera
     */
    private boolean openCamera() {
        // Returns false without acting when no device is set, or when the device is already open
        // and no pause has asked for a reopen.
        if (camera == null) return false;
        if (isCameraReady() && !needReopen) {
            return false;
        }
        // Cleared before opening, so one pause causes only one reopen.
        needReopen = false;

        if (listener != null) {
            listener.onOpening();
        }
        // frameSource must already be set, because its SurfaceTexture is the target the camera
        // device opens against.
        final boolean opened = camera.open(frameSource.getSurfaceTexture(), this);
        // Posted for both outcomes, so the listener always hears whether the open succeeded.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onOpened(opened);
                }
            }
        });

        if (!opened) {
            // Goes through the once-only latch in reportError, so later failures after this one
            // are not reported.
            reportError(1108, "camera预览失败2"
                    + ".cameraTextureId:" + 1 + "width:" + camera.getWidth() + "height:" + camera.getHeight());
            return opened;
        }
        // The front camera is passed as 1 and the back camera as 0.
        frameSource.setFrontCamera(camera.isFrontCamera() ? 1 : 0);

        cameraHeight = camera.getHeight();
        cameraWidth = camera.getWidth();

        // Inform the renderer that the size of the camera is known
        setPreviewSize(cameraWidth, cameraHeight);
        // Components that also implement TimestampListener receive the camera size directly.
        if (components != null) {
            for (RecordComponent r : components) {
                if (r instanceof TimestampListener) {
                    ((TimestampListener) r).onCameraSize(cameraWidth, cameraHeight);
                }
            }
        }
        // The runnable reads cameraWidth and cameraHeight when it runs on the main thread, not at
        // the moment of posting.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSizeChanged(cameraWidth, cameraHeight);
                }
            }
        });
        return opened;
    }

    private void startPreviewFrames() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    private void stopPreviewFrames() {
        if (camera != null) {
            camera.stop();
        }
    }


    /**
     * Captures the current frame for a pending capture request
     */
    private void captureFrame() {
        // Runs inside drawFrame after the AR draw and the crop mask, so the pixels it reads are
        // the finished frame.
        if (pendingCapture == null) {
            return;
        }
        renderPipeline.setCapturing(true);
        Bitmap frame;
        int w;
        int h;
        // Example: a 1080x1920 surface with cropScale 1.0 gives mh 1080 and my 420. The crop is
        // passed a y offset of 391 (420*0.466/0.5) rather than 420, and h becomes previewWidth.
        frame = readFramebuffer(surfaceWidth, surfaceHeight);
        w = previewWidth;
        h = previewHeight;
        if (cropScale != 0 && frame != null) {
            int cw = surfaceWidth;
            int mh = (int) (cw * cropScale);
            int my = (surfaceHeight - mh) / 2;
            frame = BitmapUtils.cropBitmap(frame, 0, (int) (my * 0.466f / 0.5f), surfaceWidth, mh, true);
            h = (int) (w * cropScale);
        }
        // Scaled to the camera preview size, so the delivered bitmap follows the camera resolution
        // rather than the surface size.
        frame = BitmapUtils.scaleBitmap(frame, w, h, true);
        pendingCapture.onFrame(frame);
        pendingCapture = null;
    }

    /**
     * Start face detection
     */
    private void startFaceDetection() {
        // Skipped when detection is off or while isProcessing reports the frame recorder as ready.
        // The tracker is created once, keeps faceCallback, and is started only if it is not
        // already running.
        if (!detectFace) {
            return;
        }
        if (isProcessing()) {
            return;
        }
        if (faceTracker == null) {
            faceTracker = new FaceDetectionTask();
            faceTracker.setCallback(faceCallback);
        }
        if (!faceTracker.isRunning()) {
            faceTracker.start();
        }
    }

    /**
     * Reads the frame buffer into a bitmap, or returns null when out of memory
     */
    private static Bitmap readFramebuffer(int w, int h) {
        // Needs the current GL context; glReadPixels fills the int buffer with RGBA bytes, one
        // pixel per int.
        int pixelsBufferSize = w * h * 4;
        try {
            int[] bitmapSource = new int[pixelsBufferSize];
            IntBuffer pixelsBufferM = IntBuffer.allocate(pixelsBufferSize);
            GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelsBufferM);
            int[] pixelsBuffer = pixelsBufferM.array();
            // Convert upside down image to right-side up image.
            for (int i = 0; i < h; i++) {
                for (int j = 0; j < w; j++) {
                    // Example with h 1920: GL row 0 is written to bitmap row 1919.
                    bitmapSource[(h - i - 1) * w + j] = pixelsBuffer[i * w + j];
                }
            }
            Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bmp.copyPixelsFromBuffer(IntBuffer.wrap(bitmapSource));
            return bmp;
        } catch (OutOfMemoryError e) {
        }
        // Reached only when an allocation threw OutOfMemoryError.
        return null;
    }

    /**
     * The latch is set before the listener check, so an error reported while no listener is set
     * still uses up the single report.
     */
    private void reportError(final int code, final String msg) {
        if (errorReported) {
            return;
        }
        errorReported = true;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(code, msg);
                    }
                }
            });
        }
    }


    /**
     * Example: with a 1000x2000 frame and cropRect {0.25, 0.25, 0.75, 0.5}, cropBottom is 0.5 and
     * cropTop is 0.75. The bottom strip clears y 0 to 1000 and the top strip clears from 1500
     * upward. The side strips start at y 1000 and are 500 tall, with the left one 250 wide and the
     * right one starting at x 750 and 250 wide.
     */
    private void drawCropMask(FrameInfo frame) {
        if (cropRect == null) {
            return;
        }
        float cropLeft = cropRect[0];
        float cropBottom = 1f - cropRect[3];
        float cropRight = cropRect[2];
        float cropTop = 1f - cropRect[1];
        // Masking is skipped when the rectangle leaves the unit square or is empty or inverted.
        if (!(cropLeft >= 0 && cropBottom >= 0 && cropRight <= 1 && cropTop <= 1)) {
            return;
        }
        if (!(cropRight > cropLeft && cropTop > cropBottom)) {
            return;
        }
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        GLES20.glScissor(0, 0, frame.width, (int) (frame.height * cropBottom));
        GLES20.glClearColor(clearRed, clearGreen, clearBlue, clearAlpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        GLES20.glScissor(0, (int) (frame.height * cropTop), frame.width, frame.height);
        GLES20.glClearColor(clearRed, clearGreen, clearBlue, clearAlpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        GLES20.glScissor(0, (int) (frame.height * cropBottom), (int) (frame.width * cropLeft), (int) (frame.height * (cropTop - cropBottom)));
        GLES20.glClearColor(clearRed, clearGreen, clearBlue, clearAlpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        GLES20.glScissor((int) (frame.width * cropRight), (int) (frame.height * cropBottom), (int) (frame.width * (1 - cropRight)), (int) (frame.height * (cropTop - cropBottom)));
        GLES20.glClearColor(clearRed, clearGreen, clearBlue, clearAlpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Switched off again so that later draws are not clipped to the last strip.
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
    }

    /**
     * Initialize the status control module
     */
    private void initStateMachine() {
        // Each new instance takes over the static holder and activeHandler, so only the latest
        // instance receives state changes and may close the camera.
        stateHandler = new ActionHandler();
        activeHandler = stateHandler;
        stateMachine.setListener(stateHandler);
    }

    /**
     * stop face detection
     */
    private void stopFaceDetection() {
        if (faceTracker != null) {
            faceTracker.stop();
        }
    }

    /**
     * Sends camera, view and screen dimensions as JSON to Analytics under camera_view_size; it is
     * called from onPause. glSurfaceView and camera must be set, because both are dereferenced
     * without checks.
     */
    private void reportCameraSize() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cameraW", cameraWidth);
            jsonObject.put("cameraH", cameraHeight);
            jsonObject.put("glSfW", glSurfaceView.getMeasuredWidth());
            jsonObject.put("glSfH", glSurfaceView.getMeasuredHeight());
            jsonObject.put("sW", DensityUtils.getScreenWidth());
            jsonObject.put("sH", DensityUtils.getScreenHeight());
            jsonObject.put("vW:", glSurfaceView.getWidth());
            jsonObject.put("vH:", glSurfaceView.getHeight());
            if (null != camera.getPreSizes()) {
                jsonObject.put("preSizes", camera.getPreSizes());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.report("camera_view_size", jsonObject.toString());
    }

    /**
     * check camera state
     */
    private boolean isCameraReady() {
        return camera != null && camera.isOpened();
    }


    /**
     * Frees the controller's source, the pipeline, the SurfaceTexture and the OES texture, then
     * the components and lifecycle listeners. After that it requests CLOSE and releases the AR
     * engine. glDeleteTextures only takes effect when a GL context is current on the calling
     * thread.
     */
    @Override
    public void release() {
        if (cameraController != null) {
            cameraController.stop();
        }
        renderPipeline.release();
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (oesTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{oesTextureId}, 0);
            oesTextureId = 0;
        }
        if (components != null) {
            for (RecordComponent r : components) {
                r.release();
            }
        }
        if (lifecycleListeners != null) {
            for (RecordLifecycleListener r : lifecycleListeners) {
                r.release();
            }
        }
        if (stateHandler != null) {
            // Nulling the handler afterwards stops updateTexture and onPause from writing further
            // states.
            stateHandler.requestClose();
            stateHandler = null;
        }
        if (arEngine != null) {
            arEngine.release();
        }
        context = null;
    }

    /**
     * Unlike reportError, this forwards every error without the once-only latch.
     */
    @Override
    public void onError(final int error, final String msg) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(error, msg);
                    }
                }
            });
        }
    }

    /**
     * Set webcam preview size
     *
     * @param width  Preview width
     * @param height Preview height
     */
    public void setPreviewSize(int width, int height) {
        this.previewWidth = width;
        this.previewHeight = height;
    }

    /**
     * The texture argument only gates the call; the stored texture is always read again from
     * frameSource. While running, each call flips the shared state between OPEN and REOPEN, and
     * both lead to openCamera.
     */
    public synchronized void updateTexture(SurfaceTexture texture, int index) {
        this.textureIndex = index;
        this.texture = frameSource.getSurfaceTexture();
        if (texture != null && running && stateHandler != null) {
            stateHandler.scheduleNext();
        }
    }

    /**
     * OPEN and REOPEN both call openCamera, which skips an already open camera unless needReopen
     * is set; PAUSE sets it, so the open after a resume starts the camera again. CLOSE also
     * detaches this handler, so later states no longer reach this instance.
     */
    private class ActionHandler implements CameraHolder.ValueListener {

        @Override
        public void onValue(int state) {
            switch (state) {
                case STATE_OPEN:
                case STATE_REOPEN:
                    openCamera();
                    break;
                case STATE_PAUSE:
                    stopPreviewFrames();
                    needReopen = true;
                    break;
                case STATE_CLOSE:
                    stopPreviewFrames();
                    stateMachine.setListener(null);
                    break;
            }
        }

        // Alternates between the two open states
        void scheduleNext() {
            stateMachine.setValue(stateMachine.getValue() == STATE_OPEN ? STATE_REOPEN : STATE_OPEN);
        }

        void requestClose() {
            // Ignored once a newer instance has replaced activeHandler, so releasing an older
            // instance leaves the shared state untouched.
            if (activeHandler == this) {
                stateMachine.setValue(STATE_CLOSE);
            }
        }

        void requestPause() {
            stateMachine.setValue(STATE_PAUSE);
        }
    }


    /**
     * Sets a float beauty value
     *
     * @param type beauty type
     * @param value beauty value
     */
    public void setBeautyFloat(BeautyType type, float value) {
        // The value is dropped when no frame source is set; the other setters below follow the
        // same rule.
        if (frameSource != null) {
            frameSource.setBeautyFloat(type, value);
        }
    }

    public void setBeautyInt(BeautyType beautyType, int value) {
        if (null != frameSource){
            frameSource.setBeautyInt(beautyType, value);
        }
    }

    public void setBeautyString(BeautyType beautyType, String value) {
        if (null != frameSource) {
            frameSource.setBeautyString(beautyType, value);
        }
    }

    public void setBeautyFloats(BeautyType type, float[] values) {
        if (null != frameSource) {
            frameSource.setBeautyFloats(type, values);
        }
    }
    /**
     * Order matters: the AR effect is drawn first and the crop mask goes over it. The capture then
     * reads the masked framebuffer, and processor.recordFrame is called only once the frame is
     * complete.
     */
    @Override
    public void drawFrame(FrameInfo frame) {
        if (arRenderer != null) {
            arRenderer.draw();
        }
        drawCropMask(frame);
        captureFrame();
        if (processor != null) {
            processor.recordFrame();
        }
    }

    /**
     * is running
     */
    public boolean isProcessing() {
        return processor == null ? false : processor.isReady();
    }

    /**
     * surfaceTexture must already exist from onSurfaceCreated. updateTexImage latches the newest
     * camera image into oesTextureId on the GL thread before the pipeline draws it.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        surfaceTexture.updateTexImage();

        // 获取预览得到的数据的转换矩阵
        surfaceTexture.getTransformMatrix(transformMatrix);
        renderPipeline.drawTexture(oesTextureId, transformMatrix, 0);
    }


    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only the first frame after each resume is timed; onResume sets firstFrame back to true.
        if (firstFrame) {
            firstFrameNanos = System.nanoTime();
            firstFrame = false;
        }
    }

    /**
     * AR resources are released on every pause, even before the running check. The remaining steps
     * run only while running, ending with a PAUSE request, zeroed render timestamps and stopped
     * face detection.
     */
    @Override
    public void onPause() {
        if (arEffect != null) {
            arEffect.release();
            arEffect = null;
        }
        if (arRenderer != null) {
            arRenderer.release();
            arRenderer = null;
        }
        if (!running) {
            return;
        }
        reportCameraSize();
        if (null != components) {
            for (RecordComponent r : components) {
                r.onPause();
            }
        }

        if (stateHandler != null) {
            // PAUSE stops the preview frames and marks the camera for a reopen on the next open.
            stateHandler.requestPause();
        }
        lastRenderNanos = 0;
        lastFrameNanos = 0;
        stopFaceDetection();
    }

    /**
     * Returns early unless running. It resets the first-frame timing and requests a camera open
     * through updateTexture when the source has a texture. It then resumes the GL view, the
     * pipeline, the components, the listeners and the controller before asking for a render and
     * starting face detection.
     */
    @Override
    public void onResume() {
        if (!running) {
            return;
        }
        startNanos = System.nanoTime();
        firstFrame = true;
        texture = frameSource.getSurfaceTexture();
        updateTexture(texture, textureIndex);
        frameSource.setCameraSize(cameraWidth, cameraHeight);
        glSurfaceView.onResume();
        renderPipeline.onResume();
        if (components != null) {
            for (RecordComponent r : components) {
                r.onResume();
            }
        }
        if (lifecycleListeners != null) {
            for (RecordLifecycleListener r : lifecycleListeners) {
                r.onResume();
            }
        }
        if (cameraController != null) {
            cameraController.resume();
        }
        glSurfaceView.requestRender();
        startFaceDetection();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // captureFrame reads back this full surface size.
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    /**
     * Runs for each new GL surface. A new OES texture comes from the pipeline's texture source,
     * and a fresh SurfaceTexture wraps it after any previous one is released. Without a texture
     * source, both stay unchanged.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // 创建渲染所用的纹理和SurfaceTexture
        if (renderPipeline.getTextureSource() != null) {
            oesTextureId = renderPipeline.getTextureSource().createTexture();
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            surfaceTexture = new SurfaceTexture(oesTextureId);
        }
    }
}
