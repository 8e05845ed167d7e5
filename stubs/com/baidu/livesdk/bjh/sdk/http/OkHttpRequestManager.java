/* Stand-in for the live SDK's OkHttp request manager (an outside SDK that no registry serves):
 * the class the host names as the SDK's request implementation. */
package com.baidu.livesdk.bjh.sdk.http;

public class OkHttpRequestManager {
}
