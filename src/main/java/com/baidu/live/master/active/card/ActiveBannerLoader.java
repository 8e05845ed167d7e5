/*
 * Turns server lists of ActiveBannerInfo into banner holders on the card supplied by an
 * IBannerCardBuilder. setBanners is the entry point. It skips empty lists and lists equal to the
 * last one, removes the banners it kept before, and stores the new list. It then fills in default
 * location values and passes the list to addBanners. addBanners builds a static image holder,
 * whose click calls jump, or a web holder for each info that passes isBannerValid. isBannerValid
 * checks the status, the show flag, the time window and the required URL and size.
 */
package com.baidu.live.master.active.card;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.live.master.active.banner.ActiveStaticBannerHolder;
import com.baidu.live.master.active.banner.ActiveWebBannerHolder;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.data.ActiveBannerInfo;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCard;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCardBuilder;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.jump.H5JumpData;
import com.baidu.live.resources.ResourceIds;
import com.baidu.searchbox.live.scheme.LiveSchemeWebView;

import java.util.ArrayList;
import java.util.List;

public class ActiveBannerLoader {

    private Context context;

    private IBannerCardBuilder cardBuilder;

    /**
     * Holds the last list accepted by setBanners, so the next call can compare against it. It is
     * null until the first setBanners call, which makes it an empty list.
     */
    private List<ActiveBannerInfo> banners;

    public ActiveBannerLoader(IBannerCardBuilder cardBuilder, Context context) {
        this.cardBuilder = cardBuilder;
        this.context = context;
    }

    public void addBanners(List<ActiveBannerInfo> data) {
        // With no card from the builder, the whole list is dropped.
        IBannerCard card = cardBuilder.getActiveBannerCard();
        if (card == null) {
            return;
        }
        for (final ActiveBannerInfo info : data) {// 将服务器传过来的数据渲染到UI上
            if (!isBannerValid(info)) {
                continue;
            }
            IBannerCard.BannerHolder holder;
            // Only picType 0 and 3 build holders. isBannerValid already rejects every other type.
            if (info.picType == 0) {
                holder = new ActiveStaticBannerHolder(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click handler captures the final loop variable, so each banner jumps
                        // with its own type, URL and oldJump.
                        jump(info.jumpType, info.jumpUrl,info.oldJump);
                    }
                });
                ((ActiveStaticBannerHolder)holder).setBannerData(info);
                card.addItem(holder);
            } else if (info.picType == 3) {
                holder = new ActiveWebBannerHolder();
                ((ActiveWebBannerHolder) holder).setBannerData(info);
                card.addItem(holder);
            }
        }
    }

    public void removeBanners(List<ActiveBannerInfo> bannerList) {
        IBannerCard bannerCard = cardBuilder.getNewActiveBannerCard();
        if (bannerCard != null) {
            bannerCard.removeAll(bannerList);
        }
    }

    /**
     * 这个方法有可能会被多次调用，如果值没改变，则忽略调用
     */
    public void setBanners(List<ActiveBannerInfo> data) {
        // Created here so that isSameBannerList always has a list to compare, even on the first
        // call.
        if (banners == null) {
            banners = new ArrayList<>();
        }
        // A null or empty list is ignored and does not clear the banners already shown.
        if (data == null || data.isEmpty()) {
            return;
        }
        // The comparison follows list order, so the same banners in a new order count as a change
        // and are rebuilt.
        if (isSameBannerList(banners, data)) {
            return;
        }
        // The banners shown so far are removed before the new list is kept.
        removeBanners(banners);
        // Keeps the caller's list itself, so the defaults below change the caller's
        // ActiveBannerInfo objects as well.
        banners = data;
        for (ActiveBannerInfo info : data) {
            if (!isBannerValid(info)) {
                continue;
            }
            if (info.locInfo == null) {
                info.locInfo = new ActiveBannerInfo.BannerLocInfo();
            }
            // A pPosition of 0 is treated as 1.
            if(info.locInfo.pPosition == 0){
                info.locInfo.pPosition = 1;
            }

            // Static banners are not size-checked in isBannerValid. A missing or non-positive
            // width or height is replaced on both sides by the sdk_ds120 pixel offset, giving a
            // square.
            if (info.picType == 0 && (info.locInfo.pWidth <= 0 || info.locInfo.pHeight <= 0)) {
                info.locInfo.pWidth = info.locInfo.pHeight = context.getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds120);
            }
        }
        // addBanners runs isBannerValid again, so invalid entries stay in the stored list but get
        // no holder.
        addBanners(data);
    }

    private boolean isSameBannerList(List<ActiveBannerInfo> oldList, List<ActiveBannerInfo> newList) {
        if (oldList.size() != newList.size()) {
            return false;
        }
        for (int i = 0; i < oldList.size(); i++) {
            if (!isSameBanner(oldList.get(i), newList.get(i))) {
                return false;
            }
        }
        return true;
    }

    private boolean isSameBanner(ActiveBannerInfo oldInfo, ActiveBannerInfo newInfo) {
        if (oldInfo.activeId != newInfo.activeId) {
            return false;
        }
        if (oldInfo.activeType != newInfo.activeType) {
            return false;
        }
        if (!oldInfo.activeName.equals(newInfo.activeName)) {
            return false;
        }
        if (!oldInfo.picUrl.equals(newInfo.picUrl)) {
            return false;
        }
        if (oldInfo.picType != newInfo.picType) {
            return false;
        }
        if (!oldInfo.h5Url.equals(newInfo.h5Url)) {
            return false;
        }
        if (oldInfo.showTime != newInfo.showTime) {
            return false;
        }
        if (oldInfo.endTimes != newInfo.endTimes) {
            return false;
        }
        if (oldInfo.needShow != newInfo.needShow) {
            return false;
        }
        if (oldInfo.priority != newInfo.priority) {
            return false;
        }
        // Location data is compared through the toString text of locInfoObj instead of field by
        // field.
        if (!oldInfo.locInfoObj.toString().equals(newInfo.locInfoObj.toString())) {
            return false;
        }
        if (oldInfo.jumpType != newInfo.jumpType) {
            return false;
        }
        if (!oldInfo.jumpUrl.equals(newInfo.jumpUrl)) {
            return false;
        }
        if (oldInfo.oldJump != newInfo.oldJump) {
            return false;
        }
        return true;
    }

    private boolean isBannerValid(ActiveBannerInfo info) {
        if (info == null) {
            return false;
        }
        if (info.validClientStatus == 2) { // 只有等于2的情况下才不做展示
            return false;
        }
        if (info.needShow != 1) {//不需要展示的动态pendant
            return false;
        }
        // 上线时间如果没有或者有问题，使用客户端当前时间
        long time = info.currentTimes > 0 ? info.currentTimes : System.currentTimeMillis() / 1000;
        // The window includes both ends. With showTime 100 and endTimes 200, the times 100 and 200
        // pass and 201 fails.
        if (time < info.showTime || time > info.endTimes) {
            return false;
        }
        if (info.picType == 0) {
            return !TextUtils.isEmpty(info.picUrl); // 如果是图片，pic链接不为空
        } else if (info.picType == 3) {
            // An H5 banner needs a URL and a positive width and height in locInfo, because the web
            // view has no content size of its own to fall back on.
            return !TextUtils.isEmpty(info.h5Url) && info.locInfo != null && info.locInfo.pHeight > 0 && info.locInfo.pWidth > 0;
        }
        return false;
    }

    /**
     * @param jumpType 0 表示不进行跳转  1表示h5全屏 2是悬浮框跳转 3点击会派送一个消息
     * @param url 表示跳转的url
     */
    public void jump(int jumpType, String url,int oldJump){
        // oldJump equal to 1 suppresses only jump types 1 and 2. Type 3 still sends its message.
        if(jumpType == 1){
            if(oldJump==1) {
                return;
            }
            // The context is cast to Activity, so the loader must be built with an Activity
            // context for this branch and the next one.
            new LiveSchemeWebView.Builder()
                    .setActivityContext((Activity) context)
                    .setFullScreen(true)
                    .isShowTitle(false)
                    .setH5Url(url)
                    .build()
                    .show();
        }else if(jumpType == 2){
            if(oldJump==1) {
                return;
            }
            new LiveSchemeWebView.Builder()
                    .setActivityContext((Activity) context)
                    .setFullScreen(false)
                    .isShowTitle(false)
                    .setH5Url(url)
                    .build()
                    .show();
        }else if(jumpType == 3){
            H5JumpData data = new H5JumpData();
            // The application instance is passed as the context here, not the loader's activity
            // context.
            data.context = TbadkCoreApplication.getInst();
            data.url = url;
            MessageManager.getInstance().sendMessage(new CustomMessage<H5JumpData>(2001452, data));
        }
    }
}
