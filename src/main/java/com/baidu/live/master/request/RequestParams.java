/*
 * Mutable holder for a single params string, with no behavior of its own.
 */
package com.baidu.live.master.request;

public class RequestParams {
    public String params;
}
