/*
 * Contract for a card that accepts prioritised banner holders, removes them one by one, or removes
 * all entries for a list of ActiveBannerInfo. Holders supply their page view and a priority and
 * are Comparable.
 */
package com.baidu.live.master.rtc.linkmic.view.banner;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.master.data.ActiveBannerInfo;

import java.util.List;

public interface IBannerCard {
    void addItem(BannerHolder holder);

    void removeItem(BannerHolder holder);

    interface BannerHolder<T> extends Comparable {
        View getView(int position, View recycle, ViewGroup parent);
        int getPriority();
    }
    void removeAll(List<ActiveBannerInfo> list);
}
