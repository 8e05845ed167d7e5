/*
 * Shows a bottom-anchored dialog sized to the screen, holding ten vertical seek bars. Each bar
 * keeps one integer level under its own preference key, and all ten levels are reported together
 * to a registered callback. initView loads the saved values into the curProgress fields, the bars
 * and the labels. initListener then wires the bars so that a finished drag updates its field,
 * label and preference before calling setCurrentBalance. The curProgress fields are the shared
 * state that drags, reset and setResetTextColor read or write. onCreate must call initView before
 * initListener, because the listeners are attached to views that only initView looks up.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.rap.R;
import com.baidu.rap.app.record.widgets.VerticalMiddleRangeSeekBar;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

import common.ui.widget.MyImageView;

/**
 * The dialog is its own click listener for the reset, cancel and background views, and it
 * implements a back-key handler. An owning screen builds it with an Activity, may register a
 * BalanceVoiceCallback, and then calls show.
 */
public class BalanceVoiceDialog extends Dialog implements DialogInterface.OnKeyListener, View.OnClickListener {

    /**
     * The Activity is kept, not just the Context, so onCreate can measure the screen through
     * ScreenUtils2 and size the dialog window.
     */
    private Activity mContext;

    private VerticalMiddleRangeSeekBar balanceSeekBar1;
    private VerticalMiddleRangeSeekBar balanceSeekBar2;
    private VerticalMiddleRangeSeekBar balanceSeekBar3;
    private VerticalMiddleRangeSeekBar balanceSeekBar4;
    private VerticalMiddleRangeSeekBar balanceSeekBar5;
    private VerticalMiddleRangeSeekBar balanceSeekBar6;
    private VerticalMiddleRangeSeekBar balanceSeekBar7;
    private VerticalMiddleRangeSeekBar balanceSeekBar8;
    private VerticalMiddleRangeSeekBar balanceSeekBar9;
    private VerticalMiddleRangeSeekBar balanceSeekBar10;
    /**
     * Each label shows the value of the bar with the same number. It is rewritten on every drag
     * step, on drag end, on reset and on load.
     */
    private TextView balanceText1,balanceText2,balanceText3,balanceText4,balanceText5,balanceText6,balanceText7,balanceText8,balanceText9,balanceText10;
    private TextView resetBalanceButton;
    private MyImageView cancelBalanceButton;
    private View bgCancel;

    /**
     * These fields hold the last committed level of each bar, numbered to match the bars. They
     * change only on load, on drag end and on reset, never during a drag. They are the values sent
     * to the callback and tested by setResetTextColor.
     */
    private int curProgress1, curProgress2, curProgress3, curProgress4, curProgress5, curProgress6, curProgress7, curProgress8, curProgress9, curProgress10;


    /**
     * These are the preference keys, one per bar in order: bar 1 uses the first key and bar 10 the
     * last. initView, every onProgressAfter and the reset loop must pair the keys with the bars
     * the same way, or values are saved to one bar and loaded into another.
     */
    public static final String BALANCE_VOICE_31 = "balance_voice_31";
    public static final String BALANCE_VOICE_62 = "balance_voice_62";
    public static final String BALANCE_VOICE_125 = "balance_voice_125";
    public static final String BALANCE_VOICE_250 = "balance_voice_250";
    public static final String BALANCE_VOICE_500 = "balance_voice_500";
    public static final String BALANCE_VOICE_1K = "balance_voice_1k";
    public static final String BALANCE_VOICE_2K = "balance_voice_2k";
    public static final String BALANCE_VOICE_4K = "balance_voice_4k";
    public static final String BALANCE_VOICE_8K = "balance_voice_8k";
    public static final String BALANCE_VOICE_16K = "balance_voice_16k";

    /**
     * The dialog style is fixed here. The Activity is stored for the window sizing done later in
     * onCreate.
     */
    public BalanceVoiceDialog(@NonNull Activity context) {
        super(context, R.style.ugc_capture_dialog);
        this.mContext = context;
    }

    /**
     * The layout must be set before initView runs, because each findViewById there depends on it.
     * A missing id would leave a field null, and initListener or initView would then fail when it
     * dereferences that field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_balance_voice);

        // A touch outside the content dismisses the dialog without calling setCurrentBalance.
        // Values saved by completed drags stay stored and have already been sent to the callback.
        this.setCanceledOnTouchOutside(true);

        // getWindow can return null, so the animation, gravity, dim and size changes are applied
        // only when a window exists.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.ugc_capture_dialog_animation);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.dimAmount = 0.8f;
            // Width and height both come from the full screen size, so the window covers the
            // screen and bottom gravity mainly fixes its anchoring.
            layoutParams.width = ScreenUtils2.getScreenWidth(mContext);
            layoutParams.height = ScreenUtils2.getScreenHeight(mContext);
            dialogWindow.setAttributes(layoutParams);
        }

        // The order matters: initView fills the view fields and the curProgress values, and
        // initListener needs those views to be non-null.
        initView();
        initListener();
    }

    /**
     * Clicks from the cancel icon and from the background view both just dismiss, which skips the
     * callback. The reset button runs its own branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.balance_layout_cancel:
            case R.id.bg_cancel:
                dismiss();
                break;
                case R.id.balance_reset_button:
                    // The button is dimmed directly here instead of through setResetTextColor. The
                    // result is the same, because every level becomes 0 just below.
                    resetBalanceButton.setTextColor(Color.parseColor("#4C5DFF6C"));
                    // Setting each bar to 0 before clearing the fields keeps the bars, labels,
                    // fields and stored preferences all at 0 together. Whether setProgress also
                    // fires the bar listener depends on VerticalMiddleRangeSeekBar, which this
                    // code does not rely on.
                    balanceSeekBar1.setProgress(0);
                    balanceText1.setText(String.valueOf(0));

                    balanceSeekBar2.setProgress(0);
                    balanceText2.setText(String.valueOf(0));

                    balanceSeekBar3.setProgress(0);
                    balanceText3.setText(String.valueOf(0));

                    balanceSeekBar4.setProgress(0);
                    balanceText4.setText(String.valueOf(0));

                    balanceSeekBar5.setProgress(0);
                    balanceText5.setText(String.valueOf(0));

                    balanceSeekBar6.setProgress(0);
                    balanceText6.setText(String.valueOf(0));

                    balanceSeekBar7.setProgress(0);
                    balanceText7.setText(String.valueOf(0));

                    balanceSeekBar8.setProgress(0);
                    balanceText8.setText(String.valueOf(0));

                    balanceSeekBar9.setProgress(0);
                    balanceText9.setText(String.valueOf(0));

                    balanceSeekBar10.setProgress(0);
                    balanceText10.setText(String.valueOf(0));
                    // The fields are cleared in two chained assignments. setCurrentBalance below
                    // reads these fields, so it must run after them.
                    curProgress1 = curProgress2 = curProgress3 = curProgress4 = curProgress5 = 0;
                    curProgress6 = curProgress7 = curProgress8 = curProgress9 = curProgress10 = 0;
                    // The array repeats the key order of the constants. Writing 0 under every key
                    // means the next initView also loads all zeros.
                    for (String key : new String[] {BALANCE_VOICE_31, BALANCE_VOICE_62, BALANCE_VOICE_125, BALANCE_VOICE_250,
                            BALANCE_VOICE_500, BALANCE_VOICE_1K, BALANCE_VOICE_2K, BALANCE_VOICE_4K, BALANCE_VOICE_8K, BALANCE_VOICE_16K}) {
                        PreferenceUtils.putInt2(key, 0);
                    }
                    // One callback call sends all ten zeros, so the listener gets a single update
                    // for the whole reset instead of ten.
                    setCurrentBalance();
                    break;
        }
    }

    /**
     * For the back key, this pushes the current levels to the callback and dismisses the dialog.
     * Returning true consumes the event. Every other key returns false and keeps its default
     * handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onLeftClick();
            return true;
        }
        return false;
    }


    /**
     * This may stay null. setCurrentBalance checks for null, so the dialog works without a
     * listener and nothing is reported.
     */
    private BalanceVoiceCallback balanceVoiceCallback;
    public void setBalanceVoiceCallback(BalanceVoiceCallback balanceVoiceCallback){
        this.balanceVoiceCallback = balanceVoiceCallback;
    }

    /**
     * The ten arguments always arrive in bar order, 1 through 10, matching the order of the
     * preference keys.
     */
    public interface BalanceVoiceCallback{
        void onBalanceVoiceListenner(int curProgress1, int curProgress2,  int curProgress3, int curProgress4, int curProgress5, int curProgress6, int curProgress7, int curProgress8, int curProgress9, int curProgress10);

    }

    /**
     * This looks up every view, then loads the stored value of each bar. Each lookup is cast
     * directly, so the layout must give each id the matching view type.
     */
    private void initView() {
        resetBalanceButton = (TextView)findViewById(R.id.balance_reset_button);
        cancelBalanceButton = (MyImageView)findViewById(R.id.balance_layout_cancel);
        bgCancel = (View)findViewById(R.id.bg_cancel);

        balanceSeekBar1 = (VerticalMiddleRangeSeekBar)findViewById(R.id.balanceBar1);
        balanceText1 = (TextView)findViewById(R.id.balanceText1);
        balanceSeekBar2 = (VerticalMiddleRangeSeekBar)findViewById(R.id.balanceBar2);
        balanceText2 = (TextView)findViewById(R.id.balanceText2);
        balanceSeekBar3 = (VerticalMiddleRangeSeekBar)findViewById(R.id.balanceBar3);
        balanceText3 = (TextView)findViewById(R.id.balanceText3);
        balanceSeekBar4 = (VerticalMiddleRangeSeekBar)findViewById(R.id.balanceBar4);
        balanceText4 = (TextView)findViewById(R.id.balanceText4);
        balanceSeekBar5 = (VerticalMiddleRangeSeekBar)findViewById(R.id.balanceBar5);
        balanceText5 = (TextView)findViewById(R.id.balanceText5);
        balanceSeekBar6 = (VerticalMiddleRangeSeekBar)findViewById(R.id.balanceBar6);
        balanceText6 = (TextView)findViewById(R.id.balanceText6);
        balanceSeekBar7 = (VerticalMiddleRangeSeekBar)findViewById(R.id.balanceBar7);
        balanceText7 = (TextView)findViewById(R.id.balanceText7);
        balanceSeekBar8 = (VerticalMiddleRangeSeekBar)findViewById(R.id.balanceBar8);
        balanceText8 = (TextView)findViewById(R.id.balanceText8);
        balanceSeekBar9 = (VerticalMiddleRangeSeekBar)findViewById(R.id.balanceBar9);
        balanceText9 = (TextView)findViewById(R.id.balanceText9);
        balanceSeekBar10 = (VerticalMiddleRangeSeekBar)findViewById(R.id.balanceBar10);
        balanceText10 = (TextView)findViewById(R.id.balanceText10);


        // A key with no stored value yields the default 0. On first use every bar, label and field
        // therefore starts at 0. The same value is written to the field, the bar and the label so
        // all three agree from the start.
        curProgress1 = PreferenceUtils.getInt2(BALANCE_VOICE_31, 0);
        balanceSeekBar1.setProgress(curProgress1);
        balanceText1.setText(String.valueOf(curProgress1));

        curProgress2 = PreferenceUtils.getInt2(BALANCE_VOICE_62, 0);
        balanceSeekBar2.setProgress(curProgress2);
        balanceText2.setText(String.valueOf(curProgress2));

        curProgress3 = PreferenceUtils.getInt2(BALANCE_VOICE_125, 0);
        balanceSeekBar3.setProgress(curProgress3);
        balanceText3.setText(String.valueOf(curProgress3));

        curProgress4 = PreferenceUtils.getInt2(BALANCE_VOICE_250, 0);
        balanceSeekBar4.setProgress(curProgress4);
        balanceText4.setText(String.valueOf(curProgress4));

        curProgress5 = PreferenceUtils.getInt2(BALANCE_VOICE_500, 0);
        balanceSeekBar5.setProgress(curProgress5);
        balanceText5.setText(String.valueOf(curProgress5));

        curProgress6 = PreferenceUtils.getInt2(BALANCE_VOICE_1K, 0);
        balanceSeekBar6.setProgress(curProgress6);
        balanceText6.setText(String.valueOf(curProgress6));

        curProgress7 = PreferenceUtils.getInt2(BALANCE_VOICE_2K, 0);
        balanceSeekBar7.setProgress(curProgress7);
        balanceText7.setText(String.valueOf(curProgress7));

        curProgress8 = PreferenceUtils.getInt2(BALANCE_VOICE_4K, 0);
        balanceSeekBar8.setProgress(curProgress8);
        balanceText8.setText(String.valueOf(curProgress8));

        curProgress9 = PreferenceUtils.getInt2(BALANCE_VOICE_8K, 0);
        balanceSeekBar9.setProgress(curProgress9);
        balanceText9.setText(String.valueOf(curProgress9));

        curProgress10 = PreferenceUtils.getInt2(BALANCE_VOICE_16K, 0);
        balanceSeekBar10.setProgress(curProgress10);
        balanceText10.setText(String.valueOf(curProgress10));

        // This runs after all ten fields are loaded, so the button state reflects the saved
        // levels, dimmed only when every stored value is 0.
        setResetTextColor();
    }

    /**
     * This dims the reset button only when all ten levels are exactly 0. For example, levels of 0
     * everywhere except curProgress4 = 3 select the full color. A negative level also counts as
     * nonzero. The dim value is the same color with an added alpha prefix.
     */
    private void setResetTextColor(){
        if (curProgress1 == 0 && curProgress2 == 0 && curProgress3 == 0 && curProgress4 == 0
                && curProgress5 == 0 && curProgress6 == 0 && curProgress7 == 0 && curProgress8 == 0
                && curProgress9 == 0 && curProgress10 == 0){
            resetBalanceButton.setTextColor(Color.parseColor("#4C5DFF6C"));
        } else {
            resetBalanceButton.setTextColor(Color.parseColor("#5DFF6C"));
        }
    }

    /**
     * One click listener, this dialog, serves all three clickable views. onClick tells them apart
     * by view id.
     */
    private void initListener() {
        resetBalanceButton.setOnClickListener(this);
        cancelBalanceButton.setOnClickListener(this);
        bgCancel.setOnClickListener(this);

        // onProgressChanged only updates the label while dragging. The field, the preference and
        // the callback are touched in onProgressAfter, once the drag is committed (and by reset).
        balanceSeekBar1.setSeekBarChangeListener(new VerticalMiddleRangeSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(VerticalMiddleRangeSeekBar verticalMiddleRangeSeekBar, double progress, int i, int progressMiddle) {
                // Only progressMiddle is shown while dragging. The double progress and the int i
                // are ignored.
                balanceText1.setText(String.valueOf(progressMiddle));
            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter(int progress) {
                // The field is updated first because setCurrentBalance and setResetTextColor both
                // read the fields. Swapping the order would report the old value and compute the
                // button color from it.
                curProgress1 = progress;
                balanceText1.setText(String.valueOf(progress));
                // The value is saved at drag end, so it survives reopening the dialog even if the
                // dialog is later dismissed without the back key.
                PreferenceUtils.putInt2(BALANCE_VOICE_31, progress);
                // Each committed drag sends all ten levels, not only the changed one. For example,
                // dragging bar 1 to 5 with the others at 0 reports (5, 0, 0, 0, 0, 0, 0, 0, 0, 0).
                setCurrentBalance();
                // This recomputes the button color. Dragging a bar back to 0 while all others are
                // 0 dims the button again.
                setResetTextColor();
            }
        });

        // Bars 2 through 10 repeat bar 1's listener. Each differs only in its label, its field and
        // its preference key, and these three must stay matched by number.
        balanceSeekBar2.setSeekBarChangeListener(new VerticalMiddleRangeSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(VerticalMiddleRangeSeekBar verticalMiddleRangeSeekBar, double progress, int i, int progressMiddle) {
                balanceText2.setText(String.valueOf(progressMiddle));

            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter(int progress) {
                    // The indentation differs here, but the order of steps is the same as bar 1's:
                    // field, label, preference, callback, button color.
                    curProgress2 = progress;
                    balanceText2.setText(String.valueOf(progress));
                    PreferenceUtils.putInt2(BALANCE_VOICE_62, progress);
                    setCurrentBalance();
                setResetTextColor();

            }
        });

        balanceSeekBar3.setSeekBarChangeListener(new VerticalMiddleRangeSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(VerticalMiddleRangeSeekBar verticalMiddleRangeSeekBar, double progress, int i, int progressMiddle) {
                balanceText3.setText(String.valueOf(progressMiddle));

            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter(int progress) {
                curProgress3 = progress;
                balanceText3.setText(String.valueOf(progress));
                PreferenceUtils.putInt2(BALANCE_VOICE_125, progress);
                setCurrentBalance();
                setResetTextColor();
            }
        });

        balanceSeekBar4.setSeekBarChangeListener(new VerticalMiddleRangeSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(VerticalMiddleRangeSeekBar verticalMiddleRangeSeekBar, double progress, int i, int progressMiddle) {
                balanceText4.setText(String.valueOf(progressMiddle));

            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter(int progress) {
                curProgress4 = progress;
                balanceText4.setText(String.valueOf(progress));
                PreferenceUtils.putInt2(BALANCE_VOICE_250, progress);
                setCurrentBalance();
                setResetTextColor();

            }
        });

        balanceSeekBar5.setSeekBarChangeListener(new VerticalMiddleRangeSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(VerticalMiddleRangeSeekBar verticalMiddleRangeSeekBar, double progress, int i, int progressMiddle) {
                balanceText5.setText(String.valueOf(progressMiddle));

            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter(int progress) {
                curProgress5 = progress;
                balanceText5.setText(String.valueOf(progress));
                PreferenceUtils.putInt2(BALANCE_VOICE_500, progress);
                setCurrentBalance();
                setResetTextColor();

            }
        });

        balanceSeekBar6.setSeekBarChangeListener(new VerticalMiddleRangeSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(VerticalMiddleRangeSeekBar verticalMiddleRangeSeekBar, double progress, int i, int progressMiddle) {
                balanceText6.setText(String.valueOf(progressMiddle));
            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter(int progress) {
                curProgress6 = progress;
                balanceText6.setText(String.valueOf(progress));
                PreferenceUtils.putInt2(BALANCE_VOICE_1K, progress);
                setCurrentBalance();
                setResetTextColor();
            }
        });

        balanceSeekBar7.setSeekBarChangeListener(new VerticalMiddleRangeSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(VerticalMiddleRangeSeekBar verticalMiddleRangeSeekBar, double progress, int i, int progressMiddle) {
                balanceText7.setText(String.valueOf(progressMiddle));

            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter(int progress) {
                curProgress7 = progress;
                balanceText7.setText(String.valueOf(progress));
                PreferenceUtils.putInt2(BALANCE_VOICE_2K, progress);
                setCurrentBalance();
                setResetTextColor();
            }
        });

        balanceSeekBar8.setSeekBarChangeListener(new VerticalMiddleRangeSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(VerticalMiddleRangeSeekBar verticalMiddleRangeSeekBar, double progress, int i, int progressMiddle) {
                balanceText8.setText(String.valueOf(progressMiddle));

            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter(int progress) {
                curProgress8 = progress;
                balanceText8.setText(String.valueOf(progress));
                PreferenceUtils.putInt2(BALANCE_VOICE_4K, progress);
                setCurrentBalance();
                setResetTextColor();
            }
        });

        balanceSeekBar9.setSeekBarChangeListener(new VerticalMiddleRangeSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(VerticalMiddleRangeSeekBar verticalMiddleRangeSeekBar, double progress, int i, int progressMiddle) {
                balanceText9.setText(String.valueOf(progressMiddle));

            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter(int progress) {
                curProgress9 = progress;
                balanceText9.setText(String.valueOf(progress));
                PreferenceUtils.putInt2(BALANCE_VOICE_8K, progress);
                setCurrentBalance();
                setResetTextColor();
            }
        });

        // This is the last bar. Its listener writes curProgress10 and the last key, which are also
        // the final callback argument and the final key in the reset loop.
        balanceSeekBar10.setSeekBarChangeListener(new VerticalMiddleRangeSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(VerticalMiddleRangeSeekBar verticalMiddleRangeSeekBar, double progress, int i, int progressMiddle) {
                balanceText10.setText(String.valueOf(progressMiddle));

            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter(int progress) {
                curProgress10 = progress;
                balanceText10.setText(String.valueOf(progress));
                PreferenceUtils.putInt2(BALANCE_VOICE_16K, progress);
                setCurrentBalance();
                setResetTextColor();
            }
        });

    }

    /**
     * The callback runs before dismiss, so the listener receives the final levels while the dialog
     * is still showing.
     */
    private void onLeftClick() {
        setCurrentBalance();
        dismiss();
    }

    /**
     * The levels are read straight from the fields, so the callback sends whatever was last
     * committed by load, drag end or reset, never a value from a drag still in progress.
     */
    private void setCurrentBalance(){
        if(balanceVoiceCallback != null){
            balanceVoiceCallback.onBalanceVoiceListenner(curProgress1, curProgress2, curProgress3, curProgress4, curProgress5, curProgress6, curProgress7, curProgress8, curProgress9, curProgress10);
        }
    }

    /**
     * This adds nothing to Dialog's dismiss and does not report values. Only onLeftClick pairs
     * dismissal with the callback.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * This only calls Dialog's show. onCreate, and with it the view setup, is driven by Dialog the
     * first time the dialog is shown.
     */
    @Override
    public void show() {
        super.show();

    }
}
