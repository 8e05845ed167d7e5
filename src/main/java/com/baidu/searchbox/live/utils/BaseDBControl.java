package com.baidu.searchbox.live.utils;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.Executor;

/**
 * Base of the live rooms' database controls: the open helper of their database and the executor
 * their background writes run on.
 */
public class BaseDBControl {
    protected static final boolean DEBUG = false;

    protected final Executor mExecutor;
    protected final SQLiteOpenHelper mOpenHelper;

    protected BaseDBControl(Executor executor, SQLiteOpenHelper openHelper) {
        mExecutor = executor;
        mOpenHelper = openHelper;
    }
}
