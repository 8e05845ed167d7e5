/*
 * On construction, opens or creates http-tracer.db in the app's database directory in private mode
 * (flag 0). It keeps the file path, the open SQLiteDatabase, the context and a Handler bound to
 * the main looper in fields.
 */
package com.baidu.rap.app.developer.network;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class HttpFlowManager {

    public static final String DB_NAME = "http-tracer.db";

    public static final String XRAY_TYPE = "HttpTracer";

    private Context context;

    private Handler handler = new Handler(Looper.getMainLooper());

    private File dbFile;

    private SQLiteDatabase database;


    public HttpFlowManager(Context context) {
        dbFile = context.getDatabasePath(DB_NAME);
        database = context.openOrCreateDatabase(DB_NAME, 0, null);
        this.context = context;
    }
}
