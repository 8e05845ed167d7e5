/*
 * Keeps one shared ResLoader per package name in a static map. init reads res-manifest.json from
 * assets and binds or rebinds a loader for each listed package, while getLoader hands out
 * placeholders for names it has not seen. After init, or if reading the manifest fails, every
 * loader still without a SysSoLoader is disabled, so it reports itself loaded.
 */
package com.baidu.rap.app.resource;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResManager {

    public static final String TURBONET = "res-turbonet";
    public static final String PLAYER = "res-player";

    private static HashMap<String, ResLoader> loaders = new HashMap<>();

    private static boolean initialized = false;

    public synchronized static void init(Context context) {
        // Set before parsing, so getLoader treats later unknown names as disabled even when the
        // manifest could not be read.
        initialized = true;

        InputStream manifestStream = null;
        try {
            AssetManager assetManager = context.getAssets();
            manifestStream = assetManager.open("res-manifest.json");
            int size = manifestStream.available();
            byte[] buffer = new byte[size];
            manifestStream.read(buffer);

            JSONObject manifest = new JSONObject(new String(buffer));
            JSONArray packages = manifest.getJSONArray("packages");
            for (int i = 0; i < packages.length(); i++) {
                JSONObject item = packages.getJSONObject(i);
                ResPackage resPackage = ResPackage.fromJson(item);
                if (loaders.containsKey(resPackage.getName()) == false) {
                    loaders.put(resPackage.getName(), new ResLoader(context, resPackage));
                } else {
                    // A placeholder made earlier by getLoader is bound here in place, so
                    // references callers already hold start working.
                    loaders.get(resPackage.getName()).pkg(context, resPackage);
                }
            }

            // At this point only placeholders for packages missing from the manifest remain
            // unprepared.
            for (ResLoader loader : loaders.values()) {
                if (loader.isPrepared() == false) {
                    loader.disable();
                }
            }
        } catch (Exception ex) {
            for (ResLoader loader : loaders.values()) {
                if (loader.isPrepared() == false) {
                    loader.disable();
                }
            }
        } finally {
            if (manifestStream != null) {
                try {
                    manifestStream.close();
                } catch (IOException e) {}
            }
        }


    }

    public synchronized static ResLoader getLoader(String pkg) {
        if (loaders.containsKey(pkg) == false) {
            // Before init the placeholder stays enabled and unbound so that init can bind it
            // later; after init it is disabled straight away.
            ResLoader loader = new ResLoader(null, null);
            if (initialized) {
                loader.disable();
            }
            loaders.put(pkg, loader);
        }
        return loaders.get(pkg);
    }
}
