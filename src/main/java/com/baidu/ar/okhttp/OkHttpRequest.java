/*
 * Builds and sends one HTTP request through OkHttp behind the IHttpRequest interface. Setters
 * accumulate state in several places: headers in a request builder, timeouts and the progress
 * interceptor in a client builder, the query string in a UrlBuilder, and method, charset, content
 * type and an error log in a RequestInfo. The body is a single object of one of three kinds:
 * RawBody, form builder or multipart builder. The first body-adding call fixes that kind, and
 * later calls of another kind log an error instead of throwing. enqueue or execute then cancels
 * any earlier call and assembles the Request, failing with code 3 if any error was logged.
 */
package com.baidu.ar.okhttp;

import android.text.TextUtils;

import com.baidu.ar.ihttp.HttpCallback;
import com.baidu.ar.ihttp.HttpException;
import com.baidu.ar.ihttp.IHttpRequest;
import com.baidu.ar.ihttp.IHttpResponse;
import com.baidu.ar.ihttp.IProgressCallback;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OkHttpRequest implements IHttpRequest {

    /**
     * Set once the caller adds a Content-Type header, so buildRequest does not add a second one
     * derived from the body.
     */
    private boolean contentTypeSet = false;

    /**
     * The most recent call, kept so that cancel, enqueue and execute can cancel it.
     */
    private Call call;

    /**
     * Counts byte-array uploads so that each generated file name is distinct within this request.
     */
    private int fileCounter = 0;

    // 用于实现写入进度的回调
    private ProgressInterceptor progressInterceptor;

    /**
     * A fresh OkHttpClient is built from this on each enqueue or execute, so timeouts and the
     * progress interceptor must be set before sending.
     */
    private OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

    private Request.Builder requestBuilder;

    private UrlBuilder urlBuilder = new UrlBuilder();

    /**
     * Null until the first body call; after that it is a RawBody, FormBody.Builder or
     * MultipartBody.Builder and never changes kind.
     */
    private Object body = null;

    private RequestInfo requestInfo = new RequestInfo();

    public OkHttpRequest() {
        requestInfo.method = "GET";
        call = null;
        requestBuilder = new Request.Builder();
    }

    /**
     * The content type is chosen in this order: the type passed in, then one already recorded (for
     * example from a Content-Type header), then application/octet-stream. A second call replaces
     * the earlier content rather than appending to it.
     */
    private IHttpRequest writeBody(byte[] data, String type) {
        if (ensureRawBody(type)) {
            if (TextUtils.isEmpty(type)) {
                type = requestInfo.contentType;
            }
            if (TextUtils.isEmpty(type)) {
                type = "application/octet-stream";
            }
            ((RawBody) body).setContent(type, data);
        }
        return this;
    }

    /**
     * Content-Type is tracked so that requestInfo and contentTypeSet match the header the caller
     * chose.
     */
    private void addHeader(String name, String val) {
        requestBuilder.addHeader(name, val);
        if ("Content-Type".equals(name)) {
            contentTypeSet = true;
            requestInfo.contentType = val;
        }
    }

    /**
     * On first use, creates the multipart builder with the given or default boundary and records
     * the matching type "multipart/form-data;boundary=<boundary>". Once a multipart body exists, a
     * new boundary is ignored. Returns false and logs an error if a body of another kind is
     * already in place.
     */
    private boolean ensureMultipartBody(String boundary) {
        if (body != null && !(body instanceof MultipartBody.Builder)) {
            requestInfo.appendError(getBodyError(body));
            return false;
        }

        if (body == null) {
            if (TextUtils.isEmpty(boundary)) {
                boundary = HttpConstants.MULTIPART_BOUNDARY;
            }
            body = new MultipartBody.Builder(boundary).setType(MultipartBody.FORM);
            requestInfo.contentType = "multipart/form-data;boundary=" + boundary;
            // 支持文件上传的请求，默认为POST请求
            if ("GET".equals(requestInfo.method)) {
                setMethod("POST");
            }
        }
        return true;
    }

    /**
     * Unlike the form and multipart cases, the content type is recorded only when one is given, so
     * an earlier value survives a null type.
     */
    private boolean ensureRawBody(String contentType) {
        if (body != null && !(body instanceof RawBody)) {
            requestInfo.appendError(getBodyError(body));
            return false;
        }

        if (body == null) {
            body = new RawBody();
        }
        if (!TextUtils.isEmpty(contentType)) {
            requestInfo.contentType = contentType;
        }
        return true;
    }

    /**
     * Returns the message matching the kind of body already present; the caller logs it.
     */
    private String getBodyError(Object bodyObj) {
        String errorMsg = "";
        if (bodyObj instanceof RawBody) {
            errorMsg = "该请求已通过setBody设置请求体数据，不能再使用其他方式添加数据";
        } else if (bodyObj instanceof FormBody.Builder) {
            errorMsg = "该请求是FormData方式传输数据，请使用addFormData或addFormField添加请求体数据";
        } else if (bodyObj instanceof MultipartBody.Builder) {
            errorMsg = "该请求是Multipart方式传输数据，请使用addPart、addPartMap或addFile添加请求体数据";
        }
        return errorMsg;
    }

    /**
     * Null means no body at all; otherwise the stored builder or raw content is turned into an
     * OkHttp RequestBody.
     */
    private RequestBody buildBody(Object bodyObj) {
        if (bodyObj == null) {
            return null;
        }
        RequestBody bodyBuild = null;
        if (bodyObj instanceof RawBody) {
            // byte[], or json string
            bodyBuild = ((RawBody) bodyObj).getRequestBody();
        } else if (bodyObj instanceof FormBody.Builder) {
            // name1=value1&name2=value2
            bodyBuild = ((FormBody.Builder) bodyObj).build();
        } else if (bodyObj instanceof MultipartBody.Builder) {
            // multipart
            bodyBuild = ((MultipartBody.Builder) bodyObj).build();
        }
        return bodyBuild;
    }

    /**
     * A new form body captures the request charset at creation, so setCharset must come before the
     * first form field to affect its encoding.
     */
    private boolean ensureFormBody() {
        if (body != null && !(body instanceof FormBody.Builder)) {
            requestInfo.appendError(getBodyError(body));
            return false;
        }

        if (body == null) {
            body = new FormBody.Builder(requestInfo.charset);
        }
        requestInfo.contentType = "application/x-www-form-urlencoded";

        return true;
    }

    /**
     * Any logged errors abort the send before the URL is built, all reported in one HttpException
     * with code 3, one per CRLF-separated line.
     */
    private Request buildRequest() throws HttpException {
        if (requestInfo.hasError()) {
            throw new HttpException(3, requestInfo.getErrorMessage());
        }
        // 设置URL
        try {
            requestBuilder.url(urlBuilder.buildUrl());
        } catch (MalformedURLException e) {
            throw new HttpException(3, e);
        }
        // Building and reopening leaves requestBuilder holding only the URL and caller headers.
        // The charset and Content-Type headers below go into this copy only, so repeated sends do
        // not stack them.
        Request.Builder builder = requestBuilder.build().newBuilder();
        // 设置请求字符集
        if (requestInfo.charset != null) {
            // Added only when setCharset was called, as a header literally named "charset".
            builder.addHeader("charset", requestInfo.charset.name());
        }
        // The derived type is added only when there is a body and the caller did not set
        // Content-Type themselves.
        if (body != null && !contentTypeSet) {
            String contentType = requestInfo.contentType;
            if (!TextUtils.isEmpty(contentType)) {
                builder.addHeader("Content-Type", contentType);
            }
        }
        // 设置请求体
        builder.method(requestInfo.method, buildBody(body));
        return builder.build();
    }

    @Override
    public IHttpRequest addFile(String name, String filepath) {
        if (ensureMultipartBody(null)) {
            // The MIME type is guessed from the path's extension; OkHttp opens the file only when
            // the body is written, not here.
            String fileMIME = HttpUtils.guessMimeType(filepath);
            MediaType mediaType = MediaType.parse(fileMIME);
            File file = new File(filepath);
            RequestBody fileBody = MultipartBody.create(mediaType, file);
            ((MultipartBody.Builder) body).addFormDataPart(name, file.getName(), fileBody);
        }
        return this;
    }

    @Override
    public IHttpRequest addFile(String name, byte[] data) {
        if (ensureMultipartBody(null)) {
            MediaType type = MediaType.parse("application/octet-stream");
            // The name is the current time in milliseconds, a dash and the per-request counter, so
            // the first upload gets "<millis>-1.jpg" and the second "<millis>-2.jpg". The .jpg
            // suffix is fixed whatever the bytes are.
            String fileName = String.valueOf(System.currentTimeMillis()) + "-" + (++fileCounter) + ".jpg";
            RequestBody fileBody = MultipartBody.create(type, data);
            ((MultipartBody.Builder) body).addFormDataPart(name, fileName, fileBody);
        }
        return this;
    }

    @Override
    public IHttpRequest addFormData(Map<String, Object> data) {
        // A null map is ignored without fixing the body kind; entries with null values are
        // skipped.
        if (data == null) {
            return this;
        }
        if (ensureFormBody()) {
            FormBody.Builder builder = (FormBody.Builder) body;
            for (Map.Entry<String, Object> e : data.entrySet()) {
                if (e.getValue() != null) {
                    builder.add(e.getKey(), e.getValue().toString());
                }
            }
        }
        return this;
    }

    @Override
    public IHttpRequest addFormField(String key, Object value) {
        // An empty key or a null value is dropped silently, before the body kind is fixed.
        if (!TextUtils.isEmpty(key) && value != null) {
            if (ensureFormBody()) {
                ((FormBody.Builder) body).add(key, value.toString());
            }
        }
        return this;
    }

    @Override
    public IHttpRequest addHeader(String headerStr) {
        String[] kv = HttpUtils.splitHeader(headerStr);
        if (kv == null) {
            String error = String.format(
                "Header 格式必须是： \\\"Name: Value\\\". Found: \\\"%s\\\"",
                headerStr);
            requestInfo.appendError(error);
            return this;
        }
        addHeader(kv[0], kv[1]);
        return this;
    }

    @Override
    public IHttpRequest addHeaders(String[] headers) {
        if (headers != null) {
            for (String header : headers) {
                addHeader(header);
            }
        }
        return this;
    }

    @Override
    public IHttpRequest addPart(String name, Object value) {
        // A null value is dropped before the body kind is fixed; otherwise the value is added as a
        // plain text part.
        if (value == null) {
            return this;
        }
        if (ensureMultipartBody(null)) {
            ((MultipartBody.Builder) body).addFormDataPart(name, value.toString());
        }
        return this;
    }

    @Override
    public IHttpRequest addPartMap(Map<String, Object> data) {
        if (data == null) {
            return this;
        }
        if (ensureMultipartBody(null)) {
            MultipartBody.Builder bodyBuilder = (MultipartBody.Builder) body;
            for (Map.Entry<String, Object> e : data.entrySet()) {
                if (e.getValue() != null) {
                    bodyBuilder.addFormDataPart(e.getKey(), e.getValue().toString());
                }
            }
        }
        return this;
    }

    @Override
    public IHttpRequest addQueryField(String key, Object value) {
        if (value != null) {
            // The key and value are URL-encoded at this moment with the current charset, so
            // setCharset must come first to affect them.
            urlBuilder.addQueryParam(key, value.toString());
        }
        return this;
    }

    @Override
    public IHttpRequest addQueryMap(Map<String, Object> data) {
        if (data != null) {
            for (Map.Entry<String, Object> e : data.entrySet()) {
                if (e.getValue() != null) {
                    urlBuilder.addQueryParam(e.getKey(), e.getValue().toString());
                }
            }
        }
        return this;
    }

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void enqueue(HttpCallback cb) {
        // Cancelling the earlier call makes its OkHttpCallback see isCanceled and stay silent.
        if (call != null) {
            call.cancel();
        }
        Request request = null;
        try {
            request = buildRequest();
        } catch (HttpException e) {
            if (cb != null) {
                // Build errors are reported synchronously, on the caller's thread, before anything
                // is queued.
                cb.onFailure(e);
            }
            return;
        }
        if (request != null) {
            call = clientBuilder.build().newCall(request);
            call.enqueue(new OkHttpCallback(this, cb));
        }
    }

    @Override
    public IHttpResponse execute() throws HttpException {
        if (call != null) {
            call.cancel();
        }
        // A build error is thrown straight to the caller; an I/O failure during execution is
        // wrapped in an HttpException.
        call = clientBuilder.build().newCall(buildRequest());
        try {
            return new OkHttpResponse(call.execute());
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }

    @Override
    public IHttpRequest setAsMultipart() {
        if (body != null && body instanceof MultipartBody.Builder) {
            // 已经是multipart类型了, 不需要再编码
            return this;
        }
        // With no body, or one of another kind, this goes through ensureMultipartBody, which
        // either creates the multipart body or logs the conflict.
        return setAsMultipart(HttpConstants.MULTIPART_BOUNDARY);
    }

    @Override
    public IHttpRequest setAsMultipart(String boundary) {
        // The boolean result is ignored because a conflicting body kind has already been logged as
        // an error.
        ensureMultipartBody(boundary);
        return this;
    }

    @Override
    public IHttpRequest setBody(String raw) {
        if (!TextUtils.isEmpty(raw)) {
            // The string is encoded with the request charset, or UTF-8 if none is set, and sent as
            // application/x-www-form-urlencoded; an empty string leaves the body untouched.
            writeBody(raw.getBytes(bodyCharset()), "application/x-www-form-urlencoded");
        }
        return this;
    }

    @Override
    public IHttpRequest setBody(JSONObject raw) {
        if (raw != null) {
            // The JSON text uses the same charset rule as string bodies and is sent as
            // application/json.
            writeBody(raw.toString().getBytes(bodyCharset()), "application/json");
        }
        return this;
    }

    private Charset bodyCharset() {
        return requestInfo.charset != null ? requestInfo.charset : HttpConstants.UTF8_CHARSET;
    }

    @Override
    public IHttpRequest setBody(byte[] data) {
        // Passing no type lets writeBody fall back to a Content-Type recorded earlier.
        return writeBody(data, null);
    }

    @Override
    public IHttpRequest setCharset(Charset charset) {
        // Also affects string bodies and form bodies created after this call; values already added
        // keep their old encoding.
        requestInfo.charset = charset;
        // 只影响进行URLEncode的编码方式
        urlBuilder.setCharset(charset);
        return this;
    }

    @Override
    public IHttpRequest setConnectionTimeout(int timeoutInMillis) {
        // Timeouts take effect on the client built at the next send.
        clientBuilder.connectTimeout(timeoutInMillis, TimeUnit.MILLISECONDS);
        return this;
    }

    @Override
    public IHttpRequest setMethod(String method) {
        if (method != null) {
            // Upper-casing lets the "GET" check in ensureMultipartBody match any casing.
            requestInfo.method = method.toUpperCase();
        }
        return this;
    }

    @Override
    public void setProgressCallback(IProgressCallback callback) {
        // Only one interceptor is ever added; later calls just swap its callback, so repeated
        // calls do not stack interceptors. A null callback is ignored.
        if (callback != null) {
            if (progressInterceptor == null) {
                progressInterceptor = new ProgressInterceptor(callback);
                clientBuilder.addNetworkInterceptor(progressInterceptor);
            } else {
                progressInterceptor.setProgressCallback(callback);
            }
        }
    }

    @Override
    public IHttpRequest setReadTimeout(int timeoutInMillis) {
        clientBuilder.readTimeout(timeoutInMillis, TimeUnit.MILLISECONDS);
        return this;
    }

    @Override
    public IHttpRequest setUrl(String url) {
        urlBuilder.setBaseUrl(url);
        return this;
    }

    @Override
    public IHttpRequest setUseCache(boolean useCache) {
        if (!useCache) {
            // Only false adds the header; passing true later does not remove a header already
            // added.
            requestBuilder.addHeader("Cache-Control", "no-cache");
        }
        return this;
    }
}
