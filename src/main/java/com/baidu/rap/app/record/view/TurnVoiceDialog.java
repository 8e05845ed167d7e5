/*
 * Shows a bottom-anchored, full-screen dialog with two sliders that set the original-voice and
 * accompaniment volumes, passing each change on through TurnVoiceCallback as a float from 0 to 1.
 * The caller seeds the sliders with setOriginVolume and setAccompanyVolume, and uses the two stash
 * setters to store the values to return to. Pressing back replays that stashed pair to the
 * callback before closing, while tapping the root container closes the dialog and keeps the
 * current volumes. mPassiveDismiss lets the owner tell a dismissal forced through passiveDismiss
 * from one the user made, and show clears it each time.
 */
package com.baidu.rap.app.record.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.baidu.rap.R;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

public class TurnVoiceDialog extends Dialog implements DialogInterface.OnKeyListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Set only by passiveDismiss and cleared by show, so it describes how the most recent showing
     * ended.
     */
    private boolean mPassiveDismiss;
    private RelativeLayout mRlRootView;
    private LinearLayout mLlBelowContent;
    private MoveTextSeekBar mOriginVolumeSeekBar;
    private MoveTextSeekBar mAccompanyVolumeSeekBar;
    private TurnVoiceCallback mTurnVoiceCallback;
    private Activity mContext;
    /**
     * Volumes replayed to the callback when back is pressed, so the user can leave without keeping
     * slider changes.
     */
    private float mStashOriginVolume, mStashAccompanyVolume;


    public TurnVoiceDialog(@NonNull Activity context) {
        super(context, R.style.ugc_capture_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_turn_voice);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // getWindow can return null, in which case the dialog keeps its style's default placement
        // and size.
        if (window != null) {
            window.setWindowAnimations(com.baidu.rap.R.style.ugc_capture_dialog_animation);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.8f;
            // Width and height cover the whole screen, so the root container fills it and a tap
            // anywhere outside the content panel reaches onClick.
            lp.width = ScreenUtils2.getScreenWidth(mContext);
            lp.height = ScreenUtils2.getScreenHeight(mContext);
            window.setAttributes(lp);
        }
        initView();
        initListener();
    }

    @Override
    public void onClick(View v) {
        // Only the root container dismisses. The content panel also has this listener, so taps on
        // it are absorbed here instead of passing through to the container.
        if (v.getId() == R.id.container_rl) {
            dismiss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is consumed and treated as cancel. Every other key returns false so default
        // handling continues.
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onLeftClick();
                result = true;
                break;
        }
        return result;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Maps a 0 to 1 volume onto the bar's 0 to 100 scale by truncation, so 0.456 becomes 45. The
     * bar is looked up in onCreate, so the dialog must have been shown before this is called. The
     * listeners do not check fromUser, so a progress change made here also reaches the callback.
     */
    public void setAccompanyVolume(float progress) {
        mAccompanyVolumeSeekBar.setProgress((int) (progress * 100));
    }

    public void setOriginVolume(float progress) {
        mOriginVolumeSeekBar.setProgress((int) (progress * 100));
    }

    public void setStashOriginVolume(float stashOriginVolume) {
        mStashOriginVolume = stashOriginVolume;
    }

    public void setStashAccompanyVolume(float stashAccompanyVolume) {
        mStashAccompanyVolume = stashAccompanyVolume;
    }

    public void setTurnVoiceCallback(TurnVoiceCallback callback) {
        mTurnVoiceCallback = callback;
    }

    private void initView() {
        mRlRootView = (RelativeLayout) findViewById(R.id.container_rl);
        mOriginVolumeSeekBar = (MoveTextSeekBar) findViewById(R.id.origin_volume);
        mAccompanyVolumeSeekBar = (MoveTextSeekBar) findViewById(R.id.accompany_volume);
        mLlBelowContent = (LinearLayout) findViewById(R.id.ll_below_content);
        mOriginVolumeSeekBar.setIsNeedText(false);
        mAccompanyVolumeSeekBar.setIsNeedText(false);
    }

    private void initListener() {
        mRlRootView.setOnClickListener(this);
        mLlBelowContent.setOnClickListener(this);
        // Converts the 0 to 100 progress back to 0 to 1, so 45 becomes 0.45. It reports every
        // change, whether it came from the user or from setOriginVolume.
        mOriginVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mTurnVoiceCallback != null) {
                    mTurnVoiceCallback.onOriginVolume((float) progress * 1.0f / 100.0f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mAccompanyVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mTurnVoiceCallback != null) {
                    mTurnVoiceCallback.onAccompanyVolume((float) progress * 1.0f / 100.0f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * The stashed values are sent before dismiss, so the owner gets its volumes back before the
     * dialog closes.
     */
    private void onLeftClick() {
        if (mTurnVoiceCallback != null) {
            mTurnVoiceCallback.onOriginVolume(mStashOriginVolume);
            mTurnVoiceCallback.onAccompanyVolume(mStashAccompanyVolume);
        }
        dismiss();
    }

    public void setRootVisibility(boolean isVisible) {
        if (mRlRootView != null) {
            mRlRootView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Marks the dismissal as coming from code rather than the user. The flag stays true until the
     * next show.
     */
    public void passiveDismiss() {
        mPassiveDismiss = true;
        dismiss();
    }

    public boolean isPassiveDismiss() {
        return mPassiveDismiss;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // The flag is cleared here, so a dialog reused after passiveDismiss starts out as not
        // passively dismissed.
        super.show();
        mPassiveDismiss = false;
    }

    public interface TurnVoiceCallback {
        void onOriginVolume(float progress);

        void onAccompanyVolume(float progress);
    }

}
