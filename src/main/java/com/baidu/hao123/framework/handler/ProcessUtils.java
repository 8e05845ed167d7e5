/*
 * Finds the current process's name. getProcessName looks for this pid in ActivityManager's list of
 * running processes. When that list is null or empty, or has no entry for the pid, it falls back
 * to getProcessNameFromProc, which reads the kernel's command-line file for the pid. The fallback
 * closes its three stacked readers on every path and returns null when the file is missing or
 * cannot be read.
 */
package com.baidu.hao123.framework.handler;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class ProcessUtils {
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> infos = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        // With no list to search, the proc file is the only source left.
        if (infos == null || infos.size() <= 0) {
            return getProcessNameFromProc(context);
        }
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        // Reached when no entry carries this pid.
        return getProcessNameFromProc(context);
    }

    // Reads the process name from /proc/<pid>/cmdline.
    public static String getProcessNameFromProc(Context context) {
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        String processName = null;
        try {
            int myPid = android.os.Process.myPid();
            StringBuilder file = new StringBuilder();
            file.append("/proc/");
            file.append(myPid);
            file.append("/");
            file.append("cmdline");
            // For pid 1234 this opens /proc/1234/cmdline, whose arguments are separated and
            // terminated by NUL characters.
            fis = new FileInputStream(new File(file.toString()));
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            // readLine stops only at a line break, so the whole NUL-separated argument list comes
            // back as one string. trim then strips leading and trailing characters at or below
            // space, which includes the trailing NUL. For a process with a single argument, this
            // leaves just the name.
            processName = br.readLine().trim();
            // Readers are closed outermost first, and each close has its own try so one failure
            // does not skip the rest.
            try {
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                isr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException notFound) {
            notFound.printStackTrace();
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException ioError) {
            ioError.printStackTrace();
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            throw th;
        }
        return processName;
    }
}
