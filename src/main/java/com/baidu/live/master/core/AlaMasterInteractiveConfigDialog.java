/*
 * Shows a slide dialog with an ask-answer switch and a mic-link switch, and reports the user's
 * switch toggles to a Listener. The setters can be called before the dialog is created: they then
 * store the value in a pending field, and onCreate replays every pending value once the views
 * exist. When a setter changes a switch in code, it detaches the listener around setChecked, so
 * the Listener hears only the user's own toggles. Each setter returns the dialog, so calls can be
 * chained.
 */
package com.baidu.live.master.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.resources.ResourceIds;

/**
 * Also serves as the shared change listener for both switches, which onCheckedChanged tells apart
 * by identity.
 */
public class AlaMasterInteractiveConfigDialog extends SlideDialog implements CompoundButton.OnCheckedChangeListener {
    private boolean pendingAskAnswerChecked;
    private boolean pendingMicLinkChecked;
    /**
     * Kept in step on every setMicLinkVisible call, not only before creation.
     */
    private boolean pendingMicLinkVisible;
    private boolean pendingSearchMode = false;
    private Switch micLinkSwitch;

    public interface Listener {
        void onMicLinkChanged(AlaMasterInteractiveConfigDialog dialog, boolean isChecked);

        void onAskAnswerChanged(AlaMasterInteractiveConfigDialog dialog, boolean isChecked);
    }

    private TextView askAnswerName;
    private TextView askAnswerText;
    private Switch askAnswerSwitch;
    private Listener listener;

    public AlaMasterInteractiveConfigDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then set as the content view, so findViewById on the dialog
        // can reach these ids afterwards.
        View contentView = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.live_master_ala_master_interaction_config_dialog, null);
        this.askAnswerSwitch = (Switch) contentView.findViewById(ResourceIds.Id.ala_master_ask_answer_switch);
        this.micLinkSwitch = (Switch) contentView.findViewById(ResourceIds.Id.ala_master_mic_link_switch);
        this.askAnswerName = (TextView) contentView.findViewById(ResourceIds.Id.ala_master_ask_answer_name);
        this.askAnswerText = (TextView) contentView.findViewById(ResourceIds.Id.ala_master_ask_answer_text);
        setContentView(contentView);
        // Replays values saved by setters called before creation; each call now finds its view and
        // applies the value instead of storing it.
        setAskAnswerChecked(this.pendingAskAnswerChecked);
        setMicLinkVisible(this.pendingMicLinkVisible);
        setMicLinkChecked(this.pendingMicLinkChecked);
        setSearchMode(this.pendingSearchMode);
    }

    public AlaMasterInteractiveConfigDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Once the switch exists, the listener is removed during setChecked, so onCheckedChanged does
     * not fire and the Listener is not told about a change made in code. Before onCreate, the
     * value is only stored.
     */
    public AlaMasterInteractiveConfigDialog setAskAnswerChecked(boolean checked) {
        if (this.askAnswerSwitch != null) {
            this.askAnswerSwitch.setOnCheckedChangeListener(null);
            this.askAnswerSwitch.setChecked(checked);
            this.askAnswerSwitch.setOnCheckedChangeListener(this);
        } else {
            this.pendingAskAnswerChecked = checked;
        }
        return this;
    }

    /**
     * Same pattern as setAskAnswerChecked, for the mic-link switch.
     */
    public AlaMasterInteractiveConfigDialog setMicLinkChecked(boolean checked) {
        if (this.micLinkSwitch != null) {
            this.micLinkSwitch.setOnCheckedChangeListener(null);
            this.micLinkSwitch.setChecked(checked);
            this.micLinkSwitch.setOnCheckedChangeListener(this);
        } else {
            this.pendingMicLinkChecked = checked;
        }
        return this;
    }

    public AlaMasterInteractiveConfigDialog setMicLinkVisible(boolean visible) {
        setViewVisible(ResourceIds.Id.ala_master_mic_link_icon, visible);
        setViewVisible(ResourceIds.Id.ala_master_mic_link_name, visible);
        setViewVisible(ResourceIds.Id.ala_master_mic_link_text, visible);
        setViewVisible(ResourceIds.Id.ala_master_mic_link_switch, visible);
        // Stored even when the views were found, so onCreate applies the last requested
        // visibility.
        this.pendingMicLinkVisible = visible;
        return this;
    }

    /**
     * The title is the same in both modes; only the hint text under it changes. If either text
     * view is missing, the mode is stored for onCreate.
     */
    public AlaMasterInteractiveConfigDialog setSearchMode(boolean searchMode) {
        if (this.askAnswerName == null || this.askAnswerText == null) {
            this.pendingSearchMode = searchMode;
        } else if (searchMode) {
            this.askAnswerName.setText(ResourceIds.StringIds.live_question_title);
            this.askAnswerText.setText(ResourceIds.StringIds.live_search_question_hint);
        } else {
            this.askAnswerName.setText(ResourceIds.StringIds.live_question_title);
            this.askAnswerText.setText(ResourceIds.StringIds.live_question_hint);
        }
        return this;
    }

    /**
     * Ids that are not found are skipped. Hidden views use GONE, so they take no space in the
     * layout.
     */
    private void setViewVisible(@IdRes int viewId, boolean visible) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Two separate identity checks pick which callback runs. With no listener set, toggles only
     * change the switch itself.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.listener != null) {
            if (buttonView == this.micLinkSwitch) {
                this.listener.onMicLinkChanged(this, isChecked);
            }
            if (buttonView == this.askAnswerSwitch) {
                this.listener.onAskAnswerChanged(this, isChecked);
            }
        }
    }
}
