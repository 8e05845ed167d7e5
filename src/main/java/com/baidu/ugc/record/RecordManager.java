package com.baidu.ugc.record;

import android.content.Context;
import android.graphics.SurfaceTexture;

import com.baidu.minivideo.arface.IDumixRenderer;
import com.baidu.minivideo.arface.bean.BeautyType;
import com.baidu.ugc.record.controller.RecordRenderer;
import com.baidu.ugc.record.listener.error.ErrorListener;

/**
 * Adapts IDumixRenderer onto a RecordRenderer; every beauty setter is forwarded unchanged and no
 * beauty state is kept here.
 */
public class RecordManager implements IDumixRenderer {

    /**
     * Quarter-turn rotations in degrees, declared as float.
     */
    public static final float ROTATION_0 = 0;

    public static final float ROTATION_90 = 90;

    public static final float ROTATION_180 = 180;

    public static final float ROTATION_270 = 270;

    private RecordRenderer recordController;

    /**
     * Each manager creates its own RecordRenderer, but all renderers share one static
     * CameraHolder, and each constructor installs its own handler on it.
     */
    public RecordManager(Context context) {
        recordController = new RecordRenderer(context);
    }

    @Override
    public void setBeautyValue(BeautyType type, float value) {
        recordController.setBeautyFloat(type, value);
    }

    @Override
    public void setBeautyValue(BeautyType type, int value) {
        recordController.setBeautyInt(type, value);
    }

    @Override
    public void setBeautyValue(BeautyType type, String value) {
        recordController.setBeautyString(type, value);
    }

    @Override
    public void setBeautyValue(BeautyType type, float[] value) {
        if (null != recordController) {
            recordController.setBeautyFloats(type, value);
        }
    }

    /**
     * RecordRenderer calls open() first and reads getWidth(), getHeight() and isFrontCamera() only
     * after open() returns true.
     */
    public interface CameraDevice {
        int CAMERA1 = 1;

        int CAMERA2 = 2;

        /**
         * open camera
         */
        boolean open(SurfaceTexture surfaceTexture, RecordCallback callbacks);

        /**
         * whether camera is opened
         */
        boolean isOpened();

        /**
         * get camera preview sizes
         */
        String getPreSizes();

        /**
         * get camera height
         */
        int getHeight();

        /**
         * get camera width
         */
        int getWidth();

        /**
         * whether camera is front camera
         */
        boolean isFrontCamera();

        void stop();

        void startPreview();
    }

    /**
     * Marker type with no methods; RecordRenderer passes itself as this to CameraDevice.open.
     */
    public interface RecordCallback {

    }

    /**
     * In RecordRenderer, onOpening runs on the thread that opens the camera, while onOpened,
     * onSizeChanged and errors are posted to the main thread.
     */
    public interface RecordStateListener extends ErrorListener {

        /**
         * Called when the camera starts opening
         */
        void onOpening();

        /**
         * Called after the camera has been opened
         *
         * @param isSuccess whether it opened successfully
         */
        void onOpened(boolean isSuccess);

        /**
         * Called once the camera size is known
         *
         * @param width camera width
         * @param height camera height
         */
        void onSizeChanged(int width, int height);

    }
}
