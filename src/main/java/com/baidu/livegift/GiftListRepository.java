/*
 * Keeps one TemplateLoader, caches gift templates by id and fans each load result out to waiting
 * callbacks. load must run first, since requestTemplate does nothing without a loader. While a
 * load runs, further requests only queue their callback. When it ends, the loader's listener
 * clears the loading flag, caches the response and notifies the template, group-list and item-list
 * callbacks, choosing success or error by the response's error code, then empties each list.
 * cancel drops all callbacks and the loader so load can build a new one.
 */
package com.baidu.livegift;

import android.text.TextUtils;

import com.baidu.live.giftdata.GiftItem;
import com.baidu.live.runtime.RuntimeContext;
import com.baidu.live.utils.prefs.AlaSettingPrefs;
import com.baidu.livegift.net.GiftResponse;
import com.baidu.livegift.template.TemplateLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftListRepository implements GiftListCallbacks {
    private static GiftListRepository instance = null;
    /**
     * True from the moment requestTemplate starts a load until the listener fires; requests made
     * meanwhile only join templateCallbacks.
     */
    private boolean loading = false;
    private List<GiftListCallbacks.TemplateCallback> templateCallbacks = new ArrayList();
    private List<GiftListCallbacks.GiftListCallback> listCallbacks = new ArrayList();
    private List<GiftListCallbacks.GiftItemCallback> itemCallbacks = new ArrayList();
    /**
     * The callback whose request started the current load.
     */
    private GiftListCallbacks.TemplateCallback pendingCallback = null;
    private TemplateLoader loader = null;
    /**
     * Template id to its last response, failed ones included; read by requestTemplate and
     * findGiftItem.
     */
    private Map<String, GiftResponse> templateCache = new HashMap();

    public static final GiftListRepository getInstance() {
        if (instance == null) {
            synchronized (GiftListRepository.class) {
                if (instance == null) {
                    instance = new GiftListRepository();
                }
            }
        }
        return instance;
    }

    private GiftListRepository() {
    }

    /**
     * Forgets every queued callback without telling it; a load still running will then find empty
     * lists.
     */
    public void clearCallbacks() {
        if (this.templateCallbacks != null) {
            this.templateCallbacks.clear();
        }
        if (this.listCallbacks != null) {
            this.listCallbacks.clear();
        }
        if (this.itemCallbacks != null) {
            this.itemCallbacks.clear();
        }
        this.pendingCallback = null;
    }

    public void load(RuntimeContext context, boolean fromProxy) {
        // Ignored while a loader exists, so the listener is set only once; call cancel first to
        // rebuild.
        if (this.loader != null) {
            return;
        }
        this.loader = new TemplateLoader(context);
        this.loader.setListener(new TemplateLoader.LoadListener() {
            @Override
            public void onTemplateLoaded(boolean success, String templateId, GiftResponse data) {
                GiftListRepository.this.loading = false;
                // Even a failed response is cached under its id; requestTemplate later uses a
                // cached entry only if isLoaded reports true.
                GiftListRepository.this.templateCache.put(templateId, data);
                // pendingCallback is also in templateCallbacks, so on failure it is taken out of
                // that list and told here once. It is cleared after every load.
                if (!success && GiftListRepository.this.pendingCallback != null) {
                    GiftListRepository.this.templateCallbacks.remove(GiftListRepository.this.pendingCallback);
                    GiftListRepository.this.pendingCallback.onFailure(false, data.getErrorCode());
                }
                GiftListRepository.this.pendingCallback = null;
                if (GiftListRepository.this.templateCallbacks.size() > 0) {
                    for (GiftListCallbacks.TemplateCallback c : GiftListRepository.this.templateCallbacks) {
                        // Error code 0 picks onSuccess even when success is false; the flag is
                        // passed through as given.
                        if (data.getErrorCode() == 0) {
                            c.onSuccess(success, data);
                        } else {
                            c.onFailure(success, data.getErrorCode());
                        }
                    }
                    // Cleared after the loop so each callback hears about exactly one load.
                    GiftListRepository.this.templateCallbacks.clear();
                }
                if (GiftListRepository.this.listCallbacks.size() > 0) {
                    for (GiftListCallbacks.GiftListCallback c2 : GiftListRepository.this.listCallbacks) {
                        if (data.getErrorCode() == 0) {
                            c2.onLoaded(success, data.getGroups());
                        } else {
                            c2.onError(success, data.getErrorCode());
                        }
                    }
                    GiftListRepository.this.listCallbacks.clear();
                }
                if (GiftListRepository.this.itemCallbacks.size() > 0) {
                    for (GiftListCallbacks.GiftItemCallback c3 : GiftListRepository.this.itemCallbacks) {
                        if (data.getErrorCode() == 0) {
                            c3.onLoaded(success, data.getItems());
                        } else {
                            c3.onError(success, data.getErrorCode());
                        }
                    }
                    GiftListRepository.this.itemCallbacks.clear();
                }
            }
        });
        reportLoadDuration();
    }

    private void reportLoadDuration() {
        long currentTime = System.currentTimeMillis();
        long duration = AlaSettingPrefs.getAlaSettingInstance().getLong("ala_sdk_get_gift_list_req_time", currentTime) - currentTime;
        int logState = duration < 0 ? -1 : duration == 0 ? 0 : 1;
    }

    /**
     * Callbacks are cleared before the loader is cancelled, so no waiting caller is notified; load
     * must run again before requestTemplate works.
     */
    public void cancel() {
        clearCallbacks();
        if (this.loader != null) {
            this.loader.cancel();
            this.loader = null;
        }
    }

    public void requestTemplate(String roomId, String templateId, GiftListCallbacks.TemplateCallback callback) {
        // Before load or after cancel, or with a null callback, the request is dropped without any
        // notification.
        if (this.loader == null || callback == null) {
            return;
        }
        // Only one load runs at a time, so this callback is answered with whatever template that
        // load fetches, even for a different templateId.
        if (this.loading) {
            this.templateCallbacks.add(callback);
            return;
        }
        GiftResponse template = this.templateCache.get(templateId);
        // A cached, loaded template is handed over at once with success false, and the callback
        // still joins the fresh load, so it can be called twice.
        if (template != null && template.isLoaded()) {
            callback.onSuccess(false, template);
        }
        this.templateCallbacks.add(callback);
        this.pendingCallback = callback;
        this.loading = true;
        this.loader.loadTemplate(roomId, templateId, true, "enter", "gift_init");
    }

    public GiftItem findGiftItem(String itemId) {
        if (this.templateCache.size() == 0) {
            return null;
        }
        // Searches cached templates in map order and returns the first item with this id. An empty
        // id ends the search with null, and a template with no item list is skipped.
        for (Map.Entry<String, GiftResponse> entry : this.templateCache.entrySet()) {
            List<GiftItem> items = entry.getValue().getItems();
            if (!TextUtils.isEmpty(itemId) && items != null) {
                int i = 0;
                while (true) {
                    if (i >= items.size()) {
                        break;
                    }
                    GiftItem item = items.get(i);
                    // Compares with equals on the caller's id, so a null item id in the list never
                    // matches.
                    if (!itemId.equals(item.getItemId())) {
                        i++;
                    } else {
                        return item;
                    }
                }
            } else if (TextUtils.isEmpty(itemId)) {
                return null;
            }
        }
        return null;
    }
}
