/*
 * Stand-in for the soft-panel switch SDK's GlobalOnItemClickListenerManager (an outside SDK that no registry
 * serves): keeps the edit box that the emotion panel writes into.
 */
package com.baidu.spswitch.emotion;

import android.widget.EditText;

public class GlobalOnItemClickListenerManager {
    private static volatile GlobalOnItemClickListenerManager instance;
    private EditText editText;

    public static GlobalOnItemClickListenerManager getInstance() {
        if (instance == null) {
            synchronized (GlobalOnItemClickListenerManager.class) {
                if (instance == null) {
                    instance = new GlobalOnItemClickListenerManager();
                }
            }
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        this.editText = editText;
    }
}
