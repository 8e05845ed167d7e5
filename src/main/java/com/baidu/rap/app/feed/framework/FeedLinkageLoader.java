/*
 * Builds its own copy of the container's linkage entities and follows further loads through a
 * clone of the container's data loader. The listener attached to that clone appends the entity of
 * each loaded item to the copy. For a MORE load it also collects the new entities separately and
 * hands them to every ListCallback when the load ends. reset drops the copy and the cloned loader.
 */
package com.baidu.rap.app.feed.framework;

import com.baidu.rap.app.callback.FeedListCallbacks;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * self linkage loader
 */
public class FeedLinkageLoader implements FeedListCallbacks {
    protected FeedContainer container = null;
    /**
     * Called in insertion order by notifyLinkageChanged.
     */
    private ArrayList<ListCallback> listeners = new ArrayList<>();
    /**
     * loading state
     */
    private boolean loading = false;
    private FeedLinkageDataList linkageList = null;
    private FeedLoader loader = null;
    /**
     * whether more data can be loaded
     */
    private boolean hasMore = true;

    public FeedLinkageLoader(FeedContainer container) {
        super();
        this.container = container;
    }

    public void notifyLinkageChanged(List<FeedItemFilter> data) {
        for (ListCallback listener : listeners) {
            listener.onLoaded(data);
        }
    }

    public void loadLinkage() {
        loading = true;
        // Returns early when there are no entities, so no copy or loader is made.
        FeedLinkageDataList baseList = container.dataList.getLinkageEntityList();
        // nothing to load without linkage entities
        if (baseList.size() <= 0) {
            return;
        }
        linkageList = new FeedLinkageDataList();
        // Uses addAll, which stores the elements directly, nulls too, unlike the single-item add.
        linkageList.addAll(baseList);
        // A clone has no listener and is not loading, so attaching this listener leaves the
        // container's own loader untouched.
        loader = container.dataLoader.clone();
        loader.setDataLoaderListener(new FeedLoader.DataLoaderListener() {
            // Exists only between onLoadStart for a MORE load and the following onLoadEnd.
            FeedLinkageDataList newMoreList;

            @Override
            public void onError(int loadType, String msg) {

            }

            @Override
            public void onItemLoaded(int feedType, JSONObject json) throws JSONException {
                FeedItemFactory factory = container.templateRegistry.get(feedType);
                if (factory != null) {
                    FeedModel data = factory.createModel(json);
                    if (data != null && data.getLinkageEntity() != null) {
                        linkageList.add(data.getLinkageEntity());
                        // Only items of feed type 2 are also collected for the MORE listeners.
                        if (feedType == 2 && newMoreList != null) {
                            newMoreList.add(data.getLinkageEntity());
                        }
                    }
                }
            }

            @Override
            public void onItemLoadedAt(int feedType, int feedIndex, JSONObject data)
                    throws JSONException {
                // feedIndex may equal the size, which means an insert at the end.
                if (feedIndex > linkageList.size() || feedIndex < 0) {
                    return;
                }
                FeedItemFactory factory = container.templateRegistry.get(feedType);
                if (factory != null) {
                    FeedModel feedData = factory.createModel(data);
                    if (feedData != null && feedData.getLinkageEntity() != null) {
                        linkageList.add(feedIndex, feedData.getLinkageEntity());
                    }
                }
            }

            @Override
            public void onEmpty(int loadType, String msg, int code) {

            }

            @Override
            public void onNeedLogin(int loadType, String msg) {

            }

            @Override
            public void onLayoutLoaded(FeedLayoutConfig feedLayoutConfig) {

            }

            @Override
            public void onLoadEnd(int loadType, boolean hasMore,
                    JSONObject extentData) {
                // The qualified name is needed because the parameter hasMore hides the field.
                FeedLinkageLoader.this.hasMore = hasMore;
                // After an INIT or REFRESH load newMoreList was never created, so listeners
                // receive null.
                notifyLinkageChanged(newMoreList);
                newMoreList = null;
            }

            @Override
            public void onLoadStart(int loadType) {
                if (loadType == FeedLoader.MORE) {
                    newMoreList = new FeedLinkageDataList();
                }
            }
        });

    }

    public void reset() {
        loading = false;
        linkageList = null;
        loader = null;
    }

}
