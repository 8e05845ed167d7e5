/*
 * Turns timed subtitle units into ARGB bitmaps. Each unit first takes missing values from the
 * SubTitleConfig, then is measured and placed on the video frame, and then a nine-patch
 * background, its wrapped Chinese lines and an optional English block are drawn. getUnitAt picks
 * the unit whose time range covers the render time and returns it with its cached bitmap, or asks
 * for a render. It also pre-renders the next unit and recycles the other cached bitmaps. Rendering
 * runs on a HandlerThread unless the renderer is built synchronous. setConfig must come first,
 * because renderBitmap returns null while config is null.
 */
package com.baidu.ugc.editvideo.subtitle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.baidu.ugc.editvideo.subtitle.ninepatchchunk.NinePatchChunk;
import com.baidu.ugc.utils.DensityUtils;
import com.baidu.ugc.utils.FileUtils;
import com.baidu.ugc.utils.TextRenderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 字幕Bitmap生成器，可以放到异步线程生成（默认），或者在调用线程同步生成
 */
public class SubtitleBitmapRenderer {

    /**
     * Created only in asynchronous mode; both stay null when the renderer is synchronous.
     */
    private HandlerThread renderThread;
    private Handler renderHandler;
    private BitmapCallback callback;
    private boolean synchronous;
    private List<SubTitleUnit> units;
    private SubTitleConfig config;
    /**
     * Keys come from cacheKey. release() sets this to null under its own lock. Readers copy it to
     * a local, lock that object, then recheck the field, so a null field means "released".
     */
    private volatile HashMap<String, Bitmap> bitmapCache;
    /**
     * One 1x1 bitmap shared by every unit that createEmptyUnit returns; it is recreated if it has
     * been recycled.
     */
    private Bitmap emptyBitmap;

    /**
     * Written by layoutUnit for the unit being rendered and read by renderBitmap while drawing.
     * Because these fields are shared by all units, the asynchronous render holds measureLock from
     * measuring until drawing is done.
     */
    private Bitmap backgroundBitmap;
    private NinePatchChunk backgroundChunk;
    /**
     * Number of Chinese lines found by the last measureUnit call; drawChineseText loops exactly
     * this many times over textLines.
     */
    private int lineCount;
    private boolean saveDebugImage = false;
    private String debugSavePath = "/sdcard/avdata/temp/";

    /**
     * Chinese line substrings for the current unit. inheritDefaults clears the list and
     * measureUnit fills it, so that order must hold before drawChineseText reads it.
     */
    private List<String> textLines = new ArrayList<>();
    private final Object measureLock = new Object();

    /**
     * Invoked on the render thread, while the cache lock is held, and only for renders requested
     * with notifyCallback true.
     */
    public interface BitmapCallback {
        void onBitmapReady(SubTitleUnit unit);
    }

    /**
     * Defaults to asynchronous rendering on a dedicated HandlerThread.
     */
    public SubtitleBitmapRenderer(List<SubTitleUnit> units) {
        this(units, false);
    }

    public SubtitleBitmapRenderer(List<SubTitleUnit> units, boolean synchronous) {
        this.synchronous = synchronous;
        this.units = units;
        bitmapCache = new LinkedHashMap<>();
        initRenderThread(synchronous);
    }

    /**
     * Draws each line of textLines in one pass (stroke or fill). It returns the baseline after the
     * last line minus the padding, which drawEnglishText uses as its top. Example: textHeight 40,
     * padding 10, no background padding, fontHeight 11 and two lines give a first baseline of
     * 20+11+10 = 41; after two lines it is 121, so the method returns 111.
     */
    private int drawChineseText(SubTitleUnit unit, Canvas canvas, Paint.Style style) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        TextPaint textPaintStrokeStart = new TextPaint();
        TextPaint textPaintStrokeEnd = new TextPaint();
        textPaint.setStyle(style);
        if (unit.chineseShadowConfig != null) {
            textPaint.setShadowLayer(unit.chineseShadowConfig.shadowRadius, unit.chineseShadowConfig.shadowDx,
                    unit.chineseShadowConfig.shadowDy, unit.chineseShadowColor);
        }
        TextRenderUtils.applyTextStyle(textPaint, unit.mTextStyleEntity, unit.mTextColorEntity);
        textPaint.setFakeBoldText(unit.isChineseBold == 1);
        // A skew of -0.5 slants glyphs to the right to fake italics when the unit's italic flag is
        // 1.
        textPaint.setTextSkewX(unit.isChineseItalic == 1 ? -0.5f : 0);
        if (unit.chineseTypeface != null) {
            textPaint.setTypeface(unit.chineseTypeface);
            textPaintStrokeStart.setTypeface(unit.chineseTypeface);
            textPaintStrokeEnd.setTypeface(unit.chineseTypeface);
        }
        textPaint.setColor(unit.textColor);
        textPaint.setTextSize(unit.textSize);
        // In the stroke pass the stroke width and color replace the text color. renderBitmap runs
        // the fill pass afterwards, so the fill lands on top of the outline.
        if (style == Paint.Style.STROKE && unit.chineseStrokeConfig != null && unit.chineseStrokeConfig.strokeWidth > 0f) {
            textPaint.setStrokeWidth(unit.chineseStrokeConfig.strokeWidth);
            textPaint.setColor(unit.chineseStrokeConfig.strokeColor);
        }
        int textHeight = TextRenderUtils.getTextHeight(textPaint);
        //文字竖直居中
        int textPadding = unit.padding;
        int backgroudPaddingLeft = unit.backgroudPaddingLeft;
        // Half the absolute sum of ascent and descent. Added to half the line height, it puts the
        // first baseline so the glyphs sit centred in the first line band.
        float fontHeight = Math.abs(textPaint.ascent() + textPaint.descent()) / 2;
        int baseline = textHeight / 2 + (int) fontHeight + unit.padding
                + unit.backgroudPaddingTop;
        for (int i = 0; i < lineCount; i++) {
            // textY and textYEnd bound line i vertically and are passed to drawDecoration. Line i
            // starts i*textHeight below the padded top.
            int textY = unit.padding + i * textHeight
                    + unit.backgroudPaddingTop;
            int textYEnd = unit.padding + (i + 1) * textHeight
                    + unit.backgroudPaddingTop;
            int textXStart = 0;
            switch (unit.textGravity) {
                default:
                // Any gravity other than RIGHT or CENTER falls through to left alignment.
                case LEFT:
                    //文字左对齐
                    textXStart = unit.padding + unit.backgroudPaddingLeft;
                    break;
                case RIGHT:
                    //文字右对齐
                    textXStart = (int) (unit.width - textPaint.measureText(textLines.get(i))
                            - unit.padding);
                    break;
                case CENTER:
                    //文字居中
                    textXStart = (int) ((unit.width - textPaint.measureText(textLines.get(i))) / 2.0f);
                    break;
            }

            //渲染效果
            int[] strokeFlags = TextRenderUtils.getStrokeFlags(textPaint, textPaintStrokeStart, textPaintStrokeEnd,
                    unit.mTextStyleEntity, unit.mTextColorEntity);
            TextRenderUtils.drawDecoration(canvas, textPaint, textXStart, textY, textYEnd, unit.mTextStyleEntity, unit.mTextColorEntity);
            if (strokeFlags[0] != 0) {
                canvas.drawText(textLines.get(i), textXStart, baseline, textPaintStrokeStart);
            }
            if (strokeFlags[1] != 0) {
                canvas.drawText(textLines.get(i), textXStart, baseline, textPaintStrokeEnd);
            }

            canvas.drawText(textLines.get(i), textXStart, baseline, textPaint);
            baseline += textHeight;
        }
        return baseline - unit.padding;
    }

    /**
     * Returns null when config is missing, the video size is not positive, the line is empty, or
     * the measured size is not positive. inheritDefaults must run before layoutUnit, because
     * measuring reads the inherited sizes, typefaces and padding. layoutUnit in turn fills
     * textLines and the background fields that drawing uses.
     */
    private Bitmap renderBitmap(SubTitleUnit unit) {
        if (config == null || config.mVideoWidth <= 0 || config.mVideoHeight <= 0 || TextUtils.isEmpty(unit.line)) {
            return null;
        }

        inheritDefaults(unit);
        layoutUnit(unit);

        if (unit.width <= 0 || unit.height <= 0) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(unit.width, unit.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        //画背景
        TextRenderUtils.drawBackground(backgroundBitmap, backgroundChunk, canvas, unit.padding);

        //画汉字
        int baseline = 0;
        if (!TextUtils.isEmpty(unit.line)) {
            // Stroke pass, then fill pass. If the stroke is absent and isChineseCenterBlank is 1,
            // neither pass runs, baseline stays 0, and any English text starts at the top of the
            // bitmap.
            if (unit.chineseStrokeConfig != null && unit.chineseStrokeConfig.strokeWidth > 0f) {
                baseline = drawChineseText(unit, canvas, Paint.Style.STROKE);
            }
            //中间不留白
            if (unit.isChineseCenterBlank != 1) {
                baseline = drawChineseText(unit, canvas, Paint.Style.FILL);
            }
        }

        //画英文
        if (config.mIsNeedEng && !TextUtils.isEmpty(unit.engLine)) {
            if (unit.engStrokeConfig != null && unit.engStrokeConfig.strokeWidth > 0f) {
                drawEnglishText(unit, canvas, baseline, Paint.Style.STROKE);
            }
            if (unit.isEngCenterBlank != 1) {
                drawEnglishText(unit, canvas, baseline, Paint.Style.FILL);
            }
        }
        return bitmap;
    }

    /**
     * Lays out text with end ellipsizing. If it wraps to more than maxLines lines, the text is cut
     * at the end of line maxLines-1 and laid out again. Example: text that wraps to 4 lines with
     * maxLines 2 keeps only the first two lines. spacingAdd only reaches the rebuilt layout; a
     * layout that fits uses 0 extra spacing.
     */
    public static StaticLayout buildLayout(String text, TextPaint paint, int width, int maxLines,
                                           Layout.Alignment alignment, int spacingAdd) {
        int end = text.length();
        StaticLayout layout = new StaticLayout(text, 0, end, paint, width, alignment, 1.f, 0.f, false,
                TextUtils.TruncateAt.END, width);
        if(layout.getLineCount() > maxLines) {
            // 超出最大行数时截断文字后重新排版
            text = text.substring(0, layout.getLineEnd(maxLines-1));
            layout = new StaticLayout(text, 0, text.length(), paint, width, alignment, 1.f, spacingAdd, false,
                    TextUtils.TruncateAt.END, width);
        }
        return layout;
    }

    /**
     * Draws the English block as a StaticLayout. The canvas is shifted right by the padding and
     * down to the Chinese baseline plus the scaled line padding. The layout width is the canvas
     * width minus padding on both sides.
     */
    private void drawEnglishText(SubTitleUnit unit, Canvas canvas, int baseline, Paint.Style style) {
        // save/restore keeps the translation from leaking into the next pass, since the stroke and
        // fill passes each call this method.
        canvas.save();
        canvas.translate(unit.padding, baseline + config.mLinePadding / config.mScale);
        TextPaint engTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        engTextPaint.setColor(unit.engTextColor);
        engTextPaint.setStyle(style);
        engTextPaint.setTextSize(unit.engTextSize);
        if (unit.engShadowConfig != null) {
            engTextPaint.setShadowLayer(unit.engShadowConfig.shadowRadius, unit.engShadowConfig.shadowDx,
                    unit.engShadowConfig.shadowDy, unit.engShadowColor);
        }
        engTextPaint.setFakeBoldText(unit.isEngBold == 1);
        engTextPaint.setTextSkewX(unit.isEngItalic == 1 ? -0.5f : 0);
        if (unit.engTypeface != null) {
            engTextPaint.setTypeface(unit.engTypeface);
        }
        if (style == Paint.Style.STROKE && unit.engStrokeConfig != null && unit.engStrokeConfig.strokeWidth > 0f) {
            engTextPaint.setStrokeWidth(unit.engStrokeConfig.strokeWidth);
            engTextPaint.setColor(unit.engStrokeConfig.strokeColor);
        }
        // Gravity maps to layout alignment: LEFT becomes NORMAL, RIGHT becomes OPPOSITE, and
        // CENTER or anything else becomes CENTER.
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        switch (unit.textGravity) {
            default:
            case CENTER:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case LEFT:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case RIGHT:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
        }

        StaticLayout layout = buildLayout(unit.engLine, engTextPaint, canvas.getWidth() - unit.padding * 2,
                config.maxEngLineNum, alignment, unit.padding);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * In synchronous mode it renders inline, caches only a usable bitmap, and always assigns
     * textBitmap, which may be null; no callback is fired. In asynchronous mode it posts the
     * render and returns at once.
     */
    private void prepareBitmap(final SubTitleUnit unit, final boolean notifyCallback) {
        if (synchronous) {
            Bitmap bitmap = renderBitmap(unit);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmapCache.put(cacheKey(unit), bitmap);
                unit.mIsNeedCache = true;
            }
            unit.textBitmap = bitmap;
            return;
        }

        // Without a handler nothing is posted and the unit's textBitmap is left as it was.
        if (renderHandler == null) {
            return;
        }

        renderHandler.post(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                // measureLock keeps this render from interleaving with a layout in getUnitAt,
                // since both rewrite textLines and the background fields.
                synchronized (measureLock) {
                    bitmap = renderBitmap(unit);
                }
                // Optional debug dump to debugSavePath, named by the current time in milliseconds.
                if (saveDebugImage) {
                    FileUtils.saveBitmap2JPG(debugSavePath, System.currentTimeMillis() + ".jpg", bitmap, 90);
                }

                // Local copy of the volatile field, so the null check and the lock use the same
                // map even if release nulls the field meanwhile.
                HashMap<String, Bitmap> cache = bitmapCache;
                if (bitmap == null || bitmap.isRecycled() || cache == null) {
                    return;
                }
                synchronized (cache) {
                    // Recheck after locking. release nulls the field inside this same lock, so a
                    // render that finishes after release recycles its bitmap instead of caching
                    // it.
                    if (bitmapCache == null) {
                        bitmap.recycle();
                        return;
                    }
                    // Assigning, notifying and caching all happen under the cache lock, so
                    // getUnitAt never sees one step without the others.
                    unit.textBitmap = bitmap;
                    if (notifyCallback && callback != null) {
                        callback.onBitmapReady(unit);
                    }
                    cache.put(cacheKey(unit), bitmap);
                    unit.mIsNeedCache = true;
                }
            }
        });
    }

    private void initRenderThread(boolean synchronous) {
        if (!synchronous) {
            renderThread = new HandlerThread("createsubtitlebitmap");
            renderThread.start();
            renderHandler = new Handler(renderThread.getLooper());
        }
    }

    /**
     * x centres the box horizontally; y puts the box centre at percent of the video height.
     * Example: video 720x1280, box 300x100, percent 0.5 gives (210, 590).
     */
    private int[] calcCenterPosition(SubTitleUnit unit, int videoWidth, int videoHeight, int width, int height,
                                     float percent) {
        int[] result = {0, 0};
        if (unit == null || TextUtils.isEmpty(unit.line)) {
            return result;
        }

        int x = (videoWidth - width) / 2;
        int y = (int) (videoHeight * percent - height / 2);
        result[0] = x;
        result[1] = y;
        return result;
    }

    /**
     * Example: video 720x1280, box 300x100, bottomPadding 40 gives (210, 1140).
     */
    private int[] calcBottomPosition(SubTitleUnit unit, int videoWidth, int videoHeight, int width, int height,
                                     int bottomPadding) {
        int[] result = {0, 0};
        if (unit == null || TextUtils.isEmpty(unit.line)) {
            return result;
        }

        int x = (videoWidth - width) / 2;
        int y = videoHeight - height - bottomPadding;
        result[0] = x;
        result[1] = y;
        return result;
    }

    /**
     * Returns a new unit each call with an empty line and the shared 1x1 bitmap. It is used when
     * no unit covers the time or the cache has been released.
     */
    private SubTitleUnit createEmptyUnit() {
        SubTitleUnit unit = new SubTitleUnit();
        if (emptyBitmap == null || emptyBitmap.isRecycled()) {
            emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        unit.line = "";
        unit.textBitmap = emptyBitmap;
        return unit;
    }

    /**
     * Measures the unit, loads its background, and adds the nine-patch padding to the size. It
     * widens the box to at least the background width and then positions it. Only the width is
     * stretched to the background; the height keeps the measured value.
     */
    private void layoutUnit(SubTitleUnit unit) {
        int[] size = measureUnit(unit);
        backgroundBitmap = TextRenderUtils.loadBackgroundBitmap(unit.mTextStyleEntity);
        backgroundChunk = TextRenderUtils.loadNinePatchChunk(backgroundBitmap, unit.mTextStyleEntity);
        unit.width = size[0];
        unit.height = size[1];

        unit.backgroudPaddingLeft = 0;
        unit.backgroudPaddingTop = 0;

        if (backgroundChunk != null) {
            unit.backgroudPaddingLeft = backgroundChunk.padding.left;
            unit.backgroudPaddingTop = backgroundChunk.padding.top;
            // Example: a measured 200x60 box with chunk padding left 10, top 5, right 10, bottom 5
            // becomes 220x70. A 256-wide background then widens it to 256.
            unit.width += unit.backgroudPaddingLeft;
            unit.height += unit.backgroudPaddingTop;
            unit.width += backgroundChunk.padding.right;
            unit.height += backgroundChunk.padding.bottom;
            //有背景图的时候图片延展
            if (backgroundBitmap != null ) {
                if (unit.width < backgroundBitmap.getWidth()) {
                    unit.width = backgroundBitmap.getWidth();
                }
            }
        }

        int[] localTemp;
        // A percent of -1 selects normal mode. Otherwise this method leaves x and y untouched.
        if (unit.leftPercent == -1f || unit.topPercent == -1f) {//普通模式
            // Gravity 1 places the box at the bottom. Gravity 2 places it at the top, offset by
            // mBottomPadding. Any other value centres it vertically.
            if (config.gravity == 1) {//底部摆放
                localTemp = calcBottomPosition(unit, config.mVideoWidth, config.mVideoHeight, unit.width, unit.height, config.mBottomPadding);
            } else if (config.gravity == 2) {
                localTemp = calcTopPosition(unit, config.mVideoWidth, config.mVideoHeight, unit.width, unit.height, config.mBottomPadding);
            } else {
                localTemp = calcCenterPosition(unit, config.mVideoWidth, config.mVideoHeight, unit.width, unit.height, 0.5f);
            }

            if (unit.leftPercent == -1f || unit.x == -1) {
                unit.x = localTemp[0];
            }
            if (unit.topPercent == -1f || unit.y == -1) {
                unit.y = localTemp[1];
            }

            //当普通模式下 居中对齐时 每次计算中心点
            if (config.mCenterPoint == null) {
                config.mCenterPoint = new PointF(unit.x + unit.width / 2f,
                        unit.y + unit.height / 2f);
            } else {
                unit.x = (int) (config.mCenterPoint.x - unit.width / 2f);
                unit.y = (int) (config.mCenterPoint.y - unit.height / 2f);
            }

        }
    }

    /**
     * Fills unset values from config: zero colors and sizes, -1 flags and null shadow or stroke
     * configs. Because 0 means unset, an explicit 0 color is replaced too. Typefaces, style
     * entity, padding and gravity are always overwritten. Sizes are divided by mScale. It also
     * clears textLines for the coming measurement.
     */
    private void inheritDefaults(SubTitleUnit unit) {
        textLines.clear();
        if (unit.textColor == 0) {
            unit.textColor = config.mDefaultChsTextColor;
        }
        if (unit.textSize == 0) {
            unit.textSize = config.mDefaultChsTextSize / config.mScale;
        }
        if (unit.engTextColor == 0) {
            unit.engTextColor = config.mDefaultEngTextColor;
        }
        if (unit.engTextSize == 0) {
            unit.engTextSize = config.mDefaultEngTextSize / config.mScale;
        }
        if (unit.chineseShadowColor == 0) {
            unit.chineseShadowColor = config.mShadowColor;
        }
        if (unit.engShadowColor == 0) {
            unit.engShadowColor = config.engShadowColor;
        }
        if (config.mTextColorEntity != null) {
            unit.mTextColorEntity = config.mTextColorEntity;
        }
        unit.chineseTypeface = config.chineseTypeface;
        unit.engTypeface = config.engTypeface;
        unit.mTextStyleEntity = config.mTextStyleEntity;
        if (unit.isChineseBold == -1) {
            unit.isChineseBold = config.isChineseBold;
        }
        if (unit.isChineseItalic == -1) {
            unit.isChineseItalic = config.isChineseItalic;
        }
        if (unit.isEngBold == -1) {
            unit.isEngBold = config.isEngBold;
        }
        if (unit.isEngItalic == -1) {
            unit.isEngItalic = config.isEngItalic;
        }
        if (unit.chineseShadowConfig == null) {
            unit.chineseShadowConfig = config.chineseShadowConfig;
        }
        if (unit.engShadowConfig == null) {
            unit.engShadowConfig = config.engShadowConfig;
        }
        if (unit.chineseStrokeConfig == null) {
            unit.chineseStrokeConfig = config.chineseStrokeConfig;
        }
        if (unit.engStrokeConfig == null) {
            unit.engStrokeConfig = config.engStrokeConfig;
        }
        if (unit.isChineseCenterBlank == -1) {
            unit.isChineseCenterBlank = config.isChineseCenterBlank;
        }
        if (unit.isEngCenterBlank == -1) {
            unit.isEngCenterBlank = config.isEngCenterBlank;
        }
        unit.padding = config.innerPadding;
        unit.textGravity = config.textGravity;
    }

    /**
     * paddingBottom is used as the distance from the top edge; x is centred as in the other
     * placements.
     */
    private int[] calcTopPosition(SubTitleUnit unit, int videoWidth, int videoHeight, int width, int height,
                                  int paddingBottom) {
        int[] result = {0, 0};
        if (unit == null || TextUtils.isEmpty(unit.line)) {
            return result;
        }

        int x = (videoWidth - width) / 2;
        int y = paddingBottom;
        result[0] = x;
        result[1] = y;
        return result;
    }

    /**
     * Example: video width 720, minimum left and right paddings 40, scale 2 give 720 - 20 - 20 =
     * 680. Without config it falls back to 80% of the screen width.
     */
    private int getMaxTextWidth() {
        if (config != null) {
            int maxWidth = (int) (config.mVideoWidth - config.mMinLeftPadding / config.mScale - config.mMinRightPadding / config.mScale);
            return maxWidth;
        }
        return (int) (DensityUtils.getScreenWidth() * 0.8);
    }

    /**
     * 测量一行文字渲染的容器尺寸
     *
     * @param unit
     */
    private int[] measureUnit(SubTitleUnit unit) {
        // Returns {width, height}; an empty line gives {0, 0}, which renderBitmap treats as
        // nothing to draw. As side effects it sets lineCount and appends the wrapped Chinese lines
        // to textLines.
        if (unit == null || TextUtils.isEmpty(unit.line)) {
            return new int[]{0, 0};
        }

        int[] size = new int[2];
        float width = 0;

        //测量中文
        TextPaint chinsePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        chinsePaint.setStyle(Paint.Style.FILL);

        float chineseTextShadowDx;
        float chineseTextShadowDy;

        // Without a shadow config a radius 2, dy 2 shadow is assumed, and 2 is added to both width
        // and height so the offset shadow fits.
        if (unit.chineseShadowConfig == null) {
            //默认的字幕阴影
            chinsePaint.setShadowLayer(2, 0, 2, unit.chineseShadowColor);
            chineseTextShadowDx = 2;
            chineseTextShadowDy = 2;
        } else {
            chinsePaint.setShadowLayer(unit.chineseShadowConfig.shadowRadius, unit.chineseShadowConfig.shadowDx, unit.chineseShadowConfig.shadowDy,
                    unit.chineseShadowColor);
            chineseTextShadowDx = Math.abs(unit.chineseShadowConfig.shadowDx);
            chineseTextShadowDy = Math.abs(unit.chineseShadowConfig.shadowDy);
        }
        chinsePaint.setFakeBoldText(unit.isChineseBold == 1);
        chinsePaint.setTextSkewX(unit.isChineseItalic == 1 ? -0.5f : 0);

        if (unit.chineseTypeface != null) {
            chinsePaint.setTypeface(unit.chineseTypeface);
        }
        chinsePaint.setColor(unit.textColor);
        chinsePaint.setTextSize(unit.textSize);

        //文字宽度
        float chineseTextWidth = chinsePaint.measureText(unit.line) + chineseTextShadowDx +
                unit.padding * 2;
        width = chineseTextWidth;

        //文字高度
        //需要手动换行
        if (width > getMaxTextWidth()) {
            width = getMaxTextWidth();
        }

        float engTextWidth = 0f;
        float engTextHeight = 0f;
        if (config.mIsNeedEng && !TextUtils.isEmpty(unit.engLine)) {
            //测量英文
            TextPaint engPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            engPaint.setColor(unit.engTextColor);
            engPaint.setStyle(Paint.Style.FILL);
            engPaint.setTextSize(unit.engTextSize);

            float engTextShadowDx = 0f;
            float engTextShadowDy = 0f;

            if (unit.engShadowConfig == null) {
                //默认的字幕阴影
                engPaint.setShadowLayer(2, 0, 2, unit.engShadowColor);
                engTextShadowDx = 2;
                engTextShadowDy = 2;
            } else {
                engPaint.setShadowLayer(unit.engShadowConfig.shadowRadius, unit.engShadowConfig.shadowDx, unit.engShadowConfig.shadowDy,
                        unit.engShadowColor);
                engTextShadowDx = Math.abs(unit.engShadowConfig.shadowDx);
                engTextShadowDy = Math.abs(unit.engShadowConfig.shadowDy);
            }

            engPaint.setFakeBoldText(unit.isEngBold == 1);
            engPaint.setTextSkewX(unit.isEngItalic == 1 ? -0.5f : 0);

            if (unit.engTypeface != null) {
                engPaint.setTypeface(unit.engTypeface);
            }

            engTextWidth = engPaint.measureText(unit.engLine) + engTextShadowDx + unit.padding * 2;

            // English only widens the box when it is wider than the Chinese width, and it is still
            // capped at the maximum text width.
            if (engTextWidth > width) {
                if (engTextWidth > getMaxTextWidth()) {
                    width = getMaxTextWidth();
                } else {
                    width = engTextWidth;
                }
            }

            if (width > 0) {
                // The layout width removes the shadow offset and padding, mirroring how the box
                // width was built.
                StaticLayout layout = buildLayout(unit.engLine, engPaint, (int) (width - engTextShadowDx - unit.padding * 2),
                        config.maxEngLineNum, Layout.Alignment.ALIGN_CENTER, unit.padding);
                engTextHeight = layout.getHeight() + engTextShadowDy;
            }
        }

        float chineseTextHeight = 0f;
        if (width > 0) {

            // The Chinese layout decides the line breaks; lines cut off by buildLayout never reach
            // textLines.
            StaticLayout layout = buildLayout(unit.line, chinsePaint, (int) (width - chineseTextShadowDx - unit.padding * 2),
                    config.maxChineseLineNum, Layout.Alignment.ALIGN_CENTER, unit.padding);
            chineseTextHeight = layout.getHeight() + chineseTextShadowDy;
            lineCount = layout.getLineCount();
            int lastLineEnd = 0;
            for (int i = 0; i < lineCount; i++) {
                int lineEnd = layout.getLineEnd(i);
                // Each line is the substring from the previous line end to this one. The box width
                // never shrinks and grows when a line plus shadow and padding is wider.
                if (lineEnd != 0) {
                    textLines.add(unit.line.substring(lastLineEnd, lineEnd));
                    float wl = chinsePaint.measureText(textLines.get(i)) + chineseTextShadowDx +
                            unit.padding * 2;
                    width = Math.max(width, wl);
                    lastLineEnd = lineEnd;
                }
            }

        }
        // Height is the Chinese block plus top and bottom padding. English adds the scaled line
        // padding and its own height. Example: 82 + 20 = 102, then 102 + 20/2 + 40 = 152.
        float textHeight = chineseTextHeight + unit.padding * 2;

        size[0] = (int) width;
        size[1] = (int) textHeight;
        if (engTextHeight != 0) {
            size[1] = (int) (textHeight + (config.mLinePadding / config.mScale + engTextHeight));
        }

        return size;
    }

    /**
     * The key joins text, the English flag and the time range. It is "" when unit or config is
     * null. Units with equal text and times share one entry.
     */
    private String cacheKey(SubTitleUnit unit) {
        if (unit == null || config == null) {
            return "";
        }

        return unit.line + config.mIsNeedEng + unit.startTime + unit.endTime;
    }


    /**
     * Walks units in list order and skips those starting after unitStartTime. The first unit whose
     * range holds renderStartTime (both ends inclusive) is returned; units before it lose their
     * cached bitmaps. Example: A[0,1000], B[1000,2000], C[2000,3000], render time 500 returns A
     * and pre-renders B. Render time 2500 recycles A and B and returns C.
     */
    public SubTitleUnit getUnitAt(long renderStartTime, long unitStartTime) {
        HashMap<String, Bitmap> cache = bitmapCache;
        if (units == null || cache == null) {
            return createEmptyUnit();
        }

        SubTitleUnit retUnit = null;

        synchronized (cache) {
            if (bitmapCache == null) {
                return createEmptyUnit();
            }

            for (SubTitleUnit unit : units) {
                if (unit.startTime > unitStartTime) {
                    continue;
                }

                if (retUnit != null) {
                    //提前创建一个
                    if (bitmapCache.get(cacheKey(unit)) == null) {
                        prepareBitmap(unit, false);
                    }

                    // Once over two entries, everything except the returned unit and the next one
                    // is recycled and removed. Entries with a null value are kept.
                    if (bitmapCache.size() > 2) {
                        //移除当前和下一个unit以外的所有缓存
                        Iterator<Map.Entry<String, Bitmap>> iterator = bitmapCache.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, Bitmap> next = iterator.next();
                            if (TextUtils.equals(next.getKey(), cacheKey(retUnit)) ||
                                    TextUtils.equals(next.getKey(), cacheKey(unit))) {
                                continue;
                            }
                            Bitmap bitmap = next.getValue();
                            if (bitmap != null) {
                                bitmap.recycle();
                                iterator.remove();
                            }
                        }
                    }
                    return retUnit;
                }
                if (renderStartTime >= unit.startTime && renderStartTime <=
                        unit.endTime) {
                    Bitmap bitmap = null;
                    // mIsNeedCache is set only after a bitmap was stored, so units never cached
                    // skip the lookup.
                    if (unit.mIsNeedCache) {
                        bitmap = bitmapCache.get(cacheKey(unit));
                    }

                    if (bitmap == null || bitmap.isRecycled()) {
                        // A missing or recycled bitmap triggers a render with callback. In
                        // asynchronous mode the unit comes back before the render finishes, still
                        // holding its previous textBitmap.
                        prepareBitmap(unit, true);
                    } else {
                        // The bitmap is cached but the unit has no position yet. Layout runs under
                        // measureLock because it rewrites textLines and the background fields that
                        // the render thread also uses.
                        if (unit.x == -1 && unit.y == -1) {
                            synchronized (measureLock) {
                                inheritDefaults(unit);
                                layoutUnit(unit);
                            }
                        }
                        unit.textBitmap = bitmap;
                    }
                    //扫描后面部分清理缓存
                    retUnit = unit;
                } else {
                    // Units outside the time window lose their cached bitmap. mIsNeedCache stays
                    // true, so a later lookup finds nothing and renders again.
                    String key = cacheKey(unit);
                    Bitmap bitmap = bitmapCache.get(key);
                    if (bitmap != null) {
                        bitmap.recycle();
                        bitmapCache.remove(key);
                    }

                }
            }
        }

        if (retUnit == null) {
            retUnit = createEmptyUnit();
        }
        return retUnit;
    }

    /**
     * Stops the thread, drops pending renders, then recycles everything and nulls the cache under
     * its lock. Afterwards getUnitAt returns empty units and late renders recycle their own
     * output.
     */
    public void release() {
        if (renderThread != null) {
            renderThread.quit();
        }
        if (renderHandler != null) {
            renderHandler.removeCallbacksAndMessages(null);
        }
        HashMap<String, Bitmap> cache = bitmapCache;
        if (cache == null) {
            recycleBitmaps();
            return;
        }
        synchronized (cache) {
            recycleBitmaps();
            bitmapCache = null;
        }
    }

    public void setCallback(BitmapCallback callback) {
        this.callback = callback;
    }

    /**
     * Layout stores mCenterPoint on this object, so the chosen centre is shared by every unit
     * rendered with the same config.
     */
    public void setConfig(SubTitleConfig config) {
        this.config = config;
    }

    /**
     * Replaces the list that getUnitAt walks; cached bitmaps stay, keyed by text and times.
     */
    public void setUnits(List<SubTitleUnit> units) {
        this.units = units;
    }

    /**
     * Recycles the shared empty bitmap and every cached bitmap, then empties the map, which stays
     * usable. Units still hold their textBitmap references, which now point to recycled bitmaps.
     */
    public void recycleBitmaps() {
        if (emptyBitmap != null) {
            emptyBitmap.recycle();
        }

        if (bitmapCache != null) {
            for (Bitmap b : bitmapCache.values()) {
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
            bitmapCache.clear();
        }
    }

}
