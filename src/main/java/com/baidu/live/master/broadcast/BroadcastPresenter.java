/*
 * Adapts a LiveBroadcastContainterManager to the BroadcastPanel interface, so the page can feed it
 * broadcast items, forward screen-size changes and destruction, and embed its container view. The
 * constructor builds the manager from the page's activity and installs a callback. Through that
 * callback the manager asks for margins, which are read back from the container's own layout
 * params. Each displayed item is reported to IndicatorManager with its id.
 */
package com.baidu.live.master.broadcast;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.live.master.gift.BroadcastPanel;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.searchbox.live.broadcast.LiveBroadcastContainterManager;
import com.baidu.searchbox.live.broadcast.LiveBroadcastData;
import com.baidu.searchbox.live.broadcast.OnLiveBroadcastCallback;
import com.baidu.searchbox.live.broadcast.OnLiveBroadcastClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastPresenter implements BroadcastPanel {

    private LiveBroadcastContainterManager broadcastManager;

    /**
     * Kept so the page context outlives the constructor; within this class only the constructor
     * reads it, to get the activity for the manager.
     */
    TbPageContext pageContext;

    public BroadcastPresenter(TbPageContext pageContext) {
        this.pageContext = pageContext;
        broadcastManager = new LiveBroadcastContainterManager(pageContext.getPageActivity());
        // Marks the manager as running on the broadcaster's side before any data arrives, so the
        // flag is already set when the first item is added.
        broadcastManager.setIsFromMaster(true);
        broadcastManager.setOnLiveBroadcastCallback(new OnLiveBroadcastCallback() {
            // Returns false for every item, so this presenter never rejects a broadcast as over a
            // display limit.
            @Override
            public boolean isOutLimit(LiveBroadcastData broadcastData) {
                return false;
            }

            @Override
            public void onRecordTimes(LiveBroadcastData broadcastData) {
            }

            // Gives the container's left margin only when its params are
            // RelativeLayout.LayoutParams, e.g. a leftMargin of 24 returns 24. A missing
            // container, missing params or any other params type returns 0, so layout math on the
            // manager's side never sees a null.
            @Override
            public int getLeftMargin() {
                if (broadcastManager.getBroadcastContainer() != null && broadcastManager.getBroadcastContainer().getLayoutParams() != null) {
                    if (broadcastManager.getBroadcastContainer().getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (broadcastManager.getBroadcastContainer().getLayoutParams());
                        int leftM = layoutParams.leftMargin;
                        Log.i("broadcast", "@@ broadcast RelativeLayout.leftMargin=" + leftM);
                        return leftM;
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            }

            // Same as getLeftMargin but for rightMargin: null container or params, or a
            // non-RelativeLayout params type, all give 0.
            @Override
            public int getRightMargin() {
                if (broadcastManager.getBroadcastContainer() != null && broadcastManager.getBroadcastContainer().getLayoutParams() != null) {
                    if (broadcastManager.getBroadcastContainer().getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (broadcastManager.getBroadcastContainer().getLayoutParams());
                        int rightM = layoutParams.rightMargin;
                        Log.i("broadcast", "@@ broadcast RelativeLayout.rightMargin=" + rightM);
                        return rightM;
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            }

            // Runs when an item is shown. Its id goes into a JSON ext object under "radio_id" and
            // is reported as a display event. If put fails, the trace is printed and the report
            // still goes out with an empty ext.
            @Override
            public void onShow(int showId) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("radio_id", showId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                IndicatorManager.getInstance().report(new ReportData("3748", "display", "author_live", "hongbao_radio_show").setExt(obj));

            }
        });
    }

    @Override
    public void addBroadcastData(LiveBroadcastData broadcastData) {
        // Hands the item straight to the manager, which owns queueing and display.
        broadcastManager.addBroadcastData(broadcastData);
    }

    @Override
    public void setClickListener(OnLiveBroadcastClickListener broadcastClickListener) {
    }

    @Override
    public void onDestroy() {
        // Frees the manager's resources. This dereferences the field without a null check, so it
        // relies on the constructor having assigned it.
        broadcastManager.onDestroy();
    }

    @Override
    public void onScreenSizeChanged(int screenType) {
        if (broadcastManager != null) {
            broadcastManager.onScreenSizeChanged(screenType);
        }
    }

    @Override
    public View getView() {
        // The view the caller adds to its layout. The margin callbacks read this same view's
        // layout params, so they return real values only once it is attached with RelativeLayout
        // params.
        return broadcastManager.getBroadcastContainer();
    }
}
