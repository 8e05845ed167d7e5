/*
 * Maps route keys to Activity or SchemeHandler classes and sends each SchemeBuilder to its match.
 * Registration reads the route annotation on a class and builds a key from its scheme, page and
 * module. Dispatch builds the same kind of key from the URI's scheme, host and path, so a class
 * must be registered before dispatch can find it. External builders skip the lookup and always go
 * to ExternalSchemeHandler.
 */
package com.baidu.rap.app.scheme.dispatch;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.R;
import com.baidu.rap.app.scheme.PendingSchemeHandler;
import com.baidu.rap.app.scheme.SchemeBackInfo;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.SchemeUrlBuilder;
import com.baidu.rap.app.scheme.handler.SchemeHandler;
import com.baidu.rap.app.scheme.handlers.ActivityHandler;
import com.baidu.rap.app.scheme.handlers.ExternalSchemeHandler;
import com.baidu.rap.meta.annotation.RouteOption;
import com.baidu.rap.meta.annotation.RouteTarget;

import java.util.HashMap;
import java.util.Map;

/**
 * scheme分发：按scheme、host、path查找注册的Activity或Handler
 */
public class SchemeDispatcher {
    /**
     * Activities and handlers share one map, so a later registration with the same key replaces
     * the earlier class whatever its kind.
     */
    private final Map<String, Class> registry;

    public SchemeDispatcher() {
        registry = new HashMap<>();
    }

    public void registerActivity(Class<? extends Activity> activityClazz) {
        if (activityClazz == null) {
            return;
        }
        // A class without the annotation gets no key; it is only logged and never registered.
        String key = activityKey(activityClazz.getAnnotation(RouteOption.class));
        if (key != null) {
            registry.put(key, activityClazz);
        } else {
            Logger2.error("SchemeDispatcher", "匹配器没有配置@Schemer " + activityClazz.getName());
        }
    }

    public void registerHandler(Class<? extends SchemeHandler> clazz) {
        if (clazz == null) {
            return;
        }
        String key = handlerKey(clazz.getAnnotation(RouteTarget.class));
        if (key != null) {
            registry.put(key, clazz);
        } else {
            Logger2.error("SchemeDispatcher", "匹配器没有配置@Schemer " + clazz.getName());
        }
    }

    private String activityKey(RouteOption option) {
        return option != null ? buildKey(option.scheme(), option.page(), option.module()) : null;
    }

    private String handlerKey(RouteTarget target) {
        return target != null ? buildKey(target.scheme(), target.page(), target.module()) : null;
    }

    /**
     * Lookups pass the URI host and path in the page and module positions, so a key matches only
     * if SchemeUrlBuilder builds it the same way on both sides.
     */
    private String buildKey(String scheme, String page, String module) {
        return SchemeUrlBuilder.buildUrl(scheme, page, module);
    }

    @Nullable
    private Class findTarget(SchemeBuilder schemeBuilder) {
        Class target;
        if (!schemeBuilder.isExternal()) {
            String key = buildKey(schemeBuilder.getUri().getScheme(), schemeBuilder
                    .getUri().getHost(), schemeBuilder.getUri()
                    .getPath());
            target = registry.get(key);
        } else {
            target = ExternalSchemeHandler.class;
        }
        return target;
    }

    private boolean runHandler(Class<? extends SchemeHandler> handlerClazz, Context context, SchemeBuilder schemeBuilder) {
        try {
            // A new handler is made for each dispatch through its no-argument constructor; without
            // one, the exception is caught below and the result is false.
            SchemeHandler schemeHandler = handlerClazz.newInstance();
            SchemeBackInfo schemeBackInfo = schemeBuilder.getBackAction();
            if (null != schemeBackInfo) {
                // The back scheme is stored as pending before the handler runs, unless the back
                // info's type is push.
                if (!"push".equals(schemeBackInfo.getType())) {
                    // 非push来源时记录可回退的scheme
                    PendingSchemeHandler.getInstance().setPendingScheme(schemeBuilder.getBackAction().getScheme());
                }
            }
            return schemeHandler.handle(context, schemeBuilder);
        } catch (Throwable throwable) {
            Logger2.error("SchemeDispatcher", "匹配器执行失败" + throwable.toString());
        }
        return false;
    }

    private boolean startActivity(Class<? extends Activity> activityClazz, Context context, SchemeBuilder schemeBuilder) {
        return new ActivityHandler(activityClazz).handle(context, schemeBuilder);
    }

    public boolean dispatch(Context context, SchemeBuilder schemeBuilder) {
        if (schemeBuilder == null || schemeBuilder.getUri() == null) {
            return false;
        }
        Class target = findTarget(schemeBuilder);
        if (target == null) {
            Logger2.error("SchemeDispatcher", "没有相匹配的scheme，请检查格式是否符合规范 " + schemeBuilder.getUri());
            return false;
        } else if (Activity.class.isAssignableFrom(target)) {
            return startActivity(target, context, schemeBuilder);
        } else if (SchemeHandler.class.isAssignableFrom(target)) {
            return runHandler(target, context, schemeBuilder);
        } else {
            Logger2.error("SchemeDispatcher", "不支持的scheme匹配器");
            ToastUtil2.showLongToast(R.string.need_update);
            return false;
        }

    }

}
