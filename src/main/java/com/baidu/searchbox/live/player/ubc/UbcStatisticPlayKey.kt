/*
 * Shared logging constants for the live player: a UBC manager handle plus the string keys, values
 * and id strings that callers use when building statistics events. Each entry is a top-level var
 * with a private setter, so other files can read it but not reassign it, and nothing here
 * reassigns any of them. Events are grouped only by the order and naming of the entries.
 */
package com.baidu.searchbox.live.player.ubc

import com.baidu.searchbox.live.ubc.LiveUbcManager
import com.baidu.ubc.UBCManager

/**
 * Kotlin initializes a file's top-level properties together when the file's class first loads, so
 * this cast runs on the first read of any constant here. If the returned instance is not a
 * UBCManager, that read throws ClassCastException.
 */
val ubc: UBCManager = LiveUbcManager.getInstance() as UBCManager
// 通用key
var V_APP_SOURCE = "mobilebaidu"
    /**
     * The private setter limits writes to this file, so callers elsewhere see a read-only
     * property.
     */
    private set
var K_ROOMID = "roomid"
    private set
var K_RES_ID = "res_id"
    private set
var K_DURATION = "duration" //视频时长
    private set
var K_NETWORK = "network"
    private set
var K_ISFOREGROUND = "isForeground"
    private set
var V_FROM_LIVE = "live"
    private set
var FIRST_REPORT = "firstReport"
    private set
var KEY_RELATION_ID = "relation_id"  // 将一次直播看做一次页面启动，页面启动时生成一个页面唯一标识
    private set

/**
 * Id strings like this one sit next to the key and value names after them, but nothing in the code
 * links them except their order.
 */
var PLAY_LAUNCH_DURATION_ID = "2743"
    private set
var CLICK_LAUNCH_DURATION_V = "click_launch_duration" //TAB点击->视频可播放消耗时间
    private set
var SCROLL_LAUNCH_DURATION_V = "scroll_launch_duration"//滑动切到后显示画面消耗时间
    private set

var PLAY_LAUNCH_DURATION_CLICK_TIME = "click_time"
    private set
var PLAY_LAUNCH_DURATION_CLICK_FROM = "click_from"
    private set
var PLAY_LAUNCH_DURATION_SET_URL = "set_url"
    private set
var PLAY_LAUNCH_DURATION_START_PREPARE = "start_prepare"
    private set
var PLAY_LAUNCH_DURATION_START_PLAY = "start_play"
    private set
var PLAY_LAUNCH_DURATION_FIRST_DISPLAY = "first_display"
    private set
var PLAY_LAUNCH_DURATION_LAUNCH_DURATION = "launch_duration" //首帧消耗时间
    private set


var PLAY_CARLTON_ID = "2744"
    private set
var PLAY_CARLTON_V = "play_carlton"
    private set

var PLAY_ERROR_ID = "2745"
    private set
var PLAY_ERROR_V = "play_error"
    private set

var PLAY_ERROR_ERROR_CODE = "error_code"
    private set
var PLAY_ERROR_SUB_ERROR_CODE = "sub_error_code"
    private set
var PLAY_ERROR_ERROR_MSG = "error_msg"
    private set
var PLAY_ERROR_ERROR_RETRY_TIME = "error_retry_time"
    private set
var PLAY_ERROR_SCENE = "error_scene"
    private set

// 视频播放结果统计
var PLAY_RESULT_V = "play_result"
    private set

// 视频播放时长统计
var PLAY_DURATION_ID = "2746"
    private set
var PLAY_DURATION_V = "play_duration" // 视频播放时长
    private set
var PLAY_LAUNCH_FINISHED = "play_launch_finished" // 进入视频播放结束页时视频已播放时长
    private set
var PLAY_DURATION_RES_CATEGORY = "res_category"
    private set

// 播放结束信息
var PLAY_END_INFO_ID = "3782"
    private set
var PLAY_END_INFO_V = "play_end"//播放结束
    private set
// 播放器信息
var PLAYER_NUM = "player_num"//播放器序号
    private set
var PLAYER_ID = "player_id"//播放器唯一ID
    private set

// event——id
var EVENT_ID = "3783"
    private set
var ERROR_RETRY_V = "error_retry"
    private set
var MAX_PAUSE_V = "max_pause"
    private set
/**
 * The constant's name and its value differ, so callers must use the constant rather than retyping
 * the name.
 */
var QUIC_LAUNCH_MS = "launch_ms" //launch_ms qsmooth_suc/fail 事件耗时
    private set
var QUIC_START_V = "quic_start"
    private set
var QUIC_SUC_V = "quic_suc"
    private set
var QUIC_FAIL_V = "quic_fai"
    private set
var QUIC_CANCEL_V = "quic_cancel"
    private set
var QUIC_PLAYER_ID = "play_uuid" //一次播放流程的唯一ID
    private set

var BUFFERING_V = "buffering"//卡顿
    private set
var SEEK_TO_V = "seek_to"//拖动
    private set
var LATENCY_TIME_V = "latency_time"//延时统计
    private set
var LATENCY_TIME_MID_V = "latency_mid_time"//延时统计
    private set

//清晰度相关数据
var MULTI_RATE_V = "multi_rate" //清晰度接口请求统计
    private set
var MULTI_RATE_START_V = "multi_rate_start"
    private set

//Durtc->Cyber相关数据
var DURTC2CYBER_START_V = "durtc2cyber_start" //Durtc->Cyber切换
    private set
var DURTC2CYBER_SUC_V = "durtc2cyber_suc"//Durtc->Cyber切换成功
    private set
var DURTC2CYBER_FAI_V = "durtc2cyber_fai"//Durtc->Cyber切换失败
    private set

//Durtc时延相关数据
var INIT_DURTC = "init_durtc"//入房时是durtc协议的
    private set
var DURTC_LOAD_SUC = "durtc_load_suc"//durtc加载成功
    private set
var DURTC_LOAD_FAI = "durtc_load_fai"//durtc加载失败
    private set
