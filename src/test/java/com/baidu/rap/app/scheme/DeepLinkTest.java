/*
 * Drives link routing in Robolectric. A link intent builds SchemeActivity, and the intents it
 * starts are popped from its shadow; where needed they build the target screen so its content can
 * be checked. SchemeBuilder.dispatch is also called directly against a plain host activity and
 * returns whether a route took the link.
 */
package com.baidu.rap.app.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.hao123.framework.ResourceIds;
import com.baidu.rap.R;
import com.baidu.rap.app.mine.FansActivity;
import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.rap.app.scheme.handler.SchemeHandler;
import com.baidu.rap.app.setting.SettingActivity;
import com.baidu.rap.app.webview.WebViewActivity;
import com.baidu.rap.meta.annotation.RouteOption;
import com.baidu.rap.meta.annotation.RouteTarget;
import com.baidu.rap.scheme.SchemeRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Deep links: a bdhiphop:// link opened by the system reaches SchemeActivity, whose router
 * (SchemeRouter over SchemeRegistry) starts the screen the link names or runs its handler; the web
 * screen is opened through its route; a link nothing is registered for is refused; every screen
 * the registry lists opens from its own link, and no two routes share a key.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void noConsentDialogShowing() {
        // A fresh process starts with none; an earlier test's screen may have left one marked
        // showing (the flag lives in a process-wide helper), and SchemeActivity then drops the link.
        PrivacyHelper.Companion.getInstance().markPrivacyDialogShowing(false);
    }

    @Test
    public void aLinkOpensTheSettingsScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bdhiphop://setting"));
        // setup() runs create, start and resume, so routing has already queued its start when
        // get() returns.
        Activity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();

        Intent started = shadowOf(scheme).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        // Building the settings screen from the routed intent shows that the intent alone opens
        // it, and the title check confirms its layout loaded.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        assertEquals(context.getString(R.string.setting), ((TextView) setting.findViewById(R.id.title_view)).getText().toString());
    }

    @Test
    public void aSecondLinkDeliveredToTheSchemeScreenOpensItsOwnScreen() {
        ActivityController<SchemeActivity> controller = Robolectric.buildActivity(SchemeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bdhiphop://setting"))).setup();
        // getNextStartedActivity removes the intent it returns, so popping the first link's start
        // here leaves the next read to see only what the second link starts.
        shadowOf(controller.get()).getNextStartedActivity();

        // newIntent hands the link to the already running activity instead of creating another
        // one.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("bdhiphop://author/fans")));
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(FansActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aLinkRunsItsHandlerAndTheWebScreenOpensThroughItsRoute() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The params value is URL-encoded JSON whose toast field holds the text checked below.
        // dispatch returns true once a handler takes the link.
        assertTrue(new SchemeBuilder("bdhiphop://utils/showtoast?params=%7B%22toast%22%3A%22saved%22%7D").dispatch(host));
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(ResourceIds.IdRes2.toast_text);
        assertEquals("saved", toast.getText().toString());

        WebViewActivity.openWebView(host, "http://127.0.0.1/page", "Page");
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", web.getStringExtra("url"));

        // With no registered route for the link, dispatch returns false.
        assertFalse(new SchemeBuilder("bdhiphop://nowhere/at/all").dispatch(host));
    }

    @Test
    public void eachRegisteredScreenOpensFromItsLinkAndNoTwoRoutesShareAKey() {
        List<Class<? extends SchemeHandler>> handlers = new ArrayList<>();
        List<Class<? extends Activity>> screens = new ArrayList<>();
        SchemeRegistry.registerSchemes(handlers, screens);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Set<String> keys = new HashSet<>();
        for (Class<? extends Activity> screen : screens) {
            RouteOption route = screen.getAnnotation(RouteOption.class);
            // Each link is rebuilt from the screen's own RouteOption, so the check follows the
            // annotations rather than a fixed list of links.
            String link = SchemeUrlBuilder.buildUrl(route.scheme(), route.page(), route.module());
            assertTrue(link, new SchemeBuilder(link).dispatch(host));
            // Popping each started intent keeps the host's queue in step with the loop, and the
            // link is used as the failure message so the failing route is named.
            assertEquals(link, screen.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
            // Set.add returns false for a key already seen, which flags two screens sharing a
            // link.
            assertTrue(link, keys.add(link));
        }
        for (Class<? extends SchemeHandler> handler : handlers) {
            RouteTarget route = handler.getAnnotation(RouteTarget.class);
            // Handler keys go into the same set, so a handler clashing with a screen or with
            // another handler also fails.
            assertTrue(handler.getName(), keys.add(SchemeUrlBuilder.buildUrl(route.scheme(), route.page(), route.module())));
        }
        // The expected total is fixed, so registering or removing a route means updating it.
        assertEquals(18 + 32, keys.size());
    }
}
