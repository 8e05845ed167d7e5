package com.baidu.rap.app.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.rap.HomeActivityHelper;
import com.baidu.rap.R;
import com.baidu.rap.app.badge.BadgeManager;
import com.baidu.rap.app.login.LoginCallback2;
import com.baidu.rap.app.login.LoginFlow;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.main.home.CreationFragment;
import com.baidu.rap.app.main.home.HomePageFragment;
import com.baidu.rap.app.main.home.MagnetFieldFragment;
import com.baidu.rap.app.main.home.MineFragment;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.splash.SplashActivity;
import com.baidu.rap.app.videoplay.report.ReportApi;
import com.baidu.rap.config.update.UpdateChecker;
import com.baidu.rap.infrastructure.activity.BaseActivity;
import com.baidu.rap.meta.annotation.RouteOption;
import com.pridatec.dialog.CommentDialog;

import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;

import org.json.JSONObject;

/**
 * The main screen: the tab bar (stage, magnet field, creation, mine) over the tab fragments, and
 * the comment panel the stage opens. It is the home of the app's links
 * (bdhiphop://main/mainList?params={"mainTab": ..., "msgTab": ..., "uk": ..., "isInvite": ...}),
 * which choose the tab, the message tab the message centre opens on, and the invitation to follow.
 */
@RouteOption(page = "main", module = "/mainList")
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static final int TAB_HOME = 0;
    public static final int TAB_MAGNET = 1;
    public static final int TAB_CREATION = 2;
    public static final int TAB_MINE = 3;

    private static final String[] TAB_NAMES = {"home", "magnet", "creation", "mine"};
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_magnet, R.id.tab_creation, R.id.tab_mine};
    private static final int[] TAB_TEXTS = {R.string.main_tab_home, R.string.main_tab_magnet,
            R.string.main_tab_creation, R.string.main_tab_mine};

    private static boolean sPlayBlocked = true;

    private final NavigateTabLayout[] tabViews = new NavigateTabLayout[TAB_IDS.length];
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private int currentTab = -1;
    private boolean isPaused;
    private boolean isPushDialogShown;
    private CommentDialog commentDialog;
    private String msgTab = "interact";
    private String inviteUk;
    private boolean invite;
    private int chatUnread;
    private int officialUnread;
    private int interactUnread;

    /**
     * Opens the main screen on top of a fresh task, as the links and notifications do.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * True while no main screen is in the foreground, or a dialog over it holds the player.
     */
    public static boolean isPlayBlocked() {
        return sPlayBlocked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logPage = "index";
        setContentView(R.layout.activity_main);
        commentDialog = findViewById(R.id.comment_dialog);
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabViews[i] = findViewById(TAB_IDS[i]);
            tabViews[i].setTabContent(getString(TAB_TEXTS[i]));
            tabViews[i].setOnClickListener(this);
        }
        selectTab(TAB_HOME);
        BadgeManager.getInstance().initFromHomeActivity();
        HomeActivityHelper.getInstance().notifyChanged(HomeActivityHelper.STATE_CREATED);
        UpdateChecker.checkUpdate(this, false, false, new MainActivityUpdateCallback());
        handleIntent(getIntent());
        loadOfficialUnread();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * The splash hands on the scheme of the ad the user tapped.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String adScheme = intent.getStringExtra(SplashActivity.SHOW_AD);
        if (!TextUtils.isEmpty(adScheme)) {
            intent.removeExtra(SplashActivity.SHOW_AD);
            new SchemeBuilder(adScheme).dispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        updatePlayBlocked();
        HomeActivityHelper.getInstance().notifyChanged(HomeActivityHelper.STATE_RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        updatePlayBlocked();
        HomeActivityHelper.getInstance().notifyChanged(HomeActivityHelper.STATE_PAUSED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sPlayBlocked = true;
        HomeActivityHelper.getInstance().notifyChanged(HomeActivityHelper.STATE_DESTROYED);
    }

    private void updatePlayBlocked() {
        sPlayBlocked = isPaused || isPushDialogShown;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                selectTab(i);
                return;
            }
        }
    }

    /**
     * Shows the tab's fragment (made on first use) and hides the others.
     */
    public void selectTab(int index) {
        if (index < 0 || index >= TAB_IDS.length || index == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            ft.add(R.id.main_container, fragments[index], TAB_NAMES[index]);
        } else {
            ft.show(fragments[index]);
        }
        ft.commitNowAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
            tabViews[i].setTextColor(i == index ? R.color.white : R.color.white_alpha50);
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case TAB_MAGNET:
                return MagnetFieldFragment.Companion.newInstance();
            case TAB_CREATION:
                return new CreationFragment();
            case TAB_MINE:
                return MineFragment.Companion.create();
            default:
                return HomePageFragment.create();
        }
    }

    /**
     * Selects a tab by the name links use: "home", "magnet", "creation" or "mine".
     */
    public void selectTabByName(String name) {
        for (int i = 0; i < TAB_NAMES.length; i++) {
            if (TAB_NAMES[i].equals(name)) {
                selectTab(i);
                return;
            }
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isPushDialogShown() {
        return isPushDialogShown;
    }

    public void setPushDialogShow(boolean shown) {
        isPushDialogShown = shown;
        updatePlayBlocked();
    }

    public CommentDialog getCommentDialog() {
        return commentDialog;
    }

    /**
     * The message tab ("interact", "battle", "official", "chat") the message centre opens on.
     */
    public void setMsgTab(String msgTab) {
        this.msgTab = msgTab;
    }

    public String getMsgTab() {
        return msgTab;
    }

    /**
     * The magnet tab shows a dot while the magnet field has news the user has not seen.
     */
    public void updateMagnetTab(boolean hasNews) {
        NavigateTabLayout tab = tabViews[TAB_MAGNET];
        if (hasNews) {
            tab.setBadgeTabContent(getString(R.string.main_tab_magnet));
        } else {
            tab.setTabContent(getString(R.string.main_tab_magnet));
        }
    }

    public void setInviteUk(String uk) {
        inviteUk = uk;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    /**
     * An invitation link (uk and isInvite=true) asks a signed-out user to sign in, and reports the
     * invitation for the signed-in user.
     */
    public void checkInviteFlow() {
        if (!invite || TextUtils.isEmpty(inviteUk)) {
            return;
        }
        final String uk = inviteUk;
        invite = false;
        if (UserEntity.get().isLogin()) {
            ReportApi.Companion.report(uk, "invite", null);
            return;
        }
        LoginFlow.startLogin(this, new LoginCallback2() {
            @Override
            public void onSuccess() {
                ReportApi.Companion.report(uk, "invite", null);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void updateChatUnread(int count) {
        chatUnread = Math.max(0, count);
        updateMineBadge();
    }

    public void subtractUnread(String count) {
        int n = 0;
        try {
            n = Integer.parseInt(count);
        } catch (NumberFormatException ignored) {
            // a count the server left empty subtracts nothing
        }
        interactUnread = Math.max(0, interactUnread - n);
        updateMineBadge();
    }

    public void clearOfficialUnread() {
        officialUnread = 0;
        updateMineBadge();
    }

    private void updateMineBadge() {
        NavigateTabLayout tab = tabViews[TAB_MINE];
        if (chatUnread + officialUnread + interactUnread > 0) {
            tab.setBadgeTabContent(getString(R.string.main_tab_mine));
        } else {
            tab.setTabContent(getString(R.string.main_tab_mine));
        }
    }

    /**
     * Asks the message centre for the unread official and interaction messages, for the mine tab's
     * dot.
     */
    private void loadOfficialUnread() {
        MVideoClient.getInstance().call(new MainActivityMessageRequest(), new MVideoCallback() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (response.optInt("errno", -1) != 0 || data == null) {
                    return;
                }
                officialUnread = data.optInt("official_unread", 0);
                interactUnread = data.optInt("interact_unread", 0);
                updateMineBadge();
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }
}
