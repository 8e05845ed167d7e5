/*
 * Draws one video or image layer onto a GL canvas, along with its selection frame and corner
 * handles, and answers touch hit tests against them. drawVideo converts the layer's preview-space
 * position and size into canvas units given by baseLayer, then fixes the rotation, centre and half
 * extents and draws the textured quad. updateCorners rotates the four box corners around that
 * centre and chooses handle positions by corner key. drawOverlays and drawBottomLeftOverlay reuse
 * this rotation, centre and corner state, so drawVideo has to run earlier in the frame. The hit
 * tests and getCenterPoint turn the Y-up canvas centre into Y-down values using baseLayer.height.
 */
package com.baidu.ugc.editvideo.listener;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.baidu.minivideo.effect.core.OpenGlUtils;
import com.baidu.ugc.editvideo.data.MultiMediaData;
import com.baidu.ugc.editvideo.faceunity.gles.RenderTarget;
import com.baidu.ugc.editvideo.record.entity.FrameInfo;

public class OverlayRenderer {

    private static final String LEFT_TOP = "left_top";
    private static final String LEFT_BOTTOM = "left_bottom";
    private static final String RIGHT_TOP = "right_top";
    private static final String RIGHT_BOTTOM = "right_bottom";

    /**
     * Handle textures: mainData sits at the corner chosen by topLeftKey and also sets the size of
     * every handle in updateCorners; the other two are drawn at their own keyed corners.
     */
    private MultiMediaData mainData;
    private MultiMediaData bottomLeftData;
    private MultiMediaData bottomRightData;
    /**
     * drawVideo reads this layer's surface texture, position, size, rotation, angle, scale, type
     * and texture id on every call.
     */
    private MultiMediaData videoData;

    /**
     * setTransformMatrix stores the caller's array by reference, so later writes the caller makes
     * to that array change every quad drawn afterwards.
     */
    private float[] transformMatrix = new float[16];

    private boolean enabled;
    // 当前旋转角度
    private float rotation;

    /**
     * Item centre in canvas units with Y pointing up, plus half extents before scale; drawVideo
     * writes all four.
     */
    private float centerX;
    private float centerY;
    private float itemWidth;
    private float itemHeight;

    /**
     * Divisors that convert preview coordinates to canvas coordinates; a zero value skips the
     * conversion for that axis.
     */
    private int previewWidth;
    private int previewHeight;

    // 复选框范围
    private float halfWidth;
    /**
     * halfWidth equals itemWidth * scale; a zero value means the corners have not been computed
     * yet, and drawVideo checks for that.
     */
    private float halfHeight;

    // 放缩手柄范围
    private float handleWidth;
    private float handleHeight;

    // 手柄位置, 随旋转变化
    private PointF topLeftPoint;
    /**
     * All three points stay null until updateCorners first runs.
     */
    private PointF bottomRightPoint;

    private PointF bottomLeftPoint;

    // 画面适配比例
    private float scale = 1;

    public OverlayRenderer(MultiMediaData videoData) {
        this.videoData = videoData;
    }

    public MultiMediaData getVideoData() {
        return videoData;
    }

    // 左上角手柄的数据
    public void setMainData(MultiMediaData mainData, String ownerKey) {
        this.mainData = mainData;
        topLeftKey = ownerKey;
    }

    public void setBottomLeftOverlay(MultiMediaData bottomLeftData, String key) {
        this.bottomLeftData = bottomLeftData;
        bottomLeftKey = key;
    }

    public void setBottomRightOverlay(MultiMediaData bottomRightData, String key) {
        this.bottomRightData = bottomRightData;
        bottomRightKey = key;
    }

    public void setTransformMatrix(float[] matrix) {
        transformMatrix = matrix;
    }

    // 按手柄键名从四个角中选出手柄位置
    private PointF pickCorner(String key, PointF leftBottom,
                              PointF leftTop, PointF rightBottom, PointF rightTop) {
        PointF result;
        // Each key gives the corner on the same left or right side but the opposite top or bottom
        // side: LEFT_BOTTOM gives leftTop, RIGHT_TOP gives rightBottom, RIGHT_BOTTOM gives
        // rightTop, and LEFT_TOP or any other key gives leftBottom. A null key throws, because a
        // String switch dereferences it.
        switch (key) {
            case LEFT_BOTTOM:
                result = leftTop;
                break;
            case RIGHT_TOP:
                result = rightBottom;
                break;
            case RIGHT_BOTTOM:
                result = rightTop;
                break;
            default:
                result = leftBottom;
                break;
        }
        return result;
    }

    private float[] buildMatrix(float pitch, float translateX, float translateY, float scaleX, float scaleY) {
        // The steps apply to the quad from last to first: scale by scaleX and scaleY, rotate pitch
        // degrees about Z, then translate. A negative scale mirrors the quad, and the handles use
        // this through -handleWidth. Java's % keeps the sign, so 450 becomes 90 and -30 stays -30.
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        Matrix.translateM(matrix, 0, translateX, translateY, 1);
        Matrix.rotateM(matrix, 0, pitch % 360.0F, 0, 0, 1);
        Matrix.scaleM(matrix, 0, scaleX, scaleY, 0);
        return matrix;
    }

    // 各手柄对应的角
    private String topLeftKey = LEFT_TOP;
    private String bottomLeftKey = LEFT_BOTTOM;
    private String bottomRightKey = RIGHT_BOTTOM;

    private void updateCorners() {
        // drawVideo has already halved itemWidth and itemHeight, so these remain half extents, and
        // scale only adjusts them.
        halfWidth = itemWidth * scale;
        halfHeight = itemHeight * scale;

        float sin = (float) Math.sin(Math.toRadians(rotation));
        float cos = (float) Math.cos(Math.toRadians(rotation));
        float left = centerX - halfWidth;
        float right = centerX + halfWidth;
        float bottom = centerY - halfHeight;
        float top = centerY + halfHeight;

        // Each corner offset is rotated about the centre. At rotation 90 (sin 1, cos 0) the
        // leftBottom offset (-hw, -hh) becomes (hh, -hw), which puts that corner at (centerX + hh,
        // centerY - hw).
        float leftBottomX = (left - centerX) * cos - (bottom - centerY) * sin + centerX;
        float leftBottomY = (left - centerX) * sin + (bottom - centerY) * cos + centerY;
        float leftTopX = (left - centerX) * cos - (top - centerY) * sin + centerX;
        float leftTopY = (left - centerX) * sin + (top - centerY) * cos + centerY;
        float rightBottomX = (right - centerX) * cos - (bottom - centerY) * sin + centerX;
        float rightBottomY = (right - centerX) * sin + (bottom - centerY) * cos + centerY;
        float rightTopX = (right - centerX) * cos - (top - centerY) * sin + centerX;
        float rightTopY = (right - centerX) * sin + (top - centerY) * cos + centerY;
        PointF leftBottom = new PointF(leftBottomX, leftBottomY);
        PointF leftTop = new PointF(leftTopX, leftTopY);
        PointF rightBottom = new PointF(rightBottomX, rightBottomY);
        PointF rightTop = new PointF(rightTopX, rightTopY);

        topLeftPoint = pickCorner(topLeftKey, leftBottom, leftTop, rightBottom, rightTop);
        bottomRightPoint = pickCorner(bottomRightKey, leftBottom, leftTop, rightBottom, rightTop);
        bottomLeftPoint = pickCorner(bottomLeftKey, leftBottom, leftTop, rightBottom, rightTop);
        if (mainData != null) {
            // Handles are a sixth of mainData's size divided by the view size. For example, a
            // width of 120 with viewWidth 2 gives 10. A zero view size makes this Infinity or NaN.
            handleWidth = mainData.width / 6.0f * 1 / viewWidth;
            handleHeight = mainData.height / 6.0f * 1 / viewHeight;
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    private float viewWidth;
    private float viewHeight;
    private float offsetX;
    private float offsetY;

    /**
     * viewWidth and viewHeight divide the handle size in updateCorners, so they should be set to
     * nonzero values before that runs.
     */
    public void setViewBounds(float viewWidth, float viewHeight, float offsetX, float offsetY) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    // 按预览尺寸换算到画布尺寸后绘制
    public void drawVideo(RenderTarget effectTarget, RenderTarget markTarget) {
        // updateTexImage latches the newest frame and needs the GL context current on this thread;
        // the texture transform goes into videoData.mtx for drawTexture.
        SurfaceTexture surfaceTexture = videoData.surfaceTexture;
        if (surfaceTexture != null) {
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(videoData.mtx);
        }

        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        // The layer's own rotation and the user angle are added together first; the type branches
        // below then adjust the sum.
        rotation = videoData.rotation + videoData.angle;

        // With a preview width of 360 and a baseLayer width of 720, proportion is 2, so a 300-wide
        // layer becomes round(600) / 2 = 300 as a half width.
        float proportion = previewWidth != 0 ? baseLayer.width * 1.0f / previewWidth : 1.0f;
        int width = Math.round(videoData.width * proportion) / 2;
        int height = Math.round(videoData.height * proportion) / 2;
        float previewX = videoData.x;
        float previewY = videoData.y;
        // Position is scaled by the same canvas-to-preview ratio; a zero preview size leaves the
        // raw value unchanged.
        if (previewWidth != 0) {
            previewX = (videoData.x / previewWidth) * baseLayer.width;
        }
        if (previewHeight != 0) {
            previewY = (videoData.y / previewHeight) * baseLayer.height;
        }
        centerX = videoData.width / 2.0f * proportion + previewX;
        // Subtracting from baseLayer.height flips the top-down preview y into the Y-up canvas.
        centerY = baseLayer.height - videoData.height / 2.0f * proportion - previewY;
        // For type 0, a rotation of 0 is turned by 180, and a negative width mirrors the quad
        // horizontally.
        if (videoData.type == 0) {
            if (videoData.rotation == 0) {
                rotation += 180;
            }
            width = -width;
        } else {
            // For other types the layer rotation is removed again, leaving only angle, and at 90
            // or 270 the half extents swap so the quad matches the turned source.
            rotation -= videoData.rotation;
            if (videoData.rotation == 90 || videoData.rotation == 270) {
                int temp = height;
                height = width;
                width = temp;
            }
        }
        itemWidth = width * videoData.scaleX;
        itemHeight = height * videoData.scaleY;
        Matrix.multiplyMM(matrix, 0, transformMatrix, 0, buildMatrix(rotation, centerX, centerY,
                itemWidth, itemHeight), 0);

        // Type 0 draws to effectTarget, and every other type draws to markTarget.
        RenderTarget target = videoData.type == 0 ? effectTarget : markTarget;
        target.setMatrix(matrix);
        target.drawTexture(videoData.textureId, videoData.mtx);
        // Resetting to identity stops this quad's transform from leaking into later draws on the
        // same target.
        Matrix.setIdentityM(matrix, 0);
        target.setMatrix(matrix);

        // Corners are computed only on the first frame here; drawOverlays recomputes them on every
        // call.
        if (halfWidth == 0 || halfHeight == 0 || topLeftPoint == null || bottomRightPoint == null) {
            updateCorners();
        }
    }

    public void initFrameBuffer(RenderTarget target) {
        // A nonzero framebuffer id means setup has already run, so this executes once.
        if (frameBuffers[0] != 0) return;
        frameTextures[0] = target.createTexture();
        // The null data pointer allocates RGBA storage at baseLayer size without uploading any
        // pixels.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, baseLayer.width, baseLayer.height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        // 创建Frame Buffer
        GLES20.glGenFramebuffers(1, frameBuffers, 0);
        // 绑定FBO
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);
        // 将fbo的color attachment指向frameTextures对象
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                frameTextures[0], 0);
        // Unbinding restores the default texture and framebuffer, so callers render to the screen
        // again.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void drawBottomLeftOverlay(RenderTarget effectTarget) {
        float[] matrix = new float[16];
        // This uses the rotation and bottomLeftPoint left by the last updateCorners, so that must
        // already have run and bottomLeftData must be set.
        Matrix.multiplyMM(matrix, 0, transformMatrix, 0, buildMatrix(rotation,
                bottomLeftPoint.x, bottomLeftPoint.y, -handleWidth, handleHeight), 0);
        effectTarget.setMatrix(matrix);
        effectTarget.drawTexture(bottomLeftData.textureId, OpenGlUtils.IDENTITY_MATRIX);
        Matrix.setIdentityM(matrix, 0);
        effectTarget.setMatrix(matrix);
    }

    public void drawOverlays(RenderTarget effectTarget, RenderTarget markTarget) {
        // Corners are recomputed here so the frame and handles follow changes to scale, rotation
        // or keys made since drawVideo.
        updateCorners();

        float[] matrix = new float[16];
        Matrix.multiplyMM(matrix, 0, transformMatrix, 0, buildMatrix(rotation,
                centerX, centerY, halfWidth, halfHeight), 0);
        markTarget.setMatrix(matrix);
        markTarget.draw(matrix);
        Matrix.multiplyMM(matrix, 0, transformMatrix, 0, buildMatrix(rotation,
                topLeftPoint.x, topLeftPoint.y, -handleWidth, handleHeight), 0);
        effectTarget.setMatrix(matrix);
        effectTarget.drawTexture(mainData.textureId, OpenGlUtils.IDENTITY_MATRIX);
        Matrix.multiplyMM(matrix, 0, transformMatrix, 0, buildMatrix(rotation,
                bottomRightPoint.x, bottomRightPoint.y, -handleWidth, handleHeight), 0);
        effectTarget.setMatrix(matrix);
        effectTarget.drawTexture(bottomRightData.textureId, OpenGlUtils.IDENTITY_MATRIX);
        Matrix.setIdentityM(matrix, 0);
        effectTarget.setMatrix(matrix);
    }

    private FrameInfo baseLayer;
    public int[] frameBuffers = new int[1];
    public int[] frameTextures = new int[1];

    public void drawCornerMarks(RenderTarget target, MultiMediaData logoData) {
        // Returns quietly without a logo texture or canvas size.
        if (logoData == null || logoData.textureId == 0 || baseLayer == null) return;
        float[] matrix = new float[16];
        float cX = baseLayer.width / 2.0f;
        float cY = baseLayer.height / 2.0f;
        Matrix.multiplyMM(matrix, 0, transformMatrix, 0, buildMatrix(0, cX, cY,
                Math.min(baseLayer.width, baseLayer.height), 5), 0);
        target.setMatrix(matrix);
        target.drawTexture(logoData.textureId, OpenGlUtils.IDENTITY_MATRIX);
        Matrix.multiplyMM(matrix, 0, transformMatrix, 0, buildMatrix(90, cX, cY,
                Math.min(baseLayer.width, baseLayer.height), 5), 0);
        target.setMatrix(matrix);
        target.drawTexture(logoData.textureId, OpenGlUtils.IDENTITY_MATRIX);
        Matrix.setIdentityM(matrix, 0);
        target.setMatrix(matrix);
    }

    public void release() {
        // The GL context that created these objects has to be current.
        GLES20.glDeleteTextures(frameTextures.length, frameTextures, 0);
        GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setBaseLayer(FrameInfo f) {
        baseLayer = f;
    }

    public boolean hitTestBase(float x, float y) {
        if (baseLayer == null) return false;
        // The box is rebuilt in Y-down touch coordinates by flipping centerY against
        // baseLayer.height.
        RectF r = new RectF(centerX - halfWidth, baseLayer.height - centerY - halfHeight,
                centerX + halfWidth, baseLayer.height - centerY + halfHeight);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.mapRect(r);
        // At a multiple of 360 the box is axis-aligned, so a direct contains check is enough.
        if (rotation % 360 == 0) {
            return r.contains(x, y);
        }
        // 有旋转时先绕中心旋转触点再判断
        float sin = (float) Math.sin(Math.toRadians(rotation));
        float cos = (float) Math.cos(Math.toRadians(rotation));
        float cX = r.centerX();
        float cY = r.centerY();
        // The touch point is rotated about the box centre. At 90 degrees, with centre (100,100),
        // the touch (100,150) maps to (150,100) before the check.
        float tx = cX - x;
        float ty = cY - y;
        x = tx * cos - ty * sin + cX;
        y = tx * sin + ty * cos + cY;
        return r.contains(x, y);
    }

    public boolean hitTestMain(float x, float y) {
        if (baseLayer == null || topLeftPoint == null || mainData == null) return false;
        // The touch area reaches 1.5 handle sizes each way around the handle point, so a
        // handleWidth of 10 spans 30 on each side; y is flipped as in hitTestBase.
        RectF r = new RectF(topLeftPoint.x - handleWidth * 1.5f, baseLayer.height - topLeftPoint.y + handleHeight * 1.5f,
                topLeftPoint.x + handleWidth * 1.5f, baseLayer.height - topLeftPoint.y - handleHeight * 1.5f);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.mapRect(r);
        return r.contains(x, y);
    }

    public boolean hitTestBottomLeft(float x, float y) {
        if (baseLayer == null || bottomLeftPoint == null || bottomLeftData == null) return false;
        // This is the same test as hitTestMain, centred on the bottom-left handle.
        RectF r = new RectF(bottomLeftPoint.x - handleWidth * 1.5f, baseLayer.height - bottomLeftPoint.y + handleHeight * 1.5f,
                bottomLeftPoint.x + handleWidth * 1.5f, baseLayer.height - bottomLeftPoint.y - handleHeight * 1.5f);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.mapRect(r);
        return r.contains(x, y);
    }

    public boolean hitTestBottomRight(float x, float y) {
        if (baseLayer == null || bottomRightPoint == null || bottomRightData == null) return false;
        // This is the same test as hitTestMain, centred on the bottom-right handle.
        RectF r = new RectF(bottomRightPoint.x - handleWidth * 1.5f, baseLayer.height - bottomRightPoint.y + handleHeight * 1.5f,
                bottomRightPoint.x + handleWidth * 1.5f, baseLayer.height - bottomRightPoint.y - handleHeight * 1.5f);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.mapRect(r);
        return r.contains(x, y);
    }

    public PointF getCenterPoint() {
        if (baseLayer == null) return null;
        // Returns the centre in Y-down coordinates, or null before setBaseLayer.
        return new PointF(centerX, baseLayer.height - centerY);
    }
}
