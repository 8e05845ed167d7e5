package com.baidu.searchbox.live.interfaces.net;

import java.util.HashMap;
import java.util.Map;

/**
 * One request through the host's network layer: set it up, then send it synchronously.
 */
public interface INetWork {
    void setUrl(String url);

    void setConnectTimeout(int connectTimeout);

    void setReadTimeout(int readTimeout);

    void setRetryCount(int retryCount);

    void setExtra(Map<String, Object> extra);

    void setHeaderData(HashMap<String, String> headers);

    NetResponse getSync(Map<String, Object> params);

    NetResponse postSync(Map<String, Object> params);

    void download(Object key, String url, DownLoadCallback callback);

    void cancel();
}
