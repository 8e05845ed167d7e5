/*
 * Drives a chat screen's input bar. A state machine over five integer modes (init, text, more,
 * audio, emoji) decides which of the soft keyboard, emoji panel, more panel or hold-to-talk button
 * is shown, and the bar builds text, image and audio messages that it hands to the MessageListener
 * looked up from PanelManager under the fragment's argument key. The mode lives in a static field,
 * so every instance reads and writes the same value, and applyMode turns it into visibility before
 * refreshing the send button. A global layout listener measures the keyboard and stores its height
 * in preferences, and updatePanelLayouts reads that height back to size the panels. Drafts are
 * loaded and deleted when the view is created and written back on pause, and a dim mode disables
 * the controls when ChatInfo.mStatus is not 3.
 */
package com.im.impush.im.ui.input;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.android.imsdk.chatmessage.ChatMsgManager;
import com.baidu.android.imsdk.chatmessage.messages.AudioMsg;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.android.imsdk.chatmessage.messages.TextMsg;
import com.baidu.android.imsdk.utils.LogUtils;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.im.impush.Resources2;
import com.im.impush.im.common.ChatInfo;
import com.im.impush.im.imagechooser.SelectionManager;
import com.im.impush.im.net.upload.MessageUploadTask;
import com.im.impush.im.ui.input.listener.MessageListener;
import com.im.impush.im.ui.input.listener.PanelListener;
import com.im.impush.im.ui.input.listener.PanelManager;
import com.im.impush.im.ui.material.widget.ImageButtonText;
import com.im.impush.im.ui.material.widget.emojicon.EmojiconHelper;
import com.im.impush.im.ui.material.widget.emojicon.emoji.Emojicon;
import com.im.impush.im.util.AppUtil;
import com.im.impush.im.util.audio.AudioRecords;
import com.im.impush.im.util.image.ImageUtil;
import com.im.impush.im.util.image.MediaFileUtil;
import com.im.impush.im.util.prefs.PrefsHelper;
import com.im.impush.im.util.prefs.PrefKeys;

import common.utils.ResourceHelper;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * Acts as its own text watcher, click and touch handler, panel listener, emoji listener and audio
 * record listener, so every callback routes through the shared mode field and the views found in
 * initViews.
 */
public class InputFragment extends BaseFragment implements TextWatcher, View.OnClickListener, View.OnTouchListener, PanelListener, EmojiconHelper.Listener, AudioRecords.RecordListener {

    private static final String TAG="InputFragmentTAG";

    /**
     * ChatInfo.mStatus is compared against this value; any other status dims the bar in
     * onCreateView and turns applyMode into a no-op.
     */
    private static final int STATUS_SC_OK = 3;

    /**
     * Request codes that onActivityResult matches to tell a camera capture from a gallery
     * selection; only RESULT_OK results are acted on.
     */
    private static final int CAMERA_IMAGE_REQUEST = 100;

    private static final int SELECT_IMAGE_REQUEST = 101;

    /**
     * Request code sent with the RECORD_AUDIO permission request; the request goes through the
     * activity, so its result reaches the activity's callback.
     */
    private static final int AUDIO_PERMISSION_REQUEST = 20;

    private ImageButton backButton;

    private ImageButton emojiButton;

    private ImageButton audioButton;

    private ImageButtonText sendButton;

    private Button audioInputButton;

    private EditText inputEditText;

    private RelativeLayout inputBackground;

    private RelativeLayout backLayout;

    private LinearLayout inputLayout;

    /**
     * Child fragments created and added in initViews; refreshEmojiPanel dereferences emojiFragment
     * directly, so it must exist before the keyboard listener reports a resize.
     */
    private EmojiFragment emojiFragment ;

    private MoreFragment moreFragment ;

    /**
     * Created lazily on the first press of the hold-to-talk button and reused afterwards; it
     * reports back through onRecordFinished.
     */
    private AudioRecords audioRecords;

    /**
     * Captured in onCreate and used as the Context for preferences, resources, soft input and the
     * window, so it must be set before onCreateView runs.
     */
    private Activity activity;

    private int bottomBarHeight;

    /**
     * Static, so every InputFragment shares one mode and a new instance starts with whatever the
     * last one left; the initial 3 equals MODE_INIT.
     */
    private static int mode = 3;

    private View moreLayout;

    private View keyboardLayout;

    /**
     * Height last given to the more panel by updatePanelLayouts.
     */
    private int moreLayoutHeight;

    private View emojiLayout;

    /**
     * Height last given to the emoji panel by updatePanelLayouts: the stored keyboard height when
     * it exceeds 100, otherwise a dimension resource.
     */
    private int emojiLayoutHeight;

    private View rootView;

    /**
     * When set, back clicks call it; when null, back clicks finish the activity.
     */
    private InputBackListener listener;

    /**
     * True after setDimMode(true); onPause then skips saveDraft because setDimMode already saved
     * the draft and emptied the field, and refreshViewStatus picks the dim icons.
     */
    private boolean dimMode = false;

    /**
     * Keeps its last value between layout passes; only exact matches against the default keyboard
     * height flip it.
     */
    private boolean keyboardOpen = false;
    /**
     * Last height difference the layout listener computed, used to skip repeated preference writes
     * and to detect a keyboard resize.
     */
    private int lastKeyboardHeight = 0;
    /**
     * Keyboard height read back from preferences; sizes the placeholder view and is overwritten
     * whenever updatePanelLayouts runs.
     */
    private int keyboardHeight = 0;
    /**
     * True while the placeholder keyboard view is shown under a non-resize input mode, waiting for
     * the handler to hide it and switch the window to resize.
     */
    private boolean waitingSoftInputReset = false;

    /**
     * Re-fetched from PanelManager before each use, so it follows whichever listener is currently
     * registered under argumentKey.
     */
    private MessageListener messageCallback;

    /**
     * True only between a successful startRecording and the touch up, cancel or record-finished
     * callback that ends it.
     */
    private boolean isRecording = false;

    /**
     * Set at the end of initViews so restoreDimMode does not touch views that do not exist yet.
     */
    private boolean inputInitialized = false;

    /**
     * Key read from the arguments bundle; stays empty when the fragment is created without
     * arguments or the key is missing.
     */
    private String argumentKey = "";



    /**
     * Receives message 1 about 600 ms after text mode opens the keyboard.
     */
    @SuppressLint("HandlerLeak")
    private KeyboardHandler handler = new KeyboardHandler(this);


    public void setListener(InputBackListener listener) {
        this.listener = listener;
    }

    /**
     * The key is stored under "key" in the arguments; the setArguments override copies it into
     * argumentKey at once.
     */
    public static InputFragment newInstance(String key) {
        InputFragment inputFragment = new InputFragment();

        Bundle bundle = new Bundle();
        bundle.putString("key", key);

        inputFragment.setArguments(bundle);

        return inputFragment;
    }

    /**
     * Overridden so argumentKey is set when arguments are attached, not later in a lifecycle
     * method; null arguments leave it as the empty string.
     */
    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);

        if (args != null) {
            this.argumentKey = args.getString("key", "");
        }
    }

    /**
     * Registers this fragment as the panel listener and emoji listener; onDestroy unregisters only
     * the emoji listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces any panel listener set before, so the newest created InputFragment receives
        // panel events.
        PanelManager.getInstance().setPanelListener(this);

        activity = getActivity();

        bottomBarHeight = (int) activity.getResources().getDimension(Resources2.ResDimen.bd_im_chat_bottom_bar);

        EmojiconHelper.register(this);
    }


    /**
     * Steps run in order: views must exist before loadDraft writes into the field, and setDimMode
     * runs after the draft is loaded so a dimmed bar saves it back and then clears the field.
     */
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // container that the fragment manager attaches the view to.
        rootView = inflater.inflate(Resources2.ResLayout.bd_im_chat_fragment_input, null);

        initViews(rootView);

        loadDraft();

        setDimMode(ChatInfo.mStatus != STATUS_SC_OK);

        return rootView;
    }



    /**
     * Starts at 55 and is replaced by the navigation bar height in onViewCreated before the
     * keyboard listener uses it.
     */
    private int keyboardMargin = 55;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before isKeyboardShown runs, since that check compares against twice this
        // margin.
        keyboardMargin = AppUtil.getNavigationBarHeight(activity);
        // The result of isKeyboardShown is read once here and fixed into the listener as its
        // full-screen flag for the life of the view.
        addKeyboardListener(rootView, isKeyboardShown());
    }


    private void initViews(View parent) {

        RelativeLayout emoji_layout = (RelativeLayout) parent.findViewById(Resources2.ResId.bd_im_chat_emoji_layout);

        emoji_layout.setOnClickListener(this);

        emojiButton = (ImageButton) parent.findViewById(Resources2.ResId.bd_im_chat_emoji_btn);

        backButton = (ImageButton) parent.findViewById(Resources2.ResId.bd_im_chat_backLL);

        backButton.setOnClickListener(this);

        audioButton = (ImageButton) parent.findViewById(Resources2.ResId.bd_im_chat_audio_btn);
        audioButton.setVisibility(View.VISIBLE);
        audioButton.setOnClickListener(this);

        sendButton = (ImageButtonText) parent.findViewById(Resources2.ResId.bd_im_chat_input_right_btn);

        // The tip marker on the right button stays on until the first click stores
        // KEY_FIRST_SHOWMORE; the DUZHAN category never shows it.
        boolean hadShowed = PrefsHelper.getBoolean(activity.getApplicationContext(), PrefKeys.KEY_FIRST_SHOWMORE, false);
        if (!hadShowed && ChatInfo.mChatCategory != ChatInfo.ChatCategory.DUZHAN) {
            sendButton.setTipOn(true);
        }

        sendButton.setOnClickListener(this);

        inputEditText = (EditText) parent.findViewById(Resources2.ResId.bd_im_chat_input_txt);
        // Starting without focus keeps the soft keyboard closed until the user taps the field,
        // which onTouch turns into text mode.
        inputEditText.clearFocus();
        inputEditText.setOnTouchListener(this);
        inputEditText.setBackgroundResource(Resources2.ResDrawable.bg_chat_input);

        audioInputButton = (Button) parent.findViewById(Resources2.ResId.bd_im_chat_input_audio);

        audioInputButton.setOnTouchListener(this);

        inputBackground = (RelativeLayout) parent.findViewById(Resources2.ResId.bd_im_chat_input_background);

        backLayout = (RelativeLayout) parent.findViewById(Resources2.ResId.bd_im_chat_back_layout);

        backLayout.setOnClickListener(this);

        moreLayout = parent.findViewById(Resources2.ResId.bd_im_chat_showmore_layout);

        emojiLayout = parent.findViewById(Resources2.ResId.bd_im_chat_showemoji_layout);

        keyboardLayout = parent.findViewById(Resources2.ResId.bd_im_chat_keyborad_layout);

        inputLayout = (LinearLayout) parent.findViewById(Resources2.ResId.bd_im_chat_input_layout);

        inputLayout.setVisibility(View.VISIBLE);

        // Both panels are added and shown here; their containers stay hidden until
        // updatePanelLayouts makes one visible, and commitAllowingStateLoss avoids an exception
        // when state has already been saved.
        try {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();

            moreFragment = MoreFragment.newInstance();
            emojiFragment = EmojiFragment.newInstance();

            ft.add(Resources2.ResId.bd_im_showmore, moreFragment).show(moreFragment);
            ft.add(Resources2.ResId.bd_im_showemoji, emojiFragment).show(emojiFragment);

            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        // Set even when the child transaction failed, because the views that restoreDimMode
        // touches were already found above.
        inputInitialized = true;
    }


    /**
     * Category GROUP reads the draft with 1 and every other category with 0; a stored draft that
     * is not a TextMsg fails the cast and is only logged.
     */
    private void loadDraft() {

        try {
            ChatMsg draftMsg;
            if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.GROUP) {
                draftMsg = ChatMsgManager.getDraftMsg(activity.getApplicationContext(), 1, ChatInfo.mContacter);
            } else {
                draftMsg = ChatMsgManager.getDraftMsg(activity.getApplicationContext(), 0,ChatInfo.mContacter);
            }

            if (draftMsg != null) {
                String draftString = ((TextMsg) draftMsg).getText();
                inputEditText.setText(draftString);
                // Places the caret after the restored text, for example at 5 for a five-character
                // draft.
                inputEditText.setSelection(draftString.length());

                // Once loaded, the draft is removed from storage. From then on, it lives only in
                // the field until saveDraft runs: in onPause, or at once when the bar is dimmed.
                if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.GROUP) {
                    ChatMsgManager.deleteDraftMsg(activity.getApplicationContext(), 1, ChatInfo.mContacter);
                } else {
                    ChatMsgManager.deleteDraftMsg(activity.getApplicationContext(), 0, ChatInfo.mContacter);
                }

                // Sets the mode to init so the bar opens with the keyboard and panels closed even
                // though the field holds text.
                mode = MODE_INIT;
                applyMode();
            }

        } catch (Exception e) {
            Log.e(TAG, "getDraft info excepation" , e);
        }
    }

    /**
     * A non-empty field is stored as a TextMsg draft, and whitespace counts as non-empty because
     * the text is not trimmed; an empty field deletes any stored draft so an old one cannot come
     * back.
     */
    private void saveDraft() {
        String draftString = inputEditText.getText().toString();
        if (!TextUtils.isEmpty(draftString)) {
            try {
                TextMsg draftMsg = new TextMsg();
                draftMsg.setContacter(ChatInfo.mContacter);
                draftMsg.setFromUser(ChatInfo.mMyUK);
                draftMsg.setText(draftString);
                // Falls back to "0" when no sender uid is available.
                draftMsg.setSenderUid(null == AppUtil.getSenderUid(activity) ?
                        "0" :
                        AppUtil.getSenderUid(activity.getApplicationContext()));
                // Message time is in seconds, not milliseconds.
                draftMsg.setMsgTime(System.currentTimeMillis()/1000);

                // Only C2C, GROUP and DUZHAN set category, chat type and contacter uid on the
                // draft; the category value here matches the one loadDraft and the delete calls
                // use.
                if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.C2C) {
                    draftMsg.setCategory(0);
                    draftMsg.setChatType(0);
                    draftMsg.setContacterBduid(ChatInfo.mUid + "");
                } else if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.GROUP) {
                    draftMsg.setCategory(1);
                    draftMsg.setChatType(3);
                    draftMsg.setContacterBduid(ChatInfo.mUid + "");
                } else if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.DUZHAN) {
                    draftMsg.setCategory(0);
                    draftMsg.setChatType(7);
                    draftMsg.setContacterBduid(ChatInfo.mUid + "");
                }
                ChatMsgManager.saveAsDraftMsg(activity.getApplicationContext(), draftMsg);
            } catch (Exception e) {
                Log.e(TAG, "saveDraft info excepation"+e.getMessage());

            }
        } else {
            if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.GROUP) {
                ChatMsgManager.deleteDraftMsg(activity.getApplicationContext(), 1, ChatInfo.mContacter);
            } else {
                ChatMsgManager.deleteDraftMsg(activity.getApplicationContext(), 0, ChatInfo.mContacter);
            }
        }
    }

    /**
     * The text watcher is attached only while resumed, so text set while paused does not update
     * the send button; refreshViewStatus then reapplies the shared mode and dim icons.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume " + this.dimMode);
        inputEditText.addTextChangedListener(this);
        refreshViewStatus();

    }

    /**
     * The watcher is removed before the draft is saved and the mode reset, so those steps do not
     * run afterTextChanged.
     */
    @Override
    public void onPause() {
        super.onPause();
        inputEditText.removeTextChangedListener(this);
        if (!dimMode) {
            saveDraft();
        }
        resetMode();
    }

    /**
     * Resetting on stop, start and hide keeps the keyboard and panels closed whenever the screen
     * is left or comes back.
     */
    @Override
    public void onStop() {
        resetMode();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        resetMode();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {

        if(hidden){
            resetMode();
        }
        super.onHiddenChanged(hidden);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EmojiconHelper.unregister();
    }

    /**
     * Audio mode is kept so the hold-to-talk button stays visible after the screen returns; any
     * other mode drops to init, which hides the keyboard and both panels.
     */
    public void resetMode() {
        try {
            if (inputEditText != null) {
                inputEditText.clearFocus();
            }
            if (mode == MODE_AUDIO_INPUT) {
                return;
            }
            mode = MODE_INIT;
            LogUtils.e(TAG, "mMode : " + mode);
            applyMode();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }



    /**
     * Measures how much of the root view the visible frame leaves uncovered on each layout pass
     * and stores sizes above 100 px as the keyboard height in preferences.
     */
    private void addKeyboardListener(final View view,final boolean isFullScreen) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);

                // Example: root height 2340 and visible bottom 1500 give 840; with the full-screen
                // flag and a margin of 120 that becomes 600, which is above 100 and, if new, is
                // stored.
                int heightDiff = view.getRootView().getHeight() - r.bottom;
                int defaultHeight = AppUtil.getDefaultKeyboardHeight(activity.getApplicationContext());
                // The flag turns on when the difference equals the default keyboard height or grew
                // by exactly that amount, turns off at 0 or a drop of that amount, and otherwise
                // keeps its previous value.
                if (heightDiff == defaultHeight || (heightDiff - lastKeyboardHeight) == defaultHeight) {
                    keyboardOpen = true;

                } else if (heightDiff == 0 || (heightDiff - lastKeyboardHeight) == -(defaultHeight)) {
                    keyboardOpen = false;
                }
                // While open, the default height is taken off so only the extra height is kept.
                if (keyboardOpen) {
                    heightDiff = heightDiff - defaultHeight;
                }

                if (isFullScreen) {
                    heightDiff -= keyboardMargin*2;
                }

                // Differences of 100 px or less are treated as bars rather than a keyboard and are
                // never stored.
                if (heightDiff > 100) {
                    // An unchanged size returns early, so the preference is written once per
                    // change.
                    if (lastKeyboardHeight == heightDiff) {
                        return;
                    }
                    PrefsHelper.putInt(activity.getApplicationContext(), PrefKeys.CURRENT_KEYBOARD_HEIGHT, heightDiff);
                    LogUtils.d(TAG, "difference write to xml:" + heightDiff);
                    // A new size over 100 after an earlier one over 100 means the keyboard changed
                    // size, so the emoji grid is rebuilt for the new height.
                    if (lastKeyboardHeight > 100) {
                        LogUtils.d(TAG, "resize of Keyboard");
                        refreshEmojiPanel();
                    }
                }

                lastKeyboardHeight = heightDiff;

                // Only in text or init mode, and only while the flag set by showTextInput is on,
                // is keyboardHeight reloaded from preferences.
                if ((mode == MODE_TEXT_INPUT || mode == MODE_INIT) && keyboardShown) {
                    keyboardHeight = PrefsHelper.getInt(activity.getApplicationContext(), PrefKeys.CURRENT_KEYBOARD_HEIGHT, 0);
                    keyboardShown = heightDiff <= 100;
                }
            }
        });
    }

    /**
     * Set by showTextInput to whether it opened the keyboard, and updated by the layout listener.
     */
    private boolean keyboardShown;

    /**
     * True only when the uncovered height equals exactly twice keyboardMargin; a null root view
     * gives false.
     */
    private boolean isKeyboardShown() {
        if (rootView != null) {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);

            int heightDiff = rootView.getRootView().getHeight() - r.bottom;
            if (heightDiff == keyboardMargin*2) {
                return true;
            }
        }
        return false;
    }


    private void refreshEmojiPanel() {
        emojiFragment.resetAdapter();
    }

    /**
     * When showing under any adjust mode other than resize, a placeholder view as tall as
     * keyboardHeight holds the keyboard's space and the handler later hides it; under resize, or
     * when hiding, the placeholder is removed and the flag cleared.
     */
    private void setKeyboardLayoutVisible(boolean visible) {
        if (activity != null) {
            int softInputMode = activity.getWindow().getAttributes().softInputMode;
            if (visible && (softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST) != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                if (keyboardLayout != null) {
                    ViewGroup.LayoutParams keyboardParams = keyboardLayout.getLayoutParams();
                    keyboardParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    keyboardParams.height = keyboardHeight;
                    keyboardLayout.setLayoutParams(keyboardParams);
                    keyboardLayout.setVisibility(View.VISIBLE);
                }
                waitingSoftInputReset = true;
            } else {
                if (keyboardLayout != null) {
                    keyboardLayout.setVisibility(View.GONE);
                }
                waitingSoftInputReset = false;
            }
        }
    }


    /**
     * Each call shows at most the requested panels and hides the others; the stored keyboard
     * height is re-read every time, so a height measured since the last call is used.
     */
    private void updatePanelLayouts(boolean showEmoji, boolean showMore) {
        if (showEmoji && emojiLayout != null) {
            ViewGroup.LayoutParams emojiParams = emojiLayout.getLayoutParams();
            emojiParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            keyboardHeight = PrefsHelper.getInt(activity.getApplicationContext(), PrefKeys.CURRENT_KEYBOARD_HEIGHT, 0);

            // With a known height over 100 the panel matches the keyboard and the window is set to
            // ADJUST_NOTHING so the content does not resize around it; a stored 0 falls back to
            // the dimension resource.
            if (keyboardHeight > 100) {
                emojiParams.height = keyboardHeight;
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            } else {
                emojiParams.height = (int) activity.getResources().getDimension(Resources2.ResDimen.bd_im_more_width);
            }

            emojiLayoutHeight = emojiParams.height;

            emojiLayout.setLayoutParams(emojiParams);

            emojiLayout.setVisibility(View.VISIBLE);
        } else if (emojiLayout != null) {
            emojiLayout.setVisibility(View.GONE);
        }

        if (showMore && moreLayout != null) {

            ViewGroup.LayoutParams moreParams = moreLayout.getLayoutParams();

            // Read again here because the emoji branch may not have run.
            keyboardHeight = PrefsHelper.getInt(activity.getApplicationContext(), PrefKeys.CURRENT_KEYBOARD_HEIGHT, 0);

            moreParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            if(keyboardHeight >100){
                moreParams.height = keyboardHeight;
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }else{
                moreParams.height = (int) activity.getResources().getDimension(Resources2.ResDimen.bd_im_more_width);
            }

            // The height applied to the more panel is this dimension; the branch above still
            // decides whether the window is switched to ADJUST_NOTHING.
            moreParams.height = (int) activity.getResources().getDimension(Resources2.ResDimen.bd_im_more_height);

            moreLayoutHeight = moreParams.height;

            moreLayout.setLayoutParams(moreParams);

            moreLayout.setVisibility(View.VISIBLE);
        } else if (moreLayout != null) {
            moreLayout.setVisibility(View.GONE);
        }

    }



    /**
     * Returns the DATA column of the first row that the content resolver gives for this uri, or
     * null if there is none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;

        try {
            // Only the DATA column is requested, which is the column read back below.
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj,
                    null, null, null);

            // A null or empty cursor, or a provider without a DATA column, gives null. The cursor
            // is closed in every case by the finally block.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column_index = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index < 0) {
                return null;
            }

            return cursor.getString(column_index);
        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * A camera result is resolved from the uri saved in PanelManager to a file path and sent; a
     * gallery result sends each selected path in order, and each send starts its own background
     * task.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "upload images ---> requestCode: " + requestCode +  "  resultCode:" + resultCode);

        if (requestCode == CAMERA_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            Uri cameraImage = PanelManager.getInstance().getCameraImageUri();
            Log.d(TAG, "upload images --->");
            if (cameraImage != null) {
                String url = cameraImage.toString();
                Log.d(TAG, "upload images ---> " + url);
                String path = getPathFromUri(activity, cameraImage);
                // A uri that yields no path sends nothing.
                if (!TextUtils.isEmpty(path)) {
                    sendImage(path);
                }
            }
        } else if (requestCode == SELECT_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {

            ArrayList<String> filePaths = SelectionManager.getSelectedPaths();

            if (filePaths == null || filePaths.size() == 0) {
                return;
            }

            for (String filePath : filePaths) {
                LogUtils.d(TAG, "select images " + filePath + "  " + SelectionManager.getThumbnail(filePath));
                sendImage(filePath);
            }
        }
        // This runs the send-button path only while the bar is still in MODE_MORE_INPUT, which is
        // where the picker is opened from. The mode then toggles to MODE_INIT and the panel closes.
        if (mode == MODE_MORE_INPUT) {
            onClick(sendButton);
        }
    }

    /**
     * Builds an ImageMsg with status 1 and progress 1, sets its width and height only when the
     * size lookup gives two positive values, then writes a thumbnail in the background and sends
     * the message from that background thread.
     */
    private void sendImage(final String filePath) {

        final ImageMsg imgMsg = new ImageMsg();
        int[] imageSize = AppUtil.getImageSize(filePath);
        if (null != imageSize && 2 == imageSize.length && imageSize[0] > 0 && imageSize[1] > 0) {
            imgMsg.setImgWH(imageSize[0], imageSize[1]);
        }
        imgMsg.setContacter(ChatInfo.mContacter);
        imgMsg.setFromUser(ChatInfo.mMyUK);
        imgMsg.setProgress(1);
        imgMsg.setLocalUrl(filePath);
        imgMsg.setStatus(1);
        imgMsg.setSenderUid(null == AppUtil.getSenderUid(activity.getApplicationContext()) ?
                "0" :
                AppUtil.getSenderUid(activity.getApplicationContext()));

        if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.C2C) {

            imgMsg.setCategory(0);
            imgMsg.setChatType(0);
            imgMsg.setContacterBduid(ChatInfo.mUid + "");
        } else  if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.GROUP) {
            imgMsg.setCategory(1);
            imgMsg.setChatType(3);
            imgMsg.setContacterBduid(ChatInfo.mUid + "");

        } else if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.DUZHAN) {
            imgMsg.setCategory(0);
            imgMsg.setChatType(7);
            imgMsg.setContacterBduid(ChatInfo.mUid + "");

        }else if(ChatInfo.mChatCategory == ChatInfo.ChatCategory.STUDIO){
            imgMsg.setCategory(4);
            imgMsg.setChatType(20);
            imgMsg.setContacter(ChatInfo.mUid);
        }

        imgMsg.setMsgTime(System.currentTimeMillis() / 1000);

        new AsyncTask() {


            @SuppressWarnings("unchecked")
            @Override
            protected Object doInBackground(Object[] params) {

                return saveThumbnailAndSend((Integer[])params);
            }

            // Writes a thumbnail scaled by 250 as a PNG in the message cache dir, named after the
            // file up to its first dot: "/sdcard/DCIM/a.b.jpg" gives "a.b.jpg", then "a", so two
            // files whose names share that prefix write the same thumbnail path.
            protected Integer saveThumbnailAndSend(Integer... urls) {

                long startTime = System.currentTimeMillis();

                Bitmap bmp = ImageUtil.getBitmapThumbnail(activity.getApplicationContext(), filePath, 250.0f);

                String filename = null;

                String[] fileParts = filePath.split("/");
                if (fileParts.length > 0) {
                    filename = fileParts[fileParts.length - 1];
                }

                // A path ending in "/" leaves an empty name, and the task returns without sending
                // the message.
                if (TextUtils.isEmpty(filename)) {
                    return null;
                }

                if (filename.contains(".")) {
                    filename = filename.split("\\.")[0];
                }

                String thumPath = MediaFileUtil.getMessageCacheDir().getAbsolutePath() +
                        File.separator +
                        filename;
                ImageUtil.saveBitmapAsPng(bmp, new File(thumPath));

                long time = System.currentTimeMillis() - startTime;
                LogUtils.d(TAG, "Compress show picture " + time + " path:" + thumPath);

                messageCallback = PanelManager.getInstance().getMessageListener(argumentKey);
                if (messageCallback != null) {
                    messageCallback.sendMessage(imgMsg);
                }

                return null;
            }

        }.execute(new Integer[]{0, 0, 0});
    }


    /**
     * Closing the emoji panel by its own control drops the bar back to init.
     */
    @Override
    public void onEmojiconPanelClose() {
        resetMode();
    }


    /**
     * Handles touches on the hold-to-talk button and on the text field; the first switch updates
     * the button's look, and the block further down tracks an active recording.
     */
    @SuppressLint({ "ClickableViewAccessibility", "NewApi" })
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == Resources2.ResId.bd_im_chat_input_audio) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    audioInputButton.setText(getResources().getString(Resources2.ResString.bd_im_audio_normal));
                    try {
                        audioInputButton.setBackgroundDrawable(ContextCompat.getDrawable(activity,
                                Resources2.ResDrawable.bg_chat_input));

                        audioInputButton.setTextColor(ContextCompat.getColor(activity, Resources2.ResColor.white));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_DOWN:

                    // When isCuidLoggedIn returns true, pressing shows a toast and consumes the
                    // event, so no recording starts.
                    if(ChatInfo.isCuidLoggedIn(getContext())){
                        ToastUtil2.showLongText(ResourceHelper.getString(Resources2.ResString.not_account_login));
                        return true;
                    }

                    audioInputButton.setBackgroundResource(Resources2.ResDrawable.bg_chat_audio);
                    audioInputButton.setText(getResources().getString(Resources2.ResString.bd_im_audio_recording));
                    audioInputButton.setTextColor(ContextCompat.getColor(activity, Resources2.ResColor.color_111111));

                    break;
                case MotionEvent.ACTION_CANCEL:
                    audioInputButton.setText(getResources().getString(Resources2.ResString.bd_im_audio_normal));
                    try {
                        audioInputButton.setBackgroundDrawable(ContextCompat.getDrawable(activity,
                                Resources2.ResDrawable.bg_chat_input));
                        audioInputButton.setTextColor(ContextCompat.getColor(activity, Resources2.ResColor.white));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A cancelled gesture stops the recording without sending, and the cleared
                    // flag keeps onRecordFinished from sending it later.
                    if (isRecording) {
                        isRecording = false;
                    }
                    if (audioRecords != null) {
                        audioRecords.cancelRecording();
                    }
                    LogUtils.d(TAG, "audio is cancel!!");
                    break;
            }

            // Runs on a press that passed the check above: the recorder is created on first use,
            // the listener is told before recording starts, and startAudioRecording may request
            // permission instead of recording.
            if (!isRecording && event.getAction() == MotionEvent.ACTION_DOWN) {

                if (audioRecords == null) {
                    audioRecords = new AudioRecords(activity, InputFragment.this);
                }

                messageCallback = PanelManager.getInstance().getMessageListener(argumentKey);
                if (messageCallback != null) {
                    messageCallback.onAudioPressed();
                }

                startAudioRecording();
            }

        } else if (view.getId() == Resources2.ResId.bd_im_chat_input_txt && event.getAction() == MotionEvent.ACTION_UP) {
            if(ChatInfo.isCuidLoggedIn(getContext()) && !ChatInfo.hasCuidAuthority(getContext())){
                ToastUtil2.showLongText(ResourceHelper.getString(Resources2.ResString.not_account_login));
                return true;
            }
            mode = MODE_TEXT_INPUT;
            applyMode();
        }

        if (isRecording) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_MOVE:

                    float rawX = event.getRawX();
                    float rawY = event.getRawY();

                    int[] locations = new int[2];
                    audioInputButton.getLocationInWindow(locations);

                    int width = audioInputButton.getWidth();
                    int height = audioInputButton.getHeight();

                    // The live area extends 20 dp above and below the button. Example: a button at
                    // y 1800 and 120 px tall, with 60 px for 20 dp, keeps the recording live
                    // between 1740 and 1980; leaving that band or the button's width marks it
                    // cancelled.
                    int bomMargin = AppUtil.dp2px(activity, 20.0F);

                    if (rawX > locations[0] && rawX < locations[0] + width

                            && rawY > locations[1] - bomMargin && rawY < locations[1] + height + bomMargin) {

                        audioRecords.setCancelled(false);
                    } else {
                        audioRecords.setCancelled(true);
                    }
                    return true;

                // Lifting the finger while recording clears the flag before sending, so a later
                // onRecordFinished does not send the same clip again.
                case MotionEvent.ACTION_UP:
                    isRecording = false;
                    sendAudioMessage();
                    return true;

                default:
                    break;
            }
        }

        return false;

    }

    /**
     * Without RECORD_AUDIO the press only requests permission and isRecording stays false, so the
     * user has to press again after granting it.
     */
    private void startAudioRecording() {

        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};

        if (!AppUtil.checkPermissions(activity, permissions)) {
            isRecording = false;
            requestAudioPermission();
        } else {
            audioRecords.startRecording();
            isRecording = true;
        }
    }

    private void requestAudioPermission() {

        // Runtime permissions exist only from API 23, so on older versions nothing is requested
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isRecording = false;
            String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};

            activity.requestPermissions(permissions, AUDIO_PERMISSION_REQUEST);

        }

    }

    /**
     * Dispatches by view id: the right button toggles the more panel or sends text, the audio and
     * emoji buttons toggle their modes against text mode, and both back views go back.
     */
    @Override
    public void onClick(View view) {
        if (Resources2.ResId.bd_im_chat_input_right_btn == view.getId()) {

            // The first click on the right button records that the tip was seen and turns the
            // marker off.
            boolean hadShowed = PrefsHelper.getBoolean(activity.getApplicationContext(), PrefKeys.KEY_FIRST_SHOWMORE, false);
            if (!hadShowed) {
                PrefsHelper.putBoolean(activity.getApplicationContext(), PrefKeys.KEY_FIRST_SHOWMORE, true);
                sendButton.setTipOn(false);
            }

            String text = inputEditText.getEditableText().toString();

            // The right button acts as the more toggle when the bar is in more or audio mode or
            // the trimmed text is empty: more goes to init and any other mode goes to more.
            // Example: audio mode with "hi" typed opens the more panel instead of sending.
            if ((mode == MODE_MORE_INPUT) || (mode == MODE_AUDIO_INPUT) || (TextUtils.isEmpty(text.trim()))) {

                if (mode != MODE_MORE_INPUT) {
                    mode = MODE_MORE_INPUT;
                } else {
                    mode = MODE_INIT;
                }
                applyMode();
                return;
            }


            // The field is cleared before the message is built; the text watcher then switches the
            // button back to the more icon, and the untrimmed text is what gets sent.
            inputEditText.setText("");

            TextMsg textMsg = new TextMsg();
            textMsg.setContacter(ChatInfo.mContacter);
            textMsg.setFromUser(ChatInfo.mMyUK);
            textMsg.setText(text);
            textMsg.setStatus(1);
            textMsg.setSenderUid(null == AppUtil.getSenderUid(activity.getApplicationContext()) ?
                    "0" :
                    AppUtil.getSenderUid(activity.getApplicationContext()));

            if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.C2C) {
                textMsg.setCategory(0);
                textMsg.setChatType(0);
                textMsg.setContacterBduid(ChatInfo.mUid + "");
            } else if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.GROUP) {
                textMsg.setCategory(1);
                textMsg.setChatType(3);
                textMsg.setContacterBduid(ChatInfo.mUid + "");
            } else if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.DUZHAN) {
                textMsg.setCategory(0);
                textMsg.setChatType(7);
                textMsg.setContacterBduid(ChatInfo.mUid + "");
            }else if(ChatInfo.mChatCategory == ChatInfo.ChatCategory.STUDIO){
                textMsg.setCategory(4);
                textMsg.setChatType(20);
                textMsg.setContacter(ChatInfo.mUid);
            }

            textMsg.setMsgTime(System.currentTimeMillis() / 1000);

            messageCallback = PanelManager.getInstance().getMessageListener(argumentKey);
            if (messageCallback != null) {
                messageCallback.sendMessage(textMsg);
            }
        } else if (Resources2.ResId.bd_im_chat_audio_btn == view.getId()) {

            // When isCuidLoggedIn returns true, the audio button only shows a toast.
            if(ChatInfo.isCuidLoggedIn(getContext())){
                ToastUtil2.showLongText(ResourceHelper.getString(Resources2.ResString.not_account_login));
                return;
            }

            // Toggles between audio and text mode, so leaving audio always opens the keyboard.
            if (mode != MODE_AUDIO_INPUT) {
                mode = MODE_AUDIO_INPUT;
            } else {
                mode = MODE_TEXT_INPUT;
            }
            applyMode();
        } else if (Resources2.ResId.bd_im_chat_back_layout == view.getId()) {
            if (listener != null) {
                listener.onBack();
            } else {
                // Finishes the activity and then resets the mode, which resets the shared static
                // mode for the next screen.
                getActivity().finish();
                resetMode();
            }
        } else if (Resources2.ResId.bd_im_chat_emoji_layout == view.getId()) {

            // Same cuid authority check as a tap on the text field; on success emoji mode toggles
            // against text mode.
            if(ChatInfo.isCuidLoggedIn(getContext()) && !ChatInfo.hasCuidAuthority(getContext())){
                ToastUtil2.showLongText(ResourceHelper.getString(Resources2.ResString.not_account_login));
                return;
            }

            if (mode != MODE_EMOJI_INPUT) {
                mode = MODE_EMOJI_INPUT;
            } else {
                mode = MODE_TEXT_INPUT;
            }
            applyMode();
        } else if (Resources2.ResId.bd_im_chat_backLL == view.getId()) {
            if (listener != null) {
                listener.onBack();
            } else {
                getActivity().finish();
                resetMode();
            }
        }
    }

    /**
     * Sends only if a recording is still active, because a touch up or cancel clears the flag
     * first.
     */
    @Override
    public void onRecordFinished() {
        if (isRecording) {

            isRecording = false;
            sendAudioMessage();
        }
    }


    /**
     * The recorder's Pair carries the file path first and an Integer second that is passed to
     * setContent; an exception while stopping marks the recording cancelled and nothing is sent,
     * and a null Pair also sends nothing.
     */
    private void sendAudioMessage() {
        AudioMsg audioMsg = new AudioMsg();

        Pair audioWave;
        try {
            audioWave = audioRecords.stopRecording();
        } catch (Exception e) {
            LogUtils.e(TAG, "audio question" + e.getMessage());
            audioRecords.setCancelled(true);
            return;
        }
        if (audioWave == null) {
            return;
        }
        String filePath = (String) audioWave.first;
        audioMsg.setContacter(ChatInfo.mContacter);
        audioMsg.setFromUser(ChatInfo.mMyUK);
        audioMsg.setContent("msg", MessageUploadTask.FORMAT_AMR, (Integer) audioWave.second);
        audioMsg.setLocalUrl(filePath);
        audioMsg.setSenderUid(null == AppUtil.getSenderUid(activity.getApplicationContext()) ?
                "0" :
                AppUtil.getSenderUid(activity.getApplicationContext()));

        if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.C2C) {
            audioMsg.setCategory(0);
            audioMsg.setChatType(0);
            audioMsg.setContacterBduid(ChatInfo.mUid + "");
        } else if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.GROUP) {
            audioMsg.setCategory(1);
            audioMsg.setChatType(3);
            audioMsg.setContacterBduid(ChatInfo.mUid + "");
        } else if (ChatInfo.mChatCategory == ChatInfo.ChatCategory.DUZHAN) {
            audioMsg.setCategory(0);
            audioMsg.setChatType(7);
            audioMsg.setContacterBduid(ChatInfo.mUid + "");
        }else if(ChatInfo.mChatCategory == ChatInfo.ChatCategory.STUDIO){
            audioMsg.setCategory(4);
            audioMsg.setChatType(20);
            audioMsg.setContacter(ChatInfo.mUid);
        }
        audioMsg.setMsgTime(System.currentTimeMillis() / 1000);

        messageCallback = PanelManager.getInstance().getMessageListener(argumentKey);
        if (messageCallback != null) {
            messageCallback.sendMessage(audioMsg);
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    /**
     * Refreshes the send button on every edit and shows the limit toast whenever the trimmed text
     * is 400 characters or more, so the toast repeats on each further edit.
     */
    @Override
    public void afterTextChanged(Editable ed) {
        updateSendButton(ed);
        String content = ed.toString().trim();
        if (content.length() >= 400) {
            ToastUtil2.showLongText(ResourceHelper.getString(Resources2.ResString.text_message_upper_limit));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    /**
     * 输入模式的切换 MODE_INIT MODE_TEXT_INPUT MODE_MORE_INPUT MODE_AUDIO_INPUT MODE_EMOJI_INPUT
     */
    private void applyMode() {

        if (ChatInfo.mStatus != STATUS_SC_OK) {
            return;
        }

        switch (mode) {

            case MODE_EMOJI_INPUT:
                showEmojiMode();
                messageCallback = PanelManager.getInstance().getMessageListener(argumentKey);
                if (messageCallback != null) {
                    messageCallback.onInputModeChanged();
                }
                break;

            case MODE_MORE_INPUT:
                showMoreMode();
                messageCallback = PanelManager.getInstance().getMessageListener(argumentKey);
                if (messageCallback != null) {
                    messageCallback.onInputModeChanged();
                }
                break;

            case MODE_AUDIO_INPUT:
                showAudioMode();
                messageCallback = PanelManager.getInstance().getMessageListener(argumentKey);
                if (messageCallback != null) {
                    messageCallback.onInputModeChanged();
                }
                break;

            case MODE_INIT:
                showTextInput(false);
                break;

            case MODE_TEXT_INPUT:
                showTextInput(true);
                messageCallback = PanelManager.getInstance().getMessageListener(argumentKey);
                if (messageCallback != null) {
                    messageCallback.onInputModeChanged();
                }
                break;
            default:
                showTextInput(true);
                break;
        }

        updateSendButton(inputEditText.getText().toString());

    }

    /**
     * Values are distinct and MODE_INIT matches the initial value of the static mode field.
     */
    private static final int MODE_INIT = 3;
    private static final int MODE_TEXT_INPUT = 0;
    private static final int MODE_MORE_INPUT = 1;
    private static final int MODE_AUDIO_INPUT = 2;
    private static final int MODE_EMOJI_INPUT = 4;

    /**
     * Opening shows the keyboard, shows the placeholder when the window is not in resize mode, and
     * queues message 1 after 600 ms to remove it; closing hides both. Both panels are hidden and
     * the text row replaces the hold-to-talk button either way.
     */
    private void showTextInput(boolean isShown) {
        if (emojiButton != null) {
            emojiButton.setImageResource(Resources2.ResDrawable.bd_im_emoji_status);
        }
        if (isShown) {
            AppUtil.showSoftInput(activity, this.inputEditText);
            setKeyboardLayoutVisible(true);
            handler.sendEmptyMessageDelayed(1, 600);
        } else {
            AppUtil.hideSoftInput(activity, this.inputEditText);
            setKeyboardLayoutVisible(false);
        }
        updatePanelLayouts(false, false);
        if (inputBackground != null) {
            inputBackground.setVisibility(View.VISIBLE);
        }
        if (audioInputButton != null) {
            audioInputButton.setVisibility(View.GONE);
        }
        if (audioButton != null) {
            audioButton.setImageResource(Resources2.ResDrawable.bd_im_speech_status);
        }
        keyboardShown = isShown;
    }

    /**
     * Audio, more and emoji modes share one pattern: close the keyboard and placeholder, show at
     * most one panel, then set which row and icons are visible.
     */
    private void showAudioMode() {

        AppUtil.hideSoftInput(activity, this.inputEditText);
        setKeyboardLayoutVisible(false);
        updatePanelLayouts(false, false);
        inputBackground.setVisibility(View.GONE);
        audioInputButton.setVisibility(View.VISIBLE);
        audioButton.setImageResource(Resources2.ResDrawable.bd_im_input_icon_status);
        emojiButton.setImageResource(Resources2.ResDrawable.bd_im_emoji_status);
    }

    private void showMoreMode() {

        AppUtil.hideSoftInput(activity, this.inputEditText);
        setKeyboardLayoutVisible(false);
        updatePanelLayouts(false, true);
        inputBackground.setVisibility(View.VISIBLE);
        audioInputButton.setVisibility(View.GONE);
        audioButton.setImageResource(Resources2.ResDrawable.bd_im_speech_status);
        emojiButton.setImageResource(Resources2.ResDrawable.bd_im_emoji_status);
    }

    private void showEmojiMode() {

        AppUtil.hideSoftInput(activity, this.inputEditText);
        setKeyboardLayoutVisible(false);
        updatePanelLayouts(true, false);
        inputBackground.setVisibility(View.VISIBLE);
        audioInputButton.setVisibility(View.GONE);
        audioButton.setImageResource(Resources2.ResDrawable.bd_im_speech_status);
        emojiButton.setImageResource(Resources2.ResDrawable.bd_im_input_icon_status);
    }

    /**
     * Only dim true changes views; passing false just clears the flag and does not re-enable the
     * controls.
     */
    private void setDimMode(boolean dim) {
        LogUtils.d(TAG, "dimMode "+dim);
        this.dimMode = dim;
        if (dim) {
            // 灰色状态
            this.showTextInput(false);
            this.audioButton.setImageResource(Resources2.ResDrawable.bd_im_speech_dim);
            this.audioButton.setClickable(false);
            this.audioButton.setFocusable(false);
            // The draft is saved before the field is emptied; clearing first would leave saveDraft
            // an empty field, which deletes the stored draft.
            this.saveDraft();
            this.inputEditText.setText("");
            this.inputEditText.clearFocus();
            this.inputEditText.setEnabled(false);
            this.inputEditText.setFocusable(false);
            this.inputEditText.setBackgroundResource(Resources2.ResDrawable.bg_chat_input);

            this.sendButton.setBackgroundResource(0);
            this.sendButton.setText("");
            this.sendButton.setImageResource(Resources2.ResDrawable.bd_im_show_more_dim);
            this.sendButton.setClickable(false);
            this.sendButton.setFocusable(false);

            this.emojiButton.setImageResource(Resources2.ResDrawable.bd_im_emoji_dim);
            this.emojiButton.setClickable(false);
            this.emojiButton.setFocusable(false);
        }
    }

    /**
     * In more or audio mode, or with empty trimmed text, the button shows the more icon; otherwise
     * it switches to the send label and style and drops the tip marker.
     */
    private void updateSendButton(CharSequence editable) {
        if (sendButton != null) {
            sendButton.setBackgroundResource(0);
            if ((mode == MODE_MORE_INPUT) || (mode == MODE_AUDIO_INPUT)) {
                sendButton.setImageResource(Resources2.ResDrawable.bd_im_show_more_status);
                sendButton.setText("");
            } else {
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    sendButton.setText("");
                    sendButton.setImageResource(Resources2.ResDrawable.bd_im_show_more_status);
                } else {
                    sendButton.setTipOn(false);
                    sendButton.setImageDrawable(null);
                    sendButton.setBackgroundResource(Resources2.ResDrawable.bd_im_send_btn_bg);
                    sendButton.setTextSize(getResources().getDimension(Resources2.ResDimen.bd_im_right_btn_text_size));
                    sendButton.setColor(ResourceHelper.getColor(Resources2.ResColor.colorText));

                    sendButton.setText(getString(Resources2.ResString.bd_im_conversation_send));

                }
            }
        }
    }

    /**
     * Does nothing until initViews has run, because setDimMode uses the views it finds.
     */
    public void restoreDimMode() {
        // 标记灰色状态
        if (this.inputInitialized) {
            this.setDimMode(true);
        }
    }

    /**
     * Edits the field directly, so the text watcher updates the send button as for typed input.
     */
    @Override
    public void onBackspaceClicked(View view) {
        EmojiFragment.deleteBackward(inputEditText);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiFragment.insertEmojicon(inputEditText, emojicon);
    }

    /**
     * Reapplies the mode first and then overrides icons by dim state; the send button's icon is
     * set only while the field is empty, so a shown send label is left alone.
     */
    private void refreshViewStatus() {
        applyMode();

        try {
            if (audioButton != null) {
                if (dimMode) {
                    audioButton.setImageResource(Resources2.ResDrawable.bd_im_speech_dim);
                } else {
                    if(mode == MODE_AUDIO_INPUT){
                        audioButton.setImageResource(Resources2.ResDrawable.bd_im_input_icon_status);
                    }else {
                        audioButton.setImageResource(Resources2.ResDrawable.bd_im_speech_status);
                    }
                }
            }

            if (emojiButton != null) {
                if (dimMode) {
                    emojiButton.setImageResource(Resources2.ResDrawable.bd_im_emoji_dim);
                } else {
                    emojiButton.setImageResource(Resources2.ResDrawable.bd_im_emoji_status);
                }
            }

            if (sendButton != null && TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
                if (dimMode) {
                    sendButton.setImageResource(Resources2.ResDrawable.bd_im_show_more_dim);
                } else {
                    sendButton.setImageResource(Resources2.ResDrawable.bd_im_show_more_status);
                }
            }

            if (inputEditText != null) {

                if (dimMode) {
                    inputEditText.setBackgroundResource(Resources2.ResDrawable.bg_chat_input);
                } else {
                    inputEditText.setBackgroundDrawable(ContextCompat.getDrawable(activity,
                            Resources2.ResDrawable.bg_chat_input));
                }
                inputEditText.setTextColor(ContextCompat.getColor(activity, Resources2.ResColor.white));

            }
        } catch (Exception e) {
            LogUtils.e(TAG, "changeViewsStatus", e);
        }
    }

    /**
     * Hides the placeholder keyboard layout and restores the resize input mode once the soft keyboard is up.
     */
    private static class KeyboardHandler extends Handler {
        /**
         * A soft reference lets the fragment be collected while a delayed message is pending; the
         * referent is checked before use and any failure is only logged.
         */
        private final SoftReference<InputFragment> fragmentRef;

        private KeyboardHandler(InputFragment fragment) {
            fragmentRef = new SoftReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get() == null) {
                return;
            }
            try {
                // Acts only while the placeholder is still waiting; if the user left text mode
                // within the 600 ms, setKeyboardLayoutVisible(false) already cleared the flag and
                // the message does nothing.
                if (msg.what == 1 && fragmentRef.get().waitingSoftInputReset) {
                    fragmentRef.get().setKeyboardLayoutVisible(false);
                    if (fragmentRef.get().activity != null && fragmentRef.get().activity.getWindow() != null) {
                        // Returns the window to resize mode after updatePanelLayouts may have set
                        // ADJUST_NOTHING for a panel.
                        fragmentRef.get().activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                    fragmentRef.get().waitingSoftInputReset = false;
                }
            } catch (Exception e) {
                LogUtils.e("InputFragment", "fragment had destroyed");
            }
        }
    }

    /**
     * Implemented by the host to handle back clicks in place of finishing the activity.
     */
    public interface InputBackListener {
        void onBack();
    }

}
