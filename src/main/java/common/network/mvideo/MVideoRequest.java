package common.network.mvideo;

import android.util.Pair;

import java.util.List;

/**
 * One API request: the api name ("video/feed") and its form parameters.
 */
public interface MVideoRequest {

    String getApiName();

    List<Pair<String, String>> getParameters();
}
