package com.baidu.rap.infrastructure.widget.ptr;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

import com.baidu.hao123.framework.ptr.PtrFrameLayout;

/**
 * Sets up a list's pull-to-refresh with the app's loading header (through PtrLoadingHelper) and
 * keeps the header of the list bound last, so the screen can restyle it.
 */
public class PtrListManager {
    private static final PtrListManager INSTANCE = new PtrListManager();

    private WeakReference<PtrLoadingAbs> loading = new WeakReference<PtrLoadingAbs>(null);

    public static PtrListManager getInstance() {
        return INSTANCE;
    }

    public static PtrListManager get() {
        return INSTANCE;
    }

    public void bindPtr(Context context, PtrFrameLayout frameLayout) {
        PtrLoadingHelper.getInstance().setup(context, frameLayout);
        View header = frameLayout.getHeaderView();
        loading = new WeakReference<PtrLoadingAbs>(header instanceof PtrLoadingAbs ? (PtrLoadingAbs) header : null);
    }

    public void init(Context context, PtrFrameLayout frameLayout) {
        bindPtr(context, frameLayout);
    }

    public PtrLoadingAbs getLoadingView() {
        return loading.get();
    }

    public PtrLoadingAbs getLoading() {
        return loading.get();
    }
}
