/* Stand-in for the IM SDK (an outside SDK that no registry serves): the answer to a shield (do-not-disturb) query. */
package com.baidu.android.imsdk.shield;

import com.baidu.android.imsdk.shield.model.GetShieldAndTopResult;

public interface IGetShieldAndTopListener {
    void onResult(GetShieldAndTopResult result);
}
