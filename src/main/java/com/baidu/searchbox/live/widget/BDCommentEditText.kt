/*
 * An EditText for comments that hands a Back key press to a listener before the input method sees
 * it, and changes how paste works. On paste it saves the clipboard text and swaps the clipboard
 * for a single space. It then inserts the emotion-parsed text at the cursor and lets the default
 * paste add that space. A posted runnable deletes the space and writes the saved text back to the
 * clipboard. release() drops the listener and any pending runnable.
 */
package com.baidu.searchbox.live.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.EditText
import com.baidu.searchbox.live.utils.WrappedClipboardManager
import com.baidu.spswitch.emotion.EmotionLoader
import com.baidu.spswitch.emotion.EmotionType

class BDCommentEditText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : EditText(context, attrs, defStyleAttr) {
    /**
     * Created lazily on the first paste; the no-argument Handler binds to the looper of the thread
     * that first reads it.
     */
    private val vHandler by lazy {
        return@lazy Handler()
    }
    private var listener: BDCommitBackListener? = null
    private val clipboardManager = WrappedClipboardManager.newInstance(context)
    private var textInClipboard: String? = null
    private var editRunnable: Runnable? = null


    fun setBackListener(listener: BDCommitBackListener) {
        this.listener = listener
    }

    /**
     * Only ACTION_DOWN of Back is consumed, and only while a listener is set; every other key goes
     * to the default pre-IME handling.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        return if (event != null && event.action == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
            listener?.back(this)
            true
        } else {
            super.onKeyPreIme(keyCode, event)
        }
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste) {
            val textTemp = clipboardManager.text
            if (textTemp != null) {
                textInClipboard = textTemp.toString()
                // 覆盖clicpboardManager复制进来的内容，render的内容无法正常截取
                clipboardManager.text = " "
                // The parsed text goes in at selectionStart before super runs, so the default
                // paste then inserts the space right after it.
                val emotionStr = EmotionLoader.getInstance().parseEmotion(EmotionType.EMOTION_CLASSIC_TYPE,
                        context, textInClipboard, this)
                val start = selectionStart
                val edit = editableText
                edit.insert(start, emotionStr)
                // Posted so it runs after super has inserted the space; it removes the one
                // character before the cursor, e.g. with the cursor at 6 it deletes range 5 to 6.
                editRunnable = Runnable {
                    // 删除edittext中多余的空白字符
                    val selectionStartInEdit = selectionStart
                    if (selectionStartInEdit > 0) {
                        edit.delete(selectionStartInEdit - 1, selectionStartInEdit)
                    }
                    restoreClipboard()
                }
                if (editRunnable != null) {
                    vHandler.post(editRunnable!!)
                }
            }
        }
        return super.onTextContextMenuItem(id)
    }

    fun restoreClipboard() {
        clipboardManager.text = textInClipboard
    }

    /**
     * Removing the posted runnable also cancels the pending clipboard restore.
     */
    fun release() {
        listener = null
        vHandler.removeCallbacksAndMessages(null)
        editRunnable = null
    }

    fun clearClipboard() {
        clipboardManager.text = ""
    }

    interface BDCommitBackListener {
        fun back(editText: EditText)
    }
}
