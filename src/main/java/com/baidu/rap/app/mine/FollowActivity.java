/*
 * Shows the accounts a given user follows, chosen by the "uk" intent extra, as a feed inside a
 * FeedContainer. onApplyData reads the uk, sets up the title and back button, picks the log page
 * name, and wires a FollowItemFactories registry and a FollowUserDataLoader into the container.
 * The loader gets whatever extra holds at that moment, so the "ext" argument reaches it only if
 * onQueryArguments has already run. The activity is registered with EventBus from onApplyData
 * until onDestroy, and in that time it patches a listed author's follow state when a StatusData
 * event reports a change. Feed playback follows onResume and onPause.
 */
package com.baidu.rap.app.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.rap.R;
import com.baidu.rap.app.feed.framework.FeedContainer;
import com.baidu.rap.app.feed.framework.FeedDataList;
import com.baidu.rap.app.follow.FollowItemFactories;
import com.baidu.rap.app.follow.data.RapAuthorInfo;
import com.baidu.rap.app.follow.template.UserItemFactory;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.mine.data.FollowUserDataLoader;
import com.baidu.rap.meta.annotation.RouteOption;
import com.baidu.rap.infrastructure.activity.BaseActivity;

import common.message.StatusData;
import common.theme.StatusBarStyle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouteOption(module = "/follows", page = "author")
public class FollowActivity extends BaseActivity implements View.OnClickListener, StatusBarStyle {
    @BindView(viewId = R.id.back_view)
    private ImageView backView;
    @BindView(viewId = R.id.title_view)
    private TextView titleView;
    @BindView(viewId = R.id.feed_container)
    private FeedContainer feedContainer;
    /**
     * Intent extra key under which callers pass the uk of the user whose follow list is shown.
     */
    public static final String KEY_DATA_UK = "uk";
    /**
     * Stays null when the extra is absent, and the loader then receives null as its uk.
     */
    private String userUk;
    /**
     * Scratch slot for the author being checked in onEvent; it keeps the last author examined.
     */
    private RapAuthorInfo authorInfo;
    /**
     * Defaults to an empty string so the loader gets a non-null ext even when no "ext" argument is
     * given.
     */
    private String extra = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
    }

    @Override
    protected void onResume() {
        super.onResume();
        feedContainer.resumeFeed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        feedContainer.pauseFeed();
    }

    @Override
    protected void onFindView() {
        super.onFindView();

    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        if (getIntent() != null && getIntent().hasExtra(KEY_DATA_UK)) {
            userUk = getIntent().getStringExtra(KEY_DATA_UK);
        }
        titleView.setText("关注");
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(this);
        // Matching the signed-in user's uk marks this as the user's own follow list, so it is
        // logged as "follow_my"; a null, empty or different uk gives "follow_other".
        if (!TextUtils.isEmpty(userUk) && userUk.equals(UserEntity.get().uk)) {
            logPage = "follow_my";
        } else {
            logPage = "follow_other";
        }
        // One instance serves as both the container's template registry and the loader's item
        // factory, so rows are built from the same templates they were parsed for.
        FollowItemFactories factorie = new FollowItemFactories(this, false);
        feedContainer.setFeedTemplateRegistry(factorie);
        feedContainer.setDataLoader(new FollowUserDataLoader(
                extra,
                factorie,
                userUk,
                feedContainer.getFeedAction()
        ));
        // Pull-to-refresh is off, which fits the loader's empty doRefresh.
        feedContainer.setPtrEnabled(false);
        // Pairs with the unregister in onDestroy; without it the activity would stay registered
        // after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusData event) {
        // Only type 1 events that carry an author id are handled. For example, an event with id
        // "u1" and status true sets the follow flag of the row whose author uk is "u1".
        if (event.type == 1 && !TextUtils.isEmpty(event.id)) {
            FeedDataList dataList = feedContainer.getDataList();
            if (feedContainer.getDataList() != null) {
                for (int i = 0; i < dataList.size(); i++) {
                    // Rows without author info are skipped.
                    if (((UserItemFactory.UserItemModel)dataList.get(i)).getMFollow() != null) {
                        authorInfo = ((UserItemFactory.UserItemModel)dataList.get(i)).getMFollow();
                        if (authorInfo.getUk().equals(event.id)) {
                            authorInfo.getFollowInfo().setFollow(event.status);
                            feedContainer.getFeedAction().notifyItemChangedAt(i);
                            // Stops at the first row with that uk, so only that row is updated and
                            // redrawn through notifyItemChangedAt.
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onQueryArguments(Intent arguments) {
        super.onQueryArguments(arguments);
        // getExtras returns null when the intent has no extras, and extra then keeps its default.
        Bundle bundle = arguments.getExtras();
        if (bundle != null) {
            extra = bundle.getString("ext", "");
        }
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

    /**
     * These two answers to StatusBarStyle ask for a non-dark status bar tinted with the common
     * background color.
     */
    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public int setTintColorId() {
        return R.color.app_common_bg_normal;
    }
}
