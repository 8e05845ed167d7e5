/*
 * Shows a full-screen PopupWindow with an AlaGiftInputEditView anchored at its bottom, where the
 * user types a gift count, and drives the soft keyboard around it. setInputVisible builds the
 * container and input view on first use. It then either shows the popup and posts a delayed
 * keyboard-show task, or hides the input, dismisses the popup and posts a keyboard-hide task. A
 * TextWatcher cuts typed text down to digits with at most four significant places. Each warning
 * toast appears once per session, tracked by the showMaxTip and showInvalidTip flags that
 * hideInput resets.
 */
package com.baidu.live.giftpanel.container;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.baidu.live.component.base.res.values.Drawables;
import com.baidu.live.component.base.res.values.Strings;
import com.baidu.live.runtime.PageContext;
import com.baidu.live.ui.input.InputPanel;
import com.baidu.live.utils.NumberUtils2;
import com.baidu.live.utils.UiUtils;
import com.baidu.searchbox.live.utils.LiveUIUtils;

import java.util.Locale;

/**
 * 礼物数量输入弹窗
 *
 */
public class GiftNumInputPopup {

    private PageContext runtimeContext;

    private PopupWindow popupWindow;

    private InputPanel.InputCallback editConfirmCallback;

    private FrameLayout container;

    private AlaGiftInputEditView inputView;

    private HideInputPanelTask hideKeyboardTask;
    private ShowInputPanelTask showKeyboardTask;

    /**
     * One-shot flags: each toast shows at most once until the user empties the field or hideInput
     * runs.
     */
    private boolean showMaxTip = true;
    private boolean showInvalidTip = true;

    public GiftNumInputPopup(PageContext runtimeContext) {
        this.runtimeContext = runtimeContext;
        if (popupWindow == null) {

            popupWindow = new PopupWindow();
            popupWindow.setFocusable(true);
            // Focusable plus INPUT_METHOD_NEEDED lets the popup's edit field receive the keyboard,
            // and ADJUST_RESIZE shrinks the window above the keyboard so the bottom-anchored input
            // stays in view.
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Uses inputView, which setInputVisible creates before the popup is ever
                    // shown; this listener only runs after a show.
                    UiUtils.hideKeyboard(GiftNumInputPopup.this.runtimeContext.getPageActivity(), GiftNumInputPopup.this.inputView.getEditView());
                }
            });
        }
    }

    /**
     * The TextWatcher is built only once, so its max toast keeps the maxNum from the first call,
     * while the label and hint use each call's maxNum. editConfirmCallback is also handed over
     * only at that creation, so setEditConfirmCallback must come before the first call.
     */
    public void setInputVisible(boolean inputVisible, final int maxNum) {
        if (container == null) {
            container = new FrameLayout(runtimeContext.getPageActivity());
            // The container fills the screen behind the input, so a tap outside the input closes
            // the keyboard first and dismisses the popup 100 ms later.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiUtils.hideKeyboard(GiftNumInputPopup.this.runtimeContext.getPageActivity(), GiftNumInputPopup.this.inputView.getEditView());
                    GiftNumInputPopup.this.container.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GiftNumInputPopup.this.popupWindow.dismiss();
                        }
                    }, 100);
                }
            });
        }
        if (inputView == null) {
            inputView = new AlaGiftInputEditView(runtimeContext.getPageActivity());
            inputView.setEditViewConfirmCallBack(editConfirmCallback);
            // The raw input type asks for a numeric soft keyboard while the field itself stays a
            // text field, so the watcher below still checks every character.
            inputView.getEditView().setInputType(android.text.InputType.TYPE_CLASS_TEXT);
            inputView.getEditView().setRawInputType(android.text.InputType.TYPE_CLASS_NUMBER);
            inputView.getEditView().addTextChangedListener(new TextWatcher() {
                // True while the watcher rewrites the text itself, so the callbacks caused by its
                // own setText can be told apart from user edits.
                boolean inInput = false;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A lone zero is not a valid count. Clearing it re-enters this method with
                    // empty text, and the current call goes on with s treated as empty.
                    if ("0".equals(s.toString())) {
                        s = "";
                        inputView.getEditView().setText("");
                    }
                    String text = null;
                    boolean isAllNumber = true;
                    if (TextUtils.isEmpty(s)) {
                        //输入框清空时重置提示
                        if (!inInput) {
                            // Only an empty field the user caused re-arms both toasts; an empty
                            // result of the watcher's own rewrite, as for "abc", leaves them as
                            // they are.
                            showInvalidTip = true;
                            showMaxTip = true;
                        }
                        isAllNumber = true;
                    } else {
                        //否则，筛选数字
                        StringBuilder sb = new StringBuilder();
                        // Keeps only ASCII digits: "12a3" gives "123" and sets isAllNumber to
                        // false.
                        char[] chars = s.toString().toCharArray();
                        for (int i = 0; i < chars.length; i++) {
                            char c = chars[i];
                            if (c >= '0' && c <= '9') {
                                sb.append(c);
                            } else {
                                isAllNumber = false;
                            }
                        }
                        text = sb.toString();
                    }
                    if (isAllNumber) {
                        // Leading zeros don't count toward the four-digit limit, so "00123" passes
                        // as 3 digits while "12345" becomes "9999" and shows the max tip once. The
                        // cap is a fixed 9999, whatever maxNum is.
                        if (s.toString().replaceFirst("^0+", "").length() > 4) {
                            text = "9999";
                            if (showMaxTip) {
                                String tip = runtimeContext.getResources().getString(Strings.ala_send_gift_count_tip, maxNum);
                                Toast.makeText(runtimeContext.getPageActivity(), tip, Toast.LENGTH_SHORT).show();
                                showMaxTip = false;
                            }
                        }
                        // The text is rewritten only when it differs, which ends the re-entrant
                        // call: that call sees "9999" equal to its own result and writes nothing.
                        // The cursor then moves to the end.
                        if (text != null && !text.equals(s.toString())) {
                            inInput = true;
                            inputView.getEditView().setText(text);
                            inputView.getEditView().setSelection(text.length());
                            inInput = false;
                        }
                    } else {
                        // Non-digit input shows the invalid tip once, then writes back the
                        // digits-only text.
                        if (showInvalidTip) {
                            String tip = runtimeContext.getResources().getString(Strings.ala_send_gift_invalid_tip);
                            Toast.makeText(runtimeContext.getPageActivity(), tip, Toast.LENGTH_SHORT).show();
                            showInvalidTip = false;
                        }
                        if (text != null && !text.equals(s.toString())) {
                            inInput = true;
                            inputView.getEditView().setText(text);
                            inputView.getEditView().setSelection(text.length());
                            inInput = false;
                        }
                    }

                    // Styling is reapplied after every change, the re-entrant ones included.
                    styleInputView();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM;
            container.addView(inputView, lp);
        }

        if (inputView != null && inputView.getEditView() != null) {
            if (inputVisible) {
                inputView.setVisibility(View.VISIBLE);
                inputView.setMaxText(String.valueOf(maxNum));
                inputView.setHintText(String.format(Locale.getDefault(), runtimeContext.getString(Strings.ala_send_gift_count_hint) , maxNum));
                inputView.onShow();
                inputView.getEditView().setFocusable(true);
                inputView.getEditView().setFocusableInTouchMode(true);

                styleInputView();

                popupWindow.setContentView(container);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // Anchored at the bottom of the decor view with MATCH_PARENT width and height, so
                // the popup covers the whole window.
                popupWindow.showAtLocation(runtimeContext.getPageActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                // Focus and the keyboard are requested 100 ms after the show, once the popup's
                // window has had time to attach.
                inputView.getEditView().postDelayed(getShowKeyboardTask(), 100);
            } else {
                // hideInput re-arms the tips, dismiss fires the dismiss listener that hides the
                // keyboard, and the posted task hides it again on a later pass of the message
                // loop.
                hideInput();
                popupWindow.dismiss();
                inputView.getEditView().post(getHideKeyboardTask());
            }
        }
    }

    private void styleInputView() {
        inputView.setBackgroundColor(0xFFFFFFFF);
        int padding = LiveUIUtils.dp2px(9);
        inputView.getEditView().setPadding(padding, 0, padding, 0);
        inputView.getEditView().setTextSize(14);
        inputView.getEditView().setTextColor(0xFF000000);
        inputView.getEditView().setHintTextColor(0xFF525252);
        inputView.getEditView().setBackgroundResource(Drawables.ala_gift_numinput_input_bg);
        inputView.refreshStyle();
    }

    /**
     * Both task getters create their Runnable once, so every post reuses the same instance.
     */
    private Runnable getShowKeyboardTask() {
        if (showKeyboardTask == null) {
            showKeyboardTask = new ShowInputPanelTask();
        }
        return showKeyboardTask;
    }

    private Runnable getHideKeyboardTask() {
        if (hideKeyboardTask == null) {
            hideKeyboardTask = new HideInputPanelTask();
        }
        return hideKeyboardTask;
    }

    /**
     * Re-arms both one-shot toasts for the next time the input is shown.
     */
    private void hideInput() {
        if (inputView != null) {
            inputView.setVisibility(View.GONE);
        }
        showMaxTip = true;
        showInvalidTip = true;
    }

    public void setEditConfirmCallback(InputPanel.InputCallback editConfirmCallback) {
        this.editConfirmCallback = editConfirmCallback;
    }

    private class ShowInputPanelTask implements Runnable {
        public ShowInputPanelTask() {
        }

        public void run() {
            if (inputView != null && inputView.getEditView() != null) {
                // Focus comes before showKeyboard so the keyboard attaches to this field.
                inputView.getEditView().requestFocus();
                UiUtils.showKeyboard(runtimeContext.getPageActivity(), inputView.getEditView());
            }
        }
    }

    private class HideInputPanelTask implements Runnable {
        public HideInputPanelTask() {
        }

        public void run() {
            if (inputView != null && inputView.getEditView() != null) {
                UiUtils.hideKeyboard(runtimeContext.getPageActivity(), inputView.getEditView());
            }
        }
    }
}
