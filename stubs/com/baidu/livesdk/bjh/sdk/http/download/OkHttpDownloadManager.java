/* Stand-in for the live SDK's OkHttp download manager (an outside SDK that no registry serves):
 * the download implementation the host plugs in. */
package com.baidu.livesdk.bjh.sdk.http.download;

public class OkHttpDownloadManager {
}
