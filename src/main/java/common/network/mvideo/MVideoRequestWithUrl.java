package common.network.mvideo;

import okhttp3.HttpUrl;

/**
 * A request sent to its own URL instead of the provider's base URL (legacy format only).
 */
public interface MVideoRequestWithUrl extends MVideoRequest {

    HttpUrl getHttpUrl();
}
