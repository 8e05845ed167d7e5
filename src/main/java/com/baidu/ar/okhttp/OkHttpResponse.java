/*
 * Wraps an OkHttp Response for the IHttpResponse interface, passing status, message, headers and
 * success straight through. The body text is read once and cached, so getContent can be called
 * repeatedly. An OkHttp body can be consumed only once, though, so getContent and getStream draw
 * on the same single read.
 */
package com.baidu.ar.okhttp;

import com.baidu.ar.ihttp.IHttpResponse;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public class OkHttpResponse implements IHttpResponse {

    private Response response;

    private String content;

    OkHttpResponse(Response response) {
        this.response = response;
    }

    @Override
    public int getCode() {
        return response.code();
    }

    @Override
    public String getContent() throws IOException {
        if (content != null) {
            return content;
        }
        // The first call reads the whole body into memory.
        content = response.body().string();
        return content;
    }

    @Override
    public int getContentLength() {
        // The Content-Length header is parsed first. If it is missing or not a number, the body's
        // own length is used, which OkHttp reports as -1 when unknown; the int cast truncates
        // larger values.
        String length = response.header("Content-Length");
        try {
            return Integer.parseInt(length);
        } catch (Exception e) {
            return (int) response.body().contentLength();
        }
    }

    @Override
    public String getHeader(String name) {
        return response.header(name);
    }

    @Override
    public String getMessage() {
        return response.message();
    }

    @Override
    public InputStream getStream() {
        return response.body().byteStream();
    }

    @Override
    public boolean isSuccess() {
        // True for 2xx status codes.
        return response.isSuccessful();
    }
}
