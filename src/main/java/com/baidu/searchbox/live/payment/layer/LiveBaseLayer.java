package com.baidu.searchbox.live.payment.layer;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.player.UniversalPlayer;
import com.baidu.searchbox.player.event.VideoEvent;
import com.baidu.searchbox.player.layer.ILayer;
import com.baidu.searchbox.player.layer.LayerContainer;

/**
 * The base of the plug-in's player layers: a layer made with the app's context, its view, the
 * player it is inserted in, and the events it subscribes to.
 */
public abstract class LiveBaseLayer implements ILayer {

    protected Context mContext = LiveSdkRuntime.INSTANCE.getAppContext();

    private LayerContainer mLayerContainer;

    public void initLayer() {
    }

    public abstract View getContentView();

    @Override
    public View getContentView(Context context) {
        return getContentView();
    }

    public int[] getSubscribeEvent() {
        return new int[0];
    }

    public Context getAppContext() {
        return LiveSdkRuntime.INSTANCE.getAppContext();
    }

    /** The player this layer is inserted in. */
    public UniversalPlayer<?> getBindPlayer() {
        return mLayerContainer == null ? null : mLayerContainer.getBindPlayer();
    }

    @Override
    public void setLayerContainer(LayerContainer container) {
        mLayerContainer = container;
    }

    @Override
    public LayerContainer getLayerContainer() {
        return mLayerContainer;
    }

    @Override
    public void onLayerEventNotify(VideoEvent event) {
    }
}
