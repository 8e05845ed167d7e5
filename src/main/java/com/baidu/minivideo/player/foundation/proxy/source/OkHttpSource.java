/*
 * Streams a media URL through one shared OkHttp client for the proxy cache, and records its length
 * and MIME type in a SourceInfoStorage. open sends an asynchronous request through openConnection,
 * waits on a latch for the callback, then wraps the body for read; close releases the body. The
 * callback thread that delivers a response stays blocked on mCloseLock until close or
 * fetchContentInfo releases a permit, so every opened response should be followed by close. length
 * and mineType fetch the headers lazily, with a separate bounded request, when the cached values
 * are missing.
 */
package com.baidu.minivideo.player.foundation.proxy.source;

import android.text.TextUtils;

import com.baidu.minivideo.player.foundation.proxy.Preconditions;
import com.baidu.minivideo.player.foundation.proxy.ProxyCacheUtils;
import com.baidu.minivideo.player.foundation.proxy.exception.InterruptedProxyCacheException;
import com.baidu.minivideo.player.foundation.proxy.exception.ProxyCacheException;
import com.baidu.minivideo.player.foundation.proxy.exception.ProxyUrlConnectionException;
import com.baidu.minivideo.player.foundation.proxy.sourcestorage.SourceInfoStorage;
import com.baidu.minivideo.player.foundation.proxy.sourcestorage.SourceInfoStorageFactory;
import com.baidu.minivideo.player.utils.PlayerLog;
import com.baidu.minivideo.player.utils.PlayerUtils;

import common.network.core.NetworkCore;
import common.network.dispatcher.Dispatcher2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpSource implements Source {

    private static final int MAX_REDIRECTS = 5;
    public static final int MAX_CONCURRENCY = 6;
    private SourceInfo sourceInfo;
    /**
     * Set by the callback of the latest openConnection and read by open and close; it is null
     * after a failure or a timeout.
     */
    private Response mResponse;
    private InputStream inputStream;
    private final SourceInfoStorage sourceInfoStorage;
    /**
     * One client is shared by every instance and built with the player dispatcher, so every
     * request is queued on that dispatcher's threads.
     */
    private static OkHttpClient sClient = NetworkCore.newOkHttpBuilder().dispatcher(Dispatcher2.PLAYER.getDispatcher()).build();
    /**
     * When set, each request carries an isPreload header.
     */
    private boolean isPreloadClient = false;
    /**
     * Chooses the dt suffix that openConnection appends: dt=0 when set, dt=1 otherwise.
     */
    private boolean isPreloadRequest = false;
    /**
     * Starts with no permits: each onResponse callback blocks acquiring one, and close or
     * fetchContentInfo releases one, so a response is held until its reader finishes.
     */
    private Semaphore mCloseLock = new Semaphore(0);


    public OkHttpSource(String url) {
        this(url, SourceInfoStorageFactory.newEmptySourceInfoStorage());
    }

    public OkHttpSource(String url, SourceInfoStorage sourceInfoStorage) {
        this.sourceInfoStorage = Preconditions.checkNotNull(sourceInfoStorage);
        SourceInfo sourceInfo = sourceInfoStorage.get(url);
        // Integer.MIN_VALUE marks the length as unknown so that length() fetches it; the MIME type
        // is guessed from the URL until a response supplies one.
        this.sourceInfo = sourceInfo != null ? sourceInfo : new SourceInfo(url, Integer.MIN_VALUE, ProxyCacheUtils.getSupposablyMime(url));
    }

    /**
     * Takes the other source's current info and storage without querying the storage again.
     */
    public OkHttpSource(Source source) {
        this.sourceInfo = source.getSourceInfo();
        this.sourceInfoStorage = source.getSourceInfoStorage();
    }

    @Override
    public synchronized long length() throws ProxyCacheException {
        // Only the MIN_VALUE sentinel triggers a fetch. A fetched -1 (no Content-Length header) is
        // kept and not fetched again, while a failed fetch leaves the sentinel in place, so the
        // next call retries.
        if (sourceInfo.length == Integer.MIN_VALUE) {
            fetchContentInfo();
        }
        return sourceInfo.length;
    }

    @Override
    public synchronized String mineType() throws ProxyCacheException {
        if (TextUtils.isEmpty(sourceInfo.mime)) {
            fetchContentInfo();
        }
        return sourceInfo.mime;
    }

    @Override
    public void open(long offset) throws ProxyCacheException, ProxyUrlConnectionException {
        try {
            // A timeout of -1 makes openConnection wait without a bound.
            openConnection(offset, -1);
            String mime = mResponse.header("content-type");
            inputStream = new BufferedInputStream(mResponse.body().byteStream(), 8192);
            String contentLength = mResponse.header("Content-Length");
            long length = contentLength == null ? -1 : Long.parseLong(contentLength);
            // For 206 the header counts only the bytes from offset, so the total is shifted:
            // offset 1000 with Content-Length 4000 gives 5000. Any other non-200 code keeps the
            // length already known.
            if (mResponse.code() != 200) {
                if (mResponse.code() == 206) {
                    if (length >= 0) {
                        length += offset;
                    }
                } else {
                    length = sourceInfo.length;
                }
            }
            sourceInfo = new SourceInfo(sourceInfo.url, length, mime);
            sourceInfoStorage.put(sourceInfo.url, sourceInfo);
        } catch (IOException | NullPointerException e) {
            PlayerLog.e(e);
            // A failure at the start of the file is reported as a cache error; a failure at a
            // later offset is reported as a connection error.
            if (offset == 0) {
                throw new ProxyCacheException("Error opening connection for " + sourceInfo.url + " with offset " + offset, e);
            } else {
                throw new ProxyUrlConnectionException();
            }
        }
    }

    @Override
    public void close() throws ProxyCacheException {
        if (mResponse != null) {
            try {
                // Closing the body ends the response; the permit released in finally then lets the
                // blocked onResponse thread return to the dispatcher, even if closing threw.
                mResponse.body().close();
            } catch (NullPointerException | IllegalArgumentException e) {
                PlayerLog.e(e);
                throw new RuntimeException("disconnect error", e);
            } catch (ArrayIndexOutOfBoundsException e) {
                PlayerLog.e(e);
            } finally {
                mCloseLock.release();
            }
        }
    }


    @Override
    public SourceInfoStorage getSourceInfoStorage() {
        return sourceInfoStorage;
    }

    @Override
    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    @Override
    public int read(byte[] buffer) throws ProxyCacheException {
        // read only works after a successful open.
        if (inputStream == null) {
            throw new ProxyCacheException("Error reading data from " + sourceInfo.url + ": connection is absent!");
        }
        try {
            // Returns -1 at the end of the stream, as InputStream.read does.
            return inputStream.read(buffer, 0, buffer.length);
        } catch (InterruptedIOException e) {
            PlayerLog.e(e);
            throw new InterruptedProxyCacheException("Reading source " + sourceInfo.url + " is interrupted", e);
        } catch (IOException e) {
            PlayerLog.e(e);
            throw new ProxyCacheException("Error reading data from " + sourceInfo.url, e);
        }
    }

    /**
     * Makes a request from offset 0, bounded to 10 seconds, only for its headers; it stores the
     * length and MIME type, then closes the body. Errors are logged, not thrown, and leave
     * sourceInfo unchanged.
     */
    private void fetchContentInfo() throws ProxyCacheException {
        PlayerLog.d("Read content info from " + sourceInfo.url);
        Response r = null;
        InputStream inputStream = null;
        try {
            r = openConnection(0, 10000);
            String contentLengthValue = r.header("Content-Length");
            long length = contentLengthValue == null ? -1 : Long.parseLong(contentLengthValue);
            String mime = r.header("content-type");
            inputStream = r.body().byteStream();
            sourceInfo = new SourceInfo(sourceInfo.url, length, mime);
            sourceInfoStorage.put(sourceInfo.url, sourceInfo);
            PlayerLog.d("Source info fetched: " + sourceInfo);
        } catch (IOException | NullPointerException e) {
            PlayerLog.e("Error fetching info from " + sourceInfo.url, e);
        } finally {
            ProxyCacheUtils.close(inputStream);
            try {
                r.body().close();
            } catch (NullPointerException e) {
                PlayerLog.e("Error close fetching info from " + sourceInfo.url, e);
            }
            // Releases the permit the callback thread is waiting for, because this response is not
            // kept for reading.
            if (r != null) {
                mCloseLock.release();
            }
        }
    }

    /**
     * Synchronized on the instance, so concurrent calls run one at a time; the result is passed
     * back through mResponse as well as returned.
     */
    private synchronized Response openConnection(long offset, int timeout) throws IOException, ProxyCacheException {
        String url = sourceInfo.url;
        // For URLs that PlayerUtils accepts, the network type and a dt flag taken from
        // isPreloadRequest are appended.
        if (PlayerUtils.canChangeUrl(url)) {
            url = url.concat(PlayerUtils.getNetType());
            if (isPreloadRequest) {
                url = url.concat("&dt=0");
            } else {
                url = url.concat("&dt=1");
            }
        }
        CountDownLatch countDownLatch = new CountDownLatch(1);

        PlayerLog.d("Open connection " + (offset > 0 ? " with offset " + offset : "") + " to " + url);
        Request.Builder builder = new Request.Builder();
        // An open-ended Range asks the server for the bytes from offset to the end, which open
        // expects to come back as a 206.
        if (offset > 0) {
            builder.header("Range", "bytes=" + offset + "-");
        }
        if (isPreloadClient) {
            builder.addHeader("isPreload", "true");
        }
        if (url != null) {
            builder.url(url);
        }
        Request request = builder.build();
        Call newCall = sClient.newCall(request);
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mResponse = null;
                countDownLatch.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A call cancelled after a timeout closes its late response instead of publishing
                // it.
                if (call.isCanceled()) {
                    response.close();
                    return;
                }
                mResponse = response;
                countDownLatch.countDown();
                // hold the callback thread until close() releases the response
                try {
                    mCloseLock.acquire();
                } catch (InterruptedException e) {
                }
            }
        });
        try {
            // Waits until one of the callbacks counts down, bounded by timeout when it is positive.
            if (timeout > 0) {
                // On timeout the call is cancelled and mResponse is cleared, so the IOException
                // below is thrown.
                if (!countDownLatch.await(timeout, TimeUnit.MILLISECONDS)) {
                    newCall.cancel();
                    mResponse = null;
                }
            } else {
                countDownLatch.await();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            mResponse = null;
        }
        // Failure, timeout and interruption all end here as an IOException.
        if (mResponse == null) {
            throw new IOException("okhttp onFailure");
        }
        return mResponse;
    }

    @Override
    public void setIsPreloadClient(boolean isPreloadClient) {
        this.isPreloadClient = isPreloadClient;
    }

    @Override
    public void setIsPreloadRequest(boolean isPreloadRequest) {
        this.isPreloadRequest = isPreloadRequest;
    }

    public String getUrl() {
        return sourceInfo.url;
    }

    @Override
    public String toString() {
        return "HttpUrlSource{" +
                "sourceInfo='" + sourceInfo + "}";
    }
}
