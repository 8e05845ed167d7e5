/*
 * Collects a live title in a full-window dialog placed at the bottom, keeping the soft keyboard
 * open while it shows. An input filter blocks rejected characters and doubled spaces as text
 * arrives. A text watcher then measures the trimmed title, caps it at 20 or 40 units depending on
 * shortLimit, updates the hint and sets inputValid. The confirm click reads inputValid and hands
 * the text to TitleInputListener. Views exist only after onCreate, which Dialog runs on the first
 * show, so showWithTitle calls show() before touching the field.
 */
package com.baidu.live.master.prepare;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.utils.SimpleTextWatcher;
import com.baidu.live.master.utils.StringLengthUtils;
import com.baidu.live.resources.core.ResourceIds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TitleInputDialog extends AlertDialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    private EditText titleInput;
    private TextView confirmButton;
    private TextView hintText;
    private TbPageContext<?> pageContext;
    /**
     * Selects the cap: 20 when true, 40 otherwise; the minimum of 8 in the watcher is the same in
     * both cases.
     */
    private boolean shortLimit = false;
    private TitleInputListener listener;
    /**
     * Written only by the text watcher and read by the confirm click and showWithTitle; it stays
     * false until the text measures at least 8 units and no more than the cap.
     */
    private boolean inputValid = false;

    public interface TitleInputListener {
        void onTitleConfirmed(String title);
    }

    public TitleInputDialog(@NonNull TbPageContext<?> pageContext, boolean shortLimit, @NonNull TitleInputListener listener) {
        super(pageContext.getPageActivity(), ResourceIds.Style.sdk_Transparent);
        this.pageContext = pageContext;
        this.shortLimit = shortLimit;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.live_master_ala_live_prepare_dialog_title_input, null);
        titleInput = (EditText) view.findViewById(ResourceIds.Id.ala_live_prepare_title_input_et);
        confirmButton = (TextView) view.findViewById(ResourceIds.Id.ala_live_prepare_title_input_btn);
        hintText = (TextView) view.findViewById(ResourceIds.Id.ala_live_prepare_title_input_hint);
        this.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Tapping the root view dismisses the dialog; onDismiss then hides the keyboard.
        view.findViewById(ResourceIds.Id.live_master_prepare_title_input_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(this);

        // Drops unsupported characters and spaces typed next to an existing space
        InputFilter inputFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[^\\u0020-\\u007E\\u00A0-\\u00BE\\u2E80-\\uA4CF\\uF900-\\uFAFF\\uFE30-\\uFE4F\\uFF00-\\uFFEF\\u0080-\\u009F\\u2000-\\u201f]|[\n][\r]]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                // A match anywhere in the inserted text rejects the whole insertion, since
                // returning an empty string replaces the source with nothing.
                if (emojiMatcher.find()) {
                    return "";
                }
                String destText = dest.toString();
                // Removes spaces from the inserted text when the character just before the
                // insertion point, or just after the replaced range, is a space; for example,
                // typing a space after "ab " inserts nothing. The dend bound check keeps charAt in
                // range at the end of the text.
                if ((dstart > 0 && " ".equals(String.valueOf(destText.charAt(dstart - 1))))
                        || (dend < destText.length() && " ".equals(String.valueOf(destText.charAt(dend))))
                ) {
                    return source.toString().replace(" ", "");
                }
                // Returning source unchanged tells the framework to accept it as typed.
                return source;
            }
        };
        titleInput.setShadowLayer(titleInput.getExtendedPaddingBottom(), 0, 0, 0);
        titleInput.setShadowLayer(titleInput.getExtendedPaddingTop(), 0, 0, 0);
        titleInput.setFilters(new InputFilter[]{inputFilter});
        titleInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String inputTitle = s.toString().trim();
                // Rounds the measured length to the nearest integer, e.g. 7.5 becomes 8 and 7.4
                // becomes 7.
                int length = (int) (StringLengthUtils.getExactCharLength(inputTitle) + 0.5);
                inputValid = false;
                // Over the cap, setText re-enters this watcher with the truncated text, and that
                // nested pass sets inputValid and the hint; the enable call at the end of this
                // outer pass then reads the nested result.
                if (length > (shortLimit ? 20 : 40)) {
                    pageContext.showToast(getContext().getString(ResourceIds.StringIds.live_b_max_input_d_words, shortLimit ? 20 : 40));
                    titleInput.setText(StringLengthUtils.truncateToLength(inputTitle, shortLimit ? 20 : 40));
                    // Posted so the cursor moves to the end after setText has finished resetting
                    // the selection.
                    titleInput.post(new Runnable() {
                        @Override
                        public void run() {
                            titleInput.setSelection(titleInput.length());
                        }
                    });
                } else if (TextUtils.isEmpty(inputTitle)) {
                    hintText.setText(getContext().getString(shortLimit ? ResourceIds.StringIds.ala_live_prepare_at_least_6_word : ResourceIds.StringIds.ala_live_prepare_at_least_8_word));
                } else if (length < 8) {
                    hintText.setText(getContext().getString(ResourceIds.StringIds.ala_live_prepare_short_of_d_words_yet, 8 - length));
                } else {
                    inputValid = true;
                    hintText.setText(getContext().getString(ResourceIds.StringIds.ala_live_prepare_title_length_d_d, length, shortLimit ? 20 : 40));
                }
                confirmButton.setEnabled(inputValid);
            }
        });
        this.setOnDismissListener(this);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Clearing both flags lets the window take focus and show the input method, which the
        // always-visible soft input mode then keeps up.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        window.setGravity(Gravity.BOTTOM);
    }


    @Override
    public void onClick(View view) {
        // Does nothing while the text is invalid. The listener receives the text as typed,
        // untrimmed, even though validation used the trimmed form.
        if(inputValid) {
            listener.onTitleConfirmed(titleInput.getText().toString());
            dismiss();
        }
    }

    public void showWithTitle(String title) {
        // show() comes first because titleInput is only assigned in onCreate, which runs on the
        // first show; setText then triggers the watcher, which updates inputValid.
        show();
        if (!TextUtils.isEmpty(title)) {
            titleInput.setText(title);
            titleInput.setSelection(titleInput.length());
        }
        titleInput.requestFocus();
        BdUtilHelper.showSoftKeyPad(getContext(), titleInput);
        // Sets the button state from the validity the watcher computed for the field's text.
        confirmButton.setEnabled(inputValid);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BdUtilHelper.hideSoftKeyPad(getContext(), titleInput);
    }
}
