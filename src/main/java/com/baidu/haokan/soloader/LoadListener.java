/*
 * Callback that receives the single true or false result of a load request.
 */
package com.baidu.haokan.soloader;

public interface LoadListener {
    void onLoadFinished(boolean success);
}
