package com.baidu.live.master.active.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.baidu.live.master.data.ActiveBannerInfo;
import com.baidu.live.master.rtc.linkmic.view.banner.BannerViewAssembly;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCard;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCardBuilder;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The room's activity banners: the banners the room is told of show in the pendant banner, and a changed list takes
 * the place of the banners shown before.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveBannerLoaderTest {

    /** A picture banner that shows now. */
    private static ActiveBannerInfo banner(long id, String picUrl) {
        ActiveBannerInfo info = new ActiveBannerInfo();
        info.activeId = id;
        info.picUrl = picUrl;
        info.needShow = 1;
        info.currentTimes = 1000;
        info.endTimes = 2000;
        return info;
    }

    @Test
    public void aChangedListReplacesTheBannersShown() {
        BaseActivity<?> page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BannerViewAssembly view = (BannerViewAssembly) View.inflate(page, ResourceIds.Layout2.stub_b_pendant_banner, null);
        ActiveBannerCard card = new ActiveBannerCard();
        card.init(view);
        ActiveBannerLoader loader = new ActiveBannerLoader(new IBannerCardBuilder() {
            public Activity getActivity() { return page; }
            public IBannerCard getActiveBannerCard() { return card; }
            public IBannerCard getBannerCard() { return card; }
            public IBannerCard getNewActiveBannerCard() { return card; }
        }, page);

        loader.setBanners(new ArrayList<>(Arrays.asList(banner(1, "http://127.0.0.1/a.png"), banner(2, "http://127.0.0.1/b.png"))));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(view.isShowIndicator());

        // the next list holds one other banner: it alone shows, so the banner has no indicator
        loader.setBanners(new ArrayList<>(Collections.singletonList(banner(3, "http://127.0.0.1/c.png"))));
        assertEquals(View.VISIBLE, view.getVisibility());
        assertFalse(view.isShowIndicator());
    }
}
