/*
 * A text field that catches the Back key before the input method handles it, and that rewrites
 * paste so clipboard text goes in after emoji conversion. On paste it saves the clipboard text and
 * swaps the clipboard for a single space. It then inserts the converted text itself and lets the
 * default paste insert that space. A posted task later deletes the character before the cursor and
 * restores the saved clipboard text. pastedText is the state shared between the paste handler and
 * copyToClipboard.
 */
package com.baidu.rap.infrastructure.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.baidu.haokan.external.share.common.util.ClipboardHelper;
import com.pridatec.emoji.EmojiHelper;

public class PublishEditText extends AppCompatEditText {

    /**
     * Receives Back presses; while it is null, Back falls through to default handling.
     */
    private BackListener backListener;

    /**
     * Clipboard text saved at paste time, so copyToClipboard can put it back after the placeholder
     * space has been pasted.
     */
    private String pastedText;

    private ClipboardHelper clipboardHelper = ClipboardHelper.getInstance(getContext());


    public PublishEditText(Context context) {
        super(context);
    }

    public PublishEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublishEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    //监听back键
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-down of Back is caught, and it is consumed only when a listener is set.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (backListener != null) {
                backListener.onBackPressed(PublishEditText.this);
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    // 粘贴时先把剪贴板内容转换成emoji文字插入，剪贴板暂时换成空格，
    // 系统粘贴的空格随后删除，再恢复原来的剪贴板内容
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            CharSequence pasteString = clipboardHelper.getText2();
            // A null clipboard leaves the paste entirely to the default handler.
            if (pasteString != null) {
                pastedText = pasteString.toString();
                clipboardHelper.setText(" ");
                final SpannableString emoText = EmojiHelper.getInstance().buildEmojiText(getContext(), pastedText, this);
                int startSelection = getSelectionStart();
                final Editable editable = this.getEditableText();
                // Insertion and the posted cleanup happen only when the converted text is
                // non-empty.
                if (!TextUtils.isEmpty(emoText)) {
                    editable.insert(startSelection, emoText);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            int curSelection = getSelectionStart();
                            // The default paste ran after this was posted, so the cursor sits just
                            // after the pasted space; with the cursor at 5, range [4,5) is
                            // removed. At 0 the range becomes (0,0) and nothing is deleted.
                            editable.delete(curSelection < 1 ? 0 : curSelection - 1, curSelection);
                            copyToClipboard();
                        }
                    });
                }
            }
        }
        return super.onTextContextMenuItem(id);
    }

    public void copyToClipboard() {
        clipboardHelper.setText(pastedText);
    }

    public interface BackListener {
        void onBackPressed(AppCompatEditText editText);
    }
}
