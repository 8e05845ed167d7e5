package com.baidu.cesium.request;

/**
 * A request that a task handles or hands back in its outcome.
 */
public class Request2 {
}
