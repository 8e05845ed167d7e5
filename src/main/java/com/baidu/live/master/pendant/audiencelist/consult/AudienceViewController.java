/*
 * Shows the audience strip only while tab index 0 is selected and at least one audience member is
 * present. It keeps the last list and tab, so a change to either one recomputes visibility.
 * bindView has to run before setAudiences, which uses the view without a null check.
 */
package com.baidu.live.master.pendant.audiencelist.consult;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.sdk.resources.R;

import java.util.List;

public class AudienceViewController {
    AlaLiveConsultOnlineAudienceView audienceView;
    private List<ImRoomData.ImUser> audiences;
    private TbPageContext pageContext;
    private int selectedTab;

    public AudienceViewController(TbPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public void bindView(ViewGroup root) {
        audienceView = (AlaLiveConsultOnlineAudienceView) root.findViewById(R.id.ala_liveroom_audience);
        // Stays hidden until a non-empty list arrives while tab 0 is selected.
        audienceView.setVisibility(View.GONE);
    }

    public void setAudiences(List<ImRoomData.ImUser> audiences) {
        this.audiences = audiences;
        // A null or empty list only hides the strip; the adapter is not updated and keeps its
        // previous rows.
        if (audiences == null || audiences.size() == 0) {
            audienceView.setVisibility(View.GONE);
            return;
        }
        audienceView.setVisibility(selectedTab == 0 ? View.VISIBLE : View.GONE);
        audienceView.setData(audiences);
    }

    public void setOnAudienceClickListener(AlaLiveConsultOnlineAudienceView.OnAudienceClickListener clickListener) {
        if (audienceView != null) {
            audienceView.setOnAudienceViewClick(clickListener);
        }
    }

    /**
     * The index is stored even before bindView, so a later setAudiences still uses it.
     */
    public void onTabSelected(int index) {
        selectedTab = index;
        if (audienceView == null) {
            return;
        }
        if (index == 0) {
            if (audiences == null || audiences.size() == 0) {
                audienceView.setVisibility(View.GONE);
            } else {
                audienceView.setVisibility(View.VISIBLE);
            }
        } else {
            audienceView.setVisibility(View.GONE);
        }
    }
}
