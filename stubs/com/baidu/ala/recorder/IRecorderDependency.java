/* Stand-in for the live push/recorder engine (com.baidu.ala, an outside engine that no registry serves): called members only. */
package com.baidu.ala.recorder;

import android.content.Context;

/** What a recorder asks of its host. */
public interface IRecorderDependency {
    String getClientId();

    String getUid();

    Context getAppContext();

    boolean isDebugMode();

    boolean getIsPhoneCalling();

    boolean getIsBackCamera();

    void setIsBackCamera(boolean isBackCamera);
}
