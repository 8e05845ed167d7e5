/*
 * Connects an emotion grid to an EditText through one shared helper instance. Clicks on grid items
 * pass the chosen emotion text to a registered EmotionSelectListener, and the grid's last cell
 * works as a delete key. A tap on that cell sends one DEL key event. A long press starts
 * deleteRunnable, which runs again every EDIT_CONTENT_DELETE_INTERVAL ms until a touch ACTION_UP,
 * stopDeleteRepeat or the next click on that cell removes it. setEditText and setListener must be
 * called first, and release clears the shared state so the next getInstance builds a new helper.
 */
package com.pridatec.emoji;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

public class EmotionInputHelper {

    /**
     * 删除按钮长按重复事件间隔
     */
    public static final int EDIT_CONTENT_DELETE_INTERVAL = 60;
    private static EmotionInputHelper instance;
    private static Context appContext;
    private EmotionSelectListener listener;
    /**
     * 表情类型
     */
    public static final int EMOTION_BAIDU = 0;
    public static final int EMOTION_RAP = 1;

    /**
     * 编辑View
     */
    private EditText editText;

    /**
     * Set by a long press on the delete cell and read by the next click on that cell, which then
     * stops the repeat instead of deleting another character.
     */
    private boolean repeating;
    /**
     * Sends one DEL key-down to the edit view and posts itself again on the view's handler, so
     * deleting goes on until the callback is removed; it expects editText to still be set whenever
     * it runs.
     */
    private Runnable deleteRunnable = new Runnable() {
        @Override
        public void run() {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            editText.postDelayed(deleteRunnable, EDIT_CONTENT_DELETE_INTERVAL);
        }
    };

    /**
     * Every call replaces the stored context, even when the instance already exists; the instance
     * is created lazily under the class lock.
     */
    public static EmotionInputHelper getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            synchronized (EmotionInputHelper.class) {
                if (instance == null) {
                    instance = new EmotionInputHelper();
                }
            }
        }
        return instance;
    }

    public void setListener(EmotionSelectListener listener) {
        this.listener = listener;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * Works only for grids backed by EmotionGridAdapter, and treats the last position as the
     * delete cell: with 21 items, position 20 deletes and positions 0 to 19 emit their text.
     */
    public AdapterView.OnItemClickListener createOnItemClickListener() {

        return new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Adapter adapter = parent.getAdapter();
                if (!(adapter instanceof EmotionBagLayout.EmotionGridAdapter)) {
                    return;
                }
                EmotionBagLayout.EmotionGridAdapter rapAdapter = (EmotionBagLayout.EmotionGridAdapter) adapter;

                if (editText == null) {
                    return;
                } else if (position == rapAdapter.getCount() - 1) {

                    // A click that ends a long press comes here, so the repeat is cancelled and no
                    // extra character is removed.
                    if (repeating) {
                        editText.removeCallbacks(deleteRunnable);
                        repeating = false;
                    } else {
                        editText.dispatchKeyEvent(new KeyEvent(
                                KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }
                    return;
                } else {
                    // Selections from this grid are always reported with type EMOTION_RAP; a null
                    // text from the adapter is dropped.
                    String text = rapAdapter.getEmotionText(position);
                    if (listener != null && text != null) {
                        listener.onEmotionSelected(text, EMOTION_RAP);
                    }
                }
            }
        };
    }

    /**
     * The relay reads the listener field when each selection arrives, not when the callback was
     * created, and passes the type through unchanged.
     */
    public EmotionSelectListener createEmotionCallback() {
        return new EmotionSelectListener() {
            @Override
            public void onEmotionSelected(String emotionText, int type) {
                if (listener != null && emotionText != null) {
                    listener.onEmotionSelected(emotionText, type);
                }
            }
        };
    }

    /**
     * Only the delete cell starts repeating, and the first deletion is posted right away.
     * Returning false leaves the long click unconsumed.
     */
    public AdapterView.OnItemLongClickListener createOnItemLongClickListener() {
        return new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = parent.getAdapter();
                if (adapter instanceof EmotionBagLayout.EmotionGridAdapter) {
                    EmotionBagLayout.EmotionGridAdapter rapEmotionAdapter = (EmotionBagLayout.EmotionGridAdapter) adapter;
                    if (position == rapEmotionAdapter.getCount() - 1) {
                        if (editText == null) {
                            return false;
                        }
                        // rap删除按钮
                        repeating = true;
                        editText.post(deleteRunnable);
                    }
                }
                return false;
            }
        };
    }

    /**
     * Attach this to the grid so that lifting the finger cancels the repeat; returning false lets
     * the view still handle the touch.
     */
    public View.OnTouchListener createOnTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    stopDeleteRepeat();
                }
                return false;
            }
        };
    }

    public void stopDeleteRepeat() {
        if (editText != null) {
            editText.removeCallbacks(deleteRunnable);
        }
    }

    /**
     * Detaches the back listener from an HKCommentEditText and drops the static instance and
     * context, so a later getInstance creates a new helper.
     */
    public void release() {
        if (editText != null) {
            if (editText instanceof HKCommentEditText) {
                ((HKCommentEditText) editText).setBackListener(null);
            }
        }
        editText = null;
        appContext = null;
        instance = null;
        listener = null;
    }

    public interface EmotionSelectListener {

        /**
         * 立即将emotion作为文字展现到内容编辑区
         *
         * @param emotionText 可能是百度表情文字，也可能是表情图说明，要区别出来
         */
        void onEmotionSelected(String emotionText, int type);
    }
}
