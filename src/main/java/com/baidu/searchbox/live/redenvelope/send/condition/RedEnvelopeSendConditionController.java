/*
 * Implements the send condition contract with a selection dialog. It keeps the chosen condition
 * and the typed input as shared state. setData picks a default, and each confirm in the dialog
 * overwrites it. The getters return whatever was stored last, and the callback fires after each
 * change.
 */
package com.baidu.searchbox.live.redenvelope.send.condition;

import android.content.Context;

import com.baidu.searchbox.live.redenvelope.R;
import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendSelectionData;
import com.baidu.searchbox.live.redenvelope.widget.RedEnvelopeSelectionDialog;

import java.util.List;

public class RedEnvelopeSendConditionController implements RedEnvelopeISendConditionController {

    private final Context context;
    private RedEnvelopeISendConditionController.Callback callback;
    private List<RedEnvelopeSendSelectionData> conditions;
    private RedEnvelopeSelectionDialog panel;
    private RedEnvelopeSendSelectionData selectData;
    private String selectInput;

    /**
     * Only the context is kept; the boolean is not stored.
     */
    public RedEnvelopeSendConditionController(Context context, boolean isUBCShow) {
        this.context = context;
    }

    @Override
    public void setCallback(RedEnvelopeISendConditionController.Callback callback) {
        this.callback = callback;
    }

    /**
     * A non-empty list selects its first item and fires onActionConfirm, so the callback must be
     * set beforehand to hear it. A null or empty list leaves the earlier selection in place.
     */
    @Override
    public void setData(List<RedEnvelopeSendSelectionData> conditions) {
        this.conditions = conditions;
        if (this.conditions != null && !this.conditions.isEmpty()) {
            selectData = this.conditions.get(0);
            if (callback != null) {
                callback.onActionConfirm();
            }
        }
    }

    @Override
    public void showPanel() {
        // Builds a new dialog on each call and replaces the stored reference. The previous dialog
        // is not dismissed here.
        panel = new RedEnvelopeSelectionDialog(context);
        panel.setTitleName(R.string.live_redenvelope_send_condition_title);
        panel.setCallback(new RedEnvelopeSelectionDialog.Callback() {

            @Override
            public void onClickBack() {
                if (panel != null) {
                    panel.dismiss();
                }
            }

            @Override
            public void onClickConfirm(String name, RedEnvelopeSendSelectionData data, String input) {
                // Stores the choice before notifying, so the getters already return the new values
                // inside onActionConfirm.
                selectData = data;
                selectInput = input;
                if (panel != null) {
                    panel.dismiss();
                }
                if (callback != null) {
                    callback.onActionConfirm();
                }
            }
        });
        // Passes the current choice and input so the dialog can open with them preselected.
        panel.setData(conditions, selectData, selectInput);
        panel.show();
    }

    @Override
    public RedEnvelopeSendSelectionData getConditionData() {
        return selectData;
    }

    @Override
    public String getConditionInput() {
        return selectInput;
    }

    @Override
    public void release() {
        // Clears the callback first, so a confirm arriving later still updates the state but
        // notifies no one.
        callback = null;
        if (panel != null) {
            panel.dismiss();
        }
    }
}
