/*
 * Loads message pages for a catalog from the "msg/messagecenternew" API and caches them through
 * NewsDao. A response is parsed into a NewsPage and handed to SaveTask on a single background
 * thread, which upserts the items and, when the server reports no more pages, answers from the
 * cache instead. Results from SaveTask are posted to the main thread, and a login failure makes
 * ReLoginCallback repeat the same fetch after the user logs in again. One shared instance is
 * created on first use.
 */
package com.baidu.rap.app.news.data;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.baidu.rap.app.login.LoginCallback2;
import com.baidu.rap.app.api.ReLoginCallback;

import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsRepository {

    /**
     * A single worker thread runs cache writes one at a time, in the order the responses arrive.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private NewsDao dao;

    /**
     * Used only by queryCache; pages are fetched and stored under the catalog of their request.
     */
    public String catalog = "interact";

    private static NewsRepository instance;

    private NewsRepository() {
        dao = new NewsDao();
    }

    public static NewsRepository getInstance() {
        if (instance == null) {
            synchronized (NewsRepository.class) {
                if (instance == null) {
                    instance = new NewsRepository();
                }
            }
        }
        return instance;
    }

    /**
     * A missing "data" object causes a NullPointerException, which onResponse reports through
     * onFailure. A missing "list" gives an empty page, and has_more counts as true only when it is
     * above 0.
     */
    private NewsPage parsePage(JSONObject json, FeedRequest request) throws JSONException {
        JSONObject pageJson = json.optJSONObject("data");
        NewsPage result = new NewsPage();
        result.endCursor = pageJson.optLong("end_cursor");
        result.hasMore = pageJson.optInt("has_more") > 0;
        JSONArray itemArray = pageJson.optJSONArray("list");
        if (itemArray != null) {
            for (int i = 0; i < itemArray.length(); i++) {
                JSONObject itemJson = itemArray.getJSONObject(i);
                NewsItem newsItem = NewsItem.fromJson(itemJson);
                newsItem.catalog = request.catalog;
                result.hudongList.add(newsItem);
            }
        }
        return result;
    }

    public void fetchPage(final FeedRequest request, final LoadCallback callback) {
        MVideoClient.getInstance().call(new MVideoRequest() {
            @Override
            public List<Pair<String, String>> getParameters() {
                List<Pair<String, String>> list = new ArrayList<>();

                // A zero cursor sends no end_cursor, so the server returns the first page.
                if (request.endCursor != 0) {
                    list.add(Pair.create("end_cursor", String.valueOf(request.endCursor)));
                }

                list.add(Pair.create("tab_key", request.catalog));

                return list;
            }

            @Override
            public String getApiName() {
                return "msg/messagecenternew";
            }
        }, new ReLoginCallback(new MVideoCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    NewsPage page = parsePage(jsonObject, request);
                    executor.submit(new SaveTask(page, request, callback));
                } catch (Exception e) {
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.onLoadFailed(e.getMessage());
            }
        }, new LoginCallback2() {
            @Override
            public void onSuccess() {
                // After a successful login the same request is sent again with the same callback.
                fetchPage(request, callback);
            }

            @Override
            public void onCancel() {
                callback.onLoadFailed(ReLoginCallback.Companion.getReLoginHint());
            }
        }));
    }

    /**
     * Reads the database on the calling thread.
     */
    public List<NewsItem> queryCache(String uid) {
        return dao.queryNews(uid, catalog);
    }

    private class SaveTask implements Runnable {
        private NewsPage page;
        private FeedRequest request;
        private LoadCallback callback;

        public SaveTask(NewsPage page, FeedRequest request, LoadCallback callback) {
            this.page = page;
            this.request = request;
            this.callback = callback;
            // This changes the caller's request object, so a later cache read using that request
            // asks for this page's size.
            if (page.hasMore) {
                // 以本页条数作为后续缓存查询的条数
                request.count = page.hudongList.size();
            }
        }
        @Override
        public void run() {
            try {
                final NewsPage cached;
                // The cache replaces the network page only when the save succeeded and the server
                // reports no more pages; the read uses the request's cursor and count.
                if (dao.saveNews(page.hudongList)
                        && !page.hasMore) {
                    // should use cache
                    cached = dao.queryPage(request);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty cache result falls back to the network page.
                            // Otherwise the page's timeStamp and logExt are copied onto the cached
                            // page.
                            if ((cached == null) || cached.hudongList.isEmpty()) {
                                callback.onPageLoaded(page);
                            } else {
                                cached.timeStamp = page.timeStamp;
                                cached.logExt = page.logExt;
                                callback.onPageLoaded(cached);
                            }
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onPageLoaded(page);
                        }
                    });
                }
            } catch (Exception e) {
                // Failures are reported on the main thread, the same thread as successful results.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoadFailed(e.getMessage());
                    }
                });
            }
        }
    }

    public interface LoadCallback {
        void onPageLoaded(NewsPage page);
        void onLoadFailed(String error);
    }
}
