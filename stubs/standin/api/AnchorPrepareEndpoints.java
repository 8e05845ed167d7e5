/* Stand-in for the live server's anchor prepare API (the calls of the anchor's prepare screens, sent by its
 * MessageManager to the host the "server_host" setting names): the endpoints answer from the server's store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Store keys: "categories" (array of the category groups: id, name, tips, child [id, name]); "suitable_groups"
 * (array of the audience groups: id, name, param_name, child [names]); "labels" (array of the known tags);
 * "consult_goods" (array of the anchor's one-to-one services: goods_id, name, price_info, unit_count, unit, is_rec);
 * "fan_groups" (array of the anchor's fan groups: group_id, group_name, group_image, group_num, group_status);
 * "guardians" (array the guardian additions are kept in: type, uname, card as sent); "fansgroup:{id}" (a fan group
 * the anchor created: name, members, as the fan group endpoints read it); "fansgroup_last_id" (the last id given);
 * "bound_goods" (array of the goods bound to the anchor's lives: gid, num_id, title, price, in their order);
 * "booked_lives" (array of the anchor's booked lives, in the list's order: room_id, title, desc, cover, cover_vertical,
 * live_start_time, live_end_time, status, live_status, subscribe, has_edit_times, ... as the list and the edit page read
 * them); "audio_rights" (the anchor's audio live rights: is_allow, allow_no_cover_image, ...); "pictures" (the
 * number of pictures uploaded) and "file:/pic/{n}.jpg" (each picture's bytes, served at that path).
 */
final class AnchorPrepareEndpoints {

    private AnchorPrepareEndpoints() {
    }

    static void install() {
        // the live categories (AlaLiveCategoryListResp reads "data" as the array of groups)
        ApiStandInServer.endpoint("get_category", (call, server) -> {
            Object categories = server.get("categories");
            return categories instanceof JSONArray ? categories : new JSONArray();
        });
        // the audience groups a live may suit (AlaLiveSuitableResp reads "data" as the array of groups)
        ApiStandInServer.endpoint("match_person", (call, server) -> {
            Object groups = server.get("suitable_groups");
            return groups instanceof JSONArray ? groups : new JSONArray();
        });
        // the known tags that hold the typed "label" (AlaLiveTagResp reads "data" as the array of tags)
        ApiStandInServer.endpoint("get_label", (call, server) -> {
            String label = call.param("label", "").trim();
            JSONArray found = new JSONArray();
            Object labels = server.get("labels");
            if (!label.isEmpty() && labels instanceof JSONArray) {
                JSONArray all = (JSONArray) labels;
                for (int i = 0; i < all.length(); i++) {
                    if (all.optString(i).contains(label)) {
                        found.put(all.optString(i));
                    }
                }
            }
            return found;
        });
        // the anchor's one-to-one services, one page (LiveOneToOneListData reads goods_list, has_more, page_no)
        ApiStandInServer.endpoint("consult/goods_list", (call, server) -> {
            Object goods = server.get("consult_goods");
            return new JSONObject()
                    .put("goods_list", goods instanceof JSONArray ? goods : new JSONArray())
                    .put("has_more", 0)
                    .put("page_no", call.param("page_no", "1"));
        });
        // the anchor's fan groups (ApiLiveBFanBaseListModel reads data.group_list)
        ApiStandInServer.endpoint("groupchat/get_group_list", (call, server) -> {
            Object groups = server.get("fan_groups");
            return new JSONObject().put("group_list", groups instanceof JSONArray ? groups : new JSONArray());
        });
        // a minor's guardian: the relation type (1 to 4), the name and the ID card (encrypted by the page); the
        // answer's data is the success flag (SuccessResponse)
        ApiStandInServer.endpoint("add_guardian", (call, server) -> {
            int type;
            try {
                type = Integer.parseInt(call.param("type", ""));
            } catch (NumberFormatException e) {
                type = -1;
            }
            String name = call.param("uname", "");
            String card = call.param("card", "");
            if (type < 1 || type > 4 || name.isEmpty() || card.isEmpty()) {
                throw new ApiStandInServer.ApiError(1, "监护人信息不完整");
            }
            Object kept = server.get("guardians");
            JSONArray guardians = kept instanceof JSONArray ? (JSONArray) kept : new JSONArray();
            guardians.put(new JSONObject().put("type", type).put("uname", name).put("card", card));
            server.put("guardians", guardians);
            return true;
        });
        // the anchor opens a fan group under a name (FansNameResult reads data: status, is_edit, fans_group_name,
        // fans_group_id)
        ApiStandInServer.endpoint("fansgroup/create", (call, server) -> {
            String name = call.param("fans_group_name", "").trim();
            if (name.isEmpty()) {
                throw new ApiStandInServer.ApiError(1, "粉丝团名称不能为空");
            }
            Object last = server.get("fansgroup_last_id");
            int id = (last instanceof Integer ? (Integer) last : 0) + 1;
            server.put("fansgroup_last_id", id);
            server.put("fansgroup:" + id, new JSONObject().put("name", name).put("members", new JSONArray()));
            return new JSONObject().put("status", 1).put("is_edit", 1)
                    .put("fans_group_name", name).put("fans_group_id", String.valueOf(id));
        });
        // the anchor renames the fan group (FansNameResult: errno and errmsg tell the outcome)
        ApiStandInServer.endpoint("fansgroup/edit", (call, server) -> {
            String name = call.param("new_fans_group_name", "").trim();
            JSONObject group = server.getObject("fansgroup:" + call.param("fans_group_id", ""));
            if (group == null) {
                throw new ApiStandInServer.ApiError(1, "粉丝团不存在");
            }
            if (name.isEmpty()) {
                throw new ApiStandInServer.ApiError(1, "粉丝团名称不能为空");
            }
            group.put("name", name);
            return new JSONObject().put("status", 1).put("is_edit", 0)
                    .put("fans_group_name", name).put("fans_group_id", call.param("fans_group_id", ""));
        });
        // the anchor's booked lives, one page (OrderLivingList reads data: base, has_more, list): "base" is the page
        // asked for (1 first), "rn" the page size; the answer's base is the next page
        ApiStandInServer.endpoint("reserve_list", (call, server) -> {
            JSONArray lives = server.get("booked_lives") instanceof JSONArray ? (JSONArray) server.get("booked_lives") : new JSONArray();
            int size = Math.max(1, Integer.parseInt(call.param("rn", "20")));
            int page = Math.max(1, Integer.parseInt(call.param("base", "1")));
            JSONArray list = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(lives.length(), page * size); i++) {
                list.put(lives.get(i));
            }
            return new JSONObject().put("base", String.valueOf(page + 1))
                    .put("has_more", page * size < lives.length()).put("list", list);
        });
        // one booked live by its room_id (AlaLiveRoomData reads data as the live); an unknown room is an error
        ApiStandInServer.endpoint("room/info", (call, server) -> {
            String roomId = call.param("room_id", "");
            Object lives = server.get("booked_lives");
            if (lives instanceof JSONArray) {
                for (int i = 0; i < ((JSONArray) lives).length(); i++) {
                    JSONObject live = ((JSONArray) lives).getJSONObject(i);
                    if (roomId.equals(live.optString("room_id"))) {
                        return live;
                    }
                }
            }
            throw new ApiStandInServer.ApiError(1, "no booked live " + roomId);
        });
        // a booked live saved (ApiLiveEditOrderPublish: type 1 books a new live, type 2 changes the live of room_id);
        // the live in "booked_lives" takes what was sent under the names room/info answers with; the answer's data
        // is the live's room_id and artical_id (LiveArticleResponse)
        ApiStandInServer.endpoint("reserve_live", (call, server) -> {
            synchronized (server) {
                JSONArray lives = server.get("booked_lives") instanceof JSONArray ? (JSONArray) server.get("booked_lives") : new JSONArray();
                JSONObject live = null;
                if ("2".equals(call.param("type", ""))) {
                    for (int i = 0; i < lives.length() && live == null; i++) {
                        if (call.param("room_id", "").equals(lives.getJSONObject(i).optString("room_id"))) {
                            live = lives.getJSONObject(i);
                        }
                    }
                    if (live == null) {
                        throw new ApiStandInServer.ApiError(1, "no booked live " + call.param("room_id", ""));
                    }
                } else if ("1".equals(call.param("type", ""))) {
                    live = new JSONObject().put("room_id", String.valueOf(9000 + lives.length())).put("status", "publish");
                    lives.put(live);
                    server.put("booked_lives", lives);
                } else {
                    throw new ApiStandInServer.ApiError(1, "unknown type " + call.param("type", ""));
                }
                String[][] names = {{"title", "title"}, {"description", "desc"}, {"cover", "cover"},
                        {"cover_vertical", "cover_vertical"}, {"label", "tag"}, {"feed_cat", "feed_cat"},
                        {"feed_sub_cat", "feed_sub_cat"}, {"be_good_at", "be_good_at"}};
                for (String[] name : names) {
                    if (call.params.containsKey(name[0])) {
                        live.put(name[1], call.param(name[0], ""));
                    }
                }
                for (String name : new String[] {"live_start_time", "live_end_time", "is_pay_column", "screen",
                        "is_test_live", "ask_answer", "has_speech_connect"}) {
                    if (!call.param(name, "").isEmpty()) {
                        live.put(name, Long.parseLong(call.param(name, "")));
                    }
                }
                live.put("pay_info", live.optInt("is_pay_column") == 1 && !call.param("pay_info", "").isEmpty()
                        ? new JSONObject(call.param("pay_info", "")) : null);
                for (String name : new String[] {"pay_question_list", "pay_speech_list"}) {
                    if (call.param(name, "").startsWith("[")) {
                        live.put(name, new JSONArray(call.param(name, "")));
                    }
                }
                return new JSONObject().put("room_id", live.getString("room_id")).put("artical_id", "a" + live.getString("room_id"));
            }
        });
        // the goods bound to the anchor's lives, one page (AlaLiveGoodsResp reads data: page_size, page_index,
        // total_num, item [gid, num_id, title, price, ...])
        ApiStandInServer.endpoint("bound_goods", (call, server) -> {
            JSONArray goods = server.get("bound_goods") instanceof JSONArray ? (JSONArray) server.get("bound_goods") : new JSONArray();
            int size = Math.max(1, Integer.parseInt(call.param("page_size", "50")));
            int page = Math.max(1, Integer.parseInt(call.param("page_index", "1")));
            JSONArray item = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(goods.length(), page * size); i++) {
                item.put(goods.get(i));
            }
            return new JSONObject().put("page_size", size).put("page_index", page)
                    .put("total_num", goods.length()).put("item", item);
        });
        // the goods that stay bound (gids: "g1,g2", a blank for none): the others are taken off
        ApiStandInServer.endpoint("update_bound_goods", (call, server) -> {
            java.util.List<String> gids = java.util.Arrays.asList(call.param("gids", "").trim().split(","));
            JSONArray goods = server.get("bound_goods") instanceof JSONArray ? (JSONArray) server.get("bound_goods") : new JSONArray();
            JSONArray kept = new JSONArray();
            for (int i = 0; i < goods.length(); i++) {
                if (gids.contains(goods.getJSONObject(i).optString("gid"))) {
                    kept.put(goods.get(i));
                }
            }
            server.put("bound_goods", kept);
            return JSONObject.NULL;
        });
        // the anchor's audio live rights (AlaAudioLiveRightsResp reads data: is_allow, allow_no_cover_image,
        // default_cover_image, ...): as given under "audio_rights"
        ApiStandInServer.endpoint("room/roomRights", (call, server) -> {
            JSONObject rights = server.getObject("audio_rights");
            return rights != null ? rights : new JSONObject();
        });
        // a picture upload (ImageUploader: the file as the "pic" part): kept and served at /pic/{n}.jpg, whose url
        // the answer gives for both sizes (data.picInfo: bigPic, smallPic)
        ApiStandInServer.endpoint("upload_pic", (call, server) -> {
            byte[] picture = call.param("pic", "").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            if (picture.length == 0) {
                throw new ApiStandInServer.ApiError(1, "no picture");
            }
            String path;
            synchronized (server) {
                int n = server.get("pictures") instanceof Integer ? (Integer) server.get("pictures") + 1 : 1;
                path = "pic/" + n + ".jpg";
                server.put("pictures", n).put("file:/" + path, picture);
            }
            JSONObject size = new JSONObject().put("picUrl", server.baseUrl() + path);
            return new JSONObject().put("picInfo", new JSONObject().put("bigPic", size).put("smallPic", size));
        });
    }
}
