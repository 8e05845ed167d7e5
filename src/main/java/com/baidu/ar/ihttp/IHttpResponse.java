/*
 * Exposes a response's status, headers and body, read as text through getContent or as a stream.
 */
package com.baidu.ar.ihttp;

import java.io.IOException;
import java.io.InputStream;

/**
 * 网络请求的响应.
 */
public interface IHttpResponse {

    int getCode();

    String getMessage();

    boolean isSuccess();

    String getHeader(String name);

    int getContentLength();

    String getContent() throws IOException;

    InputStream getStream();
}
