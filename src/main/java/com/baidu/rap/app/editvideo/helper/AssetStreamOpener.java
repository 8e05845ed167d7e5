/*
 * Opens a named resource as an InputStream by trying one source after another until one yields a
 * stream. Returns null when every source fails; the caller owns the returned stream and must close
 * it.
 */
package com.baidu.rap.app.editvideo.helper;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 依次从 classpath、assets、raw 资源或文件路径打开输入流
 */

public final class AssetStreamOpener {
    private AssetStreamOpener() {

    }

    public static InputStream openAsset(Context context, String assetsName) {
        InputStream inputStream = null;
        try {
            // getResourceAsStream returns null when the classpath entry is absent, so control
            // falls through to the app assets.
            inputStream = AssetStreamOpener.class.getResourceAsStream("/common/share/assets/" + assetsName);
            if (inputStream != null) {
                return inputStream;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return inputStream;
        }

        try {
            try {
                inputStream = context.getApplicationContext().getAssets().open(assetsName);
            } catch (IOException e) {
                // getIdentifier returns 0 for an unknown raw name, and openRawResource then throws
                // NotFoundException. That leads to the last attempt, which treats the name as a
                // file path.
                int resId = context.getApplicationContext().getResources().getIdentifier(
                        assetsName, "raw", context.getPackageName());
                try {
                    inputStream = context.getApplicationContext().getResources().openRawResource(resId);
                } catch (Resources.NotFoundException notFound) {
                    try {
                        inputStream = new FileInputStream(new File(assetsName));
                    } catch (FileNotFoundException fileNotFound) {
                        fileNotFound.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputStream;
    }

}
