/*
 * Hands out one process-wide manager that lazily builds the media, YY and bjh entries and caches
 * each after its first build. The constructor fills each injected holder with a provider. The
 * synchronized getters then read those holders and build an entry only while its cached field is
 * still null.
 */
package com.baidu.searchbox.live.entry;

import com.baidu.pyramid.annotation.Inject;
import com.baidu.pyramid.annotation.component.DefaultHolder;
import com.baidu.pyramid.annotation.component.Holder;
import com.baidu.pyramid.annotation.component.Provider;
import com.baidu.searchbox.live.interfaces.entry.ILiveBjhEntry;
import com.baidu.searchbox.live.interfaces.entry.ILiveMediaEntry;
import com.baidu.searchbox.live.interfaces.yy.IYYLiveNPSPlugin;
import com.baidu.searchbox.live.master.proxy.LiveBjhEntryProviderImpl;
import com.baidu.searchbox.live.yy.impl.YYLiveEntryProviderImpl;

/**
 * Holds the plug-in's entries: each is built once, by the provider injected for it, and then
 * handed out to every caller.
 */
public class LiveEntryManager {

    /**
     * Loaded by reflection in the constructor, so moving or renaming that class makes the media
     * getter return null instead of failing to compile.
     */
    private static final String MEDIA_ENTRY_PROVIDER = "com.baidu.searchbox.live.medialive.LiveMediaEntryProviderImpl";

    @Inject
    public Holder<ILiveMediaEntryProvider> mediaEntryProvider;

    @Inject
    public Holder<IYYLiveEntryProvider> yyEntryProvider;

    @Inject
    public Holder<ILiveBjhEntryProvider> bjhEntryProvider;

    private ILiveMediaEntry mediaEntry;
    private IYYLiveNPSPlugin yyEntry;
    private ILiveBjhEntry bjhEntry;

    private LiveEntryManager() {
        mediaEntryProvider = DefaultHolder.newHolder();
        // Found by name, as the registry finds a service: the room list that it opens may be absent.
        mediaEntryProvider.set(new Provider() {
            @Override
            public Object get() {
                // Any reflective failure, such as the class being absent or lacking an accessible
                // no-argument constructor, becomes a null provider instead of an exception.
                try {
                    return Class.forName(MEDIA_ENTRY_PROVIDER).newInstance();
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        });
        yyEntryProvider = DefaultHolder.newHolder();
        yyEntryProvider.set(new Provider() {
            @Override
            public Object get() {
                return new YYLiveEntryProviderImpl();
            }
        });
        bjhEntryProvider = DefaultHolder.newHolder();
        bjhEntryProvider.set(new Provider() {
            @Override
            public Object get() {
                return new LiveBjhEntryProviderImpl();
            }
        });
    }

    /**
     * Initialization-on-demand holder: the JVM builds INSTANCE once, on the first getInstance
     * call, with class-init locking instead of explicit locks.
     */
    private static class Holder2 {
        private static final LiveEntryManager INSTANCE = new LiveEntryManager();
    }

    public static LiveEntryManager getInstance() {
        return Holder2.INSTANCE;
    }

    public synchronized ILiveMediaEntry getMediaEntry() {
        // When the holder yields null the getter returns null, and every later call asks again,
        // since nothing was cached.
        if (mediaEntry == null && mediaEntryProvider.get() != null) {
            mediaEntry = mediaEntryProvider.get().buildMediaEntry();
        }
        return mediaEntry;
    }

    /**
     * Synchronized on the manager like the other getters, so two threads can't each build and
     * store a YY entry.
     */
    public synchronized IYYLiveNPSPlugin getYyEntry() {
        if (yyEntry == null) {
            yyEntry = yyEntryProvider.get().buildYYLiveEntry();
        }
        return yyEntry;
    }

    public synchronized ILiveBjhEntry getBjhEntry() {
        if (bjhEntry == null) {
            bjhEntry = bjhEntryProvider.get().buildBjhEntry();
        }
        return bjhEntry;
    }
}
