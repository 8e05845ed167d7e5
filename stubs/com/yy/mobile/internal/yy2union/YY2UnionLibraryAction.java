/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's network libraries. */
package com.yy.mobile.internal.yy2union;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public interface YY2UnionLibraryAction {
    OkHttpClient getDefaultOkHttpClient();

    ConnectionPool getConnectionPool();
}
