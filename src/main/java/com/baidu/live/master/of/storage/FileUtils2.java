/*
 * Locates the storage directories used for effect resources and reads or writes whole text files.
 * getEffectDir and its filters/ and extra_effect/ children sit under the app's external
 * nps_live_files folder, while getInternalDir and getArmeabiDir use internal storage. The text
 * helpers catch exceptions, print the stack trace and return false or null instead of throwing.
 */
package com.baidu.live.master.of.storage;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils2 {

    public static File getEffectDir() {
        // Uses the application-wide context, so these helpers depend on TbadkCoreApplication
        // having been set up.
        Context context = TbadkCoreApplication.getInst().getContext();
        return new File(getExternalLiveDir(context), "of/");
    }

    public static File getArmeabiDir() {
        Context context = TbadkCoreApplication.getInst().getContext();
        return new File(getInternalDir(context), "armeabi-v7a");
    }

    public static File getInternalDir(Context context) {
        File dir = new File(context.getFilesDir(), "of");//<应用内部 files 目录>/of
        // Only this helper creates its directory, parents included; the external helpers just
        // build paths.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getExternalLiveDir(Context context) {
        if (context == null) {
            context = TbadkCoreApplication.getInst().getContext();
        }
        // Android's getExternalFilesDir can return null when external storage is not available.
        return context.getExternalFilesDir("nps_live_files/");
    }

    public static String getFiltersPath(){
        return new File(getEffectDir(),"filters/").getAbsolutePath();
    }

    public static String getExtraEffectPath(){
        return new File(getEffectDir(),"extra_effect/").getAbsolutePath();
    }


    public static boolean writeStringToFile(String filePath, String content) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            // getBytes uses the platform default charset; a null content throws inside the try and
            // yields false.
            fos.write(content.getBytes());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String readFile(File file) {
        if (file != null && file.exists()) {
            try {
                // readStream closes the stream in its finally block, so no close is needed here.
                return readStream(new FileInputStream(file));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        }
        return null;
    }

    public static String readStream(InputStream is) {
        if (is == null) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();

            InputStreamReader isr = new InputStreamReader(is);


            BufferedReader br = new BufferedReader(isr);

            String line = null;
            // readLine strips line terminators and none are added back, so a file holding "a\nb"
            // is returned as "ab".
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
