/*
 * Reaches app resources for strings, dp conversion and screen width, and renders a drawable
 * resource into a Bitmap. Every helper except decodeResourceBitmap goes through the context
 * returned by TbadkCoreApplication.getInst(). decodeResourceBitmap uses the Resources passed in.
 */
package com.baidu.live.master.replay.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

public class ResourceUtils2 {

    public static Resources getResources2(){
        return getAppContext().getResources();
    }

    private static Context getAppContext(){
        return TbadkCoreApplication.getInst();
    }

    public static String getString4(int resId){
        return getResources2().getString(resId);
    }

    /**
     * 从dp转换为像素点
     *
     * @param dp dp值
     * @return 像素点
     */
    public static int dpToPx(int dp){
        //通过DisplayMetrics的density与传入的dp相乘获得对应的像素点，并四舍五入
        float scale = getResources2().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) ((dp * scale) + 0.5f);
    }

    public static int getScreenWidth(){
        return getResources2().getDisplayMetrics().widthPixels;
    }

    public static Bitmap decodeResourceBitmap(Resources res, int id){
        Bitmap bitmap = null;
        // On newer versions the drawable is drawn onto an ARGB_8888 bitmap of its intrinsic size,
        // so non-bitmap drawables such as vectors also yield a bitmap. Older versions decode the
        // resource file directly.
        if(Build.VERSION.SDK_INT > 21){
            Drawable drawable = res.getDrawable(id);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            //create a new Canvas,the bitmap is its bitmap
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            //draw the drawable layers to the given canvas
            drawable.draw(canvas);
        } else{
            bitmap = BitmapFactory.decodeResource(res, id);
        }
        return bitmap;
    }

}
