package common.network.mvideo;

import java.util.Map;

/**
 * A callback that also receives the tracing headers of the response, after onResponse.
 */
public interface MVideoCallbackWithTrace extends MVideoCallback {

    void onTrace(Map<String, String> trace);
}
