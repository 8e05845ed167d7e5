/*
 * Feeds news messages to a RecyclerView by turning each message's template name into a view type,
 * then each view type into a holder built from its own layout. The anonymous IAdapterProxy
 * returned by findAdapterProxy sends the base adapter's type and creation requests to the
 * TPL_TYPE_MAP lookup and to createHolderForType. The log provider set through setLogProvider is
 * handed to most holders when they are created. Each bind runs through the base adapter first and
 * then records the bound message in a set.
 */
package com.baidu.rap.app.news.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.rap.R;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.news.data.model.BaseMessage;
import com.baidu.rap.app.news.view.NewsViewConstants;
import com.baidu.rap.app.news.view.holder.AtMessageViewHolder;
import com.baidu.rap.app.news.view.holder.BarrageViewHolder;
import com.baidu.rap.app.news.view.holder.BattleMessageViewHolder;
import com.baidu.rap.app.news.view.holder.BattleViewHolder;
import com.baidu.rap.app.news.view.holder.EmptyViewHolder;
import com.baidu.rap.app.news.view.holder.FollowUserViewHolder;
import com.baidu.rap.app.news.view.holder.FullHeightViewHolder;
import com.baidu.rap.app.news.view.holder.IntervalViewHolder;
import com.baidu.rap.app.news.view.holder.LoadMoreViewHolder;
import com.baidu.rap.app.news.view.holder.NewsGiftViewHolder;
import com.baidu.rap.app.news.view.holder.NewsItemViewHolder;
import com.baidu.rap.app.news.view.holder.NewsViewHolder;
import com.baidu.rap.app.news.view.holder.NoticeMessageViewHolder;
import com.baidu.rap.infrastructure.adapter.BaseRecyclerAdapter;
import com.baidu.rap.infrastructure.adapter.BaseViewHolder;
import com.baidu.rap.infrastructure.adapter.IAdapterProxy;
import com.baidu.rap.infrastructure.adapter.IViewHolder;
import com.baidu.rap.infrastructure.widget.LoadMoreView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsAdapter extends BaseRecyclerAdapter {

    public static final int REMOVE_ITEM = 1;

    /**
     * Read only when a holder is created, so a provider set after rows exist reaches only holders
     * created afterwards; it stays null if never set.
     */
    private LogProvider logProvider;

    /**
     * Collects each distinct message bound to a row other than a load-more row. Nothing here
     * clears it, so it grows with the number of distinct messages shown, and duplicates are judged
     * by BaseMessage equals and hashCode.
     */
    private Set<BaseMessage> boundModels = new HashSet<>();

    /**
     * Passes the list straight to the base adapter; items are expected to be BaseMessage
     * instances, since both type lookup and tracking cast each model to it.
     */
    public NewsAdapter(Context context, List dataList) {
        super(context);
        setDataList(dataList);
    }

    public void setLogProvider(LogProvider logProvider) {
        this.logProvider = logProvider;
    }

    @Override
    protected IAdapterProxy findAdapterProxy() {
        return new IAdapterProxy() {
            @Override
            public IViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup parent,
                                                int viewType) {
                return createHolderForType(parent, viewType);
            }

            // A null model, or one whose template is not in TPL_TYPE_MAP, yields -1. For example
            // tplName "message_at_normal" maps to 18 and so selects the AT case in
            // createHolderForType.
            @Override
            public int getItemViewType(int position, Object object) {
                BaseMessage model = (BaseMessage) getModel(position);
                if (model != null) {
                    Integer type = NewsViewConstants.TPL_TYPE_MAP.get(model.getTplName());
                    if (type != null) {
                        return type;
                    }
                }

                return -1;
            }
        };
    }


    /**
     * Builds the holder for one view type. Most cases inflate a layout against parent without
     * attaching it, so RecyclerView can add the view itself. Types with no case here, including
     * -1, DETAIL_SYSTEM, BANNER and MAIN, reach default and return null.
     */
    public BaseViewHolder createHolderForType(ViewGroup parent, int viewType) {
        switch (viewType) {
            case NewsViewConstants.NEWS_VIEW_TYPE_LOADMORE:
                // The load-more row is a LoadMoreView created in code rather than inflated from a
                // layout.
                LoadMoreView loadMoreView = new LoadMoreView(parent.getContext());
                return new LoadMoreViewHolder(loadMoreView);
            case NewsViewConstants.NEWS_VIEW_TYPE_INTERVAL:
                View view = mInflater.inflate(R.layout.item_news_type_interval, parent, false);
                return new IntervalViewHolder(view);
            case NewsViewConstants.NEWS_VIEW_TYPE_FOLLOW:
                View followView = mInflater.inflate(R.layout.item_news_type_follow, parent, false);
                return new FollowUserViewHolder(followView, logProvider);
            case NewsViewConstants.NEWS_VIEW_TYPE_BARRAGE:
                View barrageView = mInflater.inflate(R.layout.item_news_type_braage, parent, false);
                return new BarrageViewHolder(barrageView, logProvider);
            case NewsViewConstants.NEWS_VIEW_TYPE_MEGNET:
                View giftView = mInflater.inflate(R.layout.item_news_type_megnet, parent, false);
                return new NewsGiftViewHolder(giftView, logProvider);
            case NewsViewConstants.NEWS_VIEW_TYPE_BATTLE:
                View itemView = mInflater.inflate(R.layout.item_news_type_battle, parent, false);
                return new BattleViewHolder(itemView, logProvider);
            case NewsViewConstants.NEWS_VIEW_TYPE_COMMENT:
                // All cases share one switch scope, so this reuses itemView declared in the BATTLE
                // case; moving or renaming that declaration breaks this case and the next two.
                itemView = mInflater.inflate(R.layout.item_news_type_comment, parent, false);
                return new NewsViewHolder(itemView, logProvider);
            case NewsViewConstants.NEWS_VIEW_TYPE_LIKE:
                itemView = mInflater.inflate(R.layout.item_news_type_like, parent, false);
                return new NewsItemViewHolder(itemView, logProvider);
            case NewsViewConstants.NEWS_VIEW_TYPE_AT:
                itemView = mInflater.inflate(R.layout.item_news_type_at, parent, false);
                return new AtMessageViewHolder(itemView, logProvider);
            case NewsViewConstants.NEWS_VIEW_TYPE_BATTLE_TOTAL:
                // The battle summary row reuses the assistant notice layout but binds through
                // BattleMessageViewHolder.
                View battleTotalView = mInflater.inflate(R.layout.item_news_notice_assistant,parent,false);
                return new BattleMessageViewHolder(battleTotalView, logProvider);
            case NewsViewConstants.NEWS_VIEW_TYPE_LINE:
                View lineView = mInflater.inflate(R.layout.item_news_type_line,parent,false);
                // The divider line binds through EmptyViewHolder, while the empty-state row below
                // uses FullHeightViewHolder.
                return new EmptyViewHolder(lineView);
            case NewsViewConstants.NEWS_VIEW_TYPE_EMPTY:
                View emptyView = mInflater.inflate(R.layout.item_news_type_empty,parent,false);
                return new FullHeightViewHolder(emptyView);
            case NewsViewConstants.NEWS_VIEW_TYPE_ASSISTANT:
                View assistantView = mInflater.inflate(R.layout.item_news_notice_assistant, parent, false);
                return new NoticeMessageViewHolder(assistantView, logProvider);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base adapter binds the holder first, and the message is recorded only after that.
        super.onBindViewHolder(holder, position);
        trackBoundModel(holder, position);
    }

    /**
     * Records the model at position in boundModels and skips load-more rows. The contains check
     * only avoids a redundant add, since a HashSet already ignores duplicates, and a model that is
     * not a BaseMessage fails the cast here.
     */
    private void trackBoundModel(BaseViewHolder holder, int position) {
        if (holder instanceof LoadMoreViewHolder) {
            return;
        }
        if (!boundModels.contains(getModel(position))) {
            boundModels.add((BaseMessage) getModel(position));
        }
    }

}
