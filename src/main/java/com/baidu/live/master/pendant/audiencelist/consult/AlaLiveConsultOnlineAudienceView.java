/*
 * A horizontal list view that inflates its own layout and attaches a LinearLayoutManager and the
 * audience adapter while it is being constructed. It then passes data and tap listeners through to
 * that adapter. It also declares the callback interface that the adapter calls with the tapped
 * view and user.
 */
package com.baidu.live.master.pendant.audiencelist.consult;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.sdk.resources.R;

import java.util.List;

public class AlaLiveConsultOnlineAudienceView extends LinearLayout {
    private Context context;
    private RecyclerView recyclerView;
    private AlaLiveConsultOnlineAudienceAdapter adapter;

    public AlaLiveConsultOnlineAudienceView(Context context) {
        this(context, null);
    }

    public AlaLiveConsultOnlineAudienceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the list and the adapter exist as soon as the view is built,
     * whether from code or from XML.
     */
    public AlaLiveConsultOnlineAudienceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFields();
    }

    private void initFields() {
        context = getContext();
        initViews();
    }

    private void initViews() {
        // Inflating with this as the parent attaches the layout's views directly under this
        // LinearLayout, which the findViewById call below relies on.
        View.inflate(context, R.layout.live_master_topbar_online_audience_view_layout, this);
        recyclerView = (RecyclerView) findViewById(R.id.live_master_topbar_online_audience_view_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AlaLiveConsultOnlineAudienceAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null list is passed on, and the adapter treats it as empty and clears the strip.
     */
    public void setData(List<ImRoomData.ImUser> data) {
        if (adapter != null) {
            adapter.updateItems(data);
        }
    }

    public interface OnAudienceClickListener {
        void onAudienceClick(View view, ImRoomData.ImUser item);
    }

    public void setOnAudienceViewClick(OnAudienceClickListener onAudienceClickListener) {
        if (adapter != null) {
            adapter.setOnAudienceClickListener(onAudienceClickListener);
        }
    }
}
