package com.baidu.live.master.tbadk.core.context;

/**
 * The SDK's context as the framework hands it out (message 2001293).
 */
public class BaseSdkContext {
}
