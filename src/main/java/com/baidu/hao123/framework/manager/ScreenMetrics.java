package com.baidu.hao123.framework.manager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.hao123.framework.BaseApplication;

import java.lang.reflect.Field;

/**
 * The Class ScreenMetrics.
 */
public class ScreenMetrics {

    /** The context. */
    private Context context = null;

    /**
     * Gets the width pixels.
     *
     * @return the width pixels
     */
    public int getWidthPixels() {
        return widthPixels;
    }

    /** The width pixels. */
    private int widthPixels;

    /** The height pixels. */
    private int heightPixels;
    
    /** The density. */
    private double density;
    
    /** The density dpi. */
    private int densityDpi;
    
    /** The status bar height. */
    private float statusBarHeight;

    /** The Constant LOCK. */
    private static final byte[] LOCK = new byte[0];

    /** The instance. */
    private static ScreenMetrics instance = null;

    /**
     * Gets the single instance of ScreenMetrics.
     *
     * @return single instance of ScreenMetrics
     */
    public static final ScreenMetrics getInstance() {
        // On the first call, metrics are measured once from BaseApplication and kept. Later
        // rotation or display changes are not reflected.
        synchronized (LOCK) {
            if (instance == null) {
                Context context = BaseApplication.getInstance();
                instance = new ScreenMetrics(context);
            }
            return instance;
        }
    }

    /**
     * Instantiates a new screen metrics.
     *
     * @param context the context
     */
    private ScreenMetrics(Context context) {
        this.context = context;
        loadMetrics();
    }

    /**
     * Load metrics.
     */
    private void loadMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // Reads the default display's metrics as they are at this moment.
        wm.getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        density = dm.density;
        densityDpi = dm.densityDpi;
        
        loadStatusBarHeight();
    }
    
    /**
     * Load status bar height.
     */
    private void loadStatusBarHeight(){
        try {
            // Takes the status_bar_height resource id from the platform's internal dimen class by
            // reflection. Any failure is printed and leaves statusBarHeight at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimen = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds an int resource id, which is parsed from its string form.
            int resId = Integer.parseInt(field.get(dimen).toString());
            // getDimensionPixelSize converts the dimension to whole pixels.
            statusBarHeight = BaseApplication.getInstance().getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
