/*
 * Fills two caller-owned lists with the classes the scheme system works from: 18 Activity classes
 * and 32 SchemeHandler classes. Only Class objects are added; nothing is instantiated or started
 * here, so building and running handlers is left to whoever reads the lists. The generic bounds
 * make the compiler reject any class that does not extend SchemeHandler or Activity, which is why
 * classes named Matcher, Handler or Scheme can sit in the same list.
 */
package com.baidu.rap.scheme;

import android.app.Activity;

import com.baidu.rap.app.beat.BeatStyleActivity;
import com.baidu.rap.app.clubhouse.ClubHouseMainActivity;
import com.baidu.rap.app.developer.SwitchHostHandler;
import com.baidu.rap.app.dynamic.DynamicDetailActivity;
import com.baidu.rap.app.main.MainActivity;
import com.baidu.rap.app.mine.FansActivity;
import com.baidu.rap.app.mine.FollowActivity;
import com.baidu.rap.app.mine.InvitedFriendsActivity;
import com.baidu.rap.app.mine.InvitedPageActivity;
import com.baidu.rap.app.mine.MineActivity;
import com.baidu.rap.app.mine.userinfoedit.UserInfoEditActivity;
import com.baidu.rap.app.news.NewsActivity;
import com.baidu.rap.app.news.view.BattleListActivity;
import com.baidu.rap.app.scheme.handlers.LoginSchemeHandler;
import com.baidu.rap.app.scheme.handlers.ShareSchemeMatcher;
import com.baidu.rap.app.scheme.handlers.CopyHandler;
import com.baidu.rap.app.scheme.handlers.GiftPanelMatcher;
import com.baidu.rap.app.scheme.handlers.CreateRoomMatcher;
import com.baidu.rap.app.scheme.handlers.BottomPanelMatcher;
import com.baidu.rap.app.scheme.handlers.SelectTopicMatcher;
import com.baidu.rap.app.scheme.external.AppInstallScheme;
import com.baidu.rap.app.scheme.handlers.SpeedLogHandler;
import com.baidu.rap.app.scheme.handlers.DoNothingHandler;
import com.baidu.rap.app.scheme.handlers.PublisherMatcher;
import com.baidu.rap.app.scheme.handlers.ShareHandler;
import com.baidu.rap.app.scheme.handlers.CloseBottomPanelMatcher;
import com.baidu.rap.app.scheme.handlers.RoomFeedMatcher;
import com.baidu.rap.app.scheme.handlers.UploadMatcher;
import com.baidu.rap.app.scheme.handlers.HideLoadingHandler;
import com.baidu.rap.app.scheme.handlers.CloseHandler;
import com.baidu.rap.app.scheme.handlers.JoinRoomMatcher;
import com.baidu.rap.app.scheme.handlers.SetShareHandler;
import com.baidu.rap.app.scheme.handlers.FeedbackMatcher;
import com.baidu.rap.app.scheme.handlers.SetStyleHandler;
import com.baidu.rap.app.scheme.handlers.SwipeBackHandler;
import com.baidu.rap.app.scheme.handlers.StatusBarHeightHandler;
import com.baidu.rap.app.scheme.handlers.WebAlertHandler;
import com.baidu.rap.app.scheme.handlers.ShowToastHandler;
import com.baidu.rap.app.scheme.handlers.ExternalSchemeHandler;
import com.baidu.rap.app.scheme.handlers.ChatScheme;
import com.baidu.rap.app.scheme.handlers.ReportScheme;
import com.baidu.rap.app.scheme.handlers.LiveRoomScheme;
import com.baidu.rap.app.scheme.handlers.WebBackHandler;
import com.baidu.rap.app.scheme.external.LaunchThirdAppScheme;
import com.baidu.rap.app.scheme.handler.SchemeHandler;
import com.baidu.rap.app.setting.SettingActivity;
import com.baidu.rap.app.songedit.FreeStyleSongEditActivity;
import com.baidu.rap.app.songedit.SongEditActivity;
import com.baidu.rap.app.videoplay.VideoPlayActivity;
import com.baidu.rap.app.webview.WebViewActivity;
import com.baidu.rap.app.webview.WebViewTopicActivity;

import java.util.List;

public class SchemeRegistry {
    /**
     * Only appends: existing entries are kept and none are checked, so a second call puts each
     * class in the lists twice. Both lists must be non-null and accept add, since a read-only List
     * throws UnsupportedOperationException on its first add and stops the registration there.
     */
    public static void registerSchemes(List<Class<? extends SchemeHandler>> matchers, List<Class<? extends Activity>> startActivities) {
        // The activity list is filled completely before any matcher is added, so if adding to
        // startActivities fails, matchers is left exactly as the caller passed it.
        startActivities.add(DynamicDetailActivity.class);
        startActivities.add(VideoPlayActivity.class);
        startActivities.add(BeatStyleActivity.class);
        startActivities.add(MineActivity.class);
        startActivities.add(FansActivity.class);
        startActivities.add(InvitedFriendsActivity.class);
        startActivities.add(InvitedPageActivity.class);
        startActivities.add(BattleListActivity.class);
        startActivities.add(ClubHouseMainActivity.class);
        startActivities.add(MainActivity.class);
        startActivities.add(SettingActivity.class);
        startActivities.add(FollowActivity.class);
        startActivities.add(UserInfoEditActivity.class);
        startActivities.add(NewsActivity.class);
        startActivities.add(SongEditActivity.class);
        startActivities.add(FreeStyleSongEditActivity.class);
        startActivities.add(WebViewTopicActivity.class);
        startActivities.add(WebViewActivity.class);

        // Matchers are appended in the order written; a caller that walks the list front to back
        // meets RoomFeedMatcher first and SwitchHostHandler last, so moving a line changes which
        // entry such a caller tries first.
        matchers.add(RoomFeedMatcher.class);
        matchers.add(SelectTopicMatcher.class);
        matchers.add(UploadMatcher.class);
        matchers.add(CloseBottomPanelMatcher.class);
        matchers.add(BottomPanelMatcher.class);
        matchers.add(GiftPanelMatcher.class);
        matchers.add(FeedbackMatcher.class);
        matchers.add(PublisherMatcher.class);
        matchers.add(ChatScheme.class);
        matchers.add(ReportScheme.class);
        matchers.add(LiveRoomScheme.class);
        matchers.add(ShareSchemeMatcher.class);
        matchers.add(JoinRoomMatcher.class);
        matchers.add(CreateRoomMatcher.class);
        matchers.add(WebAlertHandler.class);
        matchers.add(DoNothingHandler.class);
        matchers.add(LoginSchemeHandler.class);
        matchers.add(CloseHandler.class);
        matchers.add(ShowToastHandler.class);
        matchers.add(ExternalSchemeHandler.class);
        matchers.add(CopyHandler.class);
        matchers.add(WebBackHandler.class);
        matchers.add(SwipeBackHandler.class);
        matchers.add(SpeedLogHandler.class);
        matchers.add(StatusBarHeightHandler.class);
        // AppInstallScheme and LaunchThirdAppScheme come from the scheme.external package, yet
        // satisfy the same SchemeHandler bound as the handlers around them.
        matchers.add(AppInstallScheme.class);
        matchers.add(LaunchThirdAppScheme.class);
        matchers.add(SetStyleHandler.class);
        matchers.add(SetShareHandler.class);
        matchers.add(ShareHandler.class);
        matchers.add(HideLoadingHandler.class);
        // SwitchHostHandler is the only matcher taken from the developer package, and it is
        // registered with no condition, like every other entry.
        matchers.add(SwitchHostHandler.class);
    }
}
