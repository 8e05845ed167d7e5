/*
 * Decodes a paged goods listing response into one CategoryGroup that lives as long as the
 * instance. The framework hands the parsed JSON to decodeLogicInBackGround. After the base class
 * has handled it, the paging numbers under "data" go onto the group, each object in "data.item"
 * becomes a Category, and each object in that entry's own "item" array becomes a Tag. Callers read
 * the result through getData and the top-level "miniKey" through getMiniKey4Test.
 */
package com.baidu.live.master.prepare.http;

import com.baidu.live.master.prepare.model.CategoryGroup;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlaLiveGoodsResp extends JsonHttpResponsedMessage {
  /**
   * Created in the constructor and filled in place by decoding, so getData never returns null;
   * when "data" is absent its fields keep whatever defaults CategoryGroup gives them.
   */
  private CategoryGroup mData;
  private String miniKey4Test;

  public AlaLiveGoodsResp() {
    super(1021198);
    mData = new CategoryGroup();
  }

  public CategoryGroup getData() {
    return this.mData;
  }

  /**
   * Before any decode the field is null and this returns ""; after a decode, optString has already
   * turned a missing "miniKey" into "".
   */
  public String getMiniKey4Test() {
    return this.miniKey4Test == null ? "" : this.miniKey4Test;
  }

  @Override
  public void decodeLogicInBackGround(int statusCode, JSONObject responseData) throws Exception {
    ArrayList<CategoryGroup.Category> itemJo;
    // A null body returns before the base class sees it, so nothing is set and the mini key stays
    // null.
    if (responseData == null) {
      return;
    }

    super.decodeLogicInBackGround(statusCode, responseData);

    JSONObject rootjson = responseData.optJSONObject("data");
    this.miniKey4Test = responseData.optString("miniKey");
    if (rootjson != null) {
      // optInt yields 0 for a missing or non-numeric key; the three paging numbers land in count,
      // status and type in that order.
      this.mData.setCount(rootjson.optInt("page_size"));
      this.mData.setStatus(rootjson.optInt("page_index"));
      this.mData.setType(rootjson.optInt("total_num"));
      // getJSONArray throws JSONException when "item" is absent or not an array, and the exception
      // leaves this method with the paging numbers already set but no category list attached.
      JSONArray array = rootjson.getJSONArray("item");
      if (array != null) {
        itemJo = new ArrayList<>();
        // The list is attached before it is filled, so the group holds the same reference the loop
        // appends to. Non-object entries are skipped: for items [obj, 5, obj] the list ends with
        // two categories.
        this.mData.setCategories(itemJo);
        for (int i = 0; i < array.length(); i++) {
          JSONObject jsonObject = array.optJSONObject(i);
          if (jsonObject == null) {
            continue;
          }

          CategoryGroup.Category category = new CategoryGroup.Category();
          // Added before its fields are set. Missing string keys become "" and missing int keys
          // become 0. Each setter takes the key written on its own line, and "price" feeds both
          // setBgColor and setPrice.
          itemJo.add(category);
          category.setTitle(jsonObject.optString("gid"));
          category.setDesc(jsonObject.optString("num_id"));
          category.setUserId(jsonObject.optString("user_id"));
          category.setArticleId(jsonObject.optString("article_id"));
          category.setLink(jsonObject.optString("title"));
          category.setColor(jsonObject.optString("platform"));
          category.setBgColor(jsonObject.optString("price"));
          category.setUrl(jsonObject.optString("url"));
          category.setNaUrl(jsonObject.optString("na_url"));
          category.setPrice(jsonObject.optString("price"));
          category.setDesc1(jsonObject.optString("desc1"));
          category.setDesc2(jsonObject.optString("desc2"));
          category.setMiniApp(jsonObject.optString("miniApp"));
          category.setMiniAppFrom(jsonObject.optString("miniAppFrom"));
          category.setIsSmallGoods(jsonObject.optInt("isSmallGoods"));
          category.setProfit(jsonObject.optString("profit"));
          category.setCouponsCount(jsonObject.optString("coupons_count"));
          category.setCoupon(jsonObject.optString("coupon"));
          category.setSlink(jsonObject.optString("slink"));
          category.setSaleCount(jsonObject.optInt("sale_count"));
          category.setGoodsStatus(jsonObject.optInt("goodsStatus"));
          category.setSort(jsonObject.optInt("shareStatus"));
          category.setReservePrice(jsonObject.optString("reserve_price"));

          // Tags come from a nested "item" array inside the goods entry; without one this method
          // sets no tag list on the category and moves to the next entry.
          JSONArray tags = jsonObject.optJSONArray("item");
          if (tags == null) {
            continue;
          }

          ArrayList<CategoryGroup.Tag> tagList = new ArrayList<>();
          category.setTags(tagList);
          for (int j = 0; j < tags.length(); j++) {
            JSONObject tagjo = tags.optJSONObject(j);
            if (tagjo == null) {
              continue;
            }

            CategoryGroup.Tag tag = new CategoryGroup.Tag();
            tagList.add(tag);
            // A tag's name, level and id are read from the keys "url", "width" and "height"
            // respectively.
            tag.setName(tagjo.optString("url"));
            tag.setLevel(tagjo.optInt("width"));
            tag.setId(tagjo.optInt("height"));
          }
        }
      }
    }
  }
}
