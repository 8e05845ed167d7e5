/*
 * Turns an HTTP result into either a parsed list or an error report. A successful response body is
 * read as text, parsed into a list by the parser, and handed to the success callback. Transport
 * failures, non-success statuses, and read or parse exceptions all go to the error callback
 * instead. Either callback may be null and is then skipped.
 */
package com.baidu.ar.content;

import android.text.TextUtils;

import com.baidu.ar.callback.ICallbackWith;
import com.baidu.ar.callback.IError;
import com.baidu.ar.ihttp.HttpCallback;
import com.baidu.ar.ihttp.HttpException;
import com.baidu.ar.ihttp.IHttpResponse;

import java.io.IOException;
import java.util.List;

class ResponseHandler implements HttpCallback {

    final ContentParser parser;

    final ICallbackWith successCallback;

    final IError errorCallback;

    ResponseHandler(ContentParser parser, ICallbackWith successCb, IError errorCb) {
        this.parser = parser;
        this.successCallback = successCb;
        this.errorCallback = errorCb;
    }

    @Override
    public void onFailure(HttpException e) {
        if (errorCallback != null) {
            // The transport exception's own code and message are forwarded, together with the
            // exception itself.
            errorCallback.onError(e.getCode(), e.getMessage(), e);
        }
    }

    @Override
    public void onResponse(IHttpResponse response) {
        // A nonzero errorCode after the branches below is what triggers the error callback; it
        // stays 0 when reading and parsing throw nothing.
        int errorCode = 0;
        String errorMsg = null;
        // A non-success status is reported to the error callback with the HTTP status and message.
        if (response.isSuccess()) {
            try {
                String content = response.getContent();
                // Without a success callback the body is still read, so a read failure is still
                // reported, but parsing is skipped.
                if (successCallback != null) {
                    List list = parser.parse(content);
                    successCallback.run(list);
                }
            } catch (IOException e) {
                e.printStackTrace();
                errorCode = 101;
                errorMsg = e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                errorCode = 103;
                errorMsg = e.getMessage();
            }
        } else {
            errorCode = response.getCode();
            errorMsg = response.getMessage();
        }
        // Errors are reported even when their message is empty. Code 101 covers IOException, 103 any other
        // exception, and a non-success response gives its HTTP status.
        if (errorCode != 0) {
            if (errorCallback != null) {
                // Unlike onFailure, no throwable is passed here; the caught exception was only
                // printed.
                errorCallback.onError(errorCode, errorMsg, null);
            }
        }
    }
}
