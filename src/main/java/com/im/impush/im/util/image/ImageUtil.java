/*
 * Encodes bitmaps to JPEG bytes or to PNG and JPEG files, and builds downscaled, upright
 * thumbnails from image files. getBitmapThumbnail first reads only the bounds and picks a coarse
 * inSampleSize through calculateSampleSize. It then decodes and hands the result to
 * createThumbnail for a finer canvas scale, an ARGB fallback config and the rotation from
 * getExifRotation. scaleBitmap, ensureArgbConfig and rotateBitmap recycle their input whenever
 * they return a different bitmap, so callers keep only the returned instance.
 * saveBitmapWithProgress reports progress through the ImageMsg and the listener that
 * UploadListenerManager holds for the given key.
 */
package com.im.impush.im.util.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.imsdk.chatmessage.messages.ImageMsg;
import com.baidu.android.imsdk.utils.LogUtils;
import com.im.impush.im.ui.panel.listener.UploadListener;
import com.im.impush.im.ui.panel.listener.UploadListenerManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {

    // 推送图片宽高比
    public static double PUSH_IMAGE = 1.778;
    private static final String TAG = ImageUtil.class.getSimpleName();

    public static final float QUALITY_LOW = 250f;
    public static final float QUALITY_HIGH = 960f;

    /**
     * The inMutable decoder option exists from API 11 on, so enableMutableBitmap sets it only when
     * this is true.
     */
    private static final boolean MUTABLE_BITMAP_SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    /*按照100%的压缩条件将Bitmap位图转化为byte[]instance*/
    public static byte[] toJpegBytes(Bitmap image) {
        if (image == null)
            return null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the encoded
        // JPEG afterwards.
        try {
            bos.flush();
            bos.close();
        } catch (IOException e) {
            Log.e("ImageUtil", "getBitmapByte IOException", e);
        }

        return bos.toByteArray();
    }

    /*Bitmap位图文件保存为png文件*/
    public static String saveBitmapAsPng(Bitmap bitmap, File savePath){
        // Open and write failures are only logged. The absolute path is returned either way, so
        // the result does not show whether the PNG was written.
        FileOutputStream fos = null;
        try{
            fos = new FileOutputStream(savePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        }catch(FileNotFoundException e){
            LogUtils.e(TAG, e.getMessage());
        }catch(Exception e){
            LogUtils.e(TAG, e.getMessage());
        } finally {
            if(fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }
        }

        return savePath.getAbsolutePath();
    }


    /**
     * Writes the bitmap as JPEG by copying its encoded bytes in 4096-byte chunks, reporting
     * progress on a 0 to 40 scale. Example: for 100000 bytes, the ninth chunk brings offset to
     * 36864, which gives 14, 15 above the starting -1, and so triggers the first report. The next
     * report needs 29, and 44 is out of reach, so 40 is reported only when it comes first, as for
     * a file written in one chunk.
     */
    public static String saveBitmapWithProgress(Bitmap bitmap, File savePath, String from, ImageMsg msg){
        FileOutputStream fos = null;
        try{
            fos = new FileOutputStream(savePath);
            // A null bitmap gives null bytes, so this constructor throws and the general catch
            // logs it, leaving an empty file at savePath.
            InputStream in = new ByteArrayInputStream(toJpegBytes(bitmap));
            byte[] buff = new byte[4096];
            int len = -1;
            long offset = 0;
            long fileLen = toJpegBytes(bitmap).length;
            int progress = -1;
            int tmpProgress = -1;
            while ((len = in.read(buff)) != -1) {
                fos.write(buff, 0, len);
                offset += len;
                tmpProgress = (int) (offset * 40 / fileLen);
                // 控制进度的刷新间隔
                if (tmpProgress - progress >= 15) {
                    progress = tmpProgress;
                    // 表示该图片的上传进度
                    msg.setProgress(progress);
                    // The listener is looked up again for each report. If none is registered for
                    // from, the progress is still stored on msg.
                    UploadListener lis = UploadListenerManager.getInstance().getListener(from);
                    if (lis != null) {
                        lis.onProgress(msg);
                    }
                }
            }
            fos.flush();
        }catch(FileNotFoundException e){
            LogUtils.e(TAG, e.getMessage());
        }catch(Exception e){
            LogUtils.e(TAG, e.getMessage());
        } finally {
            if(fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }
        }

        return savePath.getAbsolutePath();
    }

    /**
     * 将bytes写入文件
     */
    public static void writeBytesToFile(byte[] bytes, File file) throws Exception{
        // Missing-file and I/O errors are caught and logged, so despite the throws clause they
        // never reach the caller. A null array makes write throw a NullPointerException, which
        // escapes after the finally block closes the stream.
        FileOutputStream fos = null;
        try{
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
        }catch(FileNotFoundException e){
            LogUtils.e(TAG, e.getMessage());
        }catch(IOException e){
            LogUtils.e(TAG, e.getMessage());
        }finally{
            if(fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Loads pathName as a bitmap whose longer side ends near threshold pixels, turned upright by
     * EXIF. Example: threshold 960 and a 4000x3000 image give scale 0.24 and inSampleSize 4, which
     * decodes about 1000x750. createThumbnail then sees 0.96, above 0.5, and keeps that size.
     * Returns null for an empty path, a missing file, undecodable bounds or OutOfMemoryError.
     */
    public static Bitmap getBitmapThumbnail(Context context, String pathName, float threshold) {
        if(TextUtils.isEmpty(pathName))
            return null;

        // if the path does not exist
        File f = new File(pathName);
        if (!f.exists()) {
            Log.d(TAG, "The file does not exist!");
            return null;
        }

        Bitmap bitmap = null;
        try{
            // Decode image size
            BitmapFactory.Options opts = new BitmapFactory.Options();

            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathName, opts);

            // A failed bounds decode leaves outWidth and outHeight at -1, which the check below
            // turns into a null result.
            int bitmapRawSize = Math.max(opts.outWidth, opts.outHeight);

            if (bitmapRawSize <= 0)
                return null;

            float scale = (float) threshold / (float) bitmapRawSize;
            // Capping at 1 keeps images already smaller than threshold at inSampleSize 1, so they
            // are never upscaled.
            if (scale > 1f)
                scale = 1f;
            opts.inSampleSize = calculateSampleSize(scale);
            opts.inJustDecodeBounds = false;
            opts.inPreferredConfig = Bitmap.Config.ARGB_4444;

            enableMutableBitmap(opts);

            int rotation = getExifRotation(pathName);
            bitmap = BitmapFactory.decodeFile(pathName, opts);
            bitmap = createThumbnail(bitmap, scale, rotation, threshold);

        } catch (OutOfMemoryError e) {
            Log.e("ImageUtil", "getBitmapThumbnail OutOfMemoryError", e);
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * raw may be recycled, so callers use only the returned bitmap. The downscale is recomputed
     * from the decoded size and runs only when the longer side is at least twice threshold. For
     * example, threshold 250 on a 1000x750 decode gives 0.25 and 250x188, while a ratio of 0.6
     * leaves the size as is.
     */
    public static Bitmap createThumbnail(final Bitmap raw, final float scale, int rotation, final float threshold) {

        // is already null
        if (raw == null)
            return null;

        Bitmap bitmap = raw;
        float finalScale = threshold / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if(finalScale <= 0.5){
            bitmap = scaleBitmap(bitmap, finalScale, true);
        }

        // ensure the bitmap has a config
        bitmap = ensureArgbConfig(bitmap);

        // rotate the thumbnail by the exif rotation
        return rotateBitmap(rotation, bitmap);
    }

    /**
     * Scale the bitmap by the given factor.
     *
     * @param bitmap the original bitmap
     * @param scale the scale factor, value should be in range of (0, 1]
     * @param recycle true to recycle the original bitmap
     */
    private static Bitmap scaleBitmap(final Bitmap bitmap, float scale, final boolean recycle) {
        // Create canvas for the bitmap
        final int scaledWidth = Math.round(bitmap.getWidth() * scale);
        final int scaledHeight = Math.round(bitmap.getHeight() * scale);
        // When rounding yields the same size, the input is returned unchanged and is not recycled,
        // even if recycle is true.
        if (scaledWidth == bitmap.getWidth() && scaledHeight == bitmap.getHeight()) {
            return bitmap;
        }
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // If the bitmap config is null, use the RGB_565 as the default
        // configuration
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.RGB_565;
        }

        final Bitmap scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, bitmapConfig);
        final Canvas canvas = new Canvas(scaledBitmap);
        // Scaling the canvas lets the source be drawn at full size from 0,0 and land shrunk in the
        // smaller target. The filter flag smooths the downsampling.
        canvas.scale(scale, scale);
        final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        if (recycle) {
            bitmap.recycle();
        }

        return scaledBitmap;
    }

    /**
     * A bitmap with no config is copied to an immutable ARGB_8888 bitmap and the original is
     * recycled. Otherwise, including null, the input comes back unchanged.
     */
    private static Bitmap ensureArgbConfig(Bitmap raw) {
        if (raw != null && raw.getConfig() == null) {
            Bitmap out = raw.copy(Bitmap.Config.ARGB_8888, false);
            raw.recycle();
            return out;
        } else {
            return raw;
        }
    }

    @TargetApi(11)
    private static void enableMutableBitmap(BitmapFactory.Options opts) {
        if (MUTABLE_BITMAP_SUPPORTED) {
            opts.inMutable = true;
        }
    }

    /**
     * Maps the EXIF orientation tag to the degrees that rotateBitmap turns by. Mirrored
     * orientations, a missing tag and a read failure all give 0.
     */
    public static int getExifRotation(String filePath) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    rotation = 0;
                    break;
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

        return rotation;
    }

    /**
     * Turns a scale in (0, 1] into a decoder sample size: the floor of 1/scale, rounded down to a
     * power of two up to 8 and to a multiple of 8 above that. For example, 0.24 gives 4, 0.15
     * gives 6 and then 4, 0.05 gives 20 and then 16, and 1 gives 1.
     */
    private static int calculateSampleSize(float scale) {
        final int raw = (int) Math.floor(1 / scale);
        if (raw <= 1)
            return 1;

        if (raw <= 8)
            return floorToPowerOfTwo(raw);

        return raw / 8 * 8;
    }

    /**
     * Integer.highestOneBit keeps only the top set bit, so 6 becomes 4. calculateSampleSize calls
     * this only with values from 2 to 8.
     */
    private static int floorToPowerOfTwo(int i) throws IllegalArgumentException {
        if (i <= 0) {
            throw new IllegalArgumentException();
        }

        return Integer.highestOneBit(i);
    }

    /**
     * Recycles the input bitmap unless createBitmap returned the same instance.
     */
    public static Bitmap rotateBitmap(int rotation, final Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // The whole bitmap is redrawn through the rotation with filtering on. A turn of 90 or 270
        // swaps the output's width and height.
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap
                .getHeight(), matrix, true);
        // 释放原图
        if (rotateBitmap != bitmap) {
            bitmap.recycle();
        }
        return rotateBitmap;
    }

    /**
     * Fits width by height into a square of 120dp converted to pixels, keeping the aspect ratio
     * and truncating the shorter side. Example: density 2 gives 240, so 800x600 returns {240, 180}
     * and 600x800 returns {180, 240}.
     */
    public static int[] getThumbnailSize(Context ctx, int width, int height) {
        int[] thunmbailSize = new int[2];
        // 基准为120dp
        int baseLine = (int) (ctx.getResources().getDisplayMetrics().density * 120);
        int thumbWidth = baseLine;
        int thumbHeight = baseLine;

        if (width >= height) {
            // 图片宽大于高的场合
            thumbHeight = (int) ((baseLine / (float) width) * height);
        } else {
            // 图片宽小于高的场合
            thumbWidth = (int) ((baseLine / (float) height) * width);
        }
        // Index 0 holds the width and index 1 the height.
        thunmbailSize[0] = thumbWidth;
        thunmbailSize[1] = thumbHeight;
        return thunmbailSize;
    }
}
