/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the SDK's cache size and cleanup. */
package com.yy.mobile.internal.union2yy;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface Union2YYMemoryAction {
    void getMemorySize(Context context, Function1<Long, Unit> callback);

    void clear(Context context);

    void diskClearCacheChange(long quota, int oldState, int newState, Function0<Unit> callback);
}
