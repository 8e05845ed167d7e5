/*
 * Plain public timing counters and a socket error number for one message. Callers read and write
 * them directly with no synchronization, and every field starts at zero.
 */
package com.baidu.live.msgframework.message;

/**
 * performance data
 *
 */
public class PerformanceData {
    public long mQueneTime = 0;
    public long mNetConTime = 0;//网络联接时间
    public long mNetRWTime = 0;//网络读写时间
    public long mFirstByteReachTime = 0;//第一个字节到达时间
    public long mAllDataReadTime = 0;//所有数据读取完成时间
    public long mCompressTime = 0;//解压时间
    public long mAnalysisTime = 0;//解析时间
    public long mTaskWaitTime = 0;//任务等待时间
    public int mSocketErrNo = 0;
    public long mSocketCostTime = 0;
    public long mHttpRetryNum = 0;
    public long mHttpRetryCostTime = 0;
}
