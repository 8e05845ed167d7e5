/*
 * Runs BaseActivity and LoadingActivity subclasses through Robolectric's lifecycle to check what
 * the framework does once content is set. ProfileActivity records each hook it receives in calls,
 * reads an intent extra, and declares two @BindView fields, only one of whose ids exists in its
 * layout. ListActivity supplies plain views for the loading, error and placeholder states, wires
 * its retry view to refreshData, and exposes the protected state views through view so tests can
 * read their visibility. The stack test relies on ActivityStack being a single shared instance
 * that the activity joins during setup and leaves on destroy.
 */
package com.baidu.hao123.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.hao123.framework.activity.BaseActivity;
import com.baidu.hao123.framework.activity.LoadingActivity;
import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.manager.ActivityStack;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The framework's base and loading activities: the hooks after setContentView, @BindView, the
 * activity stack and the loading/error/content states.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FrameworkActivityTest {

    public static class ProfileActivity extends BaseActivity {
        /**
         * Hook names in the order the framework calls them. The first test compares the whole list
         * as one string.
         */
        final List<String> calls = new ArrayList<>();
        String name;

        @BindView(viewId = android.R.id.text1)
        TextView title;
        @BindView(viewId = android.R.id.text2)
        TextView missing;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            TextView text = new TextView(this);
            text.setId(android.R.id.text1);
            root.addView(text);
            // The query, find, apply and bind hooks follow this call, so the layout is built first
            // and title can be found.
            setContentView(root);
        }

        @Override
        protected void onQueryArguments(Intent intent) {
            calls.add("query");
            // Null when the activity is launched without a "name" extra, as in the stack test.
            name = intent.getStringExtra("name");
        }

        @Override
        protected void onFindView() {
            calls.add("find:" + (title != null));
        }

        @Override
        protected void onApplyData() {
            calls.add("apply");
            // Runs after onFindView, so title is already bound here; the first test's expected
            // order checks this.
            title.setText(name);
        }

        @Override
        protected void onBindListener() {
            calls.add("bind");
        }
    }

    public static class ListActivity extends LoadingActivity {
        int refreshes;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new TextView(this));
        }

        @Override
        protected View createLoadingView() {
            return new View(this);
        }

        @Override
        protected View createErrorView() {
            return new View(this);
        }

        @Override
        protected View createPlaceholderView() {
            return new View(this);
        }

        @Override
        protected void onBindListener() {
            // mRetryView is already available by the time onBindListener runs. Clicking it calls
            // refreshData, whose override counts the calls.
            mRetryView.setOnClickListener(v -> refreshData());
        }

        @Override
        protected void refreshData() {
            // The base call is kept so the state change checked after the retry click still
            // happens; refreshes only counts the calls.
            super.refreshData();
            refreshes++;
        }

        View view(String which) {
            switch (which) {
                case "error": return mErrorView;
                case "content": return mContentView;
                case "retry": return mRetryView;
                // Any other name, such as "loading", returns the loading view.
                default: return mLoadingView;
            }
        }
    }

    @Test
    public void contentRunsHooksInOrderWithBoundViewsAndIntent() {
        Intent intent = new Intent().putExtra("name", "Rapper");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();

        assertEquals("[query, find:true, apply, bind]", activity.calls.toString());
        assertEquals("Rapper", activity.title.getText().toString());
        assertNull(activity.missing);
    }

    @Test
    public void activityStaysOnStackUntilDestroyed() {
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        // The size is read after setup, so it already counts this activity; destroy must bring it
        // down by one.
        int size = ActivityStack.getInstance().size();
        assertSame(controller.get(), ActivityStack.getInstance().peek());

        controller.pause().stop().destroy();

        assertEquals(size - 1, ActivityStack.getInstance().size());
    }

    @Test
    public void loadingActivityShowsOneStateAtATimeAndRetries() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();

        activity.showErrorView();
        assertEquals(View.VISIBLE, activity.view("error").getVisibility());
        assertEquals(View.GONE, activity.view("content").getVisibility());

        // The retry view's visibility is set directly here, so the test does not depend on
        // showErrorView having shown it.
        activity.view("retry").setVisibility(View.VISIBLE);
        activity.view("retry").performClick();
        assertEquals(1, activity.refreshes);
        assertEquals(View.VISIBLE, activity.view("loading").getVisibility());
        assertEquals(View.GONE, activity.view("error").getVisibility());

        activity.showContentView();
        assertTrue(activity.view("content").getVisibility() == View.VISIBLE
                && activity.view("loading").getVisibility() == View.GONE);
    }
}
