package com.baidu.ar.okhttp;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds one prebuilt raw-byte request body with its MIME type; setting content replaces the
 * previous one.
 */
class RawBody {
    private RequestBody content;

    public void setContent(String mime, byte[] data) {
        content = RequestBody.create(MediaType.get(mime), data);
    }

    public RequestBody getRequestBody() {
        return content;
    }
}
