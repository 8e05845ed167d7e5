/*
 * Drives sign-in and sign-out from the settings screen against an in-process API server. Setup
 * records consent and device tracking as the app would after agreement. Teardown logs out so a
 * signed-in user does not carry into the next test. The sign-in screen is built from the intent
 * the tap started and is filled in through its first two views.
 */
package com.baidu.rap.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.ScreenPrinter;
import com.baidu.rap.UserTaps;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.main.MainActivity;
import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.sapi2.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandInServer;

/**
 * Sign-in and sign-out from the settings screen: a signed-out user's tap on the account item opens
 * the sign-in screen, whose answer signs the app in; the logout item, once confirmed, signs out and
 * goes back to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiStandInServer();
        // commit writes synchronously, so the host is set before the settings screen makes any
        // request.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("server_host", server.start()).commit();
        // what the privacy dialog does when the user agrees (the push channel starts with it)
        PrivacyHelper.Companion.getInstance().agreePrivacyProtocol();
        ((Application) RuntimeEnvironment.getApplication()).trackDeviceInfo(false);
    }

    @After
    public void tearDown() {
        // Logging out returns the shared user state to signed-out, whatever point the test
        // reached.
        UserEntity.get().logout();
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAccountItemSignsInAndTheLogoutItemSignsOut() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(UserEntity.get().isLogin());

        UserTaps.tap(settings.findViewById(R.id.account));
        // The tap's result goes through the main looper, so the start is read only after idling.
        idle();
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        // The form is the content view's first child: child 0 is the name field and child 1 the
        // submit control. Reordering the form's views breaks these lookups.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("alba");
        form.getChildAt(1).performClick();
        // Idling runs the sign-in answer, after which the user is signed in with the typed name as
        // nick.
        idle();
        assertTrue(UserEntity.get().isLogin());
        assertEquals("alba", UserEntity.get().nick);

        UserTaps.tap(settings.findViewById(R.id.logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Prints the confirm dialog's rendered window, which the fixed qualifiers and native
        // graphics make possible.
        ScreenPrinter.print("sign-out-confirm", confirm.getWindow().getDecorView());
        // user_first_btn is the control that confirms the sign-out.
        UserTaps.tap(confirm.findViewById(R.id.user_first_btn));
        idle();
        assertFalse(UserEntity.get().isLogin());
        assertEquals(MainActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Confirming starts the main screen from settings and finishes the settings screen.
        assertTrue(settings.isFinishing());
    }
}
