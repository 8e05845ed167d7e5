/*
 * Builds a BaseResponse holding LiveGoodData items parsed from a JSON array, together with an
 * article holder.
 */
package com.baidu.live.master.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveGoodListData extends BaseResponse implements Serializable {
    private List<LiveGoodData> goods_list;
    private TextHolder article;

    public LiveGoodListData() {
    }

    /**
     * Elements that are not objects are skipped, so the list can be shorter than the array. This
     * constructor always creates the list and a new TextHolder; the no-arg constructor leaves both
     * null.
     */
    public LiveGoodListData(JSONArray jsonArray) {
        goods_list = new ArrayList<>();
        article = new TextHolder();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                goods_list.add(new LiveGoodData(jsonObject));
            }
        }
    }

    public List<LiveGoodData> getGoodsList() {
        return goods_list;
    }

    public void setGoodsList(List<LiveGoodData> goodslist) {
        this.goods_list = goodslist;
    }

    public TextHolder getArticle() {
        return article;
    }

    public void setArticle(TextHolder article) {
        this.article = article;
    }

}
