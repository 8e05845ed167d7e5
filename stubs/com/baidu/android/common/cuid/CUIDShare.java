/*
 * Stand-in for CUIDShare of the device-id library (an outside SDK that no registry serves): the CUID
 * shared by the maker's apps on the device; with no other app to share with, the device's own CUID.
 */
package com.baidu.android.common.cuid;

import android.content.Context;

import com.baidu.android.common.util.CommonParam;

public final class CUIDShare {
    private CUIDShare() {
    }

    public static String getBaiduAppCUID(Context context) {
        return CommonParam.getCUID(context);
    }
}
