/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the host's share dialog. */
package com.yy.mobile.internal.yy2union;

import android.content.Context;

import java.util.Map;

public interface YY2UnionShareAction {
    void clean();

    void showShareDialog(Context context, String url, String title, String content, String iconUrl,
                         ShareResultCallback callback, Map<String, String> extInfo);
}
