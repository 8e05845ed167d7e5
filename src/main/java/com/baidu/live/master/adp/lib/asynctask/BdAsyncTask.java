package com.baidu.live.master.adp.lib.asynctask;

/**
 * The anchor side's name of the live SDK's background task (com.baidu.live.asynctask.BdAsyncTask): work run on a
 * background thread whose result comes back on the main thread.
 */
public abstract class BdAsyncTask<Params, Progress, Result> extends com.baidu.live.asynctask.BdAsyncTask<Params, Progress, Result> {
}
