/*
 * Reads the clipboard for a caret- or hash-delimited token, stores it as a pending ClipContent and
 * later opens it against an activity. checkClipboard reads and validates the text, keeps it as
 * pending and clears the clipboard. handlePending opens the pending entry or, if there is none,
 * checks once more after 500 ms on the main thread. The enabled flag is shared with ClipContent,
 * whose scheme path refuses to open while disabled. The getters expose the pending entry's tab,
 * tag and source, or "" when nothing is pending.
 */
package com.baidu.rap.infrastructure.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.rap.Application;
import com.baidu.rap.app.scheme.SchemeBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 剪切板的处理：读取剪切板中的口令或scheme，作为待处理内容在合适时机打开
 *
 * 当enabled==true时，启用剪切板功能；调用disable将enabled设为false，不打开剪切板内容，调用enable重新打开剪切板功能
 */
public class PasteboardManager {
    private boolean enabled = true;

    public static final String PASTEBOARD="pasteboard";
    /**
     * The instance is created at class load and its constructor reads the application's clipboard
     * service, so the application instance must exist before getInstance is first called.
     */
    private static PasteboardManager instance = new PasteboardManager();

    public static PasteboardManager getInstance() {
        return instance;
    }

    /**
     * The outer parts force a match of the whole text, and the group captures the text between a
     * pair of delimiters. For example, "see #abc# now" gives "abc".
     */
    private Pattern hashPattern = Pattern.compile("[\\s\\S]*#([\\w\\W]*?)#[\\s\\S]*");
    private Pattern caretPattern = Pattern.compile("[\\s\\S]*\\^([\\w\\W]*?)\\^[\\s\\S]*");

    private ClipContent pending = null;
    private Handler handler = null;
    private ClipboardManager clipboardManager = null;

    private PasteboardManager() {
        handler = new Handler(Looper.getMainLooper());
        clipboardManager =
                (ClipboardManager) Application.getApplicationInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void disable() {
        enabled = false;
    }

    public void enable() {
        enabled = true;
    }

    @Nullable
    private String readClipboardText() {
        try {
            if (clipboardManager.hasPrimaryClip()) {
                ClipData clip = clipboardManager.getPrimaryClip();
                if (null == clip || clip.getItemCount() <= 0) {
                    return null;
                }

                ClipDescription clipDescription = clip.getDescription();
                if (clipDescription != null) {
                    CharSequence label = clipDescription.getLabel();
                    // Clips labelled "shareCode" are ignored.
                    if ("shareCode".equals(label)) {
                        return null;
                    }
                }

                ClipData.Item item = clip.getItemAt(0);
                if (null == item) {
                    return null;
                }

                CharSequence sequence = item.getText();
                // A delimited token with content needs at least three characters, such as "^a^",
                // so shorter text is dropped.
                if (TextUtils.isEmpty(sequence) || sequence.length() <= 2) {
                    return null;
                }

                String result = sequence.toString();
                // The caret form is tried first and keeps its delimiters. The hash form returns
                // only the inner text.
                Matcher caretMatcher = caretPattern.matcher(result);
                if (caretMatcher.matches()) {
                    return "^" + caretMatcher.group(1) + "^";
                }

                Matcher hashMatcher = hashPattern.matcher(result);
                if (hashMatcher.matches()) {
                    return hashMatcher.group(1);
                }
            }
        } catch (SecurityException e) {
            return null;
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public void clearClipboard() {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    /**
     * 读取剪切板，内容有效时记为待处理内容并清空剪切板
     */
    public void checkClipboard() {
        String text = readClipboardText();
        ClipContent clip = new ClipContent(text);
        // Clearing the clipboard after a valid read keeps the same text from becoming pending
        // again on the next check.
        if (isValid(clip)) {
            pending = clip;
            clearClipboard();
        }
    }

    public String getClipboardText() {
        return readClipboardText();
    }

    public void clearPending() {
        pending = null;
    }

    public void handlePending(final Activity activity) {
        if (!hasPending()) {
            // With nothing pending, one check runs after 500 ms. If it finds content,
            // handlePending runs again and opens it; otherwise polling stops.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkClipboard();
                    if (hasPending()) {
                        handlePending(activity);
                    }
                }
            }, 500);
            return;
        }
        // Pending is kept when open returns false, as for a scheme while disabled, so a later call
        // can retry.
        if (pending.open(activity)) {
            pending = null;
        }
    }

    public boolean hasPending() {
        return isValid(pending);
    }

    public boolean shouldHandle() {
        return hasPending() && enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private boolean isValid(ClipContent clipContent) {
        return clipContent != null && clipContent.mType != ClipContent.TYPE_UNKNOWN;
    }

    public String getTab() {
        return hasPending() ? pending.mTab : "";
    }

    public String getTag() {
        return hasPending() ? pending.mTag : "";
    }

    public String getSource() {
        return hasPending() ? pending.mSource : "";
    }

    /**
     * The class is inner rather than static so that openInApp can read the manager's enabled flag.
     */
    private class ClipContent {
        public static final int TYPE_UNKNOWN = -1;
        public static final int TYPE_SCHEME = 1;
        public static final int TYPE_CODE = 2;

        private String content;
        public int mType;
        public String mScheme;
        private SchemeBuilder router;
        public String mTab;
        public String mTag;
        public String mSource;

        public ClipContent(@Nullable String content) {
            this.content = content;

            if (TextUtils.isEmpty(this.content)) {
                mType = TYPE_UNKNOWN;
                return;
            }

            // Caret results start with "^", so only a hash-delimited token can take the scheme
            // path. Everything else becomes a code.
            if (this.content.startsWith("bdhiphop://")) {
                mType = TYPE_SCHEME;
                router = new SchemeBuilder(this.content, this.content);
                mTab = router.getTab();
                mTag = router.getTag();
                mSource = router.getSource();
            } else {
                mType = TYPE_CODE;
                mTab = PASTEBOARD;
                mTag = PASTEBOARD;
                mSource = extractSource(content);
            }
        }

        public boolean open(Activity activity) {
            switch (mType) {
                case TYPE_SCHEME:
                    return openInApp(activity);
                case TYPE_CODE:
                    return openAsCode(activity);
                default:
                    return false;
            }
        }

        private boolean openInApp(Activity activity) {
            // 已经disable则不启动剪切板功能
            if (!enabled) {
                return false;
            }
            Bundle extra = new Bundle();
            extra.putString(PASTEBOARD, content);
            router.setExtras(extra);
            return router.dispatch(activity);
        }

        /**
         * Returns true without consulting enabled, so a code is dropped from pending after one
         * attempt.
         */
        private boolean openAsCode(Activity activity) {
            navigate(activity, content, true);
            return true;
        }

        private String extractSource(String content) {
            // The text after the last colon is the source only when there are at least two colons:
            // "a:b:c" gives "c", and "a:b" gives "".
            String[] parts = content.split(":");
            if (parts.length <= 2) {
                return "";
            }
            return parts[parts.length - 1];
        }
    }

    public static void navigate(Context context, String keyword, boolean isBppmodeKeyword) {
    }

}
