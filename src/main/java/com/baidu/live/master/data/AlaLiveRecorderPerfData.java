package com.baidu.live.master.data;

import android.os.Process;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The figures of one live the end page reports: times, dropped frames, data used, battery, and
 * the memory and CPU sampled while the live ran.
 */
public class AlaLiveRecorderPerfData {
    public int errCode;
    public int errSubReason;
    public long startTime;
    public long startLiveTime;
    public long liveTotalTime;
    public long showTime;
    public long waitTime;
    public long linkTime;
    public long prepareTime;
    public long updateTime;
    public int dropCount;
    public int dropACount;
    public int dropICount;
    public int dropPCount;
    public long prictureFlow;
    public long IMFlow;
    public long dataFlow;
    public boolean isCharging;
    public float energyUsage;
    /** The largest memory in use (bytes) and the CPU share (percent) of the samples. */
    public long maxMemory;
    public float cpuUsage;
    private long lastCpuTime = -1;
    private long lastSampleTime;

    /**
     * Takes a sample of the memory in use and of the CPU share since the last sample.
     */
    public void sampleMemAndCPU() {
        Runtime runtime = Runtime.getRuntime();
        maxMemory = Math.max(maxMemory, runtime.totalMemory() - runtime.freeMemory());
        long cpuTime = Process.getElapsedCpuTime();
        long now = SystemClock.elapsedRealtime();
        if (lastCpuTime >= 0 && now > lastSampleTime) {
            cpuUsage = Math.max(cpuUsage, (cpuTime - lastCpuTime) * 100f / (now - lastSampleTime));
        }
        lastCpuTime = cpuTime;
        lastSampleTime = now;
    }

    public String getJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("err_code", errCode);
            json.put("err_sub_reason", errSubReason);
            json.put("live_total_time", liveTotalTime);
            json.put("show_time", showTime);
            json.put("wait_time", waitTime);
            json.put("link_time", linkTime);
            json.put("prepare_time", prepareTime);
            json.put("update_time", updateTime);
            json.put("drop_count", dropCount);
            json.put("drop_a_count", dropACount);
            json.put("drop_i_count", dropICount);
            json.put("drop_p_count", dropPCount);
            json.put("picture_flow", prictureFlow);
            json.put("im_flow", IMFlow);
            json.put("data_flow", dataFlow);
            json.put("is_charging", isCharging);
            json.put("energy_usage", energyUsage);
            json.put("max_memory", maxMemory);
            json.put("cpu_usage", cpuUsage);
        } catch (JSONException e) {
            // a put of these values does not fail
        }
        return json.toString();
    }
}
