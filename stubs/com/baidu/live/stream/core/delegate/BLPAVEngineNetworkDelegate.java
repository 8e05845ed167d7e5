/* Stand-in for the real-time audio/video engine's network delegate (an outside SDK that no registry serves): the
 * host carries the engine's requests and downloads. */
package com.baidu.live.stream.core.delegate;

import org.json.JSONObject;

import java.util.Map;

public interface BLPAVEngineNetworkDelegate {
    /** The engine's side of a request: it parses the wrapped answer and takes the result. */
    interface OnDataLoaded<T> {
        T onParseResponseInBackground(JSONObject response);

        void onDataLoaded(T data);
    }

    void avEngineGetDataWithApi(String api, Map<String, String> params, OnDataLoaded<Object> callback);

    void avEnginePostDataWithApi(String api, Map<String, String> params, OnDataLoaded<Object> callback);

    void avEngineDownloadDataWithApi(String api, String localPath, OnDataLoaded<Object> callback);
}
