package com.baidu.ar.ihttp;

/**
 * 请求体的写入进度; total 为 -1 表示长度未知.
 */
public interface IProgressCallback {

    void onProgress(int written, int total);
}
