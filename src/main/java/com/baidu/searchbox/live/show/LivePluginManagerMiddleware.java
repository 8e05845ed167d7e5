/*
 * Middleware for the live-room store that inflates component views lazily as actions pass through.
 * apply calls three checks in a fixed order before handing the action on, and each check looks
 * only at the action. A successful core response always inflates the top bar background, and it
 * also inflates the book component when the data is in book status. The live end component is
 * inflated either by a successful response whose data reports the live has ended or by an IM push
 * that closes the live.
 */
package com.baidu.searchbox.live.show;

import com.baidu.live.arch.api.AbsLayoutManager;
import com.baidu.live.arch.frame.Action;
import com.baidu.live.arch.frame.Middleware;
import com.baidu.live.arch.frame.Next;
import com.baidu.live.arch.frame.Store;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;

/**
 * 集中化管理插件的懒加载
 *
 * 情况1：根据返回数据的状态进行插件的加载 参考 Book {@link LivePluginManagerMiddleware#lazyLoadBook(Action, LiveState)}
 * 情况2：监听某些状态，当监听到状态后才进行插件的加载 参考 结束页 {@link LivePluginManagerMiddleware#lazyLoadEnd(Action, LiveState)}
 */
public class LivePluginManagerMiddleware implements Middleware<LiveState> {

    /**
     * Used without a null check, so it must be assigned before a ResSuccess or IMPushLiveClose
     * action reaches apply.
     */
    public AbsLayoutManager manager;

    private void lazyLoadBook(Action action, LiveState state) {
        if (action instanceof LiveAction.CoreAction.ResSuccess) {
            LiveAction.CoreAction.ResSuccess st = (LiveAction.CoreAction.ResSuccess) action;
            if (st.getData() != null && st.getData().isBookStatus()) {
                manager.inflateComponentView("book_cmp", R.id.liveshow_cmp_book_view);
            }
        }
    }

    /**
     * The end page has two triggers: the initial response already saying the live ended, or a
     * later IM close push while watching.
     */
    private void lazyLoadEnd(Action action, LiveState state) {
        if (action instanceof LiveAction.CoreAction.ResSuccess) {
            LiveAction.CoreAction.ResSuccess st = (LiveAction.CoreAction.ResSuccess) action;
            if (st.getData() != null && st.getData().isLiveEnd()) {
                manager.inflateComponentView("live_end_component", R.id.liveshow_cmp_live_end);
            }
        } else if (action instanceof LiveAction.IMAction.IMPushLiveClose) {
            manager.inflateComponentView("live_end_component", R.id.liveshow_cmp_live_end);
        }
    }

    /**
     * Runs for every successful response, whatever the data holds.
     */
    private void lazyLoadTopbarBg(Action action, LiveState state) {
        if (action instanceof LiveAction.CoreAction.ResSuccess) {
            manager.inflateComponentView("top_bar_bg_component", R.id.liveshow_top_bar_bg);
        }
    }

    @Override
    public Action apply(Store<LiveState> store, Action action, Next<LiveState> next) {
        LiveState state = store.getState();
        lazyLoadBook(action, state);
        lazyLoadEnd(action, state);
        lazyLoadTopbarBg(action, state);
        // The action is passed on unchanged, and whatever the next middleware returns becomes this
        // call's result.
        return next.handle(store, action);
    }

}
