/*
 * Turns a paged goods-style response into a CategoryGroup built once per instance and filled by
 * decodeLogicInBackGround. After delegating to the base class, it copies the paging counters from
 * "data", builds one Category per object in "data.item", and builds one Tag per object in that
 * category's nested "item" array. getData exposes the group and getMiniKey4Test exposes the
 * top-level "miniKey".
 */
package com.baidu.live.master.prepare.http;

import com.baidu.live.master.prepare.model.CategoryGroup;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlaLiveOneToOneResp extends JsonHttpResponsedMessage {
  /**
   * Never reassigned after construction, so getData returns the same group before and after
   * decoding; callers that hold it early see the decoded values once parsing finishes.
   */
  private CategoryGroup mData;
  private String miniKey4Test;

  public AlaLiveOneToOneResp() {
    super(1021198);
    mData = new CategoryGroup();
  }

  public CategoryGroup getData() {
    return this.mData;
  }

  /**
   * Returns "" both before decoding, when the field is still null, and after decoding a body that
   * lacks "miniKey".
   */
  public String getMiniKey4Test() {
    return this.miniKey4Test == null ? "" : this.miniKey4Test;
  }

  @Override
  public void decodeLogicInBackGround(int statusCode, JSONObject responseData) throws Exception {
    ArrayList<CategoryGroup.Category> itemJo;
    // Returning here skips the base-class decode too, leaving every field at its constructed
    // value.
    if (responseData == null) {
      return;
    }

    super.decodeLogicInBackGround(statusCode, responseData);

    JSONObject rootjson = responseData.optJSONObject("data");
    this.miniKey4Test = responseData.optString("miniKey");
    if (rootjson != null) {
      // page_size, page_index and total_num map to count, status and type; each falls back to 0
      // through optInt.
      this.mData.setCount(rootjson.optInt("page_size"));
      this.mData.setStatus(rootjson.optInt("page_index"));
      this.mData.setType(rootjson.optInt("total_num"));
      // Unlike the other lookups, this one is strict: a missing or non-array "item" raises
      // JSONException out of the method after the counters above are already stored.
      JSONArray array = rootjson.getJSONArray("item");
      if (array != null) {
        itemJo = new ArrayList<>();
        // Attached empty and then appended to, so an "item" array of non-objects still leaves an
        // empty, non-null category list.
        this.mData.setCategories(itemJo);
        for (int i = 0; i < array.length(); i++) {
          JSONObject jsonObject = array.optJSONObject(i);
          if (jsonObject == null) {
            continue;
          }

          CategoryGroup.Category category = new CategoryGroup.Category();
          // Appended first and then populated. The setter names differ from the keys they read, so
          // when a mapping changes, edit the key on that exact line; "price" is read into both
          // bgColor and price.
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

          // optJSONArray returns null for a missing key, in which case the category gets no tags
          // from here.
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
            // Keys "url", "width" and "height" fill the tag's name, level and id; missing ints
            // become 0.
            tag.setName(tagjo.optString("url"));
            tag.setLevel(tagjo.optInt("width"));
            tag.setId(tagjo.optInt("height"));
          }
        }
      }
    }
  }
}
