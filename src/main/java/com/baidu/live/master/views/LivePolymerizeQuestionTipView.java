/*
 * Shows one audience question at a time in a rounded, translucent bar. setNewPolymerizeQuestion
 * fills the bar with a question and the answer button, and setAnsweringMessage fills it without
 * the button; both make the bar visible. The two click handlers pass taps to the TipListener, and
 * the answer tap carries the aggrId stored by the last fill. The bar starts hidden. release drops
 * the listener and the id before hiding the bar, so later taps do nothing.
 */
package com.baidu.live.master.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.master.im.data.ImRoomData;

/**
 * The shop room's question bar for the anchor: the newest gathered (polymerized) question of the
 * audience with an "answer" button, or the question being answered. A tap on the question text
 * asks for the question tip.
 */
public class LivePolymerizeQuestionTipView extends LinearLayout {

    public interface TipListener {
        void onSubmit(String aggrId, String content);

        void onAnswerClick(String aggrId);

        void onTipClick();
    }

    private final TextView contentView;
    private final TextView answerButton;
    private TipListener listener;
    private String aggrId;

    public LivePolymerizeQuestionTipView(Context context) {
        this(context, null);
    }

    public LivePolymerizeQuestionTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are in dp scaled by density; at density 3, pad is 24 px, which gives 24 px on the
        // sides and 12 px at the top and bottom.
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(12 * density);
        // Black with 0x99 alpha, so the video shows through the bar.
        bg.setColor(0x99000000);
        setBackground(bg);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        contentView.setMaxLines(2);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 lets the text take whatever width the button leaves, wrapping
        // to two lines and ellipsizing after that.
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        answerButton = new TextView(context);
        answerButton.setText("回答");
        answerButton.setTextColor(Color.WHITE);
        answerButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        GradientDrawable btn = new GradientDrawable();
        btn.setCornerRadius(10 * density);
        btn.setColor(0xFFFF3355);
        answerButton.setBackground(btn);
        answerButton.setPadding(pad, pad / 4, pad, pad / 4);
        addView(answerButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTipClick();
                }
            }
        });
        answerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // aggrId is null before the first question and after release, so the button does
                // nothing in those states.
                if (listener != null && aggrId != null) {
                    listener.onAnswerClick(aggrId);
                }
            }
        });
        // Stays hidden until one of the fill methods gets usable data.
        setVisibility(GONE);
    }

    public void setListener(TipListener listener) {
        this.listener = listener;
    }

    /** A new gathered question (service info: aggr_id, content). */
    public void setNewPolymerizeQuestion(ImRoomData data) {
        ImRoomData.LiveActivityInfo info = infoOf(data);
        // Null data, service data or info leaves the bar as it was, including any earlier
        // question.
        if (info == null) {
            return;
        }
        aggrId = info.getString("aggr_id");
        contentView.setText(info.getString("content"));
        answerButton.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    /** The question the anchor is answering now. */
    public void setAnsweringMessage(ImRoomData data) {
        ImRoomData.LiveActivityInfo info = infoOf(data);
        if (info == null) {
            return;
        }
        aggrId = info.getString("aggr_id");
        contentView.setText(info.getString("content"));
        // With the button gone, only the text tap stays active; aggrId is still replaced with this
        // question's id.
        answerButton.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void release() {
        listener = null;
        aggrId = null;
        hide();
    }

    /**
     * Null guard shared by both fill methods: returns null when either the message or its service
     * data is missing.
     */
    private static ImRoomData.LiveActivityInfo infoOf(ImRoomData data) {
        if (data == null || data.getServiceData() == null) {
            return null;
        }
        return data.getServiceData().serviceInfo;
    }
}
