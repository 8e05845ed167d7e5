/* Stand-in for the maker's Base64Encoder utility (an outside SDK that no registry serves): standard Base64. */
package com.baidu.util;

import android.util.Base64;

public final class Base64Encoder {
    private Base64Encoder() {
    }

    public static byte[] B64Decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static byte[] B64Encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
