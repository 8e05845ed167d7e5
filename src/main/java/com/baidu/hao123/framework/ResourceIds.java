/*
 * Re-exposes the framework's generated R ids under nested classes grouped as styleable attributes,
 * strings, layouts, view ids, colors and drawables, so widget code reads them from one place. Each
 * field takes its value from R when its class is initialized.
 */
package com.baidu.hao123.framework;

/**
 * The framework's resources, grouped by type, as its widgets name them.
 */
public final class ResourceIds {

    /**
     * Private constructor: only the nested constant classes are used, never an instance.
     */
    private ResourceIds() {
    }

    /**
     * Each int[] styleable lists, in order, the attributes obtainStyledAttributes reads; each int
     * beside it is an index into the returned TypedArray, not a resource id.
     */
    public static final class Attrs {
        public static final int[] DataContext = R.styleable.DataContext;
        public static final int DataContext_binding_text = R.styleable.DataContext_binding_text;
        public static final int DataContext_binding_onclick = R.styleable.DataContext_binding_onclick;
        public static final int DataContext_binding_background = R.styleable.DataContext_binding_background;
        public static final int DataContext_binding_forground = R.styleable.DataContext_binding_forground;
        public static final int DataContext_binding_visibility = R.styleable.DataContext_binding_visibility;
        public static final int DataContext_binding_imgsrc = R.styleable.DataContext_binding_imgsrc;
        public static final int DataContext_binding_value = R.styleable.DataContext_binding_value;
        public static final int DataContext_binding_maxval = R.styleable.DataContext_binding_maxval;
        public static final int[] ChangeTextSize = R.styleable.ChangeTextSize;
        /**
         * Index into the ChangeTextSize array above, its only attribute here.
         */
        public static final int ChangeTextSize_textSizeArrayIndex = R.styleable.ChangeTextSize_textSizeArrayIndex;
        public static final int[] MImageView = R.styleable.MImageView;
        /**
         * These three indices are read from a TypedArray obtained with the MImageView array.
         */
        public static final int MImageView_MImageView_aspectratio = R.styleable.MImageView_MImageView_aspectratio;
        public static final int MImageView_MImageView_minaspectratio = R.styleable.MImageView_MImageView_minaspectratio;
        public static final int MImageView_MImageView_maxaspectratio = R.styleable.MImageView_MImageView_maxaspectratio;
        /**
         * Only the array is exported for PullLeftToRefreshLayout; none of its attribute indices
         * are re-exposed.
         */
        public static final int[] PullLeftToRefreshLayout = R.styleable.PullLeftToRefreshLayout;
    }

    public static final class StringIds {
        public static final int scan_more = R.string.scan_more;
        public static final int release_scan_more = R.string.release_scan_more;
    }

    /**
     * Layout resources, passed to an inflater rather than to findViewById.
     */
    public static final class LayoutIds {
        public static final int item_load_more = R.layout.item_load_more;
        public static final int view_toast = R.layout.view_toast;
    }

    public static final class IdRes2 {
        public static final int myAnimView = R.id.myAnimView;
        public static final int tip_tv = R.id.tip_tv;
        public static final int toast_text = R.id.toast_text;
    }

    public static final class ColorRes2 {
        public static final int app_theme_color = R.color.app_theme_color;
    }

    /**
     * Lowercase, unlike its siblings, matching R.drawable; callers write
     * ResourceIds.drawable.ic_left_arrow.
     */
    public static final class drawable {
        public static final int ic_left_arrow = R.drawable.ic_left_arrow;
    }
}
