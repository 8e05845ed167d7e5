package com.baidu.live.master.rtc.yytoken;

/**
 * Receives the YY RTC token asked for a user; the token is empty when the server gave none.
 */
public interface LiveYYRtcTokenGeneratorCallback {
    void onGenTokenResult(String token, String userId);
}
