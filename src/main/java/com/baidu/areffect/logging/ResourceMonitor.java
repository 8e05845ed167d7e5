/*
 * Measures this app's CPU share and reads system memory figures through one lazily created shared
 * instance. getCpuUsage first takes a delta of /proc jiffy counters, then tries the top command,
 * and finally takes the percent column of this process's row in top, moving on whenever a source
 * yields zero or less. The /proc reader keeps its open files and the previous counter readings in
 * instance fields. The first reading therefore only sets a baseline, and later readings cover the
 * time since the previous call from any caller.
 */
package com.baidu.areffect.logging;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

/**
 * 资源监控类，负责实现cpu以及内存相关资源的监控功能。
 */

public class ResourceMonitor {

    private static volatile ResourceMonitor mInstance;

    private ResourceMonitor() {
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check inside it stops two racing threads from each creating one.
     */
    public static ResourceMonitor getInstance() {
        if (mInstance == null) {
            synchronized (ResourceMonitor.class) {
                if (mInstance == null) {
                    mInstance = new ResourceMonitor();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取内存信息
     */
    public ActivityManager.MemoryInfo getMemoryInfo2(final Context context) {
        // With a null context the returned MemoryInfo keeps its default field values instead of
        // being filled by the system.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (context == null) {
            return memoryInfo;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * 获取CPU的占用率。
     */
    public double getCpuUsage() {
        // The stat reading returns 0.0 on its first call or when no CPU time has passed, which is
        // what sends control on to the top-based readers.
        double result = getCpuUsageFromStat();
        if (result <= 0.0) {
            result = getCpuUsageFromTop();
        }

        if (result <= 0.0) {
            // getAppCpuPercent returns -1 when top gives no usable row, so this method can return
            // -1 as well as a percentage.
            result = getAppCpuPercent();
        }

        return result;
    }

    public double getCpuUsageFromTop() {
        double result = 0.0;
        // Below API level 26 the top command is skipped and the /proc delta is taken again; called
        // from getCpuUsage, this second read already has a baseline from the first, so it can
        // yield a value.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 26) {
            String cpuUsage = readTopField(topKeyword);
            double topResult = 0.0;
            if (!TextUtils.isEmpty(cpuUsage)) {
                try {
                    topResult = Double.valueOf(cpuUsage);
                } catch (Exception e) {
                    e.printStackTrace();
                    topResult = 0.0;
                }
            }
            if (topResult > 0) {
                return topResult;
            }
        } else {
            result = getCpuUsageFromStat();
        }
        return result;
    }

    private String topKeyword;

    private String readTopField(String keyword) {
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"sh", "-c", "top -n 1"});

            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String currentLine;
            while ((currentLine = bufferedReader.readLine()) != null) {
                currentLine = currentLine.trim();
                // Splitting on a single space keeps an empty token for every extra space, so the
                // index used below counts those empty tokens and depends on top's exact column
                // spacing.
                String[] splitArray = currentLine.split(" ");
                // A line matches when the keyword starts with the line's last token minus its
                // final character; the token at index 16 of that line is then returned as the
                // usage text.
                if (keyword != null && keyword.startsWith(splitArray[splitArray.length - 1].substring(0, splitArray[splitArray.length - 1].length() - 1))) {
                    return splitArray[16];
                }
            }
            try {
                process.waitFor();
            } catch (InterruptedException e) {
            }
        } catch (IOException e) {
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return "";
    }

    private RandomAccessFile statFile;
    private RandomAccessFile processStatFile;
    private Long prevTotalCpuTime;
    private Long prevProcessCpuTime;

    public double getCpuUsageFromStat() {
        double result = 0.0;
        try {
            boolean create = true;
            // The files stay open between calls and are rewound, so each call reads their current
            // first lines without reopening them.
            if (statFile != null && processStatFile != null) {
                statFile.seek(0);
                processStatFile.seek(0);
                create = false;
            }
            if (create) {
                statFile = new RandomAccessFile("/proc/stat", "r");
                processStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
            }

            String stat0 = statFile.readLine();
            String stat1 = processStatFile.readLine();
            // The first /proc/stat line begins with "cpu" and two spaces, so splitting on one
            // space leaves an empty token at index 1 and the counters start at index 2.
            String[] resultCpuTime = stat0.split(" ");
            String[] resultProcessCpuTime = stat1.split(" ");

            long currentTotalCpuTime = Long.parseLong(resultCpuTime[2])
                    + Long.parseLong(resultCpuTime[3]) + Long.parseLong(resultCpuTime[4])
                    + Long.parseLong(resultCpuTime[5]) + Long.parseLong(resultCpuTime[6])
                    + Long.parseLong(resultCpuTime[7]) + Long.parseLong(resultCpuTime[8]);

            // Indices 13 and 14 of /proc/<pid>/stat hold this process's user and system jiffies.
            long currentProcessCpuTime = Long.parseLong(resultProcessCpuTime[13]) + Long.parseLong(resultProcessCpuTime[14]);

            if (prevTotalCpuTime == null && prevProcessCpuTime == null) {
                prevTotalCpuTime = currentTotalCpuTime;
                prevProcessCpuTime = currentProcessCpuTime;
                return 0.0;
            }

            // Requiring the total to grow avoids dividing by zero when two calls land in the same
            // tick. Example: total 10000 to 11000 and process 400 to 450 gives 50 / 1000 * 100 =
            // 5.0.
            if (prevTotalCpuTime != null && prevProcessCpuTime != null && currentTotalCpuTime > prevTotalCpuTime) {
                result = (double) (currentProcessCpuTime - prevProcessCpuTime) / (currentTotalCpuTime - prevTotalCpuTime) * 100e0;
            }
            prevTotalCpuTime = currentTotalCpuTime;
            prevProcessCpuTime = currentProcessCpuTime;
        } catch (Exception e) {
        }
        // Any read or parse failure returns 0.0 without updating the baseline.
        return result;
    }

    /**
     * 通过top命令获得当前应用CPU的使用率
     *
     * @return 返回CPU使用率, 返回-1为top命令不可用
     */
    public int getAppCpuPercent() {
        Process process = null;
        BufferedReader bufferedReader = null;
        String percentText = null;
        try {
            int pid = android.os.Process.myPid();
            process = Runtime.getRuntime().exec("top -n 1");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.trim().split("\\s+")[0].equals(String.valueOf(pid))) {
                    String[] list = line.split("\\s+");
                    if (list != null) {
                        // Column 2 is preferred when it holds a percent sign; otherwise the first
                        // token in the row containing "%" is used.
                        if (list.length > 2 && list[2] != null && list[2].contains("%")) {
                            percentText = list[2].trim();
                            break;
                        } else {
                            for (int i = 0, length = list.length; i < length; i++) {
                                if (list[i] != null && list[i].contains("%")) {
                                    percentText = list[i].trim();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (process != null) {
                    process.destroy();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception ex2) {
            }
        }
        if (percentText != null) {
            String[] split = percentText.split("%");
            if (split.length > 0) {
                percentText = split[0];
            }
        }

        // Stays -1 when no row matched, leaving percentText null, or when the text is not an
        // integer, such as "12.5".
        int result = -1;
        try {
            result = Integer.parseInt(percentText);
        } catch (Exception ex) {
        }
        return result;
    }
}
