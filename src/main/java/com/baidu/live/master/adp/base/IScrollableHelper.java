package com.baidu.live.master.adp.base;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the page context of the screen a view's context belongs to.
 */
public final class IScrollableHelper {

    private IScrollableHelper() {
    }

    /**
     * @return the page context of the screen behind the context (through its wrappers), or null when that is no
     * screen with a page context
     */
    public static BdPageContext<?> getBbPageContext(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof BdPageContextSupport) {
                return ((BdPageContextSupport<?>) c).getPageContext();
            }
            if (!(c instanceof ContextWrapper)) {
                break;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                break;
            }
            c = base;
        }
        return null;
    }
}
