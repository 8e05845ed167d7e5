package com.baidu.hao123.framework.data;

/**
 * 数据上下文绑定接口
 */
public interface DataContextBinder {

    /**
     * 设置数据上下文
     *
     * @param dataContext 数据上下文
     */
    public void setDataContext(Object dataContext);

}
