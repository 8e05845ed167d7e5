/*
 * Stand-in for the soft-panel switch SDK's Emotion (an outside SDK that no registry serves): puts an
 * emotion panel (a grid of the classic emotions; a tap writes the emotion's name into the edit box)
 * at the bottom of the input root, hidden, and lets the switch view toggle between it and the
 * keyboard.
 */
package com.baidu.spswitch.utils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.spswitch.emotion.EmotionUtils;
import com.baidu.spswitch.emotion.GlobalOnItemClickListenerManager;
import com.baidu.spswitch.view.SPSwitchPanelLinearLayout;
import com.baidu.spswitch.view.SPSwitchRootLinearLayout;

public final class Emotion {
    private static final int COLUMNS = 7;

    private Emotion() {
    }

    public static SPSwitchPanelLinearLayout setEmotionPanelAndInit(SPSwitchRootLinearLayout root, Activity activity,
            View switchView, final EditText editText, boolean isDebug, boolean isNightMode, Object emotionConfig,
            SPSwitchConflictUtil.SwitchClickListener listener, Object panelListener) {
        SPSwitchPanelLinearLayout panel = new SPSwitchPanelLinearLayout(root.getContext());
        GridLayout grid = new GridLayout(root.getContext());
        grid.setColumnCount(COLUMNS);
        for (final String name : EmotionUtils.getInstance().getPanelEmotionList()) {
            TextView item = new TextView(root.getContext());
            item.setText(name);
            item.setPadding(12, 12, 12, 12);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.getText().insert(Math.max(editText.getSelectionStart(), 0), name);
                }
            });
            grid.addView(item);
        }
        panel.addView(grid);
        panel.setVisibility(View.GONE);
        root.addView(panel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        GlobalOnItemClickListenerManager.getInstance().attachToEditText(editText);
        SPSwitchConflictUtil.attach(activity != null ? activity.getWindow() : null, panel, switchView, editText, listener);
        BDEmotionPanelManager.getInstance().setPanel(panel);
        return panel;
    }
}
