package com.baidu.hao123.framework.net;

/**
 * A network task a page holds, cancelled when the page goes away.
 */
public interface NetTask {
    void cancel();
}
