/*
 * Hosts one of two bottom-track views at a time and switches between them by status.
 * showTrackBarItem and hideTrackBarItem show the count chip in NORMAL status, or hide the whole
 * container in UNKNOWN status when both counts are zero. setTrackBarText swaps in the talking view
 * in LINK_MIC status, and after that hideTrackBarItem leaves the container untouched. Taps and
 * fold changes on the talking view go to a single registered listener as integer event codes.
 */
package com.baidu.live.master.core.consult.bottomtrack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.live.master.widget.IBottomTrackBar;

public class ConsultBottomTrackContainer extends RelativeLayout implements IBottomTrackBar {
    private BottomTrackLinkMicStatusView linkMicView;
    private ConsultBottomTrackTalkingView talkingView;
    private ConsultingCardListener listener;
    /**
     * Stays null until the first status-changing call, so getCurrentStatus returns null before
     * then.
     */
    private TrackBarStatus trackStatus;

    public ConsultBottomTrackContainer(Context context) {
        super(context);
        setupView(context);
    }

    public ConsultBottomTrackContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public ConsultBottomTrackContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    private void setupView(Context context) {
        // Starts hidden; nothing shows until a show or text call.
        setVisibility(GONE);
        linkMicView = new BottomTrackLinkMicStatusView(context);
        talkingView = new ConsultBottomTrackTalkingView(context);

        talkingView.setExpandListener(new ConsultBottomTrackTalkingView.ExpandListener() {
            @Override
            public void onExpandChanged(boolean expanded) {
                if (listener != null) {
                    // Event codes are 3 when the talking view expands, 2 when it collapses and 1
                    // for a tap on the view itself. Events are dropped while no listener is set.
                    int eventType = expanded ? 3 : 2;
                    listener.onConsultingCardEvent(eventType);
                }
            }
        });

        talkingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConsultingCardEvent(1);
                }
            }
        });
    }

    @Override
    public ViewGroup getBottomTrackContainer() {
        return this;
    }

    public int getBottomTrackHeight() {
        return 0;
    }

    @Override
    public void setBottomTrackSizeChanged(ConsultingCardListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTrackBarText(String text) {
        trackStatus = TrackBarStatus.LINK_MIC;
        removeAllViews();
        setVisibility(VISIBLE);
        // The view must be attached with RelativeLayout params before setContentText, because its
        // short-text branch casts its own layout params to that type. Each call removes the view
        // and adds it again.
        addView(talkingView.getRoot(), talkingView.createLayoutParams());
        talkingView.setContentText(text);
    }

    @Override
    public TrackBarStatus getCurrentStatus() {
        return trackStatus;
    }

    @Override
    public void showTrackBarItem(int consultingCount, int linkMicCount) {
        // Unlike hideTrackBarItem, this runs in any status, so it replaces the talking view with
        // the count chip even in LINK_MIC.
        if (consultingCount == 0 && linkMicCount == 0) {
            trackStatus = TrackBarStatus.UNKNOWN;
            removeAllViews();
            setVisibility(GONE);
        } else {
            trackStatus = TrackBarStatus.NORMAL;
            removeAllViews();
            setVisibility(VISIBLE);
            addView(linkMicView.getRoot(), linkMicView.createLayoutParams());
            linkMicView.updateStatusText(consultingCount, linkMicCount);
        }
    }

    @Override
    public void hideTrackBarItem(int consultingCount, int linkMicCount) {
        // While the talking view is shown, count updates through this path are ignored; only
        // showTrackBarItem or setTrackBarText changes the status.
        if (trackStatus == TrackBarStatus.LINK_MIC) {
            return ;
        }
        if (consultingCount == 0 && linkMicCount == 0) {
            removeAllViews();
            trackStatus = TrackBarStatus.UNKNOWN;
            setVisibility(GONE);
        } else {
            removeAllViews();
            trackStatus = TrackBarStatus.NORMAL;
            setVisibility(VISIBLE);
            addView(linkMicView.getRoot(), linkMicView.createLayoutParams());
            linkMicView.updateStatusText(consultingCount, linkMicCount);
        }
    }
}
