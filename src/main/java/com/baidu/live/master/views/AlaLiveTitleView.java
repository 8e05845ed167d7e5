/*
 * Shows a live room's title and an optional leaderboard entry, both hidden until set. setTitle
 * fills and reveals the title; showLeaderBoard reveals the entry with its text and routes clicks
 * to the given listener.
 */
package com.baidu.live.master.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.live.resources.master.R;

public class AlaLiveTitleView extends LinearLayout {
    private TextView leaderBoardText;
    private TextView titleText;

    /**
     * Supplied per call to showLeaderBoard; its callback fires on each tap of the leaderboard
     * text.
     */
    public interface LeaderBoardClickListener {
        void onLeaderBoardClick();
    }

    public AlaLiveTitleView(Context context) {
        super(context);
        initView();
    }

    public AlaLiveTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AlaLiveTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.sdk_transparent));
        inflate(getContext(), R.layout.live_master_ala_live_room_title, this);
        this.titleText = (TextView) findViewById(R.id.ala_live_title);
        // Both parts start GONE so an unset title or leaderboard takes no space in the row.
        this.titleText.setVisibility(View.GONE);
        this.leaderBoardText = (TextView) findViewById(R.id.ala_live_leader_board);
        this.leaderBoardText.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
        this.titleText.setVisibility(View.VISIBLE);
    }

    /**
     * Each call replaces the earlier click handler, so only the latest listener is notified; the
     * parameter is final so the anonymous handler can capture it.
     */
    public void showLeaderBoard(String text, final LeaderBoardClickListener listener) {
        this.leaderBoardText.setVisibility(View.VISIBLE);
        this.leaderBoardText.setText(text);
        this.leaderBoardText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeaderBoardClick();
            }
        });
    }
}
