/*
 * Resolves theme-specific variants of app resources. For a resource id, each of the three lookup
 * methods takes the resource's entry and type names, prefixes the entry with the ThemeConfig theme
 * name and an underscore, and asks the app package for that name. The view setters route through
 * these lookups. The default theme, a missing variant or an exception all fall back to the
 * original resource. The two name builders and the context are static and reused by every call.
 */
package com.baidu.hao123.framework.manager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123.framework.BaseApplication;
import com.baidu.hao123.framework.handler.Logger2;

/**
 * The Class ThemeHelper.
 */
public class ThemeHelper {

    /** Builders for the themed resource name and type. */
    private static StringBuilder nameBuilder = new StringBuilder();
    /**
     * Both builders are cleared at the start of each lookup, so their contents are valid only
     * until the next lookup begins.
     */
    private static StringBuilder typeBuilder = new StringBuilder();
    
    /** The context. */
    private static Context context;
    
    /**
     * Inits the context.
     */
    private static void initContext() {
        // The context is taken from the application on first use and kept for all later calls.
        if (context == null) {
            context = BaseApplication.getInstance();
        }
    }
    
    /**
     * Gets the theme resource id.
     *
     * @param resourceId the resource id
     * @return the theme resource id
     */
    public static int getThemeResourceId(int resourceId) {
        // Zero and negative ids return 0 without any lookup.
        if (resourceId <= 0) {
            return 0;
        }
        
        initContext();
        
        try {
            String themeName = ThemeConfig.getInstance().getThemeName();
            // With theme "night" and an id whose entry is bg_main of type drawable, the lookup
            // below searches this app's package for night_bg_main of type drawable. The default
            // theme skips the lookup and keeps the id.
            if (themeName != null && !themeName.equals(ThemeConfig.DEFAULT)) {
                Resources res = context.getResources();
                nameBuilder.delete(0, nameBuilder.length());
                typeBuilder.delete(0, typeBuilder.length());
                nameBuilder.append(themeName).append("_")
                        .append(res.getResourceEntryName(resourceId));
                typeBuilder.append(res.getResourceTypeName(resourceId));
                int id = res.getIdentifier(nameBuilder.toString(),
                        typeBuilder.toString(), context.getPackageName());
                // getIdentifier returns 0 when no resource has that name, so the miss is logged
                // and the original id is returned.
                if (id > 0) {
                    return id;
                } else {
                    Logger2.log("ThemeHelper", "未找到主题资源" + nameBuilder.toString());
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            // After any failure, the original id is still returned below.
            System.gc();
        }

        return resourceId;
    }
    
    /**
     * Gets the theme drawable.
     *
     * @param resourceId the resource id
     * @return the theme drawable
     */
    public static Drawable getThemeDrawable(int resourceId) {
        if (resourceId <= 0) {
            return null;
        }
        initContext();
        try {
            String themeName = ThemeConfig.getInstance().getThemeName();
            if (themeName != null && !themeName.equals(ThemeConfig.DEFAULT)) {
                Resources res = context.getResources();
                nameBuilder.delete(0, nameBuilder.length());
                typeBuilder.delete(0, typeBuilder.length());
                nameBuilder.append(themeName).append("_")
                        .append(res.getResourceEntryName(resourceId));
                typeBuilder.append(res.getResourceTypeName(resourceId));

                int id = res.getIdentifier(nameBuilder.toString(), typeBuilder.toString(),
                        context.getPackageName());
                if (id > 0) {
                    Resources currentRes = context.getResources();
                    // A themed match returns at once; every other path reaches the unthemed load
                    // below.
                    return currentRes.getDrawable(id);
                } else {
                    Logger2.log("ThemeHelper", "未找到主题资源" + nameBuilder.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.gc();
        }
        // Falls back to the original drawable; null comes back only if this load also throws.
        try {
            Resources currentRes = context.getResources();
            return currentRes.getDrawable(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            System.gc();
        }
        return null;
    }
    
    /**
     * Gets the theme color.
     *
     * @param resourceId the resource id
     * @return the theme color
     */
    public static int getThemeColor(int resourceId) {
        if (resourceId <= 0) {
            return 0;
        }
        initContext();
        try {
            String themeName = ThemeConfig.getInstance().getThemeName();
            if (themeName != null && !themeName.equals(ThemeConfig.DEFAULT)) {
                Resources res = context.getResources();
                nameBuilder.delete(0, nameBuilder.length());
                typeBuilder.delete(0, typeBuilder.length());
                nameBuilder.append(themeName).append("_")
                        .append(res.getResourceEntryName(resourceId));
                typeBuilder.append(res.getResourceTypeName(resourceId));

                int id = res.getIdentifier(nameBuilder.toString(), typeBuilder.toString(),
                        context.getPackageName());
                if (id > 0) {
                    Resources currentRes = context.getResources();
                    return currentRes.getColor(id);
                } else {
                    Logger2.log("ThemeHelper", "未找到主题资源" + nameBuilder.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.gc();
        }
        try {
            Resources currentRes = context.getResources();
            // Falls back to the original color. If this load also throws, 0 is returned, which as
            // an ARGB value is fully transparent.
            return currentRes.getColor(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            System.gc();
        }
        return 0;
    }
    
    /**
     * Sets the theme drawable.
     *
     * @param imageView the image view
     * @param resourceId the resource id
     */
    public static void setThemeDrawable(ImageView imageView, int resourceId) {
        if (imageView != null) {
            // A null drawable from a failed lookup clears the image.
            imageView.setImageDrawable(getThemeDrawable(resourceId));
        }
    }
    
    /**
     * Sets the theme text color.
     *
     * @param textView the text view
     * @param resourceId the resource id
     */
    public static void setThemeTextColor(TextView textView, int resourceId) {
        if (textView != null) {
            // A failed lookup yields color 0, so the text is drawn transparent.
            textView.setTextColor(getThemeColor(resourceId));
        }
    }
    
    /**
     * Sets the theme background.
     *
     * @param view the view
     * @param resourceId the resource id
     */
    public static void setThemeBackground(View view, int resourceId) {
        if (view != null) {
            int left = view.getPaddingLeft();
            int right = view.getPaddingRight();
            int top = view.getPaddingTop();
            int bottom = view.getPaddingBottom();
            // Setting a background resource can replace the view's padding with the drawable's
            // own, so the four sides saved above are restored afterwards.
            view.setBackgroundResource(getThemeResourceId(resourceId));
            view.setPadding(left, top, right, bottom);
        }
    }
    
}
