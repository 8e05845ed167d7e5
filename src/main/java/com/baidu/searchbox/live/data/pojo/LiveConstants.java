/*
 * Collects the int and string codes shared across the live module: room type, stream status,
 * message permissions, chat state, template, screen orientation, message-size thresholds, request
 * codes and audio-chat mode. Codes are plain ints, so nothing stops a value from one group being
 * passed where another group is expected.
 */
package com.baidu.searchbox.live.data.pojo;

public class LiveConstants {

    public static final int SHOW_ROOM_TYPE = 1;
    public static final int MEDIA_ROOM_TYPE = 0;

    /**
     * STATUS_LIVE_ROOM_REVIEW is a String, unlike the int codes around it, so it cannot be
     * compared with == against an int status.
     */
    public static final int STATUS_LIVING = 0;
    public static final int STATUS_LIVE_ERROR = -2;
    public static final int STATUS_LIVE_NOT_READY = -1;
    public static final int STATUS_LIVE_SERVER_FULL = 1046;
    public static final int STATUS_LIVE_OVER = 2;// liveEnd
    public static final int STATUS_LIVE_REPLY_VIDEO = 3; // 回放视频
    public static final int STATUS_LIVE_PREVIEW = 4; //预览频道
    public static final String STATUS_LIVE_ROOM_REVIEW = "review"; // 直播间审核中

    public static final int STATUS_LIVE_CLEAR = 20;//直播断流清屏

    /**
     * The permission codes are not contiguous (6, 14, 15, 18), so they cannot be used as array
     * indexes or ranges.
     */
    public static final int PERMISSION_DELETE_MSG = 18;//删除消息
    public static final int PERMISSION_STICK_MSG = 6;
    public static final int PERMISSION_SEND_AUDIO = 15;
    public static final int PERMISSION_SEND_IMAGE = 14;

    public static final String LIVE_ANSWER_ORDINARY_USER = "0";
    public static final String LIVE_ANSWER_PAY_USER = "1";

    public static final int LIVE_IN_CHAT = 3;
    public static final int LIVE_IN_CHAT_QUEUE = 2;
    public static final int LIVE_IN_NORMAL = 1;

    public static final String LIVE_IN_CHAR_PAY_USER = "1";
    public static final String LIVE_IN_CHAR_ORDINARY_USER = "0";

    public static final int TEMPLATE_HALF = 2;
    public static final int TEMPLATE_FULL = 1;

    public static final int MESSAGE_SIZE_RETAIN = 200;
    public static final int MESSAGE_SIZE_LIMIT = 300;
    /**
     * ERROR_CODE_EXISTS_ROOM_WHEN_CREATE and LIVE_AUDIO_SET_AUDIO_RECORD_REQUEST_CODE both equal
     * 100, so the value alone does not tell them apart.
     */
    public static final int ERROR_CODE_EXISTS_ROOM_WHEN_CREATE = 100;
    public static final int REQUEST_PERMISSION_SETTING_REQUEST_CODE = 101;
    public static final int LIVE_AUDIO_SET_AUDIO_RECORD_REQUEST_CODE = 100;

    public static final int SCREEN_PORTRAIT = 0;
    public static final int SCREEN_LANDSCAPE = 1;

    public static final int LIVE_AUDIO_CHAT_STATUS_NORMAL = 0;
    public static final int LIVE_AUDIO_CHAT_STATUS_ANONYMITY = 1;

}
