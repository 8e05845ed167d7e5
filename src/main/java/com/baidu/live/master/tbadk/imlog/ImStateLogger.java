package com.baidu.live.master.tbadk.imlog;

/**
 * IM状态日志记录接口
 * 用于记录不同类型的状态信息
 */
public interface ImStateLogger {
    
    /**
     * Each method takes one state string; NoOpImStateLogger ignores all of them.
     */
    void logState(String state);
    
    void logStateChange(String state);
    
    void logStateDetail(String state);
    
    void logStateEnter(String state);
    
    void logStateExit(String state);
    
    void logStateError(String state);
    
    void logStateUpdate(String state);
    
    void logStateReset(String state);

    /** The state "log" (as {@link #logState}). */
    default void log(String state) {
        logState(state);
    }

    /** The state "logBeauty" (as {@link #logState}). */
    default void logBeauty(String state) {
        logState(state);
    }

    /** The state "logBeautyClick" (as {@link #logState}). */
    default void logBeautyClick(String state) {
        logState(state);
    }

    /** The state "logCameraRotate" (as {@link #logState}). */
    default void logCameraRotate(String state) {
        logState(state);
    }

    /** The state "logCover" (as {@link #logState}). */
    default void logCover(String state) {
        logState(state);
    }

    /** The state "logCoverAdd" (as {@link #logState}). */
    default void logCoverAdd(String state) {
        logState(state);
    }

    /** The state "logCoverChange" (as {@link #logState}). */
    default void logCoverChange(String state) {
        logState(state);
    }

    /** The state "logCoverSet" (as {@link #logState}). */
    default void logCoverSet(String state) {
        logState(state);
    }

    /** The state "logDisable" (as {@link #logState}). */
    default void logDisable(String state) {
        logState(state);
    }

    /** The state "logEmptyCover" (as {@link #logState}). */
    default void logEmptyCover(String state) {
        logState(state);
    }

    /** The state "logEnable" (as {@link #logState}). */
    default void logEnable(String state) {
        logState(state);
    }

    /** The state "logGoods" (as {@link #logState}). */
    default void logGoods(String state) {
        logState(state);
    }

    /** The state "logGoodsClick" (as {@link #logState}). */
    default void logGoodsClick(String state) {
        logState(state);
    }

    /** The state "logRotateCamera" (as {@link #logState}). */
    default void logRotateCamera(String state) {
        logState(state);
    }

    /** The state "onChangeCover" (as {@link #logState}). */
    default void onChangeCover(String state) {
        logState(state);
    }

    /** The state "onSetCover" (as {@link #logState}). */
    default void onSetCover(String state) {
        logState(state);
    }

}
