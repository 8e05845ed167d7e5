/*
 * Mutable holder that `TokenFetcher` fills with the request id, error text and request parameters.
 */
package com.baidu.rap.infrastructure.upload;

/**
 * 上传结果对象
 */

public class UploadResult {
    public String msg;
    public String code;
    public String requestId;
    public String data;
}
