/*
 * Pairs numeric log error codes 0 to 8 with default Chinese messages, and getErrorMessage picks
 * the text to report: a caller-supplied message if present, else the code's default.
 */
package common.log;

import android.text.TextUtils;

public class LogErrorCodes {
    public static final int UNDEFINED = 0; //未知类型
    public static final String UNDEFINED_MESSAGE = "未知类型";

    /**
     * Each code has a matching _MESSAGE constant below it; adding a code needs both constants and
     * a case in getErrorMessage.
     */
    public static final int JSON_EXCP = 1;
    public static final String JSON_EXCP_MESSAGE = "JSONException";
    public static final int NETWORK_ERROR = 2; //网络问题
    public static final String NETWORK_ERROR_MESSAGE = "网络异常";
    public static final int REQUEST_FAILED = 3; //请求失败
    public static final String REQUEST_FAILED_MESSAGE = "请求失败";
    public static final int EMPTY_DATA_BY_DUPLICATE = 4; //去重策略致使数据为空
    public static final String EMPTY_DATA_BY_DUPLICATE_MESSAGE = "去重策略致使数据为空";
    public static final int EMPTY_DATA_BY_SERVER_NO_DATA = 5; //服务器返回成功，但是没有数据
    public static final String EMPTY_DATA_BY_SERVER_NO_DATA_MESSAGE = "服务器下发数据列表为空";
    public static final int EMPTY_DATA_BY_RESPONSE_ERROR = 6; //服务器返回数据解析为空
    public static final String EMPTY_DATA_BY_RESPONSE_ERROR_MESSAGE = "服务器返回结果为空";
    public static final int RESPONSE_STRING_EMPTY = 7; //服务器返回结果转换成string时为空
    public static final String RESPONSE_STRING_EMPTY_MESSAGE = "服务器返回数据转换字符串为空";
    public static final int HTTP_REPQUEST_ERROR = 8; //服务器返回的异常
    public static final String HTTP_REPQUEST_ERROR_MESSAGE = "服务器返回的异常";


    /**
     * A non-empty message always wins: (2, null) returns NETWORK_ERROR_MESSAGE, while (2,
     * "timeout") returns "timeout" without looking at the code.
     */
    public static String getErrorMessage(int errorType, String message) {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        switch (errorType) {
            case UNDEFINED:
                return UNDEFINED_MESSAGE;
            case JSON_EXCP:
                return JSON_EXCP_MESSAGE;
            case NETWORK_ERROR:
                return NETWORK_ERROR_MESSAGE;
            case REQUEST_FAILED:
                return REQUEST_FAILED_MESSAGE;
            case EMPTY_DATA_BY_DUPLICATE:
                return EMPTY_DATA_BY_DUPLICATE_MESSAGE;
            case EMPTY_DATA_BY_SERVER_NO_DATA:
                return EMPTY_DATA_BY_SERVER_NO_DATA_MESSAGE;
            case EMPTY_DATA_BY_RESPONSE_ERROR:
                return EMPTY_DATA_BY_RESPONSE_ERROR_MESSAGE;
            case RESPONSE_STRING_EMPTY:
                return RESPONSE_STRING_EMPTY_MESSAGE;
            case HTTP_REPQUEST_ERROR:
                return HTTP_REPQUEST_ERROR_MESSAGE;
            // Codes outside 0 to 8, including negatives such as -1, get the same text as
            // UNDEFINED.
            default:
                return UNDEFINED_MESSAGE;
        }
    }
}
