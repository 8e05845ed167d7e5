/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the actions of the SDK's dialogs. */
package com.baidu.sapi2.dialog;

import android.view.View;

public interface DialogActions {
    DialogActions setTitleText(String title, String subTitle);

    DialogActions setPositiveButton(String text, View.OnClickListener listener);

    DialogActions setNegativeButton(String text, View.OnClickListener listener);

    DialogActions hideIcon();

    DialogActions setButtonCount(int count);

    void showDialog();
}
