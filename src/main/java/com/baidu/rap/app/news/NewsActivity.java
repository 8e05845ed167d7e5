/*
 * Hosts the message centre screen: a title bar with a back button, a tab indicator and a ViewPager
 * whose pages are built from the tab list that MessageCenterApi.fetchTabs returns. onApplyData
 * wires the views and starts the first load through loadNews, which replaces the adapter, binds
 * the tab titles and badge counts and picks the starting tab from the launching intent's "type"
 * extra. onResume fetches the tabs again to refresh the badge counts once a badge provider exists.
 * An EventBus subscription, registered in onCreate and removed in onDestroy, updates the third
 * tab's badge from an event.
 */
package com.baidu.rap.app.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.rap.R;
import com.baidu.rap.app.applog.AppLog;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.news.data.MessageCenterApi;
import com.baidu.rap.app.news.data.model.MessageExtra;
import com.baidu.rap.app.news.view.adapter.NewsPagerAdapter;
import com.baidu.rap.app.news.view.view.NewsTabVew;
import com.baidu.rap.meta.annotation.RouteOption;
import com.baidu.rap.infrastructure.activity.BaseSwipeActivity;
import com.baidu.rap.infrastructure.widget.tab.fanle.TabDataProvider;

import common.message.EventData;
import common.ui.widget.ErrorView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息主页面
 *
 */
@RouteOption(module = "/messageList", page = "message")

public class NewsActivity extends BaseSwipeActivity
        implements View.OnClickListener {

    public static final int PAGE_ERROR = 1;
    public static final int PAGE_EMPTY = 2;

    @BindView(viewId = R.id.news_root_container)
    private ViewGroup rootContainer;
    @BindView(viewId = R.id.title_view)
    private TextView titleView;
    @BindView(viewId = R.id.back_view)
    private ImageView backView;
    @BindView(viewId = R.id.error_view)
    private ErrorView errorView;

    private ViewPager viewPager;
    private NewsTabVew tabView;
    /**
     * Stays null until the first successful fetchTabs, and each retry or reload replaces it with a
     * new adapter.
     */
    private NewsPagerAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Must be balanced by the unregister in onDestroy, or the bus keeps a reference to the
        // finished activity and goes on delivering events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        viewPager = findViewById(R.id.news_vp);
        tabView = findViewById(R.id.indicator);
        titleView.setText(R.string.news);
        titleView.setVisibility(View.VISIBLE);
        titleView.getPaint().setFakeBoldText(true);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        logPage = "message";

        AppLog.with((LogProvider) mContext).asAccess().value("mymessage_show").send("3100");

        // The error view's refresh action repeats the whole load, which builds a fresh adapter and
        // rebinds the indicator.
        errorView.setActionCallback(new ErrorView.RefreshListener() {
            @Override
            public void onRefreshClicked(View view) {
                loadNews();
            }
        });

        // 仅在第一页允许侧滑退出
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // This method will be invoked when a new page becomes selected.
            @Override
            public void onPageSelected(int index) {
                if (index == 0) {
                    NewsActivity.this.swipeLayout.setSwipeEnabled(true);
                } else {
                    NewsActivity.this.swipeLayout.setSwipeEnabled(false);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        loadNews();
    }

    /**
     * 请求/绑定 消息
     */
    private void loadNews() {
        // Builds the pager and tabs from the returned list, in which entry i backs both page i and
        // the badge of tab i.
        MessageCenterApi.fetchTabs(new MessageCenterApi.TabCallback() {
            @Override
            public void onSuccess(final ArrayList<MessageExtra> list) {
                errorView.setVisibility(View.GONE);
                adapter = new NewsPagerAdapter(getSupportFragmentManager(), list);
                adapter.setContext(NewsActivity.this);
                viewPager.setAdapter(adapter);
                // Keeps up to two pages on each side of the current one alive, so moving between
                // neighbouring tabs does not recreate their fragments.
                viewPager.setOffscreenPageLimit(2);

                // Titles and count are read from the adapter, a tab tap selects the matching pager
                // page, and a badge reads its number from the list entry at the tab's index.
                tabView.bindTabDataAndNotice(new TabDataProvider() {
                    @Override
                    public int getCount() {
                        return adapter.getCount();
                    }

                    @Override
                    public CharSequence getTitle(int position) {
                        return adapter.getPageTitle(position);
                    }
                }, pos -> selectPage(pos), i -> getCountAt(list, i));

                // Badges are drawn before the indicator is tied to the pager's scroll and
                // selection events.
                tabView.refreshAllBadges();
                ViewPagerHelper.bind(tabView, viewPager);

                // "official" opens page 2 and "battle" opens page 1; a missing, empty or
                // "interact" value opens page 0, and any other value sets no page.
                String type = NewsActivity.this.getIntent().getStringExtra("type");
                if (!TextUtils.isEmpty(type) && !type.equals("interact")) {
                    if (type.equals("official")) {
                        NewsActivity.this.viewPager.setCurrentItem(2);
                    } else if (type.equals("battle")) {
                        NewsActivity.this.viewPager.setCurrentItem(1);
                    }
                } else {
                    NewsActivity.this.viewPager.setCurrentItem(0);
                }
            }

            // The index must lie inside the list; an index past the end throws
            // IndexOutOfBoundsException.
            private static int getCountAt(ArrayList list, int i) {
                return ((MessageExtra) list.get(i)).getCount();
            }

            @Override
            public void onError() {
                // Only reveals the error view; pages from an earlier successful load stay bound.
                errorView.setVisibility(View.VISIBLE);
            }

            private void selectPage(int pos) {
                NewsActivity.this.viewPager.setCurrentItem(pos);
            }
        });
    }

    @Override
    protected void onFindView() {
        super.onFindView();
        // Pads the root container by the status bar height, so the title bar sits below the status
        // bar.
        setPaddingStatusBar(rootContainer);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The provider is set only after the first successful load, so this refresh skips resumes
        // that come before any tabs are bound.
        if ((tabView != null) && (tabView.getTabNoticeProvider() != null)) {
            MessageCenterApi.fetchTabs(new MessageCenterApi.TabCallback() {
                @Override
                public void onSuccess(final ArrayList<MessageExtra> list) {
                    // Only the badge source is swapped here; the pages and titles from the last
                    // load stay as they are.
                    tabView.setTabNoticeProvider(i -> getCountAt(list, i));
                }

                @Override
                public void onError() {
                    // do nothing
                }

                private static int getCountAt(ArrayList list, int i) {
                    return ((MessageExtra) list.get(i)).getCount();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventData msg) {
        // Acts only when at least three child views are attached to the pager and page 2 is
        // showing. msg.obj must be a String of digits, because parseInt throws
        // NumberFormatException on anything else.
        if (msg.type == 100021) {
            if (viewPager.getChildCount() >= 3 && viewPager.getCurrentItem() == 2) {
                int num = Integer.parseInt((String) msg.obj);
                tabView.updateBadgeCount(2, num);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
