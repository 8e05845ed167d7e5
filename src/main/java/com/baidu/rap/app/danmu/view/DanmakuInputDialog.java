/*
 * Shows a full-width panel at the bottom of the screen for typing and sending a danmaku comment,
 * with a horizontal row of quick words above the input. onCreateView sets up the window, finds the
 * views and wires them: a text watcher mirrors the raw text into inputContent and refreshes the
 * send button, which stores the trimmed text in inputText, and tapping a quick word appends it to
 * the text and marks sendType as "barrage". The send button calls sendMessage, which hands the
 * trimmed text to OnSendClickListener along with a DanmuCallback; on success the dialog logs,
 * dismisses and clears the input. Every dismissal goes through the overridden dismiss(), which
 * hides the keyboard first; the back key, a vertical drag, the enter key and onDestroyView all
 * trigger it.
 */
package com.baidu.rap.app.danmu.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.hao123.framework.BaseApplication;
import com.baidu.hao123.framework.activity.BaseActivity;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.app.applog.AppLog;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.danmu.DanmuCallback;
import com.baidu.rap.app.danmu.config.BarrageConfig;
import com.baidu.rap.app.danmu.model.DanmuComment;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.pridatec.emoji.HKCommentEditText;

import common.log.LogParamBuilder;
import common.log.UbcHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DanmakuInputDialog extends DialogFragment implements View.OnClickListener, HKCommentEditText.OnEnterListener {

    /**
     * Read once when the class loads, so later changes to BarrageConfig do not reach dialogs created
     * afterwards.
     */
    private static final int MAX_LENGTH = BarrageConfig.getMaxLength();

    public static String TAG = "DanmaKuInputDialog";

    private EditText inputEditText;
    private TextView sendButton;
    private ConstraintLayout rootLayout;
    private Context context;
    private BaseActivity activity;
    /**
     * Untrimmed copy of the field's text, written by the watcher; a tapped quick word is appended
     * to it.
     */
    private String inputContent;
    private OnSendClickListener sendClickListener;
    /**
     * Trimmed text saved by updateSendButton; it is written back into the field in initInputView
     * and onResume, so text survives the view being rebuilt or resumed.
     */
    private String inputText;
    /**
     * When empty, the hint falls back to BarrageConfig.getDefaultText().
     */
    private String hint;
    private LogProvider logProvider;
    private String source;
    private RecyclerView frequentWordsList;
    private List<String> frequentWords;
    private FastDanmakuAdapter frequentWordsAdapter;
    private boolean hasSent = false;
    /**
     * touchDownY is recorded on ACTION_DOWN and compared with each ACTION_MOVE; touchSlop is in
     * pixels.
     */
    private float touchDownY, touchMoveY, touchSlop;

    public static DanmakuInputDialog newInstance() {
        return new DanmakuInputDialog();
    }

    /**
     * Called after a successful send; setText("") fires the watcher, so inputContent also becomes
     * empty, and updateSendButton clears inputText, so the next onResume restores nothing.
     */
    private void resetInput() {
        hasSent = false;
        inputEditText.setText("");
        updateSendButton();
    }

    /**
     * Returns this so it can be chained after newInstance().
     */
    public DanmakuInputDialog setSendClickListener(OnSendClickListener listener) {
        this.sendClickListener = listener;
        return this;
    }

    public void setSource(String source) {
        this.source = source;
    }

    {
        // Uses the application context so the slop can be read in the initializer, before the
        // fragment is attached to an activity.
        touchSlop = ViewConfiguration.get(BaseApplication.getInstance()).getScaledTouchSlop();
    }

    /**
     * The handler holds the dialog only through a WeakReference, so a queued message cannot keep
     * the fragment reachable.
     */
    private final WeakDialogHandler handler = new WeakDialogHandler(this);

    private static class WeakDialogHandler extends Handler {
        private final WeakReference<DanmakuInputDialog> dialogRef;

        public WeakDialogHandler(DanmakuInputDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }
    }

    /**
     * "normal" by default, switched to "barrage" when a quick word is tapped, sent as the location
     * in the msg_send log, and set back to "normal" after a successful send.
     */
    private String sendType = "normal";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity stays null when the host is not a BaseActivity; both references are cleared in
        // onDestroy.
        context = getActivity();
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Transparent background, zero decor padding, bottom gravity, full width and wrapped
        // height make the panel sit along the bottom edge. The views must be found before
        // initInputView runs because it uses them, and updateSendButton runs after it so the
        // button matches any restored text.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
        ConstraintLayout linearLayout = (ConstraintLayout) inflater.inflate(R.layout.danmaku_input_dialog, container, false);
        this.rootLayout = linearLayout;
        frequentWordsList = (RecyclerView) linearLayout.findViewById(R.id.frequently_words);
        inputEditText = (EditText) linearLayout.findViewById(R.id.danmu_send_edittext);
        sendButton = (TextView) linearLayout.findViewById(R.id.send_btn);
        initInputView();
        updateSendButton();
        setupTouchDismiss();
        showKeyboard();
        return linearLayout;
    }

    private void initInputView() {
        // The root must be focusable in touch mode to receive key events; back on ACTION_DOWN
        // dismisses and is consumed, and every other key returns false so the system still handles
        // it.
        rootLayout.setFocusableInTouchMode(true);
        rootLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        frequentWords = new ArrayList<>();
        loadFrequentWords(BarrageConfig.getFrequentlyWords());
        if (TextUtils.isEmpty(hint)) {
            inputEditText.setHint(BarrageConfig.getDefaultText());
        } else {
            inputEditText.setHint(hint);
        }
        // Runs before the watcher is attached, so this restore does not update inputContent; the
        // setText in onResume does.
        inputEditText.setText(inputText);
        inputEditText.requestFocus();
        // setFilters replaces any filters declared in the layout, so MaxLengthFilter is the only
        // length limit.
        inputEditText.setFilters(new InputFilter[]{new MaxLengthFilter(MAX_LENGTH)});
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputContent = s.toString();
                // Posted so the button refresh runs on a later pass of the message loop, outside
                // the text-change dispatch.
                inputEditText.post(new Runnable() {
                    @Override
                    public void run() {
                        updateSendButton();
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sendButton.setOnClickListener(this);
    }

    /**
     * Parses a JSON array and adds each element as a word; the list is visible only if there is at
     * least one word. A malformed string throws JSONException before the layout manager and
     * adapter are set, so the list gets no adapter and keeps the visibility set in the layout. For
     * example, ["666","hi"] produces two items.
     */
    private void loadFrequentWords(String frequentWordsString) {
        try {
            JSONArray jsonArray = new JSONArray(frequentWordsString);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String word = jsonArray.getString(i);
                    frequentWords.add(word);
                }
            }
            if (frequentWords != null && frequentWords.size() > 0) {
                frequentWordsList.setVisibility(View.VISIBLE);
            } else {
                frequentWordsList.setVisibility(View.GONE);
            }
            frequentWordsList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            frequentWordsAdapter = new FastDanmakuAdapter(frequentWords, context, new OnBarrageClickListener() {
                @Override
                public void onBarrageClick(String word) {
                    // Sends the barrage_clk log only when a logProvider is set; any exception from
                    // logging is swallowed so the word is still inserted.
                    inputContent += word;
                    sendType = "barrage";
                    try {
                        if (logProvider != null) {
                            JSONObject ext = new JSONObject();
                            ext.put("barrage", inputContent);
                          AppLog.with(logProvider)
                                .asClick()
                                .value("barrage_clk")
                                .ext(LogParamBuilder.create()
                                        .withVid(source)
                                        .withSid(String.valueOf(UbcHelper.getStartTime()))
                                        .withPageFrom(logProvider.getPrepage())
                                        .withExt(ext.toString()))
                                .send("3100");}
                    } catch (Exception e) {
                        // ignore
                    }
                    // setText passes through MaxLengthFilter and fires the watcher synchronously,
                    // so by the next line inputContent holds the text that was kept. For example,
                    // with MAX_LENGTH 20, 18 typed characters plus a 5-character word give 23
                    // characters; the filter keeps 20, the selection goes to 20 and the toast is
                    // shown.
                    inputEditText.setText(inputContent);
                    inputEditText.setSelection(inputContent.length());
                    // This threshold and the figure in the toast both follow MAX_LENGTH.
                    if (inputContent.length() >= MAX_LENGTH) {
                        ToastUtil2.showToastText(String.format(Application.getApplicationInstance()
                                .getString(R.string.danmaku_input_max_toast), String.valueOf(MAX_LENGTH)));
                    }
                }
            });
            frequentWordsList.setAdapter(frequentWordsAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog builds the dialog, and the title
        // feature must be requested before any content is added to the window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.InputDialog);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the trimmed text, so leading and trailing spaces are lost, and puts the cursor
        // at the end; this setText also fires the watcher.
        inputEditText.setText(inputText);
        if (!TextUtils.isEmpty(inputText)) {
            inputEditText.setSelection(inputText.length());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A second keyboard hide 400 ms later catches a keyboard that is still showing after the
        // dialog window is gone; it uses the field's own context because context may be cleared by
        // then.
        inputEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (inputEditText != null) {
                    InputMethodManager imm =
                        (InputMethodManager) inputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                }
            }
        }, 400L);
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Routes teardown through dismiss() so the keyboard is hidden even when the view is
        // destroyed without a user dismissal.
        dismiss();
    }

    @Override
    public void dismiss() {
        // Does nothing until the view exists. dismissAllowingStateLoss avoids an exception when
        // dismissing after state is saved; it is skipped when the activity is finishing or context
        // has been nulled, because null fails instanceof.
        if (inputEditText != null) {
            InputMethodManager imm = (InputMethodManager) inputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
            }
            try {
                if (this.context instanceof Activity &&
                    !((Activity)this.context).isFinishing()) {
                    super.dismissAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.activity = null;
        this.context = null;
        try {
            if (handler != null) {
                handler.removeCallbacks(null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Caps the text at maxLength characters, trimming oversized inserts and showing a toast when
     * there is no room left.
     */
    private static class MaxLengthFilter implements InputFilter {
        private final int maxLength;

        public MaxLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the room left once the replaced range [dstart, dend) is removed. With max 20
            // and 18 characters, inserting 5 gives keep 2, so the first 2 are accepted. With 20
            // characters, keep is 0, the toast is shown and "" rejects the insert. Returning null
            // accepts the source unchanged.
            int keep = maxLength - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                ToastUtil2.showToastText(String.format(Application.getApplicationInstance()
                        .getString(R.string.danmaku_input_max_toast), String.valueOf(maxLength)));
                return "";
            } else if (keep >= end - start) {
                return null;
            } else {
                // The toast appears only when nothing fits, not when an insert is trimmed.
                int insertEnd = keep + start;
                // Do not cut a surrogate pair in half
                if (Character.isHighSurrogate(source.charAt(insertEnd - 1))) {
                    // If the last kept char is a high surrogate, it is dropped too. With keep 1
                    // and an emoji (2 chars), insertEnd falls back to start and the insert is
                    // rejected.
                    --insertEnd;
                    if (insertEnd == start) {
                        return "";
                    }
                }
                return source.subSequence(start, insertEnd);
            }
        }
    }

    /**
     * Returns early when there is no listener. Otherwise it logs the click, trims the text and
     * passes it to the listener; the empty-content toast is shown after that call, so the listener
     * also receives empty strings.
     */
    private void sendMessage() {
        if (sendClickListener == null || inputEditText.getText() == null) {
            return;
        }
        if (logProvider != null) {
            AppLog.with(logProvider)
            .asClick()
            .value("msgsend_clk")
            .ext(LogParamBuilder.create()
                    .withVid(source)
                    .withSid(String.valueOf(UbcHelper.getStartTime()))
                    .withPageFrom(logProvider.getPrepage())).send("3100");
        }
        String message = inputEditText.getText().toString().trim();
        sendClickListener.onSendClick(message, new DanmuCallback() {
            @Override
            public void onSuccess(DanmuComment comment) {
                if (logProvider != null) {
                    AppLog.with(logProvider)
                            .asClick()
                            .value("msg_send")
                            .ext(LogParamBuilder.create()
                                    .withVid(source)
                                    .withSid(String.valueOf(UbcHelper.getStartTime()))
                                    .withPageFrom(logProvider.getPrepage())
                                    .withLoc(sendType)).send("3101");
                }
                // Dismisses before resetting so the text is cleared only after a confirmed send.
                dismiss();
                resetInput();
                if ("barrage".equals(sendType)) {
                    sendType = "normal";
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the dialog stays open and the text is kept, so the user can retry.
                ToastUtil2.showLongText("弹幕发送失败");
            }
        });
        if (TextUtils.isEmpty(message)) {
            ToastUtil2.showToastText("请先输入内容");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        // Drops clicks that ScreenUtils2.isFastClick reports as too quick, so one tap cannot send
        // twice.
        if (ScreenUtils2.isFastClick()) {
            return;
        }
        if (v == sendButton) {
            this.sendMessage();
        }
    }

    @Override
    public void onEnter(EditText view) {
        // Enter from the emoji edit text closes the dialog, but only while it is showing.
        if (getDialog().isShowing())  {
            dismiss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // If this instance is still added, it is removed in its own transaction before
            // super.show adds it again, so reshowing does not hit an already-added state; any
            // exception is printed rather than thrown.
            if (isAdded() && !isRemoving()) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(this).commitAllowingStateLoss();
            }
            super.show(manager, tag);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Dismisses the dialog when the user drags vertically beyond the touch slop
    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchDismiss() {
        // Returns true so the root consumes every touch that its children leave unhandled. For
        // example, with a slop of 24 px, a down at y=100 and a move to y=130 gives a distance of
        // 30, which dismisses the dialog.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchMoveY = event.getY();
                        if (Math.abs(touchMoveY - touchDownY) > touchSlop) {
                            dismiss();
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * A text of only spaces trims to length 0, so the button stays disabled; a non-empty result
     * switches it to the clickable color and background.
     */
    private void updateSendButton() {
        if (inputEditText != null) {
            inputText = inputEditText.getText().toString().trim();
            int textLength = inputText.length();
            if (textLength > 0) {
                setSendButtonState(R.color.color_FF000000, true, R.drawable.bg_send_danmu_clickble);
            } else {
                setSendButtonState(R.color.user_info_edit_text_color, false, R.drawable.bg_send_danmu);
            }
        } else {
            setSendButtonState(R.color.user_info_edit_text_color, false, R.drawable.bg_send_danmu);
        }
    }

    private void setSendButtonState(int textColorId, boolean clickable, int backgroundDrawable) {
        // Guards against posted refreshes that run after detachment, because the line below needs
        // context, which becomes null in onDestroy.
        if (!isAdded() || isDetached()) {
            return;
        }
        sendButton.setTextColor(context.getResources().getColor(textColorId));
        sendButton.setClickable(clickable);
        sendButton.setBackgroundResource(backgroundDrawable);
    }

    /**
     * Receives the trimmed message; the implementer reports the outcome through the callback, and
     * onSuccess closes and clears the dialog.
     */
    public interface OnSendClickListener {
        void onSendClick(String message, DanmuCallback callback);
    }

    public interface OnBarrageClickListener {
        void onBarrageClick(String word);
    }

    /**
     * The show call is delayed 200 ms so the window can be attached first, and it is skipped if
     * context has already been cleared.
     */
    private void showKeyboard() {
        inputEditText.requestFocus();
        inputEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(inputEditText, 0);
                }
            }
        }, 200L);
    }

    /**
     * While this is null, none of the click or send logs are sent.
     */
    public void setLogProvider(LogProvider logProvider) {
        this.logProvider = logProvider;
    }
}
