/*
 * A full-width dialog fragment pinned to the bottom of the screen, holding a PublishEditText, an
 * optional cancel/OK pair, a length counter and a footer line. The setters only store hint,
 * buttons, footer and max length. onCreateView reads them once when it builds the view, so they
 * must be called before showing. Each text change enables OK when the text is non-empty, refreshes
 * the counter and reports the text to the EditListener. Back, OK, cancel and the keyboard's
 * send/done action all close through dismiss, which hides the soft keyboard and dismisses allowing
 * state loss.
 */
package com.baidu.rap.infrastructure.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.hao123.framework.activity.BaseActivity;
import com.baidu.rap.R;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

public class PublishInputDialog extends DialogFragment implements View.OnClickListener, PublishEditText.BackListener {
    public static String TAG = "PublishInputDialog";
    public PublishEditText mCommentEditText;
    private CharSequence hintText;
    /**
     * Starting text placed into the field by onCreateView; nothing in this class reassigns it, so
     * it stays empty.
     */
    private CharSequence text = "";
    private boolean showButtons;
    private boolean showFooter;
    /**
     * Text from setFooter: it is shown in the footer when showFooter is set, and otherwise becomes
     * the field's starting content.
     */
    private CharSequence initialText;
    /**
     * Must be set before showing; left at 0, the LengthFilter admits no characters.
     */
    private int maxLength;
    /**
     * Host activity, captured in onCreate; dismiss casts it to Activity to check isFinishing.
     */
    private Context context;
    private RelativeLayout rootLayout;
    private TextView restrictView;
    private TextView cancelView;
    private TextView okView;
    private TextView footerText;
    private EditListener listener;
    private boolean paused = false;
    private BaseActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // When the host activity implements EditListener it replaces any listener passed to
        // setEditListener earlier.
        if (getActivity() instanceof EditListener) {
            listener = (EditListener) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dims what lies behind the dialog to 0.8; it runs on every start, after onCreateView has
        // set the window's size and gravity.
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.view_input_edit_dialog, container, false);
        // The root must be focusable for its key listener below to receive Back while it holds
        // focus.
        rootLayout.setFocusableInTouchMode(true);
        final Window window = getDialog().getWindow();
        // A transparent background and zero decor padding let the layout span the full width at
        // the bottom.
        window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        rootLayout.setFocusableInTouchMode(true);

        rootLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissDialog();
                    return true;
                }
                return false;
            }
        });
        mCommentEditText = (PublishEditText) rootLayout.findViewById(R.id.detail_add_comment_edittext);
        restrictView = (TextView) rootLayout.findViewById(R.id.publish_restrict);
        cancelView = (TextView) rootLayout.findViewById(R.id.publish_dialog_edit_cancel);
        okView = (TextView) rootLayout.findViewById(R.id.publish_dialog_edit_ok);
        footerText = (TextView) rootLayout.findViewById(R.id.publish_dialog_footer_text);
        // Setting text here fires no watcher yet; the final starting content is decided further
        // down.
        mCommentEditText.setText(text);

        if (!TextUtils.isEmpty(hintText)) {
            mCommentEditText.setHint(hintText);
        }
        // Caps both typed and pasted input at maxLength characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        mCommentEditText.setFilters(filters);
        // Without buttons no click listener is attached, so onClick only ever sees these two ids.
        if (showButtons) {
            cancelView.setVisibility(View.VISIBLE);
            okView.setVisibility(View.VISIBLE);

            cancelView.setOnClickListener(this);
            okView.setOnClickListener(this);
        }

        mCommentEditText.setBackListener(this);
        mCommentEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // OK stays disabled while the field is empty.
                okView.setEnabled(!TextUtils.isEmpty(s));
                updateRestrictText(s);
                if (listener != null) {
                    listener.onEditInput(mCommentEditText.getText());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCommentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers the keyboard's send/done actions and a hardware Enter key-down. The event
                // is null for plain keyboard actions, hence the check. This path closes without
                // calling onEditOkClick.
                if ((EditorInfo.IME_ACTION_SEND == actionId) || (EditorInfo.IME_ACTION_DONE == actionId)
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event
                        .getAction())) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        params.gravity = Gravity.CENTER;

        // Needs mCommentEditText assigned above; before that, the method throws.
        updateLayoutForOrientation(context.getResources().getConfiguration().orientation);
        mCommentEditText.requestFocus();
        // The counter first shows the length of text, against maxLength.
        updateRestrictText(text);
        if (showFooter) {
            footerText.setVisibility(View.VISIBLE);
            footerText.setText(TextUtils.isEmpty(initialText) ? "" : initialText);
        } else {
            // This setText runs after the watcher is attached, so the counter, the OK state and
            // the listener all see the initial content.
            mCommentEditText.setText(TextUtils.isEmpty(initialText) ? "" : initialText);
        }
        return rootLayout;
    }

    public void setHintText(CharSequence hintText) {
        this.hintText = hintText;
    }

    public void setShowButtons(boolean show) {
        this.showButtons = show;
    }

    /**
     * When show is false, text becomes the field's starting content instead of footer text.
     */
    public void setFooter(boolean show, String text) {
        this.showFooter = show;
        this.initialText = text;
    }

    public void setMaxLength(int length) {
        this.maxLength = length;
    }

    public void setEditListener(EditListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before the dialog content
        // is set.
        dialog.getWindow().requestFeature(1);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the keyboard 400 ms after the dialog goes away, posted on the field. This covers
        // closes such as a touch outside, which do not pass through the dismiss override.
        mCommentEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = mCommentEditText.getContext();
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(mCommentEditText.getWindowToken(), 0);
            }
        }, 400);
        super.onDismiss(dialog);
    }

    public static PublishInputDialog newInstance() {
        PublishInputDialog commentEditDialog = new PublishInputDialog();
        return commentEditDialog;
    }


    /**
     * Portrait lets the field wrap its content. Landscape fixes it at 32dp, so at density 2 it is
     * 64px high, both as minimum and as maximum. Any other orientation value leaves the layout
     * untouched.
     */
    public void updateLayoutForOrientation(int orientation) throws NullPointerException {
        if (mCommentEditText == null) {
            throw new NullPointerException();
        }
        RelativeLayout.LayoutParams editParams = (RelativeLayout.LayoutParams) mCommentEditText
                .getLayoutParams();
        switch (orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                editParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                editParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                mCommentEditText.setLayoutParams(editParams);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                editParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                editParams.height = ScreenUtils2.dipToPx(context, 32.0f);
                mCommentEditText.setLayoutParams(editParams);
                mCommentEditText.setMinHeight(ScreenUtils2.dipToPx(context, 32.0f));
                mCommentEditText.setMaxHeight(ScreenUtils2.dipToPx(context, 32.0f));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons dismiss first, so the listener is called while the dialog is already
            // closing.
            case R.id.publish_dialog_edit_cancel:
                dismiss();
                if (listener != null) {
                    listener.onEditCancelClick();
                }
                break;

            case R.id.publish_dialog_edit_ok:
                dismiss();
                if (listener != null) {
                    listener.onEditOkClick();
                }
                break;

        }
    }

    @Override
    public void onBackPressed(AppCompatEditText editText) {
        // Ignores Back once the dialog is no longer showing.
        if (getDialog().isShowing()) {
            dismissDialog();
        }
    }

    @SuppressLint("StringFormatMatches")
    private void updateRestrictText(CharSequence content) {
        // The resource is formatted with the current length and the limit, for example 12 and 140.
        // The result is parsed as HTML, so the string can style the numbers.
        String restrictText = getString(R.string.pubsh_share_restrict,
                content.length(), maxLength);
        restrictView.setText(Html.fromHtml(restrictText));
    }

    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Does nothing before onCreateView has built the field.
        if (mCommentEditText != null) {
            Context context = mCommentEditText.getContext();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                //关闭时收起软键盘
                imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
            }
            // Skips dismissal while the host is finishing. Dismissing with state loss avoids the
            // exception thrown after onSaveInstanceState; any other exception is logged.
            if (!((Activity) this.context).isFinishing()) {
                try {
                    super.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The removal transaction is queued ahead of the add that super.show commits, so the same
        // instance can be shown again after an earlier show.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(this).commit();
        super.show(manager, tag);
    }

    /**
     * onEditInput fires on every text change; the click callbacks fire only from the visible
     * buttons.
     */
    public interface EditListener {
        void onEditInput(CharSequence content);

        void onEditCancelClick();

        void onEditOkClick();
    }
}
