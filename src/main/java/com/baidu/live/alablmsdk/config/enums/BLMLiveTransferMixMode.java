package com.baidu.live.alablmsdk.config.enums;

/**
 * 合流模式
 */
public enum BLMLiveTransferMixMode {

    // 仅合音频，不合视频
    BLM_LIVE_TRANSFER_MIX_MODE_ONLYAUDIO,
    // 纯音频拉流，不需要视频流
    BLM_LIVE_TRANSFER_MIX_MODE_PUREAUDIO,
    // 音视频等比拉流
    BLM_LIVE_TRANSFER_MIX_MODE_EQUAL,
    // 音视频主辅拉流
    BLM_LIVE_TRANSFER_MIX_MODE_PRIMARY,
    // 音视频画中画主流在上
    BLM_LIVE_TRANSFER_MIX_MODE_PIPTOP,
    // 音视频画中画连麦在上
    BLM_LIVE_TRANSFER_MIX_MODE_PIPBOTTOM
}
