/*
 * Contract for a bottom track bar. Callers place items in its container by id and position, change
 * its text, read whether it is in normal or link-mic state, and receive consulting card click,
 * fold and unfold events.
 */
package com.baidu.live.master.widget;

import android.view.ViewGroup;

public interface IBottomTrackBar {

    enum TrackBarStatus {
        NORMAL,
        LINK_MIC,
        UNKNOWN
    }

    ViewGroup getBottomTrackContainer();

    void showTrackBarItem(int itemId, int position);

    void hideTrackBarItem(int itemId, int position);

    /**
     * Registers the listener that receives the consulting card event codes below.
     */
    void setBottomTrackSizeChanged(ConsultingCardListener listener);

    void setTrackBarText(String text);

    TrackBarStatus getCurrentStatus();

    interface ConsultingCardListener {

        int CONSULTING_CARD_BAR_CLICK = 1;
        int CONSULTING_CARD_FOLD = 2;
        int CONSULTING_CARD_UNFOLD = 3;

        void onConsultingCardEvent(int event);
    }
}
