/*
 * Camera preview frames are turned into a processed texture for the image filter output through
 * three offscreen framebuffers. Each preview callback latches the camera's external texture, draws
 * it into framebuffer 0, and lets the AR effect pipeline write framebuffer 1. It then composites
 * the chosen texture and an optional sticker into framebuffer 2 and passes that texture on with a
 * timestamp. onCameraOpened must run first: it records the preview geometry, builds or
 * reconfigures the pipeline, and creates the SurfaceTexture, draw rects and framebuffers. The
 * pipeline exists only while the beauty type is BEAUTY_OF, and the setters push their changes into
 * it when it is present.
 */
package com.baidu.ala.recorder.video.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.util.Log;

import com.baidu.ala.dumixar.gles.TextureHelper;
import com.baidu.ala.helper.AlaDataModel;
import com.baidu.ala.helper.AlaFrameFps;
import com.baidu.ala.helper.AlaFrameTrack;
import com.baidu.ala.ndk.AlaNdkAdapter;
import com.baidu.ala.recorder.FaceUnityOperatorAdapter;
import com.baidu.ala.recorder.video.AlaLiveVideoConfig;
import com.baidu.ala.recorder.video.LogReport;
import com.baidu.ala.recorder.video.RecorderHandler;
import com.baidu.ala.recorder.video.VideoBeautyType;
import com.baidu.ala.recorder.video.VideoFormat;
import com.baidu.ala.recorder.video.gles.AFullFrameRect;
import com.baidu.ala.recorder.video.gles.EglCore;
import com.baidu.ala.recorder.video.gles.GlUtil;
import com.baidu.ala.recorder.video.gles.Sticker;
import com.baidu.ala.recorder.video.gles.Texture2dProgram;
import com.baidu.ala.recorder.video.listener.ImageFilter;
import com.baidu.ala.recorder.video.listener.TextureViewListener;
import com.baidu.areffect.AREBaseEffectData;
import com.baidu.areffect.AREBaseEffectParams;
import com.baidu.areffect.AREffectPipeline;
import com.baidu.areffect.GlTexture;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OFCameraOperator extends FaceUnityOperatorAdapter implements ICameraOperator {


    /**
     * Wall-clock milliseconds of the first preview frame; processFrame gets each frame's offset
     * from it divided by 1000, so a frame 2500 ms later passes 2.
     */
    private long mBaseInputTimestamp = 0L;
    /**
     * -1 means not read yet; onCameraOpened loads it once from AlaDataModel with default 0, and a
     * value above 0 makes the callback sample the media stream timestamp at capture time.
     */
    private int useARInputTimestamp = -1;
    /**
     * surfaceChanged ignores a new size when both width and height differ from the stored window
     * size by less than this many pixels.
     */
    private static final int MIN_SURFACE_CHANGE = 10;

    /**
     * 2 marks PK and 3 marks IM; see isPK and isIM.
     */
    private int mStreamMode;
    private EglCore mEglCore;

    private final WeakReference<Context> mActivityReference;

    private int mCameraId;
    private final AlaFrameFps mCameraFrameFps;
    private final AlaFrameTrack mPreviewFpsLimit;

    private int mCameraTexId;
    private int mCameraPreviewWidth;
    private int mCameraPreviewHeight;
    private int mCameraOrientation;

    /**
     * Three framebuffer ids; index i renders into mAREGLTextures[i]: 0 holds the camera copy, 1
     * the effect output and 2 the sticker-composited result.
     */
    private int[] mFramebuffer;
    /**
     * Preview size transposed: a 1280x720 preview gives a 720x1280 render size.
     */
    private int mRenderWidth;
    private int mRenderHeight;
    /**
     * 4x4 texture transform read from the SurfaceTexture after every latch and used when drawing
     * the camera texture.
     */
    private float[] mCameraMtx;
    private float[] mPreviewVertex;

    private SurfaceTexture mCameraTexture;

    private Sticker mSticker;

    private AFullFrameRect mCamFullScreen;
    private AFullFrameRect mFullScreenSticker;
    private int mWindowSurfaceWidth = 0;
    private int mWindowSurfaceHeight = 0;
    private final RecorderHandler mRecorderHandler;
    private final TextureViewListener.SurfaceHolder mSurfaceHolder;
    /**
     * Volatile because it may be set and read from different threads; it is only stored by
     * setBeauty and returned by hasBeauty.
     */
    private volatile int mBeautyLevel = 3;

    /**
     * Four clip-space corners in the order top-left, top-right, bottom-left, bottom-right, shared
     * by both full-frame rects.
     */
    private final float[] mCameraVertices = {
            -1.0f, 1.0f,
            1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, -1.0f};

    private boolean mDebug = false;

    private ImageFilter mImageFilter;
    private VideoBeautyType mVideoBeautyType;
    private ImageFilter.Output mImageFilterOutput;
    private boolean isInit;
    private AREffectPipeline mAREProvider;
    private AlaLiveVideoConfig mConfig;
    /**
     * Parallel to mFramebuffer; all three textures have the same size, so texture 0's size serves
     * as the viewport for every pass.
     */
    private GlTexture[] mAREGLTextures;
    /**
     * Effects waiting for a pipeline; onCameraOpened replays them after the pipeline is set up.
     */
    private Map<AREBaseEffectData, List<AREBaseEffectParams>> mDefaultEffectMap;
    private long mFrameIndex;
    private long mLastFrameTimestamp = -1;

    /**
     * Running sum of inter-frame gaps in milliseconds, divided by mFrameIndex only when it is
     * logged.
     */
    private long mAvgInterFrameCost;
    private long mAvgFrameFps;

    /**
     * Logging goes through debugLogWithTag, so nothing is written unless mDebug is set.
     */
    private void debugLog(String log) {
        debugLogWithTag("OFCamera", log);
    }

    private void debugLogWithTag(String tag, String log) {
        if (mDebug) {
            Log.d(tag, log);
        }
    }

    /**
     * Camera id starts at 1, which the pipeline config treats as the front camera. The preview is
     * limited to 15 fps until setPreviewFps changes it. The context is held weakly, so
     * onCameraOpened checks that it is still reachable.
     */
    public OFCameraOperator(Context context, TextureViewListener.SurfaceHolder surfaceHolder, RecorderHandler recorderHandler,
                            VideoBeautyType videoBeautyType) {
        mCameraId = 1;
        mPreviewFpsLimit = new AlaFrameTrack(15);
        mActivityReference = new WeakReference<>(context);
        mSurfaceHolder = surfaceHolder;
        mRecorderHandler = recorderHandler;
        mVideoBeautyType = videoBeautyType;
        mPreviewVertex = new float[8];
        mCameraMtx = new float[16];
        mDefaultEffectMap = new HashMap<>();
        mCameraFrameFps = new AlaFrameFps();
        LogReport.setCameraFps(mCameraFrameFps);
    }

    private final Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // The buffer goes back into the camera's callback queue before the frame is processed.
            camera.addCallbackBuffer(data);
            if (mCameraFrameFps != null) {
                mCameraFrameFps.trackFrame();
            }
            long timestamp = System.currentTimeMillis();
            // Only the first frame after construction sets the base, because the field is never
            // reset.
            if (mBaseInputTimestamp == 0) {
                mBaseInputTimestamp = timestamp;
            }
            long mcTimestamp = 0;
            // When the flag is off, the timestamp stays 0 and onProcessFrame samples the stream
            // timestamp when it hands the frame out.
            if (useARInputTimestamp > 0) {
                mcTimestamp = AlaNdkAdapter.getMediaStreamTS(true);
            }
            onProcessFrame(data, timestamp, mcTimestamp);
        }
    };

    /**
     * Runs the whole per-frame GPU chain. It returns early when no SurfaceTexture exists yet or
     * when the frame-rate limiter rejects the frame. Any exception is printed and reported to
     * LogReport instead of reaching the camera callback.
     */
    private void onProcessFrame(byte[] frame, long timestampMs, long timestampUs) {
        try {
            debugLogWithTag("onProcessFrame", "onProcessFrame start ----------- index : " + mFrameIndex);
            long start = System.currentTimeMillis();
            if (mDebug) {
                if (mLastFrameTimestamp > 0) {
                    long interframeCost = start - mLastFrameTimestamp;
                    mAvgInterFrameCost += interframeCost;
                    debugLogWithTag("onProcessFrame", "interframe cost : " + interframeCost);
                }
                mLastFrameTimestamp = start;

                // Debug-only averaging; at frame index 0 the modulo is 0, so the division is not
                // reached.
                if (mFrameIndex % 50 > 0) {
                    debugLogWithTag("onProcessFrame", "avg interframe mFrameIndex : " + mFrameIndex + " avg cost : " + (mAvgInterFrameCost / mFrameIndex));
                }
            }
            if (mCameraTexture == null) {
                return;
            }
            // updateTexImage must come before getTransformMatrix so the matrix matches the image
            // just latched into mCameraTexId.
            mCameraTexture.updateTexImage();
            mCameraTexture.getTransformMatrix(mCameraMtx);
            // The limiter is checked after the latch, so skipped frames still consume the camera
            // image and keep the texture current.
            boolean track = mPreviewFpsLimit.trackFrame();
            if (!track) {
                return;
            }

            GLES20.glViewport(0, 0, mAREGLTextures[0].width, mAREGLTextures[0].height);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebuffer[0]);
            GLES20.glClearColor(0f, 0f, 0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GlUtil.checkGlError("glBindFramebuffer");
            // Draws the external camera texture through the camera matrix into framebuffer 0,
            // producing the plain 2D texture the effect pipeline reads.
            mCamFullScreen.drawFrame(mCameraTexId, mCameraMtx);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            long start2 = System.currentTimeMillis();

            debugLogWithTag("onProcessFrame", "onProcessFrame render before cost : " + (start2 - start));
            boolean filtered = false;
            if (mAREProvider != null) {
                // The pipeline reads texture 0 and writes texture 1, and its result tells which
                // one holds the frame to use. It also receives the raw bytes and the time in whole
                // seconds since the first frame.
                filtered = mAREProvider.processFrame(frame, mAREGLTextures[0], mAREGLTextures[1], (timestampMs - mBaseInputTimestamp) / 1000);
            }

            long stickerEnd = System.currentTimeMillis();
            debugLogWithTag("onProcessFrame", "onProcessFrame render cost : " + (stickerEnd - start2));
            // Selects texture 1 when the pipeline produced output and falls back to the
            // unprocessed copy in texture 0 otherwise.
            int inputTextureId = filtered ? 1 : 0;
            if (mSticker != null) {
                Bitmap imgCache = mSticker.popBitmap();
                // A pending sticker bitmap is uploaded as a texture, and the sticker switches to
                // it only when the upload returned a nonzero id; its camera and screen sizes are
                // refreshed every frame.
                if (imgCache != null) {
                    TextureHelper.TextureBean textureBean = TextureHelper.loadTexture(mActivityReference.get(), 0, imgCache);
                    if (textureBean.textureId != 0) {
                        mSticker.setTexutureId(textureBean.textureId);
                    }
                }
                mSticker.setCameraSize(mCameraPreviewWidth, mCameraPreviewHeight);
                mSticker.setScreenSize(mWindowSurfaceWidth, mWindowSurfaceHeight);

            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebuffer[2]);
            GLES20.glClearColor(0f, 0f, 0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // mSticker may be null here; the draw always composites the selected texture into
            // texture 2.
            mFullScreenSticker.drawFrame(mAREGLTextures[inputTextureId].textureId, mAREGLTextures[inputTextureId].mtx, mSticker);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            debugLogWithTag("onProcessFrame", "onProcessFrame render after cost : " + (System.currentTimeMillis() - stickerEnd));
            // Prefers the timestamp sampled at capture; when none was taken it samples the stream
            // timestamp now.
            mImageFilterOutput.onImageDone(mAREGLTextures[2].textureId, mAREGLTextures[2].mtx,
                    timestampUs == 0 ? AlaNdkAdapter.getMediaStreamTS(true) : timestampUs);
            long end3 = System.currentTimeMillis();
            debugLogWithTag("onProcessFrame", "onProcessFrame all cost : " + (end3 - start));
            // Counts only frames that reached the output, not ones dropped by the limiter or an
            // exception.
            mFrameIndex++;
        } catch (Exception e) {
            e.printStackTrace();
            LogReport.addExceptionMessage("OFCamera, onProcessFrame onError, " + e.getMessage());
        }

    }

    @Override
    public boolean onCameraOpened(Camera camera, int cameraId, EglCore eglCore) {
        debugLog("onCameraOpened");
        if (mActivityReference.get() == null) {
            return false;
        }
        // The timestamp option is read only on the first open, because afterwards the field is no
        // longer negative.
        if (useARInputTimestamp < 0) {
            useARInputTimestamp = AlaDataModel.getInstance().optInt("ala_use_ar_input_timestamp", 0);
        }
        if (mEglCore == null) {
            mEglCore = eglCore;
        }
        mCameraId = cameraId;
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        mCameraPreviewWidth = previewSize.width;
        mCameraPreviewHeight = previewSize.height;
        debugLog("onCameraOpened --- mCameraPreviewWidth : " + mCameraPreviewWidth + " mCameraPreviewHeight : " + mCameraPreviewHeight);
        mRenderWidth = mCameraPreviewHeight;
        mRenderHeight = mCameraPreviewWidth;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        mCameraOrientation = info.orientation;
        onSurfaceCreate();
        loadDefaultEffect(mDefaultEffectMap);
        return true;
    }

    /**
     * With no pipeline, initOF builds one if the beauty type allows it; otherwise the existing
     * config gets the new sizes, camera facing and orientation, as on a camera switch. The
     * SurfaceTexture and framebuffers are created only on the first call, so later opens reuse
     * their original size.
     */
    private void onSurfaceCreate() {
        if (mAREProvider == null) {
            initOF();
        } else {
            AREffectPipeline.EngineConfig config = mAREProvider.getConfig();
            config.inputWidth = mCameraPreviewWidth;
            config.inputHeight = mCameraPreviewHeight;
            config.outputWidth = mRenderWidth;
            config.outputHeight = mRenderHeight;
            config.isFrontCamera = 1 == mCameraId;
            config.cameraOrientation = mCameraOrientation;
            mAREProvider.updateConfig(config);
        }
        if (mCameraTexture == null) {
            setupSurface(mSurfaceHolder);
        }

    }

    /**
     * Does nothing when a pipeline already exists. Sizes and orientation come from the last camera
     * open; before any open they are still 0 and are updated later by onSurfaceCreate. A video
     * codec id of 12 sets isHEVC, and the IM and PK flags are set only when a stream mode has been
     * chosen.
     */
    private void doInitOF() {
        if (mAREProvider != null) {
            return;
        }

        AREffectPipeline.EngineConfig config = new AREffectPipeline.EngineConfig();
        if (mActivityReference != null && mActivityReference.get() != null) {
            config.context = mActivityReference.get().getApplicationContext();
        }

        config.debug = mDebug;
        config.inputWidth = mCameraPreviewWidth;
        config.inputHeight = mCameraPreviewHeight;
        config.outputWidth = mRenderWidth;
        config.outputHeight = mRenderHeight;
        config.isFrontCamera = 1 == mCameraId;
        config.cameraOrientation = mCameraOrientation;
        config.isSyncInputContent = true;

        if (mConfig != null) {
            config.isLandscape = mConfig.isLandscape();
            config.isArReportOriginalValue = mConfig.isArReportOriginalValue();
            config.isHEVC = mConfig.getVideoCodecId() == 12;
            config.videoEncodeWidth = mConfig.getVideoWidth();
            config.videoPreviewWidth = mRenderWidth;
            config.fps = mConfig.getVideoFPS();
        }

        if (mStreamMode != 0) {
            config.isIM = isIM();
            config.isPK = isPK();
        }
        mAREProvider = config.build();
    }

    /**
     * Initializes the pipeline at most once. A failed initialize leaves isInit false, so the next
     * effect call tries again. Every effect operation calls this before touching the pipeline.
     */
    private void checkInit() {
        if (mAREProvider == null) {
            return;
        }
        if (isInit) {
            return;
        }
        boolean init = mAREProvider.initialize();
        if (init) {
            isInit = true;
        }
        debugLog("init areffect result : " + init);
    }

    /**
     * Forwards lifecycle events to the pipeline only if one exists.
     */
    public void onResume() {
        debugLog("onResume");
        if (mAREProvider != null) {
            mAREProvider.onResume();
        }
    }

    public void onPause() {
        debugLog("onPause");
        if (mAREProvider != null) {
            mAREProvider.onPause();
        }
    }

    private boolean isPK() {
        return mStreamMode == 2;
    }

    private boolean isIM() {
        return mStreamMode == 3;
    }


    /**
     * The window size is taken from the holder only while one dimension is still 0. The two draw
     * rects are created once. The camera texture and framebuffers are created together. Any
     * failure is reported to LogReport and to the handler as error code 3.
     */
    private void setupSurface(TextureViewListener.SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            return;
        }
        try {
            if (mWindowSurfaceHeight == 0 || mWindowSurfaceWidth == 0) {
                mWindowSurfaceWidth = surfaceHolder.getSurfaceWidth();
                mWindowSurfaceHeight = surfaceHolder.getSurfaceHeight();
                debugLog("setupSurface mWindowSurfaceWidth : " + mWindowSurfaceWidth + " mWindowSurfaceHeight : " + mWindowSurfaceHeight);
            }
            if (mCamFullScreen == null) {
                mCamFullScreen =
                        new AFullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT), mCameraVertices);
            }

            if (mFullScreenSticker == null) {
                mFullScreenSticker = new AFullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D_STICKER), mCameraVertices);
            }
            if (mCameraTexture == null) {
                mCameraTexId = GlUtil.createTextureOES();
                mCameraTexture = new SurfaceTexture(mCameraTexId);
                updateGeometry();
                int renderWidth = mRenderWidth;
                int renderHeight = mRenderHeight;
                // In a landscape config the framebuffer size is transposed back; for example, a
                // 720x1280 render size becomes 1280x720.
                if (mConfig != null
                        && mConfig.isLandscape()) {
                    debugLog("setupSurface landscape");
                    int val = renderHeight;
                    renderHeight = renderWidth;
                    renderWidth = val;
                }
                prepareFramebuffer(renderWidth, renderHeight);
            }
        } catch (Exception e) {
            LogReport.addExceptionMessage("OFCamera setupSurface onError, " + e.getMessage());
            if (mRecorderHandler != null) {
                mRecorderHandler.sendError(3, "create window surface --" + e.getMessage());
            }
        }
    }


    /**
     * Deletes each framebuffer id above 0 and each nonzero texture, then nulls both arrays so
     * prepareFramebuffer allocates fresh ones.
     */
    private void releaseFramebuffer() {
        int[] fbo = new int[1];
        if (mFramebuffer != null) {
            for (int id : mFramebuffer) {
                if (id > 0) {
                    fbo[0] = id;
                    GLES20.glDeleteFramebuffers(1, fbo, 0);
                }
            }
            mFramebuffer = null;
        }

        int[] tex = new int[1];
        if (mAREGLTextures != null) {
            for (GlTexture glTexture : mAREGLTextures) {
                if (glTexture == null || glTexture.textureId == 0) {
                    continue;
                }
                tex[0] = glTexture.textureId;
                GLES20.glDeleteTextures(1, tex, 0);
            }
            mAREGLTextures = null;
        }
    }

    /**
     * Starts from a clean state. It creates three framebuffers, each with one texture of the given
     * size as its colour attachment, and unbinds after each. An incomplete framebuffer throws,
     * which setupSurface catches and reports.
     */
    private void prepareFramebuffer(int width, int height) {
        releaseFramebuffer();
        if (mFramebuffer == null) {
            mFramebuffer = new int[3];
        }

        if (mAREGLTextures == null) {
            mAREGLTextures = new GlTexture[3];
        }

        GlUtil.checkGlError("prepareFramebuffer start");

        // 创建FrameBuffer
        GLES20.glGenFramebuffers(3, mFramebuffer, 0);
        for (int i = 0; i < mFramebuffer.length; i++) {
            mAREGLTextures[i] = new GlTexture(width, height);
            mAREGLTextures[i].createTexture();
            // 绑定输出纹理
            GlUtil.checkGlError("glTexture");
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebuffer[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, mAREGLTextures[i].textureId, 0);
            GlUtil.checkGlError("glFramebufferTexture2D");
            int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                throw new RuntimeException("Framebuffer not complete, status=" + status);
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        }
        GlUtil.checkGlError("prepareFramebuffer done");
    }


    @Override
    public ImageFilter getImageFilter() {
        // One filter is created lazily and reused. Its output must be set through setupImageOutput
        // before frames arrive, because onProcessFrame calls it on every frame that passes the
        // limiter.
        if (mImageFilter == null) {
            mImageFilter = new ImageFilter() {
                @Override
                public void setupImageOutput(Output output) {
                    mImageFilterOutput = output;
                }

                @Override
                public SurfaceTexture getCameraTexture() {
                    return mCameraTexture;
                }

                @Override
                public Camera.PreviewCallback getCameraPreviewCallback() {
                    return mPreviewCallback;
                }
            };
        }
        return mImageFilter;
    }

    /**
     * Ignored until a camera open has supplied an EglCore. Small jitter is also dropped: 1080x1920
     * to 1080x1912 differs by 0 and 8, both below 10, so it is skipped.
     */
    @Override
    public void surfaceChanged(int width, int height) {
        debugLog("onSurfaceChange --- width : " + width + " height : " + height + " mWindowSurfaceWidth : " + mWindowSurfaceWidth + " mWindowSurfaceHeight : " + mWindowSurfaceHeight);
        if (mEglCore == null) {
            return;
        }
        if (Math.abs(mWindowSurfaceHeight - height) < MIN_SURFACE_CHANGE &&
                Math.abs(mWindowSurfaceWidth - width) < MIN_SURFACE_CHANGE) {
            return;
        }
        onSurfaceChange(width, height);
    }

    /**
     * When the old and new sizes have the same orientation, the new size is stored and geometry is
     * updated. Otherwise, such as 1080x1920 to 1920x1080 or a first size after a 0 dimension, the
     * size is stored and the sticker rect's vertices are reset.
     */
    private void onSurfaceChange(int width, int height) {

        if (mWindowSurfaceHeight > mWindowSurfaceWidth && height > width && mWindowSurfaceWidth > 0) {
            // portrait
            mWindowSurfaceHeight = height;
            mWindowSurfaceWidth = width;
            updateGeometry();
        } else if (mWindowSurfaceWidth > mWindowSurfaceHeight && width > height && mWindowSurfaceHeight > 0) {
            // landscape
            mWindowSurfaceHeight = height;
            mWindowSurfaceWidth = width;
            updateGeometry();
        } else {
            mWindowSurfaceWidth = width;
            mWindowSurfaceHeight = height;
            if (mFullScreenSticker != null) {
                mFullScreenSticker.resetVertexArray();
            }

        }
    }

    private boolean isLandscape() {
        return mActivityReference.get() != null
                && mActivityReference.get().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void updateGeometry() {

    }

    @Override
    public void onFilterSelected(String groupName, String filterPath, float level) {

    }

    @Override
    public void setPushMirror(boolean pushMirror) {

    }

    @Override
    public void setBeauty(int beautyLevel) {
        mBeautyLevel = beautyLevel;
    }

    @Override
    public int hasBeauty() {
        return mBeautyLevel;
    }

    /**
     * Output frames are RGBA textures.
     */
    @Override
    public VideoFormat getVideoFormat() {
        return VideoFormat.RGBA;
    }

    @Override
    public void release() {
        debugLog("release");
        releaseOF();
        try {
            if (mFullScreenSticker != null) {
                mFullScreenSticker.release(true);
                mFullScreenSticker = null;
            }
            if (mCamFullScreen != null) {
                mCamFullScreen.release(true);
                mCamFullScreen = null;
            }

            if (mCameraTexture != null) {
                mCameraTexture.release();
                mCameraTexture = null;
            }
            releaseFramebuffer();
            GlUtil.checkGlError("releaseGl done");
        } catch (Throwable t) {
            t.printStackTrace();
            LogReport.addExceptionMessage("OFCamera, release onError, " + t.getMessage());
        }
    }

    /**
     * Pauses before destroying. The finally block clears the reference and the init flag even if
     * destroy throws, so the next initOF builds and initializes a fresh pipeline.
     */
    private void releaseOF() {
        try {
            if (mAREProvider != null) {
                mAREProvider.onPause();
                mAREProvider.destroy();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            mAREProvider = null;
            isInit = false;
        }
    }

    @Override
    public void setVideoConfig(AlaLiveVideoConfig config) {
        if (config == null) {
            return;
        }
        mConfig = new AlaLiveVideoConfig(config);
        if (mAREProvider != null) {
            AREffectPipeline.EngineConfig currentConfig = mAREProvider.getConfig();
            currentConfig.isLandscape = mConfig.isLandscape();
            currentConfig.isArReportOriginalValue = mConfig.isArReportOriginalValue();
            currentConfig.isHEVC = mConfig.getVideoCodecId() == 12;
            currentConfig.videoEncodeWidth = mConfig.getVideoWidth();
            currentConfig.videoPreviewWidth = mRenderWidth;
            currentConfig.fps = mConfig.getVideoFPS();
            mAREProvider.updateConfig(currentConfig);
        }
    }

    @Override
    public void setPreviewFps(int previewFps) {
        // Values of 0 or below leave the current limit unchanged.
        if (previewFps > 0) {
            mPreviewFpsLimit.setLimitFps(previewFps);
        }
    }

    @Override
    public void setStreamMode(int streamMode) {
        mStreamMode = streamMode;
        if (mAREProvider != null) {
            AREffectPipeline.EngineConfig currentConfig = mAREProvider.getConfig();
            currentConfig.isIM = isIM();
            currentConfig.isPK = isPK();
            mAREProvider.updateConfig(currentConfig);
        }
    }

    @Override
    public void willSwitchSense(int sense) {
        //no-op
    }


    @Override
    public void onStickerItemSelected(Object sticker) {
        if (sticker == null) {
            if (mSticker != null) {
                mSticker.recycle();
            }
            mSticker = null;
            return;
        }
        if (sticker instanceof Sticker) {
            if (mSticker != null) {
                mSticker.recycle();
            }
            mSticker = (Sticker) sticker;
        }
    }

    /**
     * Also forwards the flag into a live pipeline's config.
     */
    public void setDebug(boolean debug) {
        mDebug = debug;

        if (mAREProvider != null) {
            AREffectPipeline.EngineConfig currentConfig = mAREProvider.getConfig();
            currentConfig.debug = debug;
            mAREProvider.updateConfig(currentConfig);
        }
    }

    /**
     * Null or empty maps are ignored. The map is kept as the pending set; if a pipeline exists,
     * each entry is loaded and then this same map is cleared. Without a pipeline the map stays
     * pending until onCameraOpened replays it.
     */
    public void loadDefaultEffect(Map<AREBaseEffectData, List<AREBaseEffectParams>> defaultEffectMap) {
        if (defaultEffectMap == null || defaultEffectMap.isEmpty()) {
            return;
        }
        checkInit();
        mDefaultEffectMap = defaultEffectMap;
        if (mAREProvider != null) {
            debugLog("loadDefaultEffect ----- ");
            for (Map.Entry<AREBaseEffectData, List<AREBaseEffectParams>> entry : defaultEffectMap.entrySet()) {
                loadEffect(entry.getKey(), entry.getValue());
            }
            mDefaultEffectMap.clear();
        }
    }

    /**
     * Each effect call is a no-op without a pipeline and runs checkInit first.
     */
    public void loadEffect(AREBaseEffectData effectData) {
        if (mAREProvider == null) {
            return;
        }
        checkInit();
        mAREProvider.loadEffect(effectData);
    }

    /**
     * Parameters are only logged here; the pipeline loads the effect and the parameter list
     * together.
     */
    public void loadEffect(AREBaseEffectData effectData, List<AREBaseEffectParams> params) {
        if (mAREProvider == null) {
            return;
        }
        checkInit();
        debugLog("loadEffect --- name " + effectData.name + " path : " + effectData.path);
        if (params != null) {
            for (AREBaseEffectParams effectParams : params) {
                debugLog("loadEffect --- param " + effectParams.paramName + " param val : " + effectParams.value
                        + " filterIndex : " + effectParams.filterIndex);
            }
        }
        mAREProvider.loadEffect(effectData, params);
    }

    /**
     * Updates a single parameter of an already loaded effect.
     */
    public void applyEffectParams(AREBaseEffectData effectData, AREBaseEffectParams params) {
        if (mAREProvider == null) {
            return;
        }
        checkInit();
        debugLog("applyEffectParams --- name " + effectData.name + " path : " + effectData.path);
        debugLog("applyEffectParams --- param " + params.paramName + " param val : " + params.value
                + " filterIndex : " + params.filterIndex);
        mAREProvider.updateParam(effectData, params);
    }

    /**
     * Same as applyEffectParams but passes the whole list in one call.
     */
    public void applyEffectParamsBatch(AREBaseEffectData effectData, List<AREBaseEffectParams> params) {
        if (mAREProvider == null) {
            return;
        }
        checkInit();
        mAREProvider.updateParams(effectData, params);
    }

    /**
     * clearCache is passed through to the pipeline unchanged.
     */
    public void unloadEffect(AREBaseEffectData effectData, boolean clearCache) {
        if (mAREProvider == null) {
            return;
        }
        checkInit();
        debugLog("unloadEffect --- name " + effectData.name + " path : " + effectData.path
                + " doClearUp : " + clearCache);
        mAREProvider.unloadEffect(effectData, clearCache);
    }

    /**
     * 切换美颜类型，BEAUTY_NONE 时释放 OF，否则尝试初始化 OF
     */
    public void onBeautyTypeChange(VideoBeautyType beautyType) {
        debugLog("onBeautyTypeChange --- beautyType " + beautyType);
        mVideoBeautyType = beautyType;
        // Any type other than BEAUTY_NONE calls initOF, which acts only for BEAUTY_OF, so
        // switching to another type leaves an existing pipeline running.
        if (beautyType == VideoBeautyType.BEAUTY_NONE) {
            releaseOF();
        } else {
            initOF();
        }
    }

    /**
     * Only BEAUTY_OF gets a pipeline. It is built if missing, initialized once and resumed; a
     * pipeline that already exists is simply resumed again.
     */
    private void initOF() {
        if (mVideoBeautyType != VideoBeautyType.BEAUTY_OF) {
            return;
        }
        doInitOF();
        checkInit();
        if (mAREProvider != null) {
            mAREProvider.onResume();
        }
    }
}
