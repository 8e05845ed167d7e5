/*
 * Bottom dialog with six reverb sliders whose values are read from and written to preferences and
 * reported together through ReverbVoiceCallback. initView loads the saved values into the progress
 * fields and bars. In initListener each bar keeps its field current while moving, and on release
 * it saves the value, reports all six and refreshes the reset button color. The first two sliders
 * store bar position minus 20, so their saved range sits 20 below the bar, while the other four
 * store the position as is. The reset button returns every stored value to zero, and back reports
 * the current values before closing.
 */
package com.baidu.rap.app.record.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.rap.R;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

import common.ui.widget.MyImageView;

public class ReverbVoiceDialog extends Dialog implements DialogInterface.OnKeyListener, View.OnClickListener {

    /**
     * Preference keys for the six stored values, in the same order as bars 1 to 6 and the callback
     * parameters.
     */
    public static final String REVERB_WET_VOLUME = "reverb_wet_volume";
    public static final String REVERB_DRY_VOLUME = "reverb_dry_volume";
    public static final String REVERB_ROOMSIZE_VOLUME = "reverb_roomsize_volume";
    public static final String REVERB_INTENSITY_VOLUME = "reverb_intensity_volume";
    public static final String REVERB_DAMPING_VOLUME = "reverb_damping_volume";
    public static final String REVERB_DELAY_VOLUME = "reverb_delay_volume";
    private Activity mContext;
    private View bgCancel;
    private TextView resetReverbButton;
    private ReverbVoiceCallback reverbVoiceCallback;
    private MoveTextSeekBar reverbSeekBar1;
    private MoveTextSeekBar reverbSeekBar2;
    private MoveTextSeekBar reverbSeekBar3;
    private MoveTextSeekBar reverbSeekBar4;
    private MoveTextSeekBar reverbSeekBar5;
    private MoveTextSeekBar reverbSeekBar6;
    private MyImageView cancelReverbButton;
    /**
     * Values of bars 1 to 6 in their saved form: bars 1 and 2 hold position minus 20 and the rest
     * hold position. These are the values persisted and reported.
     */
    private int progress1;
    private int progress2;
    private int progress3;
    private int progress4;
    private int progress5;
    private int progress6;

    public ReverbVoiceDialog(@NonNull Activity context) {
        super(context, R.style.ugc_capture_dialog);
        this.mContext = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_reverb_voice);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.ugc_capture_dialog_animation);
            WindowManager.LayoutParams wl = window.getAttributes();
            // Bottom gravity with the full screen width and height makes the dimmed window span
            // the whole screen.
            wl.gravity = Gravity.BOTTOM;
            wl.dimAmount = 0.8f;
            wl.width = ScreenUtils2.getScreenWidth(mContext);
            wl.height = ScreenUtils2.getScreenHeight(mContext);
            window.setAttributes(wl);
        }
        initView();
        initListener();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Closing through the cancel button or the background reports nothing more, because each
        // slider release has already reported.
        if (vId == R.id.reverb_layout_cancel) {
            dismiss();
        } else if (vId == R.id.bg_cancel) {
            dismiss();
        } else if (vId == R.id.reverb_reset_button) {
            // The dimmed color matches the "all zero" state of setResetTextColor. The setProgress
            // calls below go through the listeners' onProgressChanged, and the values are then
            // stored and reported.
            resetReverbButton.setTextColor(Color.parseColor("#4C5DFF6C"));
            // Position 20 on the first two bars corresponds to a stored value of 0.
            reverbSeekBar1.setProgress(20);
            reverbSeekBar2.setProgress(20);
            reverbSeekBar3.setProgress(0);
            reverbSeekBar4.setProgress(0);
            reverbSeekBar5.setProgress(0);
            reverbSeekBar6.setProgress(0);
            // Saves the zeros that the setProgress calls above left in the fields, then reports
            // all six in one callback.
            PreferenceUtils.putInt2(REVERB_WET_VOLUME, progress1);
            PreferenceUtils.putInt2(REVERB_DRY_VOLUME, progress2);
            PreferenceUtils.putInt2(REVERB_ROOMSIZE_VOLUME, progress3);
            PreferenceUtils.putInt2(REVERB_INTENSITY_VOLUME, progress4);
            PreferenceUtils.putInt2(REVERB_DAMPING_VOLUME, progress5);
            PreferenceUtils.putInt2(REVERB_DELAY_VOLUME, progress6);
            setCurrentPreverb();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onLeftClick();
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Must be set before any slider release, reset or back press for those values to be received;
     * the dialog keeps a single receiver.
     */
    public void setReverbVoiceCallback(ReverbVoiceCallback reverbVoiceCallback) {
        this.reverbVoiceCallback = reverbVoiceCallback;
    }

    private void initView() {
        resetReverbButton = (TextView) findViewById(R.id.reverb_reset_button);
        cancelReverbButton = (MyImageView) findViewById(R.id.reverb_layout_cancel);
        bgCancel = findViewById(R.id.bg_cancel);
        reverbSeekBar1 = (MoveTextSeekBar) findViewById(R.id.reverbBar1);
        reverbSeekBar2 = (MoveTextSeekBar) findViewById(R.id.reverbBar2);
        reverbSeekBar3 = (MoveTextSeekBar) findViewById(R.id.reverbBar3);
        reverbSeekBar4 = (MoveTextSeekBar) findViewById(R.id.reverbBar4);
        reverbSeekBar5 = (MoveTextSeekBar) findViewById(R.id.reverbBar5);
        reverbSeekBar6 = (MoveTextSeekBar) findViewById(R.id.reverbBar6);

        // Bars 1 and 2 are given the same -20 offset that their listeners subtract, so the bar and
        // the stored value share one shifted scale.
        reverbSeekBar1.setStartProgress(-20);
        reverbSeekBar2.setStartProgress(-20);

        reverbSeekBar1.setIsNeedText(true);
        reverbSeekBar2.setIsNeedText(true);
        reverbSeekBar3.setIsNeedText(true);
        reverbSeekBar4.setIsNeedText(true);
        reverbSeekBar5.setIsNeedText(true);
        reverbSeekBar6.setIsNeedText(true);

        // A missing preference reads as 0, which puts bars 1 and 2 at position 20. Example: a
        // saved wet value of -5 places bar 1 at 15.
        progress1 = PreferenceUtils.getInt2(REVERB_WET_VOLUME, 0);
        reverbSeekBar1.setProgress(progress1 + 20);
        progress2 =  PreferenceUtils.getInt2(REVERB_DRY_VOLUME, 0);
        reverbSeekBar2.setProgress(progress2 + 20);
        progress3 = PreferenceUtils.getInt2(REVERB_ROOMSIZE_VOLUME, 0);
        reverbSeekBar3.setProgress(progress3);
        progress4 = PreferenceUtils.getInt2(REVERB_INTENSITY_VOLUME, 0);
        reverbSeekBar4.setProgress(progress4);
        progress5 = PreferenceUtils.getInt2(REVERB_DAMPING_VOLUME, 0);
        reverbSeekBar5.setProgress(progress5);
        progress6 = PreferenceUtils.getInt2(REVERB_DELAY_VOLUME, 0);
        reverbSeekBar6.setProgress(progress6);

        // Runs after all six fields are loaded, because the color depends on every one of them.
        setResetTextColor();
    }

    private void setResetTextColor() {
        // The button is drawn dimmed, with alpha 0x4C, only when all six values equal their reset
        // value of 0. Otherwise it is drawn at full color.
        if (progress1 == 0 && progress2 == 0 && progress3 == 0 && progress4 == 0 && progress5 == 0 && progress6 == 0) {
            resetReverbButton.setTextColor(Color.parseColor("#4C5DFF6C"));
        } else {
            resetReverbButton.setTextColor(Color.parseColor("#5DFF6C"));
        }
    }

    private void initListener() {
        resetReverbButton.setOnClickListener(this);
        cancelReverbButton.setOnClickListener(this);
        bgCancel.setOnClickListener(this);
        // Listeners are attached after initView has positioned the bars, so loading the saved
        // positions does not run them.
        reverbSeekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the field changes while moving; saving and reporting wait for release.
                progress1 = progress - 20;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Example: releasing bar 1 at position 35 saves and reports 15.
                PreferenceUtils.putInt2(REVERB_WET_VOLUME,seekBar.getProgress() - 20);
                progress1 = seekBar.getProgress() - 20;
                setCurrentPreverb();
                setResetTextColor();
            }
        });
        reverbSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progress2 = progress - 20;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same pattern as bar 1, with the dry key and the same offset of 20.
                PreferenceUtils.putInt2(REVERB_DRY_VOLUME,seekBar.getProgress() - 20);
                progress2 = seekBar.getProgress() - 20;
                setCurrentPreverb();
                setResetTextColor();
            }
        });
        // The remaining four bars store their position unchanged.
        reverbSeekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progress3 = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                PreferenceUtils.putInt2(REVERB_ROOMSIZE_VOLUME,seekBar.getProgress());
                progress3 = seekBar.getProgress();
                setCurrentPreverb();
                setResetTextColor();
            }
        });
        reverbSeekBar4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progress4 = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                PreferenceUtils.putInt2(REVERB_INTENSITY_VOLUME,seekBar.getProgress());
                progress4 = seekBar.getProgress();
                setCurrentPreverb();
                setResetTextColor();
            }
        });
        reverbSeekBar5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progress5 = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                PreferenceUtils.putInt2(REVERB_DAMPING_VOLUME,seekBar.getProgress());
                progress5 = seekBar.getProgress();
                setCurrentPreverb();
                setResetTextColor();
            }
        });
        reverbSeekBar6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progress6 = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                PreferenceUtils.putInt2(REVERB_DELAY_VOLUME,seekBar.getProgress());
                progress6 = seekBar.getProgress();
                setCurrentPreverb();
                setResetTextColor();
            }
        });
    }

    /**
     * Sends all six values together, so a change to one slider reaches the receiver along with the
     * other five. Nothing is sent until a callback is set.
     */
    private void setCurrentPreverb() {
        if (reverbVoiceCallback != null) {
            reverbVoiceCallback.reverbVoiceListener(progress1, progress2, progress3, progress4, progress5, progress6);
        }
    }

    private void onLeftClick() {
        // Back reports the current values first, including any set by reset since the last slider
        // release.
        setCurrentPreverb();
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Receives the values in bar order: the first two shifted down by 20 and the other four as bar
     * positions.
     */
    public interface ReverbVoiceCallback {
        public void reverbVoiceListener(int progress1, int progress2, int progress3, int progress4, int progress5, int progress6);
    }

}
