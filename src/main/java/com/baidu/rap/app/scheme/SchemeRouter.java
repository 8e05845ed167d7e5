/*
 * Singleton front for a SchemeDispatcher: building the first instance fills the dispatcher with
 * the handler classes and activity classes listed by SchemeRegistry, and route passes each valid
 * scheme to it. The registry is read once, inside the private constructor, so those registrations
 * hold for the life of the process.
 */
package com.baidu.rap.app.scheme;

import android.app.Activity;
import android.content.Context;

import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.rap.app.scheme.dispatch.SchemeDispatcher;
import com.baidu.rap.app.scheme.handler.SchemeHandler;
import com.baidu.rap.scheme.SchemeRegistry;

import java.util.ArrayList;
import java.util.List;

public class SchemeRouter {
    private static final String TAG = "com.baidu.rap.app.scheme.case";
    private static SchemeRouter instance;
    private final SchemeDispatcher router = new SchemeDispatcher();

    private SchemeRouter() {
        registerHandlers();
    }

    public static SchemeRouter getInstance() {
        if (instance == null) {
            synchronized (SchemeRouter.class) {
                // The second check under the lock keeps racing first callers from building two
                // routers.
                if (instance == null) {
                    instance = new SchemeRouter();
                }
            }
        }
        return instance;
    }

    private void registerHandlers() {
        List<Class<? extends Activity>> handlerClazzes = new ArrayList<>();
        List<Class<? extends SchemeHandler>> handlers = new ArrayList<>();
        // SchemeRegistry fills both lists; handlers are then registered before activities.
        SchemeRegistry.registerSchemes(handlers, handlerClazzes);
        for (Class<? extends SchemeHandler> handler : handlers) {
            registerHandler(handler);
        }
        for (Class<? extends Activity> handlerClazz : handlerClazzes) {
            registerActivity(handlerClazz);
        }
    }

    private void registerActivity(Class<? extends Activity> activity) {
        router.registerActivity(activity);
    }

    private void registerHandler(Class<? extends SchemeHandler> handler) {
        router.registerHandler(handler);
    }

    public boolean route(Context context, SchemeBuilder scheme) {
        // A null context, scheme or scheme URI returns false without reaching the dispatcher;
        // otherwise the dispatcher's result is returned as is.
        if (context == null || scheme == null || scheme.getUri() == null) {
            Logger2.warn(TAG, "params is not null");
            return false;
        }
        return router.dispatch(context, scheme);
    }
}
