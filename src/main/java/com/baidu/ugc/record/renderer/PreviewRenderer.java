/*
 * Composes the camera source frame and a filtered input frame for preview and recording. setFilter
 * creates an input texture, wraps it in a SurfaceTexture and gives that to the listener; each
 * drawFrame latches the newest input image and draws a composition into an offscreen texture sized
 * to the surface. It copies that texture to the screen, then overwrites it with a right-side
 * composition that onSurfaceReady passes to the encoder. onSurfaceChanged tracks the surface size
 * and drops the offscreen texture when it changes, and release or destroy free the SurfaceTexture,
 * input texture and offscreen buffers.
 */
package com.baidu.ugc.record.renderer;

import static android.opengl.GLES20.*;

import android.graphics.SurfaceTexture;

import com.baidu.minivideo.effect.core.IVlogEdit;
import com.baidu.ugc.editvideo.faceunity.gles.GlUtil;
import com.baidu.ugc.editvideo.faceunity.gles.RenderTarget;
import com.baidu.ugc.editvideo.faceunity.gles.Texture2dProgram;
import com.baidu.ugc.editvideo.record.entity.FrameInfo;
import com.baidu.ugc.record.encoder.VideoEncoder;
import common.utils.LogUtils2;

import javax.microedition.khronos.opengles.GL10;

public class PreviewRenderer extends FrameWriter {
    /**
     * Wraps inputTexture; setFilter recreates it, and it is released before that texture is
     * deleted.
     */
    protected SurfaceTexture surfaceTexture;
    /**
     * Draws inputTexture as the background or inset layer in drawWithViewport.
     */
    protected RenderTarget filter;
    protected int inputTexture;
    /**
     * Refilled from surfaceTexture each frame and passed to filter.draw as its transform.
     */
    protected float[] inputTransformMatrix = new float[16];
    /**
     * Holds the id of framebuffer2 so releaseOutput can delete it.
     */
    protected int[] framebufferIds = new int[1];

    /**
     * Offscreen color texture the size of the surface; 0 means ensureOutputFramebuffer must build
     * it and framebuffer2 before the next pass.
     */
    protected int outputTexture;
    protected int framebuffer2;
    /**
     * Inset applied to left-side passes and, when fitting, to the background area.
     */
    protected int offsetX;
    protected int offsetY;

    /**
     * Rectangle for the right-side pass when mirrored is true, in top-left based surface pixels.
     */
    protected int mirroredX;

    protected int mirroredY;

    protected int mirroredWidth;

    protected int mirroredHeight;

    /**
     * Built in setFilter only while followEnabled is true; when present it replaces renderTarget
     * for the inset and draws a border.
     */
    private RenderTarget followFilter;
    protected boolean followEnabled;

    protected int surfaceWidth;
    protected int surfaceHeight;
    protected int videoWidth;
    protected int videoHeight;
    protected int viewportX;
    protected int viewportY;
    protected int viewportWidth;
    protected int viewportHeight;
    /**
     * In a nonzero sizeMode, 0 stretches portrait video over the surface and any other value fits
     * it keeping the video aspect.
     */
    private int fitMode; 
    protected int sizeMode;
    protected boolean mirrored;
    /**
     * True draws the filtered input as background with the source in a rectangle; false draws the
     * source full screen with the input at video size on top.
     */
    protected boolean multiPass; 
    protected Listener listener;
    /**
     * drawFrame does nothing until this is true and an input texture exists.
     */
    protected boolean ready;
    protected FrameInfo config;

    /**
     * Releases the SurfaceTexture before deleting the texture it wraps, then frees the offscreen
     * output.
     */
    private void releaseResources() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }

        if (inputTexture != 0) {
            int[] textureIds = new int[]{inputTexture};
            glDeleteTextures(1, textureIds, 0);
            inputTexture = 0;
        }

        releaseOutput();
    }

    /**
     * 释放单次输出的缓存
     */
    private void releaseOutput() {
        if (outputTexture != 0) {
            // The framebuffer and texture are deleted as a pair, matching how
            // ensureOutputFramebuffer creates them.
            glDeleteFramebuffers(1, framebufferIds, 0);
            int[] textureIds = new int[]{outputTexture};
            glDeleteTextures(1, textureIds, 0);
            outputTexture = 0;
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onBind(int oesTextureId) {

    }

    @Override
    public void setClearColor(float red, float green, float blue, float alpha) {

    }

    public interface Listener {

        /**
         * Called when the {@link SurfaceTexture} for the input is created.
         *
         * @param inputSurfaceTexture The {@link SurfaceTexture}.
         */
        void onSurfaceTextureCreated(SurfaceTexture inputSurfaceTexture);

        /**
         * Called when the output surface is changed.
         *
         * @param surfaceWidth  The surface width, in pixels.
         * @param surfaceHeight The surface height, in pixels.
         */
        void onSizeChanged(GL10 gl, int surfaceWidth, int surfaceHeight);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    public void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Builds the output texture with surfaceWidth x surfaceHeight storage and generates
     * framebuffer2 only when outputTexture is 0; each drawing pass attaches the texture to the
     * framebuffer itself.
     */
    protected void ensureOutputFramebuffer() {
        if (outputTexture == 0) {

            outputTexture = renderTarget.createFrameTexture();
            glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, surfaceWidth, surfaceHeight, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
            glBindTexture(GL_TEXTURE_2D, 0);

            glGenFramebuffers(1, framebufferIds, 0);
            framebuffer2 = framebufferIds[0];
        }
    }

    /**
     * Renders one composition into texture through framebuffer after clearing to opaque black.
     * Rectangles use a top-left origin and are flipped to GL's bottom-left one; left-side passes
     * shift by offsetX and offsetY, right-side passes do not.
     */
    private void drawWithViewport(int sourceTexture, float[] transformMatix, int framebuffer, int texture, int x, int y, int width, int height, float[] offset, boolean isRightSide) {
        // draw to framebuffer
        glBindFramebuffer(GL_FRAMEBUFFER, framebuffer);
        glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, texture, 0);
        glClearColor(0, 0, 0, 1);
        glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
        if (multiPass) {
            if (sizeMode == 0) {
                if (videoWidth > videoHeight) {
                    float scale = surfaceWidth * 1f / videoWidth;
                    // Landscape video spans the full width and is centered vertically, e.g.
                    // 1280x720 on a 1080x1920 surface scales by 0.84375 to 607 rows at y 656.
                    glViewport(0, (surfaceHeight - (int) (videoHeight * scale)) / 2, surfaceWidth, (int) (videoHeight * scale));
                } else {
                    glViewport(0, 0, surfaceWidth, surfaceHeight);
                }
                filter.draw(inputTexture, offset);
                if (isRightSide) {
                    // Flips a top-based y, e.g. a 400-tall rectangle at y 100 on a 1920 surface
                    // starts at 1920 - 400 - 100 = 1420.
                    glViewport(x, surfaceHeight - height - y, width, height);
                } else {
                    glViewport(x + offsetX, surfaceHeight - height - y - offsetY, width, height);
                }
                RenderTarget renderTarget2;
                if (followEnabled && followFilter != null) {
                    float w = 0.01f;
                    float h = width * 1f / height;
                    // The border is 0.01 on one axis and scales with the rectangle's aspect on the
                    // other: 400x300 gives 0.01 * 1.333 = 0.0133, and 300x400 gives 0.01 / 0.75 =
                    // 0.0133 as well.
                    h = h > 1 ? h * w : w / h;
                    followFilter.setBorderSize(w, h);
                    renderTarget2 = followFilter;
                } else {
                    renderTarget2 = renderTarget;
                }
                renderTarget2.draw(sourceTexture, transformMatix);
            } else {
                if (videoWidth > videoHeight) {
                    float scale = surfaceWidth * 1f / videoWidth;
                    glViewport(0, (surfaceHeight - (int) (videoHeight * scale)) / 2, surfaceWidth, (int) (videoHeight * scale));
                } else {
                    // Portrait or square video here: fitMode 0 stretches it over the surface,
                    // otherwise it is fitted keeping its aspect.
                    if (fitMode == 0) {
                        glViewport(0, 0, surfaceWidth, surfaceHeight);
                    } else {
                        if (!isRightSide) {
                            int w = surfaceWidth - offsetX * 2;
                            int h = surfaceHeight - offsetY * 2;
                            // Area taller than the video gets full width, centered vertically;
                            // e.g. a 1080x2160 area with 720x1280 video gives toH = 1280 * 1080 /
                            // 720 = 1920 at y (2160 - 1920) / 2 = 120, plus offsetY.
                            if (h * 1f / w > videoHeight * 1f / videoWidth) {
                                int toH = (int) (videoHeight * w * 1f / videoWidth);
                                glViewport(offsetX, (surfaceHeight - offsetY * 2 - toH) / 2 + offsetY,
                                        w, toH);
                            } else if (h * 1f / w < videoHeight * 1f / videoWidth) {
                                // Area wider than the video gets full height, centered
                                // horizontally, with toW scaled from the area height.
                                int toW = (int) (videoWidth * h * 1f / videoHeight);
                                glViewport((surfaceWidth - offsetX * 2 - toW) / 2 + offsetX,
                                        offsetY,
                                        toW, h);
                            } else {
                                // Equal aspects fill the inset area exactly.
                                glViewport(offsetX, offsetY, w, h);
                            }
                        } else {
                            // Right-side passes fit the video to the whole surface and ignore the
                            // offsets.
                            if (surfaceHeight * 1f / surfaceWidth > videoHeight * 1f / videoWidth) {
                                int toH = (int) (videoHeight * surfaceWidth * 1f / videoWidth);
                                glViewport(0, (surfaceHeight - toH) / 2, surfaceWidth, toH);
                            } else if (surfaceHeight * 1f / surfaceWidth < videoHeight * 1f / videoWidth) {
                                int toW = (int) (videoWidth * surfaceHeight * 1f / videoHeight);
                                glViewport((surfaceWidth - toW) / 2, 0, toW, surfaceHeight);
                            } else {
                                glViewport(0, 0, surfaceWidth, surfaceHeight);
                            }
                        }
                    }
                }

                filter.draw(inputTexture, offset);
                if (isRightSide) {
                    glViewport(x, surfaceHeight - height - y, width, height);
                } else {
                    glViewport(x + offsetX, surfaceHeight - height - y - offsetY, width, height);
                }
                RenderTarget renderTarget2;
                if (followEnabled && followFilter != null) {
                    float w = 0.01f;
                    float h = width * 1f / height;
                    h = h > 1 ? h * w : w / h;
                    followFilter.setBorderSize(w, h);
                    renderTarget2 = followFilter;
                } else {
                    renderTarget2 = renderTarget;
                }
                renderTarget2.draw(sourceTexture, transformMatix);
            }
        } else {
            // The single-pass layout ignores sizeMode and fitMode.
            glViewport(0, 0, surfaceWidth, surfaceHeight);
            renderTarget.draw(sourceTexture, transformMatix);
            if (isRightSide) {
                glViewport(x, surfaceHeight - videoHeight - y, videoWidth, videoHeight);
            } else {
                glViewport(x + offsetX, surfaceHeight - videoHeight - y - offsetY, videoWidth, videoHeight);
            }
            filter.draw(inputTexture, offset);
        }
        glBindFramebuffer(GL_FRAMEBUFFER, 0);
    }

    @Override
    public void drawFrame(IVlogEdit faceunity, int sourceTexture, float[] sourceTransformMatrix) {
        if (ready && inputTexture != 0) {
            try {
                // Latches the newest input frame, which must happen on the thread holding the GL
                // context; any failure here or below is logged and the frame is skipped.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(inputTransformMatrix);
                ensureOutputFramebuffer();
                // draw to framebuffer
                drawWithViewport(sourceTexture, sourceTransformMatrix, framebuffer2, outputTexture, viewportX,
                        viewportY, viewportWidth, viewportHeight, inputTransformMatrix, false);
                // Copies the left-side composition from the offscreen texture to the whole screen.
                glViewport(0, 0, surfaceWidth, surfaceHeight);
                renderTarget.draw(outputTexture, GlUtil.IDENTITY_MATRIX);
                //mirror input
                if (mirrored) {
                    // This pass overwrites the output texture after it has been shown, so the
                    // encoder gets this composition rather than the displayed one.
                    drawWithViewport(sourceTexture, sourceTransformMatrix, framebuffer2, outputTexture, mirroredX, mirroredY, mirroredWidth, mirroredHeight, inputTransformMatrix, true);
                } else {
                    drawWithViewport(sourceTexture, sourceTransformMatrix, framebuffer2, outputTexture, viewportX, viewportY, viewportWidth, viewportHeight, inputTransformMatrix, true);
                }
            } catch (Throwable throwable) {
                LogUtils2.log("followvideo", throwable.toString());
            }
        }
    }

    @Override
    public void setFilter(RenderTarget renderTarget, RenderTarget followTarget) {
        super.setFilter(renderTarget, followTarget);
        filter = renderTarget;
        // The old SurfaceTexture goes before its texture is deleted and replaced, and the listener
        // then receives the new one.
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (filter != null) {
            if (inputTexture != 0) {
                glDeleteTextures(1, new int[]{inputTexture}, 0);
            }
            inputTexture = filter.createInputTexture();
        }
        // A failure building the follow program is only logged, and followFilter keeps its
        // previous value.
        if (followEnabled) {
            try {
                followFilter = new RenderTarget(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D_FOLLOW));
            } catch (Exception e) {
                LogUtils2.log(e.getMessage());
            }
        }
        surfaceTexture = new SurfaceTexture(inputTexture);
        if (listener != null) {
            listener.onSurfaceTextureCreated(surfaceTexture);
        }
    }

    @Override
    public void setFrameInfo(FrameInfo config) {
        this.config = config;
    }

    /**
     * Gives the encoder whatever the last drawFrame pass left in outputTexture, with identity
     * since transforms were applied while composing.
     */
    @Override
    public void onSurfaceReady(VideoEncoder encoder, SurfaceTexture surfaceTexture) {
        encoder.setInputTexture(renderTarget, outputTexture, GlUtil.IDENTITY_MATRIX);
        encoder.onFrameAvailable(surfaceTexture);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        super.onSurfaceChanged(gl, width, height);
        if (listener != null) {
            listener.onSizeChanged(gl, width, height);
        }

        // A new size invalidates the output texture; ensureOutputFramebuffer rebuilds it at the
        // new size on the next frame.
        if (width != surfaceWidth || height != surfaceHeight) {
            releaseOutput();
        }
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void release() {
        super.release();
        releaseResources();
    }

    @Override
    public void destroy() {
        super.destroy();
        releaseResources();
    }
}
