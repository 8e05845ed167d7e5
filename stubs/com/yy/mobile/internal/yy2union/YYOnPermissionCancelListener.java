/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the floating permission's cancel. */
package com.yy.mobile.internal.yy2union;


public interface YYOnPermissionCancelListener {
    void onCancel();
}
