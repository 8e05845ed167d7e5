/* Stand-in for the IM SDK (an outside SDK that no registry serves): hears the signed upload (put) and download (get)
 * urls of a file to store. */
package com.baidu.android.imsdk.chatmessage;

import java.util.Map;

public interface IGenBosObjectUrlListener {
    void onGenBosObjectUrlListener(int errNo, String errMsg, String authorization, String xBceDate,
                                   Map<String, String> upAndDownUrl);
}
