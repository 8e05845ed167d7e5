/*
 * A comment-entry dialog that fills the screen with a transparent window and keeps its input bar
 * at the bottom. It toggles between the soft keyboard and an emotion panel, and caps the input at
 * 200 characters. Configure it through the setters before show(). onCreateView builds the views,
 * onViewCreated wires the keyboard/panel switching and the emotion selection, and onResume
 * restores the text and picks the keyboard or the panel. Each text change re-evaluates the publish
 * button. Publishing goes through SubmitListener, behind a login check. dismiss() reports the text
 * to InputListener, hides the keyboard and unregisters the marker from CommentManager.
 */
package com.pridatec.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.hao123.framework.BaseApplication;
import com.baidu.hao123.framework.activity.BaseActivity;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.spswitch.emotion.EmotionLoader;
import com.baidu.spswitch.emotion.EmotionType;
import com.baidu.spswitch.utils.SPSwitchConflictUtil;
import com.baidu.spswitch.utils.SoftInputUtil;
import com.baidu.spswitch.view.SPSwitchPanelLinearLayout;
import com.baidu.spswitch.view.SPSwitchRootLinearLayout;
import com.pridatec.CommentManager;
import com.pridatec.R;
import com.pridatec.actions.CommentApi;
import com.pridatec.actions.LoginHelper;
import com.pridatec.callback.LoadListener;
import com.pridatec.data.Label;
import com.pridatec.emoji.EmotionInputHelper;
import com.pridatec.emoji.EmotionManager;
import com.pridatec.emoji.EmotionParser;
import com.pridatec.emoji.EmojiHelper;
import com.pridatec.emoji.HKCommentEditText;
import com.pridatec.emoji.rap.EmotionPanelHelper;
import com.pridatec.image.CommentHelper;
import com.pridatec.image.CommentSettings;

import common.marker.ShareMarker;
import common.ui.widget.MyImageView;
import common.utils.LogUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论输入对话框
 * 1.点击外部消失 2.显示时候整个页面可见
 */
public class CommentInputDialog extends DialogFragment
        implements View.OnClickListener, HKCommentEditText.OnBackListener, EmotionInputHelper.EmotionSelectListener {

    public static String TAG = "CommentInputDialog";

    public static final int PERMISSIONS_CODE = 102;
    /**
     * Assigned only in onDismiss, to the application-wide EmotionInputHelper instance, which is
     * then released.
     */
    private EmotionInputHelper emotionInputHelper;
    /**
     * Emotion panel container; SPSwitchConflictUtil shows either this panel or the soft keyboard
     * against inputEdit.
     */
    private SPSwitchPanelLinearLayout panelView;
    //评论输入框
    private EditText inputEdit;
    //用来发表新评论按钮的
    private Button publishButton;
    //扩展UI的回调
    private ExtraCallback extraCallback;
    //发表评论的回调
    private SubmitListener submitListener;
    //手动设置进editText的文本
    private String text;
    //代码传递过来的提示
    private String hint;
    /**
     * Marker registered with CommentManager in show() and removed in dismiss(); show() replaces
     * any previous one, so this dialog keeps at most one registered.
     */
    private ShareMarker commentListener;
    /**
     * While true, updatePublishButton shows the publishing label and disables the button
     * regardless of text; clearInput resets it.
     */
    private boolean publishing = false;             // 正在发表评论标记

    //已发评论【来源id】
    private String sourceId;
    //已发评论【来源type】
    private String sourceType;
    //已发评论【目标id】
    private String targetId;
    //已发评论【目标type】
    private String targetName;
    //已发评论【额外参数集合】
    private String extraParam;
    /**
     * Inflated root; its touch listener dismisses on tap, and its window token is used to hide the
     * keyboard in dismiss().
     */
    private SPSwitchRootLinearLayout rootLayout;
    /**
     * Host activity captured in onCreate and nulled in onDestroy; bindFaceIcon and
     * setPublishButtonStyle dereference it, so they must run between those two callbacks.
     */
    private Context context;
    /**
     * Set only when the host is a BaseActivity; hideFaceInMultiWindow does nothing while it is
     * null.
     */
    private BaseActivity activity;
    /**
     * Toggle icon whose drawable flips between the emotion and keyboard images as the keyboard
     * shows and hides.
     */
    private MyImageView faceIcon;
    /**
     * Passed back unchanged as the type argument of SubmitListener.onSubmit.
     */
    private int commentType;
    private boolean pendingFlag = false;
    private InputListener inputListener;
    private boolean showPanel = false; // 是否优先展示面板，默认显示键盘
    private List<Fragment> fragments = new ArrayList();
    private float touchSlop = ViewConfiguration.get(BaseApplication.getInstance()).getScaledTouchSlop();
    private boolean paused = false;
    private int counter = 0;

    /**
     * The handler reaches the dialog only through a WeakReference, so queued work does not hold
     * the fragment strongly.
     */
    private final DialogHandler handler = new DialogHandler(this);

    /**
     * No arguments bundle is set; all configuration comes from the setters, which are not restored
     * if the fragment is recreated.
     */
    public static CommentInputDialog newInstance() {
        CommentInputDialog dialog = new CommentInputDialog();
        return dialog;
    }

    /**
     * Stored so onCreateView can apply it; a null or empty hint there falls back to
     * CommentSettings.getInputTip().
     */
    public void setHint(String hint) {
        this.hint = hint;
        if (inputEdit != null) {
            inputEdit.setHint(hint);
        }
    }

    /**
     * Dereferences inputEdit without a check, so it may only be called after onCreateView. setText
     * also triggers the text watcher, but refreshing here updates the button at once.
     */
    public void clearInput() {
        publishing = false;
        inputEdit.setText("");
        updatePublishButton();
    }

    public void setShowPanel(boolean showPanel) {
        this.showPanel = showPanel;
    }

    /**
     * The commentType given here is echoed back in every onSubmit call.
     */
    public CommentInputDialog setSubmitListener(SubmitListener submitListener, int commentType) {
        this.submitListener = submitListener;
        this.commentType = commentType;
        return this;
    }

    public CommentInputDialog setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
        return this;
    }

    public CommentInputDialog setExtraCallback(ExtraCallback extraCallback) {
        this.extraCallback = extraCallback;
        return this;
    }

    /**
     * Any non-null draft from CommentApi overrides the argument: setInitialText("hi") with a
     * stored draft "abc" keeps "abc". The value lands in the text field, which onCreateView and
     * onResume write into the edit box.
     */
    public CommentInputDialog setInitialText(String text) {
        // 有草稿时优先使用草稿文本
        CommentApi.CommentDraft draft = CommentApi.getDraft();
        if (draft != null) {
            text = draft.mText;
        }

        if(inputEdit!=null){
            inputEdit.setText(text);
        }
        this.text = text;
        return this;
    }

    /**
     * 点击发送的时候调用的回调
     */
    public interface SubmitListener {
        /**
         * sendComment always passes null as the topic and a trimmed, non-empty text.
         */
        void onSubmit(Label topic, String text, int type);
    }

    /**
     * onDismissed gets the current text, or "" when empty, on every dismiss() while the view
     * exists; onShow fires after each successful super.show.
     */
    public interface InputListener {
        void onDismissed(String text);

        void onShow();
    }

    /**
     * 额外的回调，用于扩展
     */
    public interface ExtraCallback {
    }

    /**
     * Runs before the view is created, so context is available to bindFaceIcon and
     * setPublishButtonStyle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    /**
     * The window is made bottom-gravity, full width and full height, with no dim and a transparent
     * background. The root layout therefore covers the screen and receives the taps that
     * bindTouchDismiss turns into a dismiss.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));// 设置背景
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = (Gravity.BOTTOM);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = 0.0f;
        window.setAttributes(wlp);

        // The layout root must be an SPSwitchRootLinearLayout for the cast and the panel switching
        // to work.
        rootLayout = (SPSwitchRootLinearLayout) inflater.inflate(R.layout.view_input_dialog, container, false);
        panelView = rootLayout.findViewById(R.id.emotion_layout);
        rootLayout.setFocusableInTouchMode(true);

        //键盘监听 返回事件设置
        rootLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        //评论输入框
        inputEdit = rootLayout.findViewById(R.id.detail_add_comment_edittext);
        // On first creation text may still be null, which leaves the field empty.
        inputEdit.setText(text);
        if (TextUtils.isEmpty(hint)) {
            inputEdit.setHint(CommentSettings.getInputTip());
        } else {
            inputEdit.setHint(hint);
        }
        // Filters run in array order, each on the previous one's output. The 200-character cap
        // therefore applies before EmojiFilter converts the text.
        inputEdit.setFilters(new InputFilter[]{new MaxLengthFilter(200), new EmojiFilter()});
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deferred to a later message-loop turn so the button reads the text after the
                // edit and any filtering have completed.
                inputEdit.post(new Runnable() {
                    @Override
                    public void run() {
                        updatePublishButton();
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        publishButton = rootLayout.findViewById(R.id.publish_btn);
        publishButton.setOnClickListener(this);

        //绑定表情的事件
        bindFaceIcon(rootLayout);
        // Sets the initial button state for any preset text.
        updatePublishButton();

        hideFaceInMultiWindow();
        bindTouchDismiss();
        return rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 输入法弹出时调整布局大小
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ViewGroup contentView = (ViewGroup) getDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        // 绑定面板和内容主体，核心代码
        SoftInputUtil.attach(getActivity(), contentView, panelView, new SoftInputUtil.OnSoftInputShowingListener() {
            @Override
            public void onSoftInputShowing(boolean shown) {
                Drawable drawable = null;

                if (shown) {
                    drawable = getContext().getResources().getDrawable(R.drawable.comment_emotion_emotiono);
                } else {
                    drawable = getContext().getResources().getDrawable(R.drawable.comment_emotion_keyboard);
                }
                faceIcon.setImageDrawable(drawable);
            }
        });

        // 处理表情按钮和内容的切换，核心代码
        SPSwitchConflictUtil.attach(getDialog().getWindow(),
                panelView,
                faceIcon,
                inputEdit, new SPSwitchConflictUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(View v, boolean switchToPanel) {
                        Log.d("hsl", switchToPanel + "");
                    }
                });
        // Fills panelView with emotions that insert into inputEdit.
        EmotionPanelHelper.INSTANCE.showEmotionPanel(getActivity(), panelView, inputEdit);

        // The shared helper routes selections to onEmotionSelected and writes into this inputEdit
        // until onDismiss releases it.
        EmotionInputHelper.getInstance(context.getApplicationContext()).setListener(this);
        EmotionInputHelper.getInstance(context.getApplicationContext()).setEditText(inputEdit);
    }

    /**
     * @return 创建出对应的dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle must come before super.onCreateDialog for the theme to apply, and
        // requestFeature must precede any content on the window.
        setStyle(STYLE_NORMAL, R.style.InputDialog); // 设置style
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 设置没有标题
        return dialog;
    }

    /**
     * Re-applies the stored text and puts the caret at its end on every resume.
     * updatePublishButton keeps text equal to the trimmed current input, so trimmed text is what
     * comes back. showPanel then opens the panel, with the keyboard icon, or the keyboard.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();

        //增加评论输入内容
        inputEdit.setText(this.text);
        //光标移至末尾
        if (!TextUtils.isEmpty(this.text)) {
            inputEdit.setSelection(this.text.length());
        }

        /*
         * 如果显示表情,则关闭输入法,显示表情面板
         */
        if (showPanel) {
            SPSwitchConflictUtil.showPanel(panelView, inputEdit);

            Drawable drawable = getContext().getResources().getDrawable(R.drawable.comment_emotion_keyboard);
            faceIcon.setImageDrawable(drawable);
        } else {
            SPSwitchConflictUtil.showSoftInput(panelView, inputEdit);
        }
    }

    private long resumeTime;

    /**
     * 延迟关闭输入法，并释放表情资源
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden after a 400 ms delay. Emotion resources are released only while
        // context is still set, that is, before onDestroy.
        inputEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (inputEdit != null) {
                    InputMethodManager imm = (InputMethodManager) inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                }
            }
        }, 400);

        //释放录入表情资源
        if (context != null) {
            emotionInputHelper = EmotionInputHelper.getInstance(context.getApplicationContext());
            emotionInputHelper.release();
        }
        super.onDismiss(dialog);
    }

    /**
     * Routing view teardown through dismiss() runs the listener and CommentManager cleanup.
     * dismiss() can thus run more than once, so onDismissed may fire repeatedly.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismiss();
    }

    /**
     * Reporting, keyboard hiding and the actual dismissal happen only while the view exists, and
     * only for a non-finishing host. Failures from dismissAllowingStateLoss are caught and
     * printed. CommentManager.dismiss and marker removal run in every case.
     */
    @Override
    public void dismiss() {
        if (inputEdit != null) {
            if (inputListener != null) {
                CharSequence text = TextUtils.isEmpty(inputEdit.getText()) ? ""
                        : inputEdit.getText();
                inputListener.onDismissed(text.toString());
            }

            InputMethodManager imm = (InputMethodManager) inputEdit.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
            }

            try {
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    super.dismissAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        CommentManager.getInstance().dismiss();
        if (commentListener != null) {
            CommentManager.getInstance().removeComment(commentListener);
            commentListener = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * After this, the context-dependent helpers must not run; onDismiss guards its release on
     * context being non-null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activity = null;
        context = null;
        try {
            handler.removeCallbacks(null);
        } catch (Exception e) {
        }
    }

    /**
     * Without a SubmitListener nothing happens. Blank or whitespace-only input shows a toast and
     * submits nothing. After submitting, the emotions parsed from the text are recorded as recent;
     * the input is left for clearInput to reset.
     */
    private void sendComment() {
        if (submitListener != null) {
            String text = inputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtil2.showLongText("请先输入内容");
                return;
            }

            submitListener.onSubmit(null, text, commentType);
            EmotionManager.addRecentEmotions(EmotionParser.parseEmotions(text));
        }
    }

    /**
     * The shared rapid-repeat check drops quick double taps. When logged out, the dialog dismisses
     * first and sendComment runs from the comment page's onLoad callback.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        //过滤公用的多次重复点击问题
        if (CommentHelper.isRapidRepeat()) {
            return;
        }

        if (view == publishButton) {
            if (LoginHelper.isLoggedIn()) {
                sendComment();
            } else {
                dismiss();
                CommentManager.getInstance().openCommentPage(context, CommentManager.COMMENT, new LoadListener() {
                    @Override
                    public void onLoad() {
                        sendComment();
                    }

                    @Override
                    public void onRetry() {
                    }
                });
            }
        }
    }

    /**
     * 点击了输入框的退出
     *
     * @param editText
     */
    @Override
    public void onBack(EditText editText) {
        if (getDialog().isShowing()) {
            dismiss();
        }
    }


    /**
     * @param emotion 选择的表情文本
     * @param type    表情类型
     */
    @Override
    public void onEmotionSelected(String emotion, int type) {
        insertEmoji(emotion, type);
    }

    /**
     * 显示对话框，若已添加则先移除
     */
    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            if (isAdded() && !isRemoving()) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(CommentInputDialog.this).commitAllowingStateLoss();
            }
            super.show(fm, tag);
            if (inputListener != null) {
                inputListener.onShow();
            }
            if (commentListener != null) {
                CommentManager.getInstance().removeComment(commentListener);
            }
            commentListener = new ShareMarker() {

            };
            CommentManager.getInstance().addComment(commentListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定表情的符号事件
     *
     * @param rootView
     */
    private void bindFaceIcon(View rootView) {
        faceIcon = (MyImageView) rootView.findViewById(R.id.iv_face);

        Drawable drawable = context.getResources().getDrawable(R.drawable.comment_icon_expression);
        faceIcon.setImageDrawable(drawable);

        int colorEmotion = context.getApplicationContext().getResources().getColor(R.color.comment_emotion_type_layout_bg);
        int colorSelected = context.getApplicationContext().getResources().getColor(R.color.comment_emotion_type_placeholder_bg);
    }


    /**
     * # 绑定点击其他处理退出的事件
     */
    private void bindTouchDismiss() {
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        dismiss();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Also rewrites the text field with the trimmed input. The checks run in order: publishing
     * first, then empty, then over 200, else enabled. For example "  hi  " trims to "hi", length
     * 2, which gives a clickable button with black bold text.
     */
    private void updatePublishButton() {
        if (inputEdit == null) {
            return;
        }
        text = inputEdit.getText().toString().trim();
        if (text == null) {
            return;
        }
        int length = text.length();

        if (publishing) {
            setPublishButtonStyle(
                    R.string.publishing_text,
                    false,
                    R.drawable.comment_input_bg,
                    R.color.color_white_10_percent);
        } else if (inputEdit == null || length < 1) {
            setPublishButtonStyle(
                    R.string.publish_text,
                    false,
                    R.drawable.comment_input_bg,
                    R.color.color_white_10_percent);
        } else if (inputEdit == null || length > 200) {
            setPublishButtonStyle(
                    R.string.publish_text,
                    false,
                    R.drawable.comment_input_bg,
                    R.color.color_white_10_percent);
        } else {
            setPublishButtonStyle(
                    R.string.publish_text,
                    true,
                    R.drawable.bg_send_comment,
                    R.color.black);
        }
    }

    /**
     * 设置发表评论按钮的样式
     */
    private void setPublishButtonStyle(int text_id, boolean clickable, int btnImgId, int textColor) {
        if (isAdded() && !isDetached()) {
            publishButton.setClickable(clickable);
            publishButton.setText(text_id);
            publishButton.setBackgroundResource(btnImgId);
            publishButton.setTextColor(context.getResources().getColor(textColor));
            if (clickable) {
                publishButton.getPaint().setFakeBoldText(true);
            } else {
                publishButton.getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * 多窗口模式下隐藏表情按钮
     */
    private void hideFaceInMultiWindow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || activity == null) {
            return;
        }

        if (activity.isInMultiWindowMode() && faceIcon != null) {
            faceIcon.setVisibility(View.GONE);
        }
    }

    private static class DialogHandler extends Handler {

        private final WeakReference<CommentInputDialog> dialogRef;

        public DialogHandler(CommentInputDialog presenter) {
            dialogRef = new WeakReference<>(presenter);
        }

    }

    /**
     * 处理表情被点击的事件
     */
    private void insertEmoji(String emotion, int type) {
        LogUtils2.debug(TAG, emotion + "  表情  " + type);

        if (inputEdit.getText().length() + emotion.length() > 200) {
            ToastUtil2.showLongToast(R.string.comment_input_max_toast);
            return;
        }

        if (!TextUtils.isEmpty(emotion)) {
            SpannableString spannableString = buildEmojiText(emotion, type);
            int selectionIndex = inputEdit.getSelectionStart();
            inputEdit.setText(spannableString);
            inputEdit.setSelection(selectionIndex + emotion.length());
        }
    }

    /**
     * A selection is replaced by the emotion string and a bare caret gets it inserted. The full
     * text is then parsed for classic emotions into spans, and EmojiHelper applies its own spans
     * to the same spannable.
     */
    public SpannableString buildEmojiText(String emotion, int type) {
        int start = inputEdit.getSelectionStart();
        int end = inputEdit.getSelectionEnd();
        //获取所有的内容
        StringBuilder stringBuilder = new StringBuilder(inputEdit.getText().toString());

        //并且replace选择的内容
        if (start != end) {
            stringBuilder = stringBuilder.replace(start, end, emotion);
        } else {
            stringBuilder = stringBuilder.insert(start, emotion);
        }

        //表情添加进去
        SpannableString spannableString = EmotionLoader.getInstance().parseEmotion(EmotionType.EMOTION_CLASSIC_TYPE, getContext(), stringBuilder.toString(), inputEdit);
        EmojiHelper.getInstance().buildEmojiText(getContext(), spannableString, inputEdit);
        return spannableString;
    }


    /**
     * Converts incoming text only when the field is empty, for example the first typed or pasted
     * chunk or a setText on a blank field. Returning null otherwise accepts the input unchanged.
     */
    private class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (TextUtils.isEmpty(source)) {
                return null;
            }

            if (TextUtils.isEmpty(dest)) {
                // 输入框为空时处理整段输入
                return EmojiHelper.getInstance().buildEmojiText(getContext(), source, inputEdit);
            }

            return null;
        }
    }

    /**
     * Length cap that shows a toast and rejects input when the field is already full, and silently
     * truncates input that only partly fits.
     */
    private static class MaxLengthFilter implements InputFilter {
        private final int maxLength;

        public MaxLengthFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        /**
         * keep is the room left after removing the replaced range. With 198 characters and 5
         * typed, keep is 2, so only the first 2 are accepted. If the last kept char is a high
         * surrogate, keep drops by one so a surrogate pair is not split. If that leaves nothing,
         * "" rejects the input.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // 剩余可输入的长度
            int keep = maxLength - (dest.length() - (dend - dstart));

            // 已达到上限，不允许再输入
            if (keep <= 0) {
                ToastUtil2.showLongToast(R.string.comment_input_max_toast);
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                keep += start;
                // 不截断代理对
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }


    /**
     * @param source_id   来源ID
     * @param source_type 来源TYPE
     * @param target_id   目标ID
     * @param target_type 目标TYPE
     * @param extra       额外请求参数集合
     */
    public void setExtraParams(String source_id, String source_type, String target_id, String target_type, String extra) {
        sourceId = source_id;
        sourceType = source_type;
        targetId = target_id;
        targetName = target_type;
        extraParam = extra;
    }
}
