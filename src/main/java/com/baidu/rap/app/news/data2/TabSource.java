/*
 * The source keeps the cursor between calls: a refresh sends cursor 0 and a load-more sends the
 * endCursor of the last page, and both take the next cursor and hasMore from the page they get.
 * loading is true from the call until either callback runs.
 */
package com.baidu.rap.app.news.data2;

import android.content.Context;

import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.news.data.FeedRequest;
import com.baidu.rap.app.news.data.NewsItem;
import com.baidu.rap.app.news.data.NewsPage;
import com.baidu.rap.app.news.data.NewsRepository;
import com.baidu.rap.app.news.data.model.BaseMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one server-fed tab of the message centre ("battle", "official"), page by page through
 * NewsRepository. getItems is the one list the tab's adapter shows: a refresh (load type 3) replaces its rows, a
 * load-more (4) appends the next page.
 */
public class TabSource {
    private static final int PAGE_SIZE = 20;

    private final String catalog;
    private final List<BaseMessage> items = new ArrayList<>();
    private long endCursor;
    /**
     * False until the first page arrives.
     */
    private boolean hasMore;
    private boolean loading;

    private TabSource(String catalog) {
        this.catalog = catalog;
    }

    public static TabSource create(String tabType) {
        return new TabSource(tabType);
    }

    public List<BaseMessage> getItems() {
        return items;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void load(Context context, final LoadCallback callback, final int type) {
        FeedRequest request = new FeedRequest();
        request.uid = UserEntity.get().uid;
        request.catalog = catalog;
        // Example: a refresh returns endCursor 40; the next load-more asks from 40 and appends its
        // rows.
        request.endCursor = type == 3 ? 0 : endCursor;
        request.count = PAGE_SIZE;
        loading = true;
        NewsRepository.getInstance().fetchPage(request, new NewsRepository.LoadCallback() {
            @Override
            public void onPageLoaded(NewsPage page) {
                loading = false;
                // Rows are cleared only once the refresh page arrives, so a failed refresh leaves
                // the old rows showing.
                if (type == 3) {
                    items.clear();
                }
                for (NewsItem item : page.hudongList) {
                    // Entries whose ext does not parse are skipped, so a page can add fewer than
                    // PAGE_SIZE rows.
                    BaseMessage message = BaseMessage.parse(item.ext);
                    if (message != null) {
                        items.add(message);
                    }
                }
                endCursor = page.endCursor;
                hasMore = page.hasMore;
                callback.success(type);
            }

            @Override
            public void onLoadFailed(String error) {
                loading = false;
                // The load type goes out as the error type and the extra data is empty; endCursor
                // and hasMore stay as they were, so a retry asks for the same page.
                callback.fail(error, type, "");
            }
        });
    }
}
