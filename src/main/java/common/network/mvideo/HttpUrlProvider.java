/*
 * Supplies the base URL and the path prefix that MVideoClient builds request URLs from.
 */
package common.network.mvideo;

import okhttp3.HttpUrl;

public interface HttpUrlProvider {
    HttpUrl getHttpUrl();

    String getAppPrefix();
}
