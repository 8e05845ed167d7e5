/* Stand-in for the push SDK (an outside SDK that no registry serves): hears the result of an upload to the push channel. */
package com.baidu.android.pushservice.frequency;

public interface UploadDataListener {
    void onResult(int errorNo);
}
