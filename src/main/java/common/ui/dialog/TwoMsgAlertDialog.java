/*
 * Stores a context and the default display looked up at construction, plus four boolean flags that
 * start false, and builds no view.
 */
package common.ui.dialog;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class TwoMsgAlertDialog {

    private Context context;
    private Display display;

    public TwoMsgAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    private boolean flagOne = false;
    private boolean flagTwo = false;
    private boolean flagThree = false;
    private boolean flagFour = false;

}
