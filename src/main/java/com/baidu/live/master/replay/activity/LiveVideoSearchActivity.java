/*
 * Lets the user edit a list of replay search words, starting from the list passed in
 * replay_search_predata, and returns a list under replay_search_result. Cancel and back return the
 * original list unchanged; confirm returns the adapter's current history. The title shows the
 * current count against 5, and the confirm text's colour follows the adapter's focus state.
 */
package com.baidu.live.master.replay.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.bjh.LiveBaseActivity;
import com.baidu.live.master.replay.R2;
import com.baidu.live.master.replay.adapter.SearchHistoryAdapter;
import com.baidu.live.master.tbadk.core.view.NavigationBar;
import com.baidu.live.master.tbadk.util.DimensionUtil;

import java.util.ArrayList;

public class LiveVideoSearchActivity extends LiveBaseActivity implements View.OnClickListener {

    private NavigationBar navBar;
    private RecyclerView resultList;

    private TextView cancelView;
    private TextView confirmView;
    private SearchHistoryAdapter searchAdapter;
    private ArrayList<String> presetWords;
    /**
     * Adapter callbacks that keep the navigation bar in step with the list.
     */
    private SearchHistoryAdapter.SearchListener searchListener = new SearchHistoryAdapter.SearchListener() {

        @Override
        public void onHistoryCountChanged(int count) {
            // For example, 3 words fill the title with 3 and 5.
            navBar.setCenterTextTitle(getString(R2.string.live_replay_search_title, count, 5));
        }

        @Override
        public void onFocusChanged(boolean hasFocus) {
            // Confirm only looks enabled while the adapter reports focus; it responds to clicks
            // either way.
            if (hasFocus) {
                confirmView.setTextColor(getResources().getColor(R2.color.replay_search_confirm_enable));
            } else {
                confirmView.setTextColor(getResources().getColor(R2.color.replay_search_confirm_unable));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.layout.live_replay_activity_search_video);
        readIntentData();
        initViews();
    }

    private void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when there is no intent or the extra is absent, and is passed to the
            // adapter and back to the caller as it is.
            presetWords = intent.getStringArrayListExtra("replay_search_predata");
        }
    }

    private void initViews() {
        navBar = (NavigationBar) findViewById(R2.id.ala_live_include_header_nav);
        resultList = (RecyclerView) findViewById(R2.id.ala_live_search_container);
        searchAdapter = new SearchHistoryAdapter(this);
        searchAdapter.setHasStableIds(true);
        // setListener returns the adapter, which allows the chained setHistory call.
        searchAdapter.setListener(searchListener).setHistory(presetWords);
        resultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        resultList.setAdapter(searchAdapter);
        resultList.setItemAnimator(null);
        setupNavBar();
    }

    /**
     * Adds text-only cancel and confirm buttons to the bar. The activity is their click listener,
     * and onClick tells them apart by identity.
     */
    private void setupNavBar() {
        if (navBar == null) {
            return;
        }
        // Keeps the current typeface and adds bold.
        navBar.mCenterText.setTypeface(navBar.mCenterText.getTypeface(), Typeface.BOLD);
        cancelView = new TextView(this);
        cancelView.setText(getString(R2.string.live_replay_search_cancel));
        cancelView.setTextColor(getResources().getColor(R2.color.replay_search_cancel));
        confirmView = new TextView(this);
        confirmView.setText(getString(R2.string.live_replay_search_confirm));
        confirmView.setTextColor(getResources().getColor(R2.color.replay_search_confirm_unable));
        navBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT, cancelView, this);
        navBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, confirmView, this);
        // 15 dp of padding, converted to pixels, on the outer side of each button.
        cancelView.setPadding(DimensionUtil.dip2px(this, 15f), 0, 0, 0);
        confirmView.setPadding(0, 0, DimensionUtil.dip2px(this, 15f), 0);
    }

    @Override
    public void onClick(View v) {
        // Cancel returns the list received at launch, dropping any edits.
        if (v == cancelView) {
            Intent data = new Intent();
            data.putStringArrayListExtra("replay_search_result", presetWords);
            setResult(RESULT_OK, data);
            finish();
        } else if (v == confirmView) {
            Intent data = new Intent();
            data.putStringArrayListExtra("replay_search_result", searchAdapter.getHistory());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like cancel: the launch list with RESULT_OK.
        Intent data = new Intent();
        data.putStringArrayListExtra("replay_search_result", presetWords);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
}
