/* Stand-in for the IM SDK (an outside SDK that no registry serves): told the messages of a live cast, as a JSON
 * array of message objects. */
package com.baidu.android.imsdk.mcast;

import org.json.JSONArray;

public interface ILiveMsgReceiveListener {
    void onReceiveMessage(int error, JSONArray messages);
}
