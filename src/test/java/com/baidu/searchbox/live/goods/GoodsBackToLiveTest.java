package com.baidu.searchbox.live.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.live.arch.ComponentArchManager;
import com.baidu.live.arch.UiComponent;
import com.baidu.live.arch.api.AbsLayoutManager;
import com.baidu.live.arch.api.ComponentFactory;
import com.baidu.live.arch.api.IArchDetailFactory;
import com.baidu.live.arch.api.IPluginTemplate;
import com.baidu.live.arch.frame.Action;
import com.baidu.live.arch.frame.IgnoredAction;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.frame.Snap;
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate;
import com.baidu.searchbox.live.show.LiveComponentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The show room's back-to-live entrance, as its factory registers it: a goods card's replay shows it, and a tap on
 * it goes back to the live stream and hides it; the room hears both.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsBackToLiveTest {

    @Test
    public void aReplayShowsTheEntranceAndItsTapGoesBackToLive() {
        LiveStore store = new LiveStore(new LiveState("3301", false, Collections.emptyMap(), IgnoredAction.INSTANCE,
                Screen.Half.INSTANCE, Snap.Preview.INSTANCE));
        List<Action> heard = new ArrayList<>();
        store.subscribe(state -> heard.add(state.getAction()));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ComponentArchManager manager = new ComponentArchManager();
        manager.attachStore(store);
        manager.setup(activity, activity.getLifecycle(), new IArchDetailFactory() {
            @Override
            public AbsLayoutManager<?> getLayoutManager() {
                return new AbsLayoutManager<FrameLayout>() {
                    @Override
                    public void initManager(ComponentArchManager manager, Context context) {
                        super.initManager(manager, context);
                        container = new FrameLayout(context);
                    }

                    @Override
                    public void addView(View view, int type) {
                        container.addView(view);
                    }

                    @Override
                    public void inflate() {
                        inflateComponentView(LiveComponentFactory.GOODS_BACK_TO_LIVE_COMPONENT, R.id.liveshow_goods_back_to_live);
                    }

                    @Override
                    public void layout() {
                    }
                };
            }

            @Override
            public List<IPluginTemplate> getAnnotatedPlugins() {
                return Collections.emptyList();
            }

            @Override
            public Map<String, List<IPluginTemplate>> getLazyPlugins() {
                return Collections.emptyMap();
            }
        });
        new LiveComponentFactory().collectComponent();
        activity.setContentView(manager.createContentView());
        View entrance = activity.findViewById(R.id.liveshow_goods_back_to_live);
        assertEquals(View.GONE, entrance.getVisibility());

        store.dispatch(new LiveAction.GoodsCardSection.ClickReplay(new LiveShoppingItemDate(), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, entrance.getVisibility());
        assertTrue(heard.toString(), heard.contains(new LiveAction.GoodsCardSection.ShowBackToLiveDone(true)));

        entrance.findViewById(R.id.liveshow_goods_back_to_live_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, entrance.getVisibility());
        assertTrue(heard.toString(), heard.contains(LiveAction.GoodsCardSection.BackToLive.INSTANCE));
        assertTrue(heard.toString(), heard.contains(new LiveAction.GoodsCardSection.ShowBackToLiveDone(false)));
    }
}
