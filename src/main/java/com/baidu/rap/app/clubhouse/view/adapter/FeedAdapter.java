/*
 * Supplies a RecyclerView adapter for a feed of BaseEntity items, where each item's template name
 * picks its row layout. The factory from findAdapterProxy maps each item's template name to an
 * integer type through FeedViewType.TPL_TYPE_MAP. createViewHolderInner then turns that type into
 * an inflated layout and its matching holder. Data storage and binding stay with
 * BaseRecyclerAdapter.
 */
package com.baidu.rap.app.clubhouse.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.rap.R;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.clubhouse.model.FeedViewType;
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity;
import com.baidu.rap.app.clubhouse.view.viewholder.LoadMoreHolder;
import com.baidu.rap.app.clubhouse.view.viewholder.NoLivingRoomTitleTipHolder;
import com.baidu.rap.app.clubhouse.view.viewholder.RoomAppointmentFeedHolder;
import com.baidu.rap.app.clubhouse.view.viewholder.RoomAppointmentHolder;
import com.baidu.rap.app.clubhouse.view.viewholder.RoomFeedHolder;
import com.baidu.rap.app.clubhouse.view.viewholder.UserTitleHolder;
import com.baidu.rap.app.main.holder.BannerHolder;
import com.baidu.rap.app.main.holder.DoubleFeedUserHolder;
import com.baidu.rap.app.main.holder.DoubleFeedVideoHolder;
import com.baidu.rap.app.main.holder.DoubleRoomHolder;

import common.adapter.BaseFeedHolder;
import common.adapter.BaseRecyclerAdapter;
import common.adapter.ViewHolderBinder;
import common.adapter.ViewHolderFactory;
import common.utils.LogUtils2;

import java.util.List;

public class FeedAdapter extends BaseRecyclerAdapter<BaseEntity> {

    private static final String TAG = "FeedAdapter";
    private LogProvider mLogProvider;
    private final LayoutInflater mInflater;

    /**
     * The raw list is cast without a check to List<BaseEntity> before it becomes the data list.
     * The inflater is built once from the same context and reused for every row.
     */
    public FeedAdapter(Context context, List list) {
        super(context);
        mInflater = LayoutInflater.from(context);
        setDataList((List<BaseEntity>)list);
    }

    public void setLogProvider(LogProvider logProvider) {
        mLogProvider = logProvider;
    }

    @Override
    protected ViewHolderFactory findAdapterProxy() {
        return new ViewHolderFactory() {
            @Override
            public ViewHolderBinder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int type) {
                // The inflater handed to the factory is not used. Rows are inflated with mInflater
                // from the constructor's context.
                return createViewHolderInner(viewGroup, type);
            }

            @Override
            public int getItemViewType(int index, Object object) {
                // The type is read from the model at this position through getModel, not from the
                // object argument.
                BaseEntity baseEntity = getModel(index);
                if (baseEntity != null) {
                    Integer type = FeedViewType.TPL_TYPE_MAP.get(baseEntity.getTpl_name());

                    LogUtils2.debug(TAG, "type:" + type);
                    if (type != null) {
                        return type;
                    }
                }
                // A null model, or a template name missing from the map, yields -1.
                // createViewHolderInner sends -1 to its default branch.
                return -1;
            }
        };
    }

    /**
     * Each case inflates with attachToRoot false, so the RecyclerView adds the row to the parent,
     * not the inflater. Type 4 has no case, so it falls to the default branch, as does any value
     * outside 1 to 10, such as the -1 from an unknown template. For example, -1 gives a
     * layout_default row with a UserTitleHolder.
     */
    public BaseFeedHolder createViewHolderInner(ViewGroup viewGroup, int type){
        switch (type) {
            case 1:{
                View view = mInflater.inflate(R.layout.layout_item_load_more, viewGroup, false);
                return new LoadMoreHolder(view);
            }
            case 2: {
                View view = mInflater.inflate(R.layout.layout_item_room_feed, viewGroup, false);
                return new RoomFeedHolder(view);
            }
            case 3:{
                View view = mInflater.inflate(R.layout.layout_item_appointment_room_feed, viewGroup, false);
                return new RoomAppointmentFeedHolder(view);
            }
            case 5: {
                View view = mInflater.inflate(R.layout.layout_item_reserve_room, viewGroup, false);
                return new RoomAppointmentHolder(view);
            }
            case 6: {
                View view = mInflater.inflate(R.layout.layout_item_no_living_room_title, viewGroup, false);
                return new NoLivingRoomTitleTipHolder(view);
            }
            case 7: {
                View view = mInflater.inflate(R.layout.item_home_banner, viewGroup, false);
                return new BannerHolder(view);
            }
            case 8: {
                View view = mInflater.inflate(R.layout.item_home_double_video_feed, viewGroup, false);
                return new DoubleFeedVideoHolder(view);
            }
            case 9: {
                View view = mInflater.inflate(R.layout.item_home_double_room_feed, viewGroup, false);
                return new DoubleRoomHolder(view);
            }
            case 10: {
                View view = mInflater.inflate(R.layout.item_home_double_recommend_user_feed, viewGroup, false);
                return new DoubleFeedUserHolder(view);
            }
            default: {
                View view = mInflater.inflate(R.layout.layout_default, viewGroup, false);
                return new UserTitleHolder(view);
            }
        }
    }

    /**
     * Adds nothing to the base binding; it only forwards the holder and position to the
     * superclass.
     */
    @Override
    public void onBindViewHolder(BaseFeedHolder baseFeedHolder, int i) {
        super.onBindViewHolder(baseFeedHolder, i);
    }
}
