/*
 * Records audio on a background thread and feeds the raw bytes in chunks to a
 * MediaCodecAudioEncoder that writes a file. Callers run prepareEncoder with the output path, then
 * startRecording, which spawns an AudioThread. stopRecording sets mRequestStop; the thread then
 * leaves its read loop, releases the recorder and closes the encoder. Status changes and errors
 * are posted to mHandler, which relays them to the OnEncoderStatusUpdateListener. The encoder's
 * writeChunk and close methods are called through reflection.
 */
package com.baidu.rap.app.record;

import android.annotation.SuppressLint;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.baidu.rap.app.andioprocessor.encorder.AudioRecordWrapper;
import com.baidu.rap.app.andioprocessor.encorder.MediaCodecAudioEncoder;
import com.baidu.rap.app.andioprocessor.listener.OnEncoderStatusUpdateListener;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 录制音频并写入 {@link MediaCodecAudioEncoder} 进行编码
 */
public class RapModeAudioRecord {
    private static final String TAG = "KSongHuaTongModeAudioRecord";//通用录音逻辑
    private static final boolean VERBOSE = false;

   //录制状态
    public static final int IN_RECORDING = 1;//在录制
    public static final int START_RECORDING = 2;//开启录制
    public static final int STOP_RECORDING = 3;//结束录制
    public static final int NONE_RECORDING = 4;//还未开始录制
    public static final int PREPARE_RECORDING = 5;//准备开始录制
    public static final int ERROR = 6;


    public static final int ERROR_CODE_RECORD_FU_START_AUDIO_ENCODE = 1114;
    public static final int ERROR_CODE_RECORD_FU_END_AUDIO_ENCODE = 1115;

    /**
     * Passed to AudioRecordWrapper when the thread starts, unless setAudioSource replaces it
     * first.
     */
    private int mAudioSource = -100;//录制音频来源
    private int mRecordingStatus = NONE_RECORDING;//初始未录制状态

    private MediaCodecAudioEncoder mAudioEncoder;
    /**
     * Written by the caller's thread and polled by AudioThread on every loop pass, hence volatile.
     */
    private volatile boolean mRequestStop = false;
    /**
     * Timestamp bases for getPTSUs; startRecording zeroes both bases and sets firstNanoTime to the
     * current time.
     */
    private volatile long firstTimeStampBase = 0, firstNanoTime = 0, firstAudioTimeStampBase = 0;
    /**
     * The last PTS handed out, used to keep timestamps increasing.
     */
    private volatile long prevOutputPTSUs = 0;
    private OnEncoderStatusUpdateListener onEncoderStatusUpdateListener;
    private int type;
    /**
     * Divisor applied to elapsed time in getPTSUs, but only when a timestamp base is set.
     */
    private float mSpeed = 1.0F; //速度

    /**
     * 读取缓冲区大小（字节）
     */
    public static final int SAMPLES_PER_FRAME = 1024 * 2;

    /**
     * 设置录制音频编码后的采样率，默认 16000
     */
    public static int MOVIE_ENCODE_SAMPLE_RATE = 16000;

    /**
     * -1 means no chunk has been timed yet; AudioThread sets it back to -1 when the loop ends.
     */
    private long mStartTime = -1;//录音开始的时间
    private long mDurationTime = 0;

    /**
     * Created with the default constructor, it is bound to the looper of the thread that
     * constructs this object, so listener calls run there rather than on AudioThread. Message 0
     * means start, 2 means stop, and 4 means error, with the code in arg1 and the message in obj;
     * 1 is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: // 开始录制成功
                    if (onEncoderStatusUpdateListener != null) {
                        onEncoderStatusUpdateListener.onStartSuccess();
                    }
                    break;
                case 2: // 停止录制成功
                    if (onEncoderStatusUpdateListener != null) {
                        onEncoderStatusUpdateListener.onStopSuccess();
                    }
                    break;
                case 1: // 录制进度更新，暂不处理
                    break;
                case 4: // 录制错误
                    if (onEncoderStatusUpdateListener != null)
                        onEncoderStatusUpdateListener.onError(msg.arg1, (String) msg.obj);
                    break;
            }
        }
    };

    /**
     * @param target 输出音频路径
     * @param type   编码类型  1-MOVIE_ENCODE_SAMPLE_RATE  2-44100
     */
    public boolean prepareEncoder(String target, int type) {
        // Only type 1 (MOVIE_ENCODE_SAMPLE_RATE) and type 2 (44100) create an encoder. Exceptions
        // are printed and reported by returning false.
        try {
            if (type == 1) {
                mAudioEncoder = new MediaCodecAudioEncoder(MOVIE_ENCODE_SAMPLE_RATE, 1);
            } else if (type == 2) {
                mAudioEncoder = new MediaCodecAudioEncoder(44100, 1);
            } else {
                return false;
            }
            mAudioEncoder.initFileOutput(target);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 开始录制
     */
    public boolean startRecording() {
        // Status stays PREPARE until the thread confirms recording, so isRecording is false in
        // between. Returns true without waiting for the thread.
        mRecordingStatus = PREPARE_RECORDING;
        firstTimeStampBase = 0;
        firstNanoTime = System.nanoTime();
        firstAudioTimeStampBase = 0;
        mRequestStop = false;
        new AudioThread().start();
        return true;
    }

    /**
     * tell the worker thread to stop recording
     */
    public boolean stopRecording() {
        // Only signals the thread. It finishes the current read, then posts message 2 and closes
        // the encoder.
        mRecordingStatus = NONE_RECORDING;
        mRequestStop = true;
        return true;
    }


    /**
     * 是否在录制中
     */
    public boolean isRecording() {
        return mRecordingStatus == IN_RECORDING;
    }

    /**
     * 设置监听
     */
    public void setOnEncoderStatusUpdateListener(OnEncoderStatusUpdateListener onEncoderStatusUpdateListener) {
        this.onEncoderStatusUpdateListener = onEncoderStatusUpdateListener;
    }

    /**
     * 更新错误信息
     */
    private void notifyError(final int errorCode, final String errorMsg){
        // Stopping first makes a running read loop exit as well as delivering the error.
        stopRecording();
        Message m= Message.obtain();
        m.what = 4; // 录制错误
        m.obj = errorMsg;
        m.arg1=errorCode;
        mHandler.sendMessage(m);
    }

    /**
     * Thread to asynchronously read audio data from AudioRecord and write them
     * out to the encoders
     */
    private class AudioThread extends Thread {
        @Override
        @SuppressLint("LongLogTag")
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            try {
                // Built from the configured source and type. A null AudioRecord means
                // initialization failed, which is reported as code 1114.
                AudioRecordWrapper record = new AudioRecordWrapper(mAudioSource, type);
                if (record.getAudioRecord() != null) {
                    // create buffer for reading
                    @SuppressLint("WrongConstant") final ByteBuffer buf = ByteBuffer.allocateDirect(SAMPLES_PER_FRAME);
                    int readBytes;
                    record.startRecording();
                    // If the recorder never reached the recording state, the error is reported,
                    // the recorder is released and the encoder closed. The method then returns
                    // before the loop, so message 2 is never sent.
                    if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                        notifyError(ERROR_CODE_RECORD_FU_START_AUDIO_ENCODE,"音频开始录制失败 "+ record.getRecordingState());
                        record.release();
                        if (mAudioEncoder != null) {
                            mAudioEncoder.getClass().getDeclaredMethod("close").invoke(mAudioEncoder);
                        }
                        return;
                    }
                    // Only at this point does isRecording turn true and onStartSuccess get posted.
                    mRecordingStatus = IN_RECORDING;
                    mHandler.sendEmptyMessage(0);
                    try {
                        while (!mRequestStop) {
                            ((Buffer) buf).clear();
                            readBytes = record.read(buf, AudioRecordWrapper.SAMPLES_PER_FRAME);
                            // Setting the position and then flipping limits the buffer to bytes 0
                            // through readBytes, so exactly the bytes read are copied out. A
                            // result of 0 or a negative code is skipped, and the loop reads again.
                            if (readBytes > 0 ) {
                                // set audio data to encoder
                                ((Buffer) buf).position(readBytes);
                                ((Buffer) buf).flip();
                                byte[] des = new byte[readBytes];
                                buf.get(des);
                                Method method_new=mAudioEncoder.getClass().getDeclaredMethod("writeChunk", byte[].class, int.class, int.class);
                                method_new.invoke(mAudioEncoder,des, 0, readBytes);
                                // Duration is measured from the first written chunk. For example,
                                // a first PTS of 1,000,000 µs and a later one of 3,500,000 µs give
                                // an mDurationTime of 2,500,000 µs.
                                long PTUSForAudio = getPTUSForAudio();
                                //计算音频时长
                                if (mStartTime == -1) {
                                    mStartTime = PTUSForAudio;
                                    mDurationTime = 0;
                                }
                                mDurationTime = PTUSForAudio - mStartTime;
                            }
                        }
                    }  finally {
                        // 录制停止回调
                        mHandler.sendEmptyMessage(2);
                        // The finally block runs whether the loop ended by a stop request or by an
                        // exception, so stop is posted and the recorder and encoder are released
                        // on both paths.
                        mStartTime = -1;//重置开始时间
                        record.release();
                        if (mAudioEncoder!=null) {
                            Method method_start = mAudioEncoder.getClass().getDeclaredMethod("close");
                            method_start.invoke(mAudioEncoder);
                        }
                    }
                } else {
                    Log.e(TAG, "failed to initialize AudioRecord");
                    notifyError(ERROR_CODE_RECORD_FU_START_AUDIO_ENCODE, "音频录制初始化失败");
                }
            } catch (Exception e) {
                // Any exception, including one from the reflective encoder calls, is reported as
                // code 1115 with its message.
                if(mRecordingStatus != ERROR){
                    mRecordingStatus = ERROR;
                    String msg = e.getMessage();
                    notifyError(ERROR_CODE_RECORD_FU_END_AUDIO_ENCODE,"结束音频编码错误" + msg);
                }
            }
        }
    }

    /**
     * get next encoding presentationTimeUs
     */
    protected long getPTUSForAudio() { //获取音频的pts
        return getPTSUs();
    }

    /**
     * With firstTimeStampBase at 0, as startRecording leaves it, the result is System.nanoTime()
     * divided by 1000, in microseconds. Otherwise, the nanoseconds elapsed since firstNanoTime are
     * divided by mSpeed and offset by that base.
     */
    protected long getPTSUs() { //获取通用的pts
        long today = System.nanoTime();
        if (firstTimeStampBase != 0) {
            if (firstNanoTime == 0) {
                firstNanoTime = today;
            }
            today = (long) ((today - firstNanoTime) / mSpeed) + firstTimeStampBase;
        }
        long result = today / 1000L;
        // Keeps the PTS increasing: if the previous value was 5000 and this one is 4900, the
        // method returns 5100.
        if(result < prevOutputPTSUs){
            result = prevOutputPTSUs + 100;
        }
        prevOutputPTSUs = result;
        return result;
    }

    /**
     * 设置音频来源
     */
    public void setAudioSource(int audioSource) {
        this.mAudioSource = audioSource;
    }

    /**
     * Passed to AudioRecordWrapper the next time an AudioThread starts.
     */
    public void setType(int type) {
        this.type = type;
    }

}
