/*
 * Sends the manager's data: report is one-shot, while start returns a handle that update, commit,
 * addCategory and removeCategory receive.
 */
package com.baidu.live.indicator.report;

import org.json.JSONObject;

public interface ReportCallback {

    /**
     * 开始计时
     */
    Object start(String name, JSONObject ext);

    /**
     * 单次上报
     */
    void report(String name, JSONObject ext);

    /**
     * 更新ext数据
     * @param obj start的返回值
     */
    void update(Object obj, JSONObject ext);

    /**
     * 提交
     */
    void commit(Object obj);

    /**
     * 添加分类监听
     */
    void addCategory(Object obj, String category, JSONObject coustomExt);

    /**
     * 删除分类监听
     */
    void removeCategory(Object obj, String category);
}
