/*
 * Holds the attempt count that `TokenFetcher` passes to `TokenHttpClient.requestToken`.
 */
package com.baidu.rap.infrastructure.upload;

public class UploadConfig {

    public static int RETRY_CONNECT_MAX_TIMES_PUBLISH = 3;
}
