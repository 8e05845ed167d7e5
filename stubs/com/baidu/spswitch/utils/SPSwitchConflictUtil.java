/*
 * Stand-in for the soft-panel switch SDK's SPSwitchConflictUtil (an outside SDK that no registry serves):
 * switches between the soft keyboard and the panel that takes its place.
 */
package com.baidu.spswitch.utils;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * A click on the switch view acts on the panel's visibility: a hidden panel is shown and the
 * keyboard hidden, a visible one is hidden and the focus view refocused with the keyboard. The
 * listener is then told which way it went. A null switch view gets no click handler.
 */
public final class SPSwitchConflictUtil {
    private SPSwitchConflictUtil() {
    }

    public interface SwitchClickListener {
        void onClickSwitch(View v, boolean switchToPanel);
    }

    public static void attach(Window window, final View panel, View switchView, final View focusView,
            final SwitchClickListener listener) {
        if (switchView == null) {
            return;
        }
        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toPanel = panel.getVisibility() != View.VISIBLE;
                if (toPanel) {
                    showPanel(panel, focusView);
                } else {
                    showSoftInput(panel, focusView);
                }
                if (listener != null) {
                    listener.onClickSwitch(v, toPanel);
                }
            }
        });
    }

    public static void showPanel(View panel, View focusView) {
        panel.setVisibility(View.VISIBLE);
        if (focusView != null) {
            InputMethodManager imm = (InputMethodManager) focusView.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(View panel, View focusView) {
        panel.setVisibility(View.GONE);
        if (focusView != null) {
            focusView.requestFocus();
            InputMethodManager imm = (InputMethodManager) focusView.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(focusView, 0);
        }
    }
}
