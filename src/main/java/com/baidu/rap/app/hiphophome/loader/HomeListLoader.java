/*
 * Loads saved rap entries from the local repository and emits them to the feed as items of
 * FeedItemTypes.TYPE. Initial load, refresh and load-more all run the same full fetch, which
 * covers drafts only or every entry depending on the constructor flag. The result callback posts a
 * HomeEvent saying whether the result is empty, keeps only entries belonging to the signed-in
 * user, and emits each one as JSON for WorksFeedItem to deserialize.
 */
package com.baidu.rap.app.hiphophome.loader;

import android.text.TextUtils;

import com.baidu.rap.R;
import com.baidu.rap.app.feed.framework.FeedLoader;
import com.baidu.rap.app.hiphophome.event.HomeEvent;
import com.baidu.rap.app.hiphophome.itemtype.FeedItemTypes;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.repository.RapRepositoryManager;
import com.baidu.rap.app.repository.model.RapStoreEntity;
import com.baidu.rap.app.repository.model.RapStoreType;
import com.baidu.rap.app.repository.source.IRepositoryService;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeListLoader extends FeedLoader {
    private boolean draft;

    public HomeListLoader(boolean draft) {
        this.draft = draft;
    }
    @Override
    protected void doLoadMore() {
        loadStore();
    }

    @Override
    protected void doRefresh() {
        loadStore();
    }

    @Override
    protected void doInitialize() {
        loadStore();
    }

    private void loadStore() {
        notifyLoadStart(null);
        IRepositoryService.IGetRapStoreCallback callback = new IRepositoryService.IGetRapStoreCallback() {
            @Override
            public void onRapSoreLoaded(List<RapStoreEntity> rapStoreEntities) {
                // An empty result shows the no-data state, posts the event with isEmpty true and
                // stops. Otherwise the event goes out with isEmpty false before any item is
                // emitted.
                if (rapStoreEntities.isEmpty()) {
                    notifyEmpty("", R.drawable.no_data);
                    EventBus.getDefault().post(new HomeEvent(292, true));
                    return;
                } else {
                    EventBus.getDefault().post(new HomeEvent(292, false));
                }
                String uid = UserEntity.get().uid;
                try {
                    Gson gson = new Gson();
                    // Walks the list backward, so rows come out in the reverse of the repository's
                    // order. Entries with an empty uid are kept, as are entries matching the
                    // current user's uid; any other uid is skipped.
                    for (int i = rapStoreEntities.size() - 1; i >= 0; i--) {
                        if (!TextUtils.isEmpty(rapStoreEntities.get(i).getUid()) &&
                                !Objects.equals(rapStoreEntities.get(i).getUid(), uid)) {
                            continue;
                        }
                        notifyLoadItem(
                                FeedItemTypes.TYPE, new JSONObject(gson.toJson(rapStoreEntities.get(i)).toString()));
                    }
                    notifyLoadEnd(false, new JSONObject());
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Empties the list the repository passed in, even when conversion throws.
                    rapStoreEntities.clear();
                }
            }
        };
        RapRepositoryManager repositoryManager = RapRepositoryManager.getInstance();
        if (draft) {
            repositoryManager.getAllData(RapStoreType.DRAFT, callback);
        }
        else {
            repositoryManager.getAllData(callback);
        }
    }
}
