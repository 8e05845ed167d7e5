/*
 * Turns rotation-vector sensor events into a roll angle in degrees within [0, 360) and passes it
 * to the listener. sensorOn resets the filter and registers for events, and sensorOff unregisters.
 * Each event is dropped while the last accuracy is unreliable. Otherwise it is remapped to the
 * display rotation, converted to orientation angles, checked for noise, low-pass filtered and
 * converted to degrees.
 */
package com.baidu.minivideo.player.foundation.rotate

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Surface
import android.view.WindowManager

import com.baidu.hao123.framework.handler.AppContextHolder

/**
 * 视频旋转传感器
 */
class VideoRotationSensor : SensorEventListener {

    private val mWindowManager: WindowManager
    private val mSensorManager: SensorManager
    private val mRotationSensor: Sensor?
    private val mRotationFilter: VideoRotationFilter
    /**
     * Starts at 0, the value of SENSOR_STATUS_UNRELIABLE, so events are ignored until
     * onAccuracyChanged reports a better accuracy.
     */
    private var mLastAccuracy: Int = 0
    private var mLastOriginRoll: Float = 0f

    private var mOnSensorChangedListener: OnSensorChangedListener? = null

    init {
        val context = AppContextHolder.getContext()
        mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // getDefaultSensor returns null when the device has no rotation vector sensor.
        mRotationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        mRotationFilter = VideoRotationFilter()
    }

    /**
     * 设置旋转角度的接收方
     * @param listener
     */
    fun setSensorChangedListener(listener: OnSensorChangedListener?) {
        this.mOnSensorChangedListener = listener
    }

    /**
     * 精度变化回调
     * @param sensor    传感器
     * @param accuracy  精度
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        mLastAccuracy = accuracy
    }

    /**
     * 传感器变化回调
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) {
            return
        }
        // 忽略精度变低信息
        if (mLastAccuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
            return
        }
        if (event.sensor == mRotationSensor) {
            //更新旋转角度
            updateOrientation(event.values)
        }
    }

    /**
     * 开启监听
     */
    fun sensorOn() {
        // The reset makes the first filtered value after restarting the raw roll, not a blend with
        // a stale output.
        mRotationFilter.reset()
        //注册监听
        mSensorManager.registerListener(this, mRotationSensor, SENSOR_DELAY_MS)
    }

    /**
     * 关闭监听
     */
    fun sensorOff() {
        mSensorManager.unregisterListener(this)
    }

    /**
     * 更新旋转角度
     * @param rotationVector
     */
    private fun updateOrientation(rotationVector: FloatArray) {
        var result = ""
        for (f in rotationVector) {
            result += f
            result += " "
        }

        //旋转矩阵
        val rotationMatrix = FloatArray(9)
        //根据旋转向量更新旋转矩阵
        SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector)

        //水平方向和垂直方向
        val XAxis: Int
        val YAxis: Int
        val rotation = mWindowManager.defaultDisplay.rotation
        // Each display rotation picks an axis pair for remapCoordinateSystem; ROTATION_0 and any
        // other value use X and Z.
        when (rotation) {
            Surface.ROTATION_90 -> {
                XAxis = SensorManager.AXIS_Z
                YAxis = SensorManager.AXIS_MINUS_X
            }
            Surface.ROTATION_180 -> {
                XAxis = SensorManager.AXIS_MINUS_X
                YAxis = SensorManager.AXIS_MINUS_Z
            }
            Surface.ROTATION_270 -> {
                XAxis = SensorManager.AXIS_MINUS_Z
                YAxis = SensorManager.AXIS_X
            }
            else -> {
                XAxis = SensorManager.AXIS_X
                YAxis = SensorManager.AXIS_Z
            }
        }

        //旋转矩阵重新修正
        val inR = FloatArray(9)
        // The remapped matrix goes into inR, and getOrientation below reads inR, not the raw
        // matrix.
        SensorManager.remapCoordinateSystem(rotationMatrix, XAxis, YAxis, inR)

        //角度
        val orientation = FloatArray(3)

        //根据旋转矩阵确定角度
        SensorManager.getOrientation(inR, orientation)

        /*
         * OrientationData
         * values[0] : azimuth, rotation around the Z axis.
         * values[1] : pitch, rotation around the X axis.
         * values[2] : roll, rotation around the Y axis. x~z y~x
         */
        if (filterNoise(orientation[1], orientation[2])) {
            // Noisy samples return before lowPass, so they never change the filter state.
            return
        }
        //弧度近似换算为角度并取反
        val sensorOrientation = mRotationFilter.lowPass(orientation[2]) * -57

        //旋转的角度
        val convertOrientation = if (sensorOrientation <= 0) -1 * sensorOrientation else 360 - sensorOrientation

        //旋转角度变化通知
        if (mOnSensorChangedListener != null) {
            // The value comes from the roll: a filtered roll of 0.5 rad becomes -28.5 and then
            // 28.5, while -0.5 rad becomes 28.5 and then 331.5; 57 approximates 180/PI.
            mOnSensorChangedListener!!.onSensorChanged(convertOrientation)
        }
    }

    /**
     * 过滤噪声
     */
    private fun filterNoise(originPitch: Float, originRoll: Float): Boolean {
        // Flags a sample when |pitch| is within 0.01 of 1.56 rad or the roll moved more than 1 rad
        // since the previous sample. The roll is remembered either way, e.g. roll 0.2 then 1.3
        // drops the 1.3 sample, but the next sample is compared against 1.3.
        if (Math.abs(Math.abs(originPitch) - PITCH_SLIENT_THRESHOLD) < 0.01
                || Math.abs(originRoll - mLastOriginRoll) > 1) {
            // 视为噪声，忽略本次数据
            mLastOriginRoll = originRoll
            return true
        }
        mLastOriginRoll = originRoll
        return false
    }

    companion object {
        const val DEBUG = false
        const val TAG = "VideoRotationSensor"
        const val PITCH_SLIENT_THRESHOLD = 1.56f
        const val SENSOR_DELAY_MS = 10000// 传感器采样周期：10000 微秒
    }
}
