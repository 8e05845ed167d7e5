package com.baidu.live.net;

import com.baidu.searchbox.live.interfaces.net.NetResponse;

import org.json.JSONException;

/**
 * The interface Response callback.
 */
public interface ResponseCallback<T> {
    /**
     * On net response, must on the Main Thread[UI].
     *
     * @param res     the response data though net
     * @param resData the parsing result of {@link #onParseResponseInBackground}
     */
    void onNetResponse(NetResponse res, T resData);

    /**
     * On parse response data in background thread.
     *
     * @param res the response data though net
     * @return the parsed data
     */
    T onParseResponseInBackground(NetResponse res) throws JSONException;
}
