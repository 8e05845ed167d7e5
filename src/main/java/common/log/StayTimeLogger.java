/*
 * Measures how long the user stays in the app as UBC flow "18", through one shared instance: start
 * opens the flow tagged with the launch time as "sid", and stop ends it through UbcHelper.endFlow,
 * which records the value with its duration.
 */
package common.log;

import android.content.Context;

import com.baidu.ubc.Flow;

/**
 * desc ： 停留在APP内的时长
 */
public class StayTimeLogger {
    private static StayTimeLogger instance;
    private Flow flow;
    private Context context;
    public static String VALUE = "staytime";

    public static StayTimeLogger getInstance(Context context) {
        if (instance == null) {
            synchronized (LogStayTime.class) {
                if (instance == null) {
                    // Holds the application context, so the singleton does not keep an Activity
                    // alive.
                    instance = new StayTimeLogger(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private StayTimeLogger(Context context) {
        this.context = context;
    }

    public void start() {
        LogEntry logEntry = new LogEntry();
        LogParamBuilder logParamBuilder = LogParamBuilder.create();
        logParamBuilder.withSid(String.valueOf(UbcHelper.getStartTime()));
        logEntry.setExt(logParamBuilder.toJson());
        // Calling start twice replaces the stored flow; only the latest one is ended by stop.
        flow = UbcHelper.beginFlow("18", logEntry);
    }

    public void stop() {
        UbcHelper.endFlow(flow);
    }
}
