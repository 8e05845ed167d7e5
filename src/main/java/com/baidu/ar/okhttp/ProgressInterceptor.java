/*
 * Reports upload progress by wrapping each outgoing request body in a counting body. Its sink adds
 * up the bytes written and calls the progress callback with the running total and the body length.
 * The counters live in fields and are reset each time a request passes through intercept.
 */
package com.baidu.ar.okhttp;

import com.baidu.ar.ihttp.IProgressCallback;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 用于拦截发送数据过程并通过进度
 */
class ProgressInterceptor implements ProgressListener, Interceptor {

    private int totalBytes;

    private int writtenBytes;

    private IProgressCallback callback;

    public ProgressInterceptor(IProgressCallback processCallback) {
        this.callback = processCallback;
    }

    private Request wrapRequest(Request original) throws IOException {
        // Counters reset on every request passing through, including each redirect or retry the
        // network layer sends again.
        writtenBytes = 0;
        if (original == null || original.body() == null) {
            totalBytes = 0;
            return original;
        }
        Request.Builder requestBuilder = original.newBuilder();
        // contentLength is -1 when unknown; the int cast truncates lengths beyond int range.
        totalBytes = (int) original.body().contentLength();
        requestBuilder.method(original.method(),
            new CountingRequestBody(original.body(), this));
        return requestBuilder.build();
    }

    @Override
    public void onBytesWritten(int byteCount) {
        writtenBytes += byteCount;
        // Receives cumulative counts. For example, chunks of 8192 and 1808 bytes against a
        // 10000-byte body report (8192, 10000) and then (10000, 10000).
        callback.onProgress(writtenBytes, totalBytes);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(wrapRequest(chain.request()));
    }

    public void setProgressCallback(IProgressCallback callback) {
        this.callback = callback;
    }

    class CountingRequestBody extends RequestBody {

        private RequestBody delegate;

        private ProgressListener listener;

        public CountingRequestBody(RequestBody delegate, ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The buffer in front of the counting sink means counts arrive per flushed segment;
            // the final flush pushes the remaining bytes so the last count reaches the total.
            BufferedSink countingSink = Okio.buffer(new CountingSink(sink, listener));
            delegate.writeTo(countingSink);
            countingSink.flush();
        }
    }

    class CountingSink extends ForwardingSink {

        private ProgressListener listener;

        public CountingSink(Sink delegate, ProgressListener listener) {
            super(delegate);
            this.listener = listener;
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // Counted only after the delegate write returns, so a write that throws is not
            // reported.
            listener.onBytesWritten((int) byteCount);
        }
    }
}
