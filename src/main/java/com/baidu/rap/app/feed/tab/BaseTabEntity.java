/*
 * Abstract tab model that holds an id and a title; subclasses fill these fields from JSON in
 * parseFromJson and rebuild JSON in toJson. Two entities are equal when their ids match, whatever
 * their titles or subclasses, and isValidate accepts an entity only when both the id and the title
 * are non-empty.
 */
package com.baidu.rap.app.feed.tab;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 标签数据实体，子类需实现从JSONObject解析以及转换为JSONObject的方法
 */
public abstract class BaseTabEntity implements Serializable {

    /**
     * tab的Id
     */
    public String mId = "";
    /**
     * tab的标题
     */
    public String mTitle = "";

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BaseTabEntity)) {
            return false;
        }
        // TextUtils.equals also treats two null ids as equal.
        return TextUtils.equals(mId, ((BaseTabEntity) obj).mId);
    }

    public abstract void parseFromJson(JSONObject jsonObject);

    /**
     * 返回实体的json数据，需要自行实现
     *
     * @return json
     */
    public abstract JSONObject toJson();

    /**
     * 数据合法检验，id与标题均不为空时有效
     *
     * @return 数据有效标志
     */
    public boolean isValidate() {
        if (TextUtils.isEmpty(mId)) {
            return false;
        }
        if (TextUtils.isEmpty(mTitle)) {
            return false;
        }
        return true;
    }
}
