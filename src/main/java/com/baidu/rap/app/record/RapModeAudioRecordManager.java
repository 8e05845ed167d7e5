/*
 * Manages recording in numbered segments. Each startRecording creates a fresh RapModeAudioRecord
 * for one output file and segment index, and forwards its encoder events to an
 * OnStateChangedListenerImpl. When a segment stops, the listener's onStopSuccess stores the file
 * path and an AudioPlayData under that index. The path map, play-data map, output file and index
 * are static, so all instances and the static listener class share them, and the constructor
 * replaces both maps. Segments are read back in index order and removed by index, which expects
 * keys to run from 0 without gaps.
 */
package com.baidu.rap.app.record;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.rap.app.andioprocessor.listener.OnEncoderStatusUpdateListener;
import com.baidu.rap.app.andioprocessor.listener.OnStateChangedListener;
import com.baidu.ugc.editvideo.player.AudioPlayData;
import com.baidu.rap.app.record.utils.VideoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 音频录制逻辑
 */

public class RapModeAudioRecordManager  {
    private RapModeAudioRecord mAudioRecord;//音频录制
    private OnStateChangedListenerImpl mListener;//音频录制监听
    /**
     * Static so the static listener class can write to it; each new manager instance discards the
     * previous contents.
     */
    private static HashMap<Integer,String> audioRecordPathMap;//音频录制的path
    private static HashMap<Integer, AudioPlayData> audioPlayDataMap;
    private static String outputFile;//输出文件
    /**
     * Index of the segment being recorded, read by onStopSuccess; destroy sets it to -1.
     */
    private static int mIndex;//当前录制段落index
    private int mAudioSource = -100;//录制音频来源
    private Context context;
    private int type;


    public RapModeAudioRecordManager(Context ctx,int type) {
        this.context = ctx;
        this.type = type;
        audioRecordPathMap = new HashMap<>();
        audioPlayDataMap = new HashMap<>();
    }


    /**
     * 开始录制音频
     *
     * @param path      录制路径
     * @param position  录制段落位置
     */
    public boolean startRecording(String path, final int position) {
        outputFile = path;
        mIndex = position;
        mAudioRecord = new RapModeAudioRecord();
        mAudioRecord.setType(type);
        mAudioRecord.setAudioSource(mAudioSource);
        // The encoder's success flag is ignored, and recording starts regardless.
        mAudioRecord.prepareEncoder(path, type);
        mAudioRecord.setOnEncoderStatusUpdateListener(new OnEncoderStatusUpdateListener() {
            @Override
            public void onStartSuccess() {
                if (mListener != null) {
                    mListener.onStartSuccess();
                }
            }

            @Override
            public void onStopSuccess() {
                if (mListener != null) {
                    mListener.onStopSuccess();
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                if (mListener != null) {
                    mListener.onError(error, errorMsg);
                }
            }

            @Override
            public void onProgress(Bundle bundle) {
                if (mListener != null) {
                    mListener.onProgress(bundle);
                }
            }
        });
        // Returns true as soon as the thread starts; success is reported later through
        // onStartSuccess.
        return mAudioRecord.startRecording();
    }

    /**
     * 结束录制音频
     *
     * @return  停止录制是否成功
     */
    public boolean stopRecording() {
        if (mAudioRecord != null) {
            return mAudioRecord.stopRecording();
        }
        // Having nothing to stop counts as success.
        return true;
    }

    /**
     * 是否在录制中
     *
     * @return  是否在录制中
     */
    public boolean isRecording() {
        return mAudioRecord != null && mAudioRecord.isRecording();
    }

    /**
     * 设置监听
     *
     * @param listener  监听回调
     */
    public void setOnStateChangedListener(OnStateChangedListenerImpl listener) {
        mListener = listener;
    }

    public void setAudioRecordPathMap(Integer position, String audioRecordPath) {
        audioRecordPathMap.put(position, audioRecordPath);
    }

    public HashMap<Integer, String> getAudioRecordPathMap() {
        return audioRecordPathMap;
    }

    public void setAudioPlayDataMap(Integer position,AudioPlayData audioPlayData) {
        audioPlayDataMap.put(position, audioPlayData);
    }

    /**
     * Reads keys 0 through size-1 in order. With keys 0 and 2, the second lookup is key 1, which
     * puts null into the list.
     */
    public List<AudioPlayData> getAudioPlayDataMap() {
        List<AudioPlayData>  audioPlayDataList = new ArrayList<>();
        if (audioPlayDataMap != null && !audioPlayDataMap.isEmpty()) {
            for (int i = 0; i < audioPlayDataMap.size(); i++) {
                audioPlayDataList.add(audioPlayDataMap.get(i));
            }
        }
        return audioPlayDataList;
    }
    /**
     * Removes key size-1 and deletes its file, which is the latest segment when keys run from 0 to
     * n-1. For example, keys 0, 1 and 2 lose key 2.
     */
    public void deleteLastPath() {
        if (audioRecordPathMap != null && !audioRecordPathMap.isEmpty()) {
            String path = audioRecordPathMap.remove(audioRecordPathMap.size() - 1);
            if (!TextUtils.isEmpty(path)) {
                new File(path).delete();
            }
        }
        if (audioPlayDataMap != null && !audioPlayDataMap.isEmpty()) {
            audioPlayDataMap.remove(audioPlayDataMap.size() - 1);
        }
        if (mListener != null) {
            mListener.deleteAudioRecord();
        }
    }

    /**
     * Removes the given index and deletes its file only when the map holds more than index
     * entries. Removing a middle segment leaves a gap in the keys.
     */
    public void deletePath(int index) {
        if (audioRecordPathMap != null && audioRecordPathMap.size() > index) {
            String path= audioRecordPathMap.remove(index);
            if (!TextUtils.isEmpty(path)) {
                new File(path).delete();
            }
        }
        if (audioPlayDataMap != null && audioPlayDataMap.size() > index) {
            audioPlayDataMap.remove(index);
        }
        if (mListener != null) {
            mListener.deleteAudioRecord();
        }
    }

    /**
     * 设置录制音频来源
     */
    public void setAudioSource(int audioSource) {
        this.mAudioSource = audioSource;
        // Also applies to the current recorder, so the next AudioThread it starts uses the new
        // source.
        if (mAudioRecord != null)
            mAudioRecord.setAudioSource(audioSource);
    }

    /**
     * clear
     */
    public void clear(){
        // Empties both maps without deleting the recorded files.
        if (audioRecordPathMap != null) {
            audioRecordPathMap.clear();
        }
        if (audioPlayDataMap != null) {
            audioPlayDataMap.clear();
        }
    }

    /**
     * 退出直接清除音频列表文件
     */
    public void destroy() {
        // Unlike clear, also forgets the output file and sets the index to -1, so a late
        // onStopSuccess stores nothing.
        if (audioRecordPathMap != null) {
            audioRecordPathMap.clear();
        }
        if (audioPlayDataMap != null) {
            audioPlayDataMap.clear();
        }
        if (!TextUtils.isEmpty(outputFile)) {
            outputFile = null;
        }
        mIndex = -1;
    }



    /**
     * Listener（继承在外 无需使用匿名内部类）
     */
    public static class OnStateChangedListenerImpl implements OnStateChangedListener {

        @Override
        public void onStartSuccess() {

        }

        @Override
        public void onStopSuccess() {
            // Segments are stored only here, under mIndex, with the duration from
            // VideoUtils.getVideoDuration. An override that skips super therefore never records
            // stopped segments.
            if (!TextUtils.isEmpty(outputFile) && audioRecordPathMap != null && audioPlayDataMap != null){
                audioRecordPathMap.put(mIndex,outputFile);
                audioPlayDataMap.put(mIndex,new AudioPlayData(outputFile, 0, VideoUtils.getVideoDuration(outputFile), 0));
            }



        }

        @Override
        public void onError(int code, String msg) {

        }

        @Override
        public void onProgress(Bundle bundle) {

        }

        /**
         * Called after deleteLastPath and deletePath; it does nothing by default.
         */
        public void deleteAudioRecord() {

        }

    }
}
