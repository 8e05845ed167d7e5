/*
 * Stores one self-check result as JSON in report.json under the app's files directory and reads it
 * back as a status. After a check run, writePassed or writeError overwrites the file. readStatus
 * maps the stored code to EMPTY, PASSED, FAILED or FATAL.
 */
package com.baidu.rap.config.checker;

import android.content.Context;

import com.baidu.rap.app.applog.AppLogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONObject;

public class CheckReport {
    public static final int EMPTY = 0;
    public static final int PASSED = 1;
    public static final int FAILED = -1;
    public static final int FATAL = -2;

    /**
     * Only -202 counts as fatal; it is the code RuntimeChecker sets when the imagepipeline library
     * fails to load.
     */
    public static boolean isFatal(int code) {
        return code == -202;
    }

    /**
     * A missing file, or any read or parse error, gives EMPTY. A stored code of 0, or no code key,
     * gives PASSED. For example {"code":-102} gives FAILED and -202 gives FATAL.
     */
    public static int readStatus(Context context) {
        if (!reportFile(context).exists()) {
            return EMPTY;
        }

        try (FileInputStream fis = new FileInputStream(reportFile(context))) {
            byte[] bytes = new byte[fis.available()];
            fis.read(bytes);
            JSONObject json = new JSONObject(new String(bytes));
            fis.close();
            int code = json.optInt("code", 0);
            if (isFatal(code)) {
                return FATAL;
            }
            return code == 0 ? PASSED : FAILED;
        } catch (Exception e) {
            return EMPTY;
        }
    }

    public static void writeError(Context context, Checker checker) {
        try (FileWriter writer = new FileWriter(reportFile(context))) {
            writer.write(checker.toString());
            writer.close();
        } catch (IOException e) {
        }

        // The log is sent even when writing the file failed, because the IOException above is
        // swallowed.
        AppLogUtils.sendSelfCheckerErrorLog(context, checker.getCode(), checker.getMessage());
    }

    public static void writePassed(Context context) {
        try (FileWriter writer = new FileWriter(reportFile(context))) {
            writer.write(Checker.passedJson());
            writer.close();
        } catch (IOException e) {
        }
    }

    public static File reportFile(Context context) {
        return new File(context.getFilesDir(), "report.json");
    }
}
