/*
 * A web view that clips its drawing to a rounded rectangle and applies fixed page-loading
 * settings. When XML attributes are present, initView reads four corner radii into cornerRadii.
 * onMeasure caches the view size, and onDraw builds the clip path from that size plus the current
 * scroll offset. initView also sets the cache mode, mixed-content mode and user agent, and
 * installs a download listener and a page client that stops one URL scheme from loading. Scroll
 * changes are forwarded to an optional ScrollListener.
 */
package com.baidu.rap.app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;

import com.baidu.hao123.framework.widget.MWebView;
import com.baidu.rap.ViewIds;

import common.network.core.UserAgentProvider;

import java.lang.reflect.Method;

public class WebView extends MWebView {

    private WebView selfView;
    private Context context;
    private WebView.ScrollListener scrollListener;
    private Paint cornerPaint;
    private Paint plainPaint;
    /**
     * Attribute index 2 fills cornerRadius4 and index 3 fills cornerRadius3, and setCornerRadii
     * takes them as bottom-right (3) then bottom-left (4), so index 2 ends up as the bottom-left
     * corner.
     */
    private float cornerRadius1 = 0;
    private float cornerRadius2 = 0;
    private float cornerRadius4 = 0;
    private float cornerRadius3 = 0;
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Eight values give an x/y radius pair for each corner, in the order top-left, top-right,
     * bottom-right, bottom-left that Path.addRoundRect expects.
     */
    private float[] cornerRadii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
    private int scrollX;
    private int scrollY;

    public interface ScrollListener {
        void onScrollChanged2(int l, int t, int oldl, int oldt);
    }

    public WebView(Context context, AttributeSet attrs) throws Throwable {
        super(context, attrs);
        selfView = this;
        this.context = context;
        initView(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) throws Throwable {
        super(context, attrs, defStyle);
        selfView = this;
        this.context = context;
        initView(context, attrs);
    }

    /**
     * Delegating with null attrs makes initView skip the corner setup, so the radii stay zero and
     * onDraw clips to a plain rectangle.
     */
    public WebView(Context context) throws Throwable {
        this(context, null);
        selfView = this;
        this.context = context;
    }

    private void initView(Context context, AttributeSet attrs) throws Throwable {
        if (attrs != null) {
            cornerPaint = new Paint();
            cornerPaint.setColor(Color.WHITE);
            cornerPaint.setAntiAlias(true);
            cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            plainPaint = new Paint();
            plainPaint.setXfermode(null);
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    ViewIds.ClipViewLayoutStyleable.CornersWebView);
            cornerRadius1 = typedArray
                    .getDimension(0, 0f);
            cornerRadius2 = typedArray
                    .getDimension(1, 0f);
            cornerRadius4 = typedArray
                    .getDimension(2, 0f);
            cornerRadius3 = typedArray
                    .getDimension(3, 0f);
            setCornerRadii(cornerRadius1, cornerRadius2, cornerRadius3, cornerRadius4);
        }
        setDownloadPicOnLoad(true);
        disableAccessibilityState(context);
        // setMixedContentMode exists only from API 21, so older devices keep the default
        // behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // -1 is the value of WebSettings.LOAD_DEFAULT.
        getSettings().setCacheMode(-1);
        getSettings().setUserAgentString(UserAgentProvider.resolveDefaultUserAgent());
        // A download listener is attached only when the view sits in an Activity. Otherwise the
        // WebClient below receives null in place of the activity.
        if (this.context instanceof Activity) {
            setDownloadListener(new DownloadHandler(selfView, (Activity) this.context));
        }
        setWebViewClient(new MWebView.WebClient(selfView, this.context instanceof Activity ? (Activity) this.context : null) {

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (-10 == errorCode) {
                    return;
                }
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                if(url.toLowerCase().trim().startsWith("tmall://")){
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public void setWebViewScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The context reference is dropped after the base teardown, so later code in this class
        // must not rely on it.
        context = null;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scroll changes are forwarded only when a listener has been set through
        // setWebViewScrollListener.
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(l, t, oldl, oldt);
        }
    }

    // On API 17, switches the accessibility manager's state off via reflection when it is enabled
    private void disableAccessibilityState(Context context) {
        if (android.os.Build.VERSION.SDK_INT == 17 && context != null) {
            try {
                AccessibilityManager am = (AccessibilityManager) context
                        .getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (!am.isEnabled()) {
                    return;
                }
                // The setter is looked up on the manager's runtime class and forced accessible.
                // Any Exception or Error raised here is caught and printed, so construction
                // continues.
                Method set = am.getClass().getDeclaredMethod("setState", int.class);
                set.setAccessible(true);
                set.invoke(am, 0);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each corner value is written twice, as both the x and y radius of an elliptical corner.
     */
    public void setCornerRadii(float leftTopRadius, float rightTopRadius, float rightBottomRadius,
                               float leftBottomRadius) {
        cornerRadii[0] = leftTopRadius;
        cornerRadii[1] = leftTopRadius;
        cornerRadii[2] = rightTopRadius;
        cornerRadii[3] = rightTopRadius;
        cornerRadii[4] = rightBottomRadius;
        cornerRadii[5] = rightBottomRadius;
        cornerRadii[6] = leftBottomRadius;
        cornerRadii[7] = leftBottomRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size is cached for onDraw, which reads these fields rather than measuring again.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    // Clips the visible area to a rounded rectangle that follows the scroll position
    @Override
    public void onDraw(Canvas canvas) {
        // The canvas is drawn in scrolled coordinates, so the clip rectangle moves with the
        // scroll. With scrollY 300 and a height of 1000, it spans y 300 to 1300, which is exactly
        // the visible window.
        scrollX = getScrollX();
        scrollY = getScrollY();
        Path path = new Path();
        path.addRoundRect(new RectF(scrollX, scrollY, scrollX + measuredWidth,
                        scrollY + measuredHeight), cornerRadii,
                Path.Direction.CW);
        // Clipping happens before super.onDraw, so page content drawn afterward is confined to the
        // rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
