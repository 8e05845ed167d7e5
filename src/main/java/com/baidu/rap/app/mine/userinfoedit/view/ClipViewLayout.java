/*
 * A crop view: a full-size image view is placed under a ClipView overlay that marks a circular or
 * rectangular clip area. setImageSrc waits for the first layout pass so that view sizes are known.
 * loadImage then decodes a downsampled copy, rotates it upright from EXIF data, scales it to cover
 * the clip area and centres it. Touches drag or pinch-zoom the image by editing baseMatrix, and
 * constrainImage pulls it back so it keeps covering the clip area. clip() renders the area inside
 * the frame into a new bitmap.
 */
package com.baidu.rap.app.mine.userinfoedit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.rap.ViewIds;
import com.baidu.rap.app.mine.userinfoedit.ImagePicker;

import common.ui.widget.MyImageView;

import java.io.IOException;
import java.io.InputStream;

public class ClipViewLayout extends RelativeLayout {

    private ClipView clipView;
    private MyImageView imageView;
    private Context context;
    /**
     * The live image matrix; every gesture edits it and then pushes it to imageView.
     */
    private Matrix baseMatrix = new Matrix();
    /**
     * Copy of baseMatrix taken when a gesture starts, so each move is applied to the starting
     * state and does not accumulate.
     */
    private Matrix savedMatrix = new Matrix();
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int touchMode = NONE;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Finger distance when the pinch started; each move scales by newDist / oldDist.
     */
    private float oldDist = 1f;
    private float clipPadding;
    /**
     * Lowest scale at which the image still spans the clip area along its shorter side; set in
     * loadImage.
     */
    private float minScale;
    private float maxScale = 4f;
    /**
     * Top edge of the clip rectangle, used by constrainImage as both the top and the bottom
     * margin.
     */
    private float clipTop;
    private final float[] matrixValues = new float[9];

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Reads padding (default 50dp), border width (default 1dp) and clip type (default circle) from
     * the styled attributes, then builds the two children.
     */
    public void init(Context context, AttributeSet attrs) {
        this.context = context;

        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, ViewIds.Styleable.ClipViewLayout);
        // attribute index 1: horizontal padding of the clip area
        clipPadding = typedArray.getDimensionPixelSize(
                1, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        // attribute index 2: border width of the clip area
        int borderWidth = typedArray.getDimensionPixelSize(
                2, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        // attribute index 0: clip type, 1 means circle
        int clipType = typedArray.getInt(0, 1);
        typedArray.recycle();

        clipView = new ClipView(context);
        clipView.setClipType(clipType == 1 ? ClipView.ClipType.CIRCLE
                : ClipView.ClipType.RECTANGLE);
        clipView.setClipBorderWidth(borderWidth);
        clipView.setmHorizontalPadding(clipPadding);

        imageView = new MyImageView(context);

        LayoutParams imageParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        LayoutParams clipParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

        // The clip view is added second so it is drawn over the image.
        addView(imageView, imageParams);
        addView(clipView, clipParams);
    }

    /**
     * Waits for a layout pass so that imageView.getWidth/getHeight and the clip rect are non-zero
     * when loadImage uses them. The listener removes itself, so the image loads once.
     */
    public void setImageSrc(final Uri uri) {
        imageView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                loadImage(uri);
                                imageView.getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                        });
    }

    /**
     * Returns without changes when the uri is null, no file path can be resolved for it, or
     * decoding fails.
     */
    public void loadImage(Uri uri) {
        if (uri == null) {
            return;
        }
        String path = ImagePicker.getPathFromUri(getContext(), uri);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Bitmap bitmap = decodeSampledBitmap(uri, 720, 1280);
        if (bitmap == null) {
            return;
        }
        // The EXIF rotation is applied to the bitmap's pixels, so the matrices below only ever
        // hold scale and translation.
        int degree = readImageRotation(path);
        Matrix matrix = new Matrix();
        matrix.setRotate(degree);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap adjustedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

        float scale;
        // Landscape images are fitted to the view width, portrait ones to the view height, and the
        // scale is raised if needed to cover the clip rect. Example: a 1000x500 bitmap in a
        // 720-wide view with a 620x620 clip rect gives scale 0.72 and minScale 620/500 = 1.24, so
        // 1.24 is used.
        if (adjustedBitmap.getWidth() >= adjustedBitmap.getHeight()) {
            scale = (float) imageView.getWidth() / (float) adjustedBitmap.getWidth();
            minScale = (float) clipView.getClipRect().height() / (float) adjustedBitmap.getHeight();
            if (scale < minScale) {
                scale = minScale;
            }
        } else {
            scale = (float) imageView.getHeight() / (float) adjustedBitmap.getHeight();
            minScale = (float) clipView.getClipRect().width() / (float) adjustedBitmap.getWidth();
            if (scale < minScale) {
                scale = minScale;
            }
        }
        baseMatrix.postScale(scale, scale);
        int pivotX = imageView.getWidth() / 2;
        int pivotY = imageView.getHeight() / 2;
        // Half of the scaled size; subtracting it from the view centre centres the image. In the
        // example, 1000*1.24/2 = 620 and 500*1.24/2 = 310, so with a 720x1280 view the translation
        // is (-260, 330).
        int l = (int) (adjustedBitmap.getWidth() * scale / 2f);
        int t = (int) (adjustedBitmap.getHeight() * scale / 2f);
        baseMatrix.postTranslate(pivotX - l, pivotY - t);

        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(baseMatrix);
        imageView.setImageBitmap(adjustedBitmap);
    }

    /**
     * Returns 0 when the file's EXIF data cannot be read, has no orientation tag, or holds any
     * value other than the three plain rotations.
     */
    public static int readImageRotation(String path) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        break;
                }
            }
        }
        return 0;
    }

    /**
     * Always returns true so that the layout keeps receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(baseMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // A second finger starts a zoom only when the two are more than 10px apart, which
                // keeps the later division by oldDist away from tiny values.
                if (oldDist > 10f) {
                    savedMatrix.set(baseMatrix);
                    computeMidPoint(midPoint, event);
                    touchMode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends both drag and zoom until the next ACTION_DOWN.
                touchMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:

                if (touchMode == DRAG) {
                    // The offset is measured from the touch-down point and applied to the saved
                    // matrix, so the result is absolute for the gesture.
                    baseMatrix.set(savedMatrix);
                    float dx = event.getX() - startPoint.x;
                    float dy = event.getY() - startPoint.y;
                    clipTop = clipView.getClipRect().top;
                    baseMatrix.postTranslate(dx, dy);
                    constrainImage();
                } else if (touchMode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        float scale = newDist / oldDist;
                        // Zooming out is ignored once the scale is already at minScale. Otherwise
                        // the image is scaled and then grown in 1% steps until it is back at or
                        // above minScale, and then clamped to the clip area.
                        if (scale < 1f) {

                            if (getScale() > minScale) {
                                baseMatrix.set(savedMatrix);
                                clipTop = clipView.getClipRect().top;
                                baseMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                                while (getScale() < minScale) {
                                    baseMatrix.postScale(1.01f, 1.01f, midPoint.x, midPoint.y);
                                }
                            }
                            constrainImage();

                        } else if (getScale() <= maxScale) {
                            // Zooming in is allowed while the current scale is at most 4, and the
                            // result is not passed through constrainImage.
                            baseMatrix.set(savedMatrix);
                            clipTop = clipView.getClipRect().top;
                            baseMatrix.postScale(scale, scale, midPoint.x, midPoint.y);

                        }
                    }
                }
                imageView.setImageMatrix(baseMatrix);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Gives the drawable's bounds mapped through the matrix, or an empty rect when no drawable is
     * set.
     */
    private RectF getMappedRect(Matrix matrix) {
        RectF rect = new RectF();
        Drawable d = imageView.getDrawable();
        if (null != d) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Translates baseMatrix so that an image at least as large as the clip band has no gap inside
     * the paddings. Example: view width 720, padding 50, image left at 80 gives deltaX = -30. If
     * both edges are off, the right and bottom corrections win.
     */
    private void constrainImage() {
        RectF rect = getMappedRect(baseMatrix);

        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();

        float deltaX = 0f;
        float deltaY = 0f;
        if (rect.width() >= viewWidth - clipPadding * 2) {
            if (rect.left > clipPadding) {
                deltaX = -rect.left + clipPadding;
            }
            if (rect.right < viewWidth - clipPadding) {
                deltaX = viewWidth - clipPadding - rect.right;
            }
        }
        if (rect.height() >= viewHeight - clipTop * 2) {
            if (rect.top > clipTop) {
                deltaY = -rect.top + clipTop;
            }
            if (rect.bottom < viewHeight - clipTop) {
                deltaY = viewHeight - clipTop - rect.bottom;
            }
        }

        baseMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * The part of the shown picture inside the clip frame, as a new bitmap of the frame's size.
     */
    public Bitmap clip() {
        android.graphics.Rect rect = clipView.getClipRect();
        Bitmap bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        // Shifting the canvas by the clip rect's top-left corner makes that corner land at the
        // bitmap's origin.
        canvas.translate(-rect.left, -rect.top);
        imageView.draw(canvas);
        return bitmap;
    }

    /**
     * Reads only the X scale; this equals the overall scale because the matrix never holds
     * rotation or unequal scaling.
     */
    public final float getScale() {
        baseMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Uses pointers 0 and 1, so it needs at least two pointers in the event.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void computeMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Two streams are opened: the first is used only to read the image bounds, the second for the
     * real decode at the chosen sample size. Returns null if either stream cannot be opened.
     */
    public Bitmap decodeSampledBitmap(Uri uri,
            int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is;
        try {
            is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(is, null, options);
            closeQuietly(is);
            is = context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            return null;
        }

        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } finally {
            closeQuietly(is);
        }
        return bitmap;
    }

    private static void closeQuietly(InputStream is) {
        if (is == null) {
            return;
        }
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the smaller of the rounded height and width ratios, then maps 3 to 6 to 4 and 7 to 8,
     * leaving values of 8 and above unchanged. Example: 6000x8000 against 720x1280 gives
     * round(8000/1280) = 6 and round(6000/720) = 8, so 6, which becomes 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            if (inSampleSize >= 3) {
                if (inSampleSize < 6.5) {
                    inSampleSize = 4;
                } else if (inSampleSize < 8) {
                    inSampleSize = 8;
                }
            }
        }
        return inSampleSize;
    }

}
