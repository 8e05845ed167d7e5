/*
 * Shows a dialog with either one or three linked wheel pickers of strings and reports the chosen
 * indexes when confirm is tapped. In the three-level form, the sub wheel's items are looked up in
 * a map keyed by the main wheel's selected string. The child wheel's items are keyed in turn by
 * the sub wheel's selected string. Each wheel's selection listener records its index in a field,
 * and onClick passes those fields to whichever confirm listener matches the current level.
 */
package com.baidu.live.master.views.wheelview.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.live.master.views.wheelview.adapter.AlaLiveArrayWheelAdapter;
import com.baidu.live.start.widget.AnimatedDialog;
import com.baidu.live.res.master.R;

import java.util.HashMap;
import java.util.List;

/**
 * 同心提供一级、二级、三级选择器
 */
public class WheelPopupWindow extends AnimatedDialog implements View.OnClickListener {

    // 三级
    private AlaLiveWheelView<String> mainWheel;
    /**
     * Stay null in the one-level dialog; only the three-level constructor creates them.
     */
    private AlaLiveWheelView<String> subWheel;
    private AlaLiveWheelView<String> childWheel;
    /**
     * Last indexes reported by each wheel's selection listener, starting at 0. onConfirm receives
     * these stored values, not a fresh read of the wheels.
     */
    private int mainPosition;
    private int subPosition;
    private int childPosition;

    // 确认后是否保持不消失
    private boolean keepOpen;

    /**
     * The one-level and two-level confirm paths both go through twoLevelListener; only the
     * three-level path uses threeLevelListener.
     */
    private TwoLevelConfirmListener twoLevelListener;
    private ThreeLevelConfirmListener threeLevelListener;

    // 当前级别 2-三级， 1-二级， 0-一级
    private int level;

    private Context context;

    /**
     * One-level dialog: only the main wheel is set up and keepOpen stays false, so confirm always
     * dismisses.
     */
    public WheelPopupWindow(Context context, List<String> mainWheelData) {
        super(context, R.layout.live_master_ala_live_wheel_layout_popwindow_wheelview);
        this.context = context;
        level = 0;
        setupMainWheel(context, mainWheelData);
    }

    /**
     * Three-level dialog. The setup calls must run in this order because each reads the selection
     * of the wheel set up before it. setupChildWheel raises level to 2, so the level of 1 assigned
     * here does not survive the constructor.
     */
    public WheelPopupWindow(Context context, List<String> mainWheelData,
                            HashMap<String, List<String>> subWheelData,
                            HashMap<String, List<String>> childWheelData,
                            boolean keepOpen) {
        super(context, R.layout.live_master_ala_live_wheel_layout_popwindow_wheelview);
        this.context = context;
        level = 1;
        setupMainWheel(context, mainWheelData);
        setupSubWheel(context, mainWheelData, subWheelData, keepOpen);
        setupChildWheel(context, mainWheelData, subWheelData, childWheelData, keepOpen);
    }

    @Override
    public Float getOverrideDimAmount() {
        return 0.5f;
    }

    private void setupSubWheel(Context context, List<String> mainWheelData,
                               HashMap<String, List<String>> subWheelData, boolean keepOpen) {
        level = 1;
        this.keepOpen = keepOpen;
        subWheel = (AlaLiveWheelView) findViewById(R.id.ala_live_wheel_sub_wheelview);
        subWheel.setVisibility(View.VISIBLE);
        subWheel.setWheelAdapter(new AlaLiveArrayWheelAdapter<>(context));
        // Seeds the sub wheel with the list mapped to the main wheel's current item; for example,
        // main item "A" loads subWheelData.get("A").
        subWheel.setWheelData(subWheelData.get(mainWheelData.get(mainWheel.getSelection())));
        subWheel.setOnWheelItemSelectedListener(new AlaLiveWheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                subPosition = position;
                Log.d("WheelPopupWindow", "mSelectedSubPos: " + subPosition);
            }
        });
        mainWheel.setIsJoin(!keepOpen);
        mainWheel.joinWheel(subWheel);
        mainWheel.joinWheelData(subWheelData);
    }

    private void setupChildWheel(Context context, List<String> mainWheelData,
                                 HashMap<String, List<String>> subWheelData,
                                 HashMap<String, List<String>> childWheelData,
                                 boolean keepOpen) {
        level = 2;
        childWheel = (AlaLiveWheelView) findViewById(R.id.ala_live_wheel_child_wheelview);
        childWheel.setVisibility(View.VISIBLE);
        childWheel.setWheelAdapter(new AlaLiveArrayWheelAdapter<>(context));
        // Resolves the child list in steps. The main item picks the sub list, the sub wheel's
        // selected index picks a sub item, and that string keys childWheelData. If the main item
        // has no sub entry, the inner get throws a NullPointerException.
        childWheel.setWheelData(childWheelData.get(subWheelData.get(mainWheelData.get(mainWheel.getSelection())).get(subWheel.getSelection())));
        childWheel.setOnWheelItemSelectedListener(new AlaLiveWheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                childPosition = position;
                Log.d("WheelPopupWindow", "mSelectedChildPos: " + childPosition);
            }
        });
        subWheel.setIsJoin(!keepOpen);
        subWheel.joinWheel(childWheel);
        subWheel.joinWheelData(childWheelData);
        // With keepOpen, the wheels share the row by weights 11:6:6 with zero base width. The main
        // wheel gets 11/23, about 48%, and each other wheel about 26%.
        if (keepOpen) {
            LinearLayout.LayoutParams params;
            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 11);
            mainWheel.setLayoutParams(params);

            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 6);
            subWheel.setLayoutParams(params);

            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 6);
            childWheel.setLayoutParams(params);
        }
    }

    private void setupMainWheel(Context context, List<String> mainWheelData) {
        // Confirm and cancel are wired here, so both constructors get them.
        findViewById(R.id.ala_live_wheel_tv_confirm).setOnClickListener(this);
        findViewById(R.id.ala_live_wheel_tv_cancel).setOnClickListener(this);
        mainWheel = (AlaLiveWheelView) findViewById(R.id.ala_live_wheel_main_wheelview);
        mainWheel.setWheelAdapter(new AlaLiveArrayWheelAdapter<>(context));
        mainWheel.setWheelData(mainWheelData);
        mainWheel.setOnWheelItemSelectedListener(new AlaLiveWheelView.OnWheelItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                mainPosition = position;
            }
        });
    }

    /**
     * Moves the wheel only; mainPosition changes only if the wheel reports the new selection
     * through its listener.
     */
    public void setMainPosition(int position) {
        mainWheel.setSelection(position);
    }

    /**
     * Only valid after the three-level constructor; in the one-level dialog subWheel is null.
     */
    public void setSubPosition(int position) {
        subWheel.setSelection(position);
    }

    /**
     * Same precondition as setSubPosition: childWheel is null in the one-level dialog.
     */
    public void setChildPosition(int position) {
        childWheel.setSelection(position);
    }

    @Override
    protected int getOverrideLandscapeHightMode() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        // Cancel always dismisses. Confirm dismisses only when keepOpen is false, so a kept-open
        // picker can confirm several times.
        if (R.id.ala_live_wheel_tv_cancel == view.getId()) {
            dismiss();
        } else if (R.id.ala_live_wheel_tv_confirm == view.getId()) {
            // Level picks the callback: 2 sends all three indexes as varargs, 1 sends main and
            // sub, and 0 sends just the main index through the one-argument overload of the
            // two-level listener.
            if (level == 2) {
                if (threeLevelListener != null) {
                    threeLevelListener.onConfirm(mainPosition, subPosition, childPosition);
                }
            } else if(level == 1) {
                if (twoLevelListener != null) {
                    twoLevelListener.onConfirm(mainPosition, subPosition);
                }
            } else if (level == 0) {
                if (twoLevelListener != null) {
                    twoLevelListener.onConfirm(mainPosition);
                }
            }
            if (!keepOpen) {
                dismiss();
            }
        } else if (R.id.ala_live_wheel_out_container == view.getId()) {
            dismiss();
        }
    }

    public void setTwoLevelListener(TwoLevelConfirmListener listener) {
        twoLevelListener = listener;
    }

    public void setThreeLevelListener(ThreeLevelConfirmListener listener) {
        threeLevelListener = listener;
    }

    public interface TwoLevelConfirmListener<T> {
        void onConfirm(int mainPos);
        void onConfirm(int mainPos, int subPos);
    }

    /**
     * Receives indexes in wheel order; for example, onConfirm(2, 0, 5) means main 2, sub 0, child
     * 5.
     */
    public interface ThreeLevelConfirmListener<T> {
        void onConfirm(int... values);
    }
}
