/* Stand-in for the live room's commerce API (the audience's side: goods, coupons, red envelopes, paid lives, fans
 * groups, consult asks, tasks, the treasure chest, auctions, the props bag): the endpoints answer from the server's
 * store. */
package standin.api;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Store keys: "live_rooms" (the audience's rooms, as LiveRoomEndpoints keeps them: login_user {uid, nickname, avatar,
 * coupon_info: a consult room's coupon of the day for the viewer {coupon_discount, stock, has_take_coupon, ...}} is
 * the viewer); "redenvelopes:{room_id}" (the envelopes sent in the room, as AnchorFeatureEndpoints keeps them:
 * red_envelope_id, type (0 cash, in cents; 2 a gift envelope), amount, count, anchor_id, records: who grabbed it
 * [{user_id, nickname, avatar, amount}]), "redenvelope_actions:{room_id}" (array of the viewer's reported envelope
 * actions: action, action_value, red_envelope_id); "coupons" (the anchor's coupons, as AnchorFeatureEndpoints keeps
 * them: couponId, name, couponSalePrice, couponFullPrice, task [{taskNo, taskValues, taskName}], goods: num_ids, and
 * for the viewer stock (none: no end), taken (how many are taken), ruleDesc, startTime, endTime),
 * "coupon_room:{room_id}" (the ids of the coupons put in the room), "my_coupons:{uid}" (array of a viewer's coupons:
 * coupon_id, room_id, used 0 or 1), "coupon_tasks_done:{uid}" (the ids of the coupons whose task the viewer has done); "room_goods:{room_id}" (the goods put in the room, as AnchorFeatureEndpoints keeps
 * them: gid, num_id, title, price, images, origin_price, and asks: the uids asking the anchor to show it),
 * "goods_introduced:{room_id}" (the gid of the goods the anchor is introducing; only a test puts it);
 * "goods_labels:{room_id}" (a shopping room's activity labels: type (0 a topic), id, name, link, display_time in ms;
 * only a test puts them);
 * "pay_lives:{room_id}" (a paid live's price as the pay panel reads it: original_price, discount_price, pay_money,
 * free_time, buyer_type, ..., rule_text), "paid_viewers:{room_id}" (array of the uids that have paid; only a test puts
 * them); "fansgroup:{id}" (the anchor's fans group, as AnchorFeatureEndpoints keeps it: name, members [{user_id,
 * nickname, user_img, level, close_value, done: the member's progress by task_id}], tasks [{task_id, task_type_id
 * (1001 praise, 1003 watch, 1006 comment, ...), task_name, task_explain, upper, close_value: what finishing it adds,
 * button_text}], levels (the close value each level starts at, level 1 first), rights [{rights_name, rights_img,
 * level: the level it comes with}], rule_url (the page of its rules); a room of "live_rooms" names its group
 * by fans_group_id);
 * "shop_anchor_ranks" (the anchors' shop sales of the hour: uid, nickname, portrait, score, room_id, live_status,
 * follow_id: the id "following" holds once the viewer follows them), "consult_anchor_ranks" (the consult anchors'
 * rank, the same fields);
 * "consult_tags" (the rating tags by star: {"1": [{tag_id, name}], ..., "5": [...]}, gift_id), "questions:{room_id}"
 * (the room's questions, as AnchorFeatureEndpoints and ask/question keep them: ask_id, content, status 0 waiting,
 * 1 being answered, 2 answered, userinfo {uid, nickname}, pay_money, order_id: a paid one's order),
 * "consult_ratings:{room_id}" (array of the ratings given: order_id, star, tag), "consult_goods:{room_id}" (the
 * anchor's one-to-one consult services: name, tags [{tagID, name}], goods [{goodsID, name, detail, unit, unitCount,
 * priceInfo, goodRateInfo, saleCount, scheme, schemeName, imageUrl, icon, tag: its tagID}]; a replay recommends
 * them too), "consult_conf:{room_id}" (the ways a consult room takes a question: {ask: [{title, type, fee, ...}],
 * pay: [...]}), "banned_words" (array of the words a question may not hold), "consult_ask_limit:{room_id}" (how many
 * waiting questions a viewer may have; none: no limit); "live_tasks" (array of the room's tasks: id, task_type, title, desc, icon, award_type, task_status,
 * task_text {title, sub_title, desc, ...}, award_text {...}), "tasks_done" (array of the ids of the tasks the viewer
 * has done); "welfare_activities" (array of the welfare-week activities a room link's welfareWeek names: activity_name,
 * tasks [{type (as the link names it: 1 watch, 2 follow, 3 gift, ...), tips_text, button_text, jump_url: what the viewer
 * is told on doing it}]), "welfare_done:{uid}" (array of the welfare tasks the viewer has done: activity_name, type);
 * "treasure_chest" (the chest's boxes: box_date, box_list [{level, img, status (0 not opened, 1 opened),
 * duration: its wait in seconds, reward}]), "bear_paws" (the viewer's bear paws, a number); "auction_goods:{room_id}"
 * (the room's auction goods as the auction pop-up reads them: goodsType (2 an auction, 1 flash goods), id, name,
 * picPath, price (the starting price), curPrice and plusPrice (the step) in cents, status (5 bidding, 4 or 6 over),
 * beginTime, endTime, duration in seconds, and the highest bidder's user_id, user_nickname, user_portrait);
 * "props_bag" (the viewer's props: their count by propsType, e.g. {"1": 2}); "money_scores" (the viewer's money:
 * scores_total, the scores they hold; yy_scores, the Y-diamonds those come to; yy_balance, their Y-diamonds).
 */
final class LiveCommerceEndpoints {

    /** The errnos of a grab refused: the viewer has grabbed the envelope, or nothing is left of it. */
    static final int GRABBED_ALREADY = 300001;
    static final int GRABBED_OUT = 300002;

    private LiveCommerceEndpoints() {
    }

    static void install() {
        // the viewer grabs an envelope of the room (LiveRedEnvelopeRepository: room_id, red_envelope_id): an even
        // share of what is left, the last grab taking the rest; the share is listed in the envelope's records;
        // errno GRABBED_ALREADY for a second grab, GRABBED_OUT once each share is taken
        ApiStandInServer.endpoint("red_envelope/grab", (call, server) -> {
            synchronized (server) {
                JSONObject envelope = envelope(server, call);
                JSONObject viewer = viewer(server, call.param("room_id", ""));
                JSONArray records = envelope.optJSONArray("records") == null ? new JSONArray() : envelope.getJSONArray("records");
                long taken = 0;
                for (int i = 0; i < records.length(); i++) {
                    JSONObject record = records.getJSONObject(i);
                    if (viewer.optString("uid").equals(record.optString("user_id"))) {
                        throw new ApiStandInServer.ApiError(GRABBED_ALREADY, "已经抢过这个红包了");
                    }
                    taken += record.optLong("amount");
                }
                int left = envelope.optInt("count") - records.length();
                if (left <= 0 || envelope.optLong("amount") <= taken) {
                    throw new ApiStandInServer.ApiError(GRABBED_OUT, "红包已被抢光");
                }
                long share = (envelope.optLong("amount") - taken) / left;
                records.put(new JSONObject().put("user_id", viewer.optString("uid")).put("nickname", viewer.optString("nickname"))
                        .put("avatar", viewer.optString("avatar")).put("amount", share));
                envelope.put("records", records);
                return new JSONObject().put("amount", share);
            }
        });
        // who grabbed an envelope and what each got (LiveRedEnvelopeUserListModel: red_envelope_id, userlist)
        ApiStandInServer.endpoint("red_envelope/grab_result", (call, server) -> {
            synchronized (server) {
                JSONObject envelope = envelope(server, call);
                JSONArray records = envelope.optJSONArray("records") == null ? new JSONArray() : envelope.getJSONArray("records");
                JSONArray users = new JSONArray();
                for (int i = 0; i < records.length(); i++) {
                    JSONObject record = records.getJSONObject(i);
                    users.put(new JSONObject().put("nickname", record.optString("nickname")).put("type", envelope.optInt("type"))
                            .put("amount", String.valueOf(record.optLong("amount"))));
                }
                return new JSONObject().put("red_envelope_id", envelope.getString("red_envelope_id")).put("userlist", users);
            }
        });
        // an envelope action the viewer reports (a comment or a gift for its task: room_id, action, action_value,
        // material_id): kept in the room's actions
        ApiStandInServer.endpoint("red_envelope/action_report", (call, server) -> {
            synchronized (server) {
                String key = "redenvelope_actions:" + call.param("room_id", "");
                JSONArray actions = FeedEndpoints.array(server, key);
                actions.put(new JSONObject().put("action", call.param("action", ""))
                        .put("action_value", call.param("action_value", "")).put("red_envelope_id", call.param("material_id", "")));
                server.put(key, actions);
                return new JSONObject();
            }
        });
        // the room's coupons for the viewer (LiveCouponListRepository: room_id): the anchor's coupons put in the room,
        // each with whether the viewer has taken it and whether any is left
        ApiStandInServer.endpoint("coupon/list", (call, server) -> {
            synchronized (server) {
                String roomId = call.param("room_id", "");
                JSONArray mine = mine(server, viewer(server, roomId));
                JSONArray list = new JSONArray();
                JSONArray ids = FeedEndpoints.array(server, "coupon_room:" + roomId);
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject coupon = FeedEndpoints.find(FeedEndpoints.array(server, "coupons"), "couponId", ids.optString(i));
                    if (coupon != null) {
                        list.put(couponItem(coupon, FeedEndpoints.find(mine, "coupon_id", coupon.optString("couponId")) != null));
                    }
                }
                return new JSONObject().put("coupon_list", list);
            }
        });
        // the room's coupon pendant (LiveCouponPendantListModel): the room's coupons that take a task, each with its
        // first task and its coupon
        ApiStandInServer.endpoint("coupon/pendantInfo", (call, server) -> {
            synchronized (server) {
                String roomId = call.param("room_id", "");
                JSONArray mine = mine(server, viewer(server, roomId));
                JSONArray info = new JSONArray();
                JSONArray ids = FeedEndpoints.array(server, "coupon_room:" + roomId);
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject coupon = FeedEndpoints.find(FeedEndpoints.array(server, "coupons"), "couponId", ids.optString(i));
                    JSONObject task = coupon == null || coupon.optJSONArray("task") == null ? null : coupon.getJSONArray("task").optJSONObject(0);
                    if (task != null) {
                        boolean taken = FeedEndpoints.find(mine, "coupon_id", coupon.optString("couponId")) != null;
                        boolean done = taken || FeedEndpoints.array(server, "coupon_tasks_done:" + viewer(server, roomId).optString("uid"))
                                .toString().contains("\"" + coupon.optString("couponId") + "\"");
                        info.put(new JSONObject().put("task_no", task.optInt("taskNo")).put("task_no_name", task.optString("taskName"))
                                .put("room_id", roomId).put("stock", left(coupon)).put("user_has_coupon", taken)
                                .put("task_complete_info", new JSONObject().put("status", done ? 1 : 0))
                                .put("coupon_info", couponItem(coupon, taken)));
                    }
                }
                return new JSONObject().put("refresh_time", 30).put("info", info);
            }
        });
        // the coupon the anchor put in the room last, for the room's coupon pendant (LiveCouponListRepository
        // .fetchSingleCouponInfo: room_id), with whether the viewer has taken it and whether any is left; errno 1 for a
        // room with none
        ApiStandInServer.endpoint("taskpopcoupon/newpopcoupon", (call, server) -> {
            synchronized (server) {
                String roomId = call.param("room_id", "");
                JSONArray ids = FeedEndpoints.array(server, "coupon_room:" + roomId);
                JSONObject coupon = ids.length() == 0 ? null
                        : FeedEndpoints.find(FeedEndpoints.array(server, "coupons"), "couponId", ids.optString(ids.length() - 1));
                if (coupon == null) {
                    throw new ApiStandInServer.ApiError(1, "no coupon in the room: " + roomId);
                }
                boolean taken = FeedEndpoints.find(mine(server, viewer(server, roomId)), "coupon_id", coupon.optString("couponId")) != null;
                return couponItem(coupon, taken);
            }
        });
        // the viewer takes the consult coupon of the day (LiveConsultCouponListRepository.receiveSingleCoupon, the coupon
        // dialog a consult room's coupon pendant opens: room_id): the viewer's coupon_info of the room (its login_user's)
        // is taken, one fewer in stock; answers its discount; errno 280006 for one taken already, 280007 when none is left
        ApiStandInServer.endpoint("coupon/takeBaseCoupon", (call, server) -> {
            synchronized (server) {
                JSONObject coupon = viewer(server, call.param("room_id", "")).optJSONObject("coupon_info");
                if (coupon != null && coupon.optInt("has_take_coupon") == 1) {
                    throw new ApiStandInServer.ApiError(280006, "今天已经领过了");
                }
                if (coupon == null || coupon.optInt("stock") <= 0) {
                    throw new ApiStandInServer.ApiError(280007, "优惠券库存不足");
                }
                coupon.put("has_take_coupon", 1).put("stock", coupon.optInt("stock") - 1);
                return new JSONObject().put("coupon_result", new JSONObject().put("coupon_discount", String.valueOf(coupon.optInt("coupon_discount"))));
            }
        });
        // the viewer has done a coupon's task (LiveCouponListRepository.sendLiveOperatorMsg, the coupon pendant of a
        // follow task the viewer has done already: room_id, coupon_id, type, value): kept in the viewer's
        // "coupon_tasks_done:{uid}", so the pendant tells the task done; errno 230003 for a coupon not in the room
        ApiStandInServer.endpoint("report/task", (call, server) -> {
            synchronized (server) {
                String roomId = call.param("room_id", "");
                JSONObject coupon = roomCoupon(server, roomId, call.param("coupon_id", ""));
                String key = "coupon_tasks_done:" + viewer(server, roomId).optString("uid");
                JSONArray done = FeedEndpoints.array(server, key);
                if (!done.toString().contains("\"" + coupon.optString("couponId") + "\"")) {
                    done.put(coupon.optString("couponId"));
                }
                server.put(key, done);
                return new JSONObject();
            }
        });
        // the viewer takes a coupon of the room (LiveCouponListRepository.receiveCoupon: article_id, coupon_id): it is
        // the viewer's from then on; errno 230001 when none is left, 230007 when the viewer has taken it
        ApiStandInServer.endpoint("coupon/take", (call, server) -> {
            synchronized (server) {
                String roomId = call.param("article_id", call.param("room_id", ""));
                JSONObject viewer = viewer(server, roomId);
                JSONObject coupon = roomCoupon(server, roomId, call.param("coupon_id", ""));
                JSONArray mine = mine(server, viewer);
                if (FeedEndpoints.find(mine, "coupon_id", coupon.optString("couponId")) != null) {
                    throw new ApiStandInServer.ApiError(230007, "已经领过这张券了");
                }
                if (left(coupon) <= 0) {
                    throw new ApiStandInServer.ApiError(230001, "优惠券已领完");
                }
                coupon.put("taken", coupon.optInt("taken") + 1);
                mine.put(new JSONObject().put("coupon_id", coupon.optString("couponId")).put("room_id", roomId).put("used", 0));
                server.put("my_coupons:" + viewer.optString("uid"), mine);
                return new JSONObject();
            }
        });
        // the viewer's coupons (the coupon list's "my coupons": room_id): each taken coupon, and whether it is used
        ApiStandInServer.endpoint("coupon/mine", (call, server) -> {
            synchronized (server) {
                JSONArray mine = mine(server, viewer(server, call.param("room_id", "")));
                JSONArray list = new JSONArray();
                for (int i = 0; i < mine.length(); i++) {
                    JSONObject coupon = FeedEndpoints.find(FeedEndpoints.array(server, "coupons"), "couponId", mine.getJSONObject(i).optString("coupon_id"));
                    if (coupon != null) {
                        list.put(couponItem(coupon, true).put("used", mine.getJSONObject(i).optInt("used")));
                    }
                }
                return new JSONObject().put("coupon_list", list);
            }
        });
        // the viewer uses a coupon taken (LiveCouponListRepository.fetchBuyInfo: room_id, coupon_id): once; answers where
        // to buy with it (its goods' page); errno 230008 for a coupon not taken or used already
        ApiStandInServer.endpoint("coupon/use", (call, server) -> {
            synchronized (server) {
                JSONObject mineOne = FeedEndpoints.find(mine(server, viewer(server, call.param("room_id", ""))), "coupon_id", call.param("coupon_id", ""));
                if (mineOne == null || mineOne.optInt("used") == 1) {
                    throw new ApiStandInServer.ApiError(230008, "这张券不能再用了");
                }
                mineOne.put("used", 1);
                JSONObject coupon = FeedEndpoints.find(FeedEndpoints.array(server, "coupons"), "couponId", mineOne.optString("coupon_id"));
                JSONArray goods = coupon == null ? null : coupon.optJSONArray("goods");
                return new JSONObject().put("url", goods == null || goods.length() == 0 ? "" : server.baseUrl() + "goods/" + goods.optString(0));
            }
        });
        // the shopping list of the room (LiveGoodsRepository, LiveAuctionRepository: room_id, goods_id for one): the
        // goods the anchor put in the room, each with its place, price and picture
        ApiStandInServer.endpoint("goods/roomGoodsList", (call, server) -> {
            synchronized (server) {
                JSONArray goods = FeedEndpoints.array(server, "room_goods:" + call.param("room_id", ""));
                String only = call.param("goods_id", "");
                JSONArray list = new JSONArray();
                for (int i = 0; i < goods.length(); i++) {
                    JSONObject item = goods.getJSONObject(i);
                    if (only.isEmpty() || only.equals(item.optString("gid"))) {
                        list.put(goodsItem(item, i + 1, call.param("room_id", "")));
                    }
                }
                return new JSONObject().put("total", list.length()).put("last_index", list.length()).put("list", list);
            }
        });
        // the goods the anchor is introducing, for the room's goods pop-up (LiveGoodsRepository.fetchHistoryGoodsMsg:
        // room_id): the goods of "room_goods:{room_id}" named by "goods_introduced:{room_id}", with its place, price and
        // picture; good_list is empty while none is introduced
        ApiStandInServer.endpoint("goods/roomIntroduceGoods", (call, server) -> {
            synchronized (server) {
                String roomId = call.param("room_id", "");
                JSONArray goods = FeedEndpoints.array(server, "room_goods:" + roomId);
                Object introduced = server.get("goods_introduced:" + roomId);
                JSONArray list = new JSONArray();
                for (int i = 0; i < goods.length(); i++) {
                    JSONObject item = goods.getJSONObject(i);
                    if (introduced != null && String.valueOf(introduced).equals(item.optString("gid"))) {
                        JSONObject shown = goodsItem(item, i + 1, roomId);
                        list.put(new JSONObject().put("gid", shown.get("gid")).put("num_id", shown.get("num_id"))
                                .put("title", shown.get("title")).put("price", shown.get("price")).put("index", i + 1)
                                .put("image", shown.get("image")).put("origin_price", shown.get("origin_price"))
                                .put("introduce_status", 1));
                    }
                }
                return new JSONObject().put("room_id", roomId).put("size", goods.length())
                        .put("count", String.valueOf(goods.length())).put("good_list", list);
            }
        });
        // the viewer asks the anchor to show a goods (LiveGoodsRepository.fetchAskExplainGoods: room_id, gid): kept in
        // the goods' asks, once a viewer; errno 1 for a goods not in the room
        ApiStandInServer.endpoint("goods/askIntroduceGoods", (call, server) -> {
            synchronized (server) {
                String roomId = call.param("room_id", "");
                JSONObject item = FeedEndpoints.find(FeedEndpoints.array(server, "room_goods:" + roomId), "gid", call.param("gid", ""));
                if (item == null) {
                    throw new ApiStandInServer.ApiError(1, "no such goods: " + call.param("gid", ""));
                }
                JSONArray asks = item.optJSONArray("asks") == null ? new JSONArray() : item.getJSONArray("asks");
                String uid = viewer(server, roomId).optString("uid");
                if (!asks.toString().contains("\"" + uid + "\"")) {
                    asks.put(uid);
                }
                item.put("asks", asks);
                return new JSONObject();
            }
        });
        // a shopping room's goods entry (LiveGoodsRepository.fetchRoomInfo, asked by LiveGoodsEnterPlugin as the room
        // opens: room_id): the room's activity labels its top bar shows in turn, from "goods_labels:{room_id}"
        ApiStandInServer.endpoint("goods/enter", (call, server) -> new JSONObject()
                .put("activity_label_infos", FeedEndpoints.array(server, "goods_labels:" + call.param("room_id", ""))));
        // a paid live's price for the viewer (LivePayLivePaymentRepository.livePaymentDetail: room_id): the price the
        // room holds, and whether the viewer has paid (only a test sets that: "paid_viewers:{room_id}")
        ApiStandInServer.endpoint("pay/info", (call, server) -> {
            String roomId = call.param("room_id", "");
            JSONObject price = server.getObject("pay_lives:" + roomId);
            if (price == null) {
                throw new ApiStandInServer.ApiError(1, "not a paid live: " + roomId);
            }
            return new JSONObject(price.toString()).put("is_paying_user", paid(server, roomId) ? 1 : 0);
        });
        // paying for a live (LivePayLivePaymentRepository.livePayment: room_id, total_fee): the stand-in makes no
        // purchase, so the live stays unpaid: errno 221001
        ApiStandInServer.endpoint("pay/user", (call, server) -> {
            if (server.getObject("pay_lives:" + call.param("room_id", "")) == null) {
                throw new ApiStandInServer.ApiError(1, "not a paid live: " + call.param("room_id", ""));
            }
            throw new ApiStandInServer.ApiError(221001, "未支付");
        });
        // whether the viewer may buy the live (LivePayRuleRepository: room_id, ...): status 1 while unpaid, with the
        // room's rule text
        ApiStandInServer.endpoint("sdk/can_buy_the_live", (call, server) -> {
            String roomId = call.param("room_id", "");
            JSONObject price = server.getObject("pay_lives:" + roomId);
            return new JSONObject().put("status", price != null && !paid(server, roomId) ? 1 : 0)
                    .put("text", price == null ? "" : price.optString("rule_text"));
        });
        // the viewer joins the anchor's fans group (fansgroup/add: fans_group_id, room_id): listed in its members at
        // level 1; errno 2 for a member already
        ApiStandInServer.endpoint("fansgroup/add", (call, server) -> {
            synchronized (server) {
                JSONObject group = fansGroup(server, call);
                JSONObject viewer = viewer(server, call.param("room_id", ""));
                JSONArray members = group.optJSONArray("members") == null ? new JSONArray() : group.getJSONArray("members");
                if (FeedEndpoints.find(members, "user_id", viewer.optString("uid")) != null) {
                    throw new ApiStandInServer.ApiError(2, "已经在粉丝团了");
                }
                members.put(new JSONObject().put("user_id", viewer.optString("uid")).put("nickname", viewer.optString("nickname"))
                        .put("user_img", viewer.optString("avatar")).put("level", 1).put("close_value", 0));
                group.put("members", members);
                return new JSONObject().put("status", "1").put("level", "1");
            }
        });
        // the viewer leaves the fans group (fansgroup/out: fans_group_id, room_id); errno 3 for one not in it
        ApiStandInServer.endpoint("fansgroup/out", (call, server) -> {
            synchronized (server) {
                JSONObject group = fansGroup(server, call);
                String uid = viewer(server, call.param("room_id", "")).optString("uid");
                JSONArray members = group.optJSONArray("members") == null ? new JSONArray() : group.getJSONArray("members");
                for (int i = 0; i < members.length(); i++) {
                    if (uid.equals(members.getJSONObject(i).optString("user_id"))) {
                        members.remove(i);
                        return new JSONObject().put("status", "0");
                    }
                }
                throw new ApiStandInServer.ApiError(3, "不在粉丝团里");
            }
        });
        // the rights of the room's fans group (FansGroupMiddleware, the privilege pop-up a non-member opens to join:
        // room_id, anchor_uid): the group the room names by fans_group_id, its members' count and images, its rule
        // page and each right, locked (is_lock 1) unless the viewer is a member of at least its level
        ApiStandInServer.endpoint("fansgroup/userrightsinfo", (call, server) -> {
            synchronized (server) {
                String roomId = call.param("room_id", "");
                JSONObject room = FeedEndpoints.find(FeedEndpoints.array(server, "live_rooms"), "room_id", roomId);
                JSONObject group = room == null ? null : server.getObject("fansgroup:" + room.optString("fans_group_id"));
                if (group == null) {
                    throw new ApiStandInServer.ApiError(1, "no fans group in room: " + roomId);
                }
                JSONArray members = group.optJSONArray("members") == null ? new JSONArray() : group.getJSONArray("members");
                JSONObject me = FeedEndpoints.find(members, "user_id", viewer(server, roomId).optString("uid"));
                JSONArray rights = group.optJSONArray("rights") == null ? new JSONArray() : group.getJSONArray("rights");
                JSONArray shown = new JSONArray();
                for (int i = 0; i < rights.length(); i++) {
                    JSONObject right = rights.getJSONObject(i);
                    shown.put(new JSONObject().put("rights_name", right.optString("rights_name"))
                            .put("rights_img", right.optString("rights_img"))
                            .put("is_lock", me != null && me.optInt("level", 1) >= right.optInt("level", 1) ? 0 : 1));
                }
                return new JSONObject().put("fans_group_num", String.valueOf(members.length())).put("fans_images", images(members))
                        .put("fans_rule_url", group.optString("rule_url")).put("rightsinfo", shown);
            }
        });
        // the fans group's ladder (FansGroupMiddleware: fans_group_id, room_id, top_num): its closest members, and
        // how far the viewer is behind the last of them
        ApiStandInServer.endpoint("fansgroup/getTopList", (call, server) -> {
            synchronized (server) {
                JSONObject group = fansGroup(server, call);
                JSONArray members = group.optJSONArray("members") == null ? new JSONArray() : group.getJSONArray("members");
                java.util.List<JSONObject> sorted = new java.util.ArrayList<>();
                for (int i = 0; i < members.length(); i++) {
                    sorted.add(new JSONObject(members.getJSONObject(i).toString()));
                }
                sorted.sort((a, b) -> Long.compare(b.optLong("close_value"), a.optLong("close_value")));
                java.util.List<JSONObject> top = sorted.subList(0, Math.min(Integer.parseInt(call.param("top_num", "50")), sorted.size()));
                JSONObject me = FeedEndpoints.find(members, "user_id", viewer(server, call.param("room_id", "")).optString("uid"));
                long last = top.isEmpty() ? 0 : top.get(top.size() - 1).optLong("close_value");
                return new JSONObject().put("fans_group_name", group.optString("name")).put("fans_group_num", members.length())
                        .put("my_diff_close_value", me == null ? 0 : Math.max(0, last - me.optLong("close_value")))
                        .put("toplist", new JSONArray(top));
            }
        });
        // the viewer's fans group tasks (LiveFansGroupTaskRepository, the task panel a member opens from their level:
        // fans_group_id, room_id): the group's name, members and the viewer's level, how far the next level is (by the
        // group's levels), and each task with the viewer's progress on it (value) out of its upper
        ApiStandInServer.endpoint("fansgroup/taskProgressInfo", (call, server) -> {
            synchronized (server) {
                JSONObject group = fansGroup(server, call);
                JSONArray members = group.optJSONArray("members") == null ? new JSONArray() : group.getJSONArray("members");
                JSONObject me = member(server, call, members);
                JSONObject done = me.optJSONObject("done") == null ? new JSONObject() : me.getJSONObject("done");
                JSONArray tasks = group.optJSONArray("tasks") == null ? new JSONArray() : group.getJSONArray("tasks");
                JSONArray info = new JSONArray();
                JSONArray conf = new JSONArray();
                for (int i = 0; i < tasks.length(); i++) {
                    JSONObject task = tasks.getJSONObject(i);
                    info.put(new JSONObject().put("task_id", task.optString("task_id")).put("task_type_id", task.optString("task_type_id"))
                            .put("task_name", task.optString("task_name")).put("task_explain", task.optString("task_explain"))
                            .put("close_value", task.optString("close_value")).put("button_text", task.optString("button_text")));
                    conf.put(new JSONObject().put("task_id", task.optString("task_id")).put("task_type_id", task.optString("task_type_id"))
                            .put("upper", task.optString("upper")).put("value", String.valueOf(done.optLong(task.optString("task_id")))));
                }
                JSONObject answer = new JSONObject().put("fans_group_name", group.optString("name"))
                        .put("fans_group_num", String.valueOf(members.length())).put("fans_images", images(members))
                        .put("user_img", me.optString("user_img")).put("level", String.valueOf(me.optInt("level", 1)))
                        .put("taskinfo", info).put("taskconf", conf);
                JSONArray levels = group.optJSONArray("levels");
                int level = me.optInt("level", 1);
                if (levels != null && level < levels.length()) {
                    long from = levels.optLong(level - 1);
                    long to = levels.optLong(level);
                    long close = me.optLong("close_value");
                    answer.put("next_level", String.valueOf(level + 1)).put("diff_close_value", String.valueOf(Math.max(0, to - close)))
                            .put("ratio", String.valueOf(to > from ? Math.min(100, Math.max(0, (close - from) * 100 / (to - from))) : 0));
                }
                return answer;
            }
        });
        // a member's step on a fans group task (LiveFansGroupTaskReportRepository: fans_group_id, task_id, value,
        // room_id; a praise, a comment, the time watched): the value is added to the viewer's progress on the task, up
        // to its upper; a task so finished adds its close_value to the member's, whose level follows the group's
        // levels (the close value each level starts at); answers the member's status and level; errno 3 for one not
        // in the group
        ApiStandInServer.endpoint("fansgroup/taskreport", (call, server) -> {
            synchronized (server) {
                JSONObject group = fansGroup(server, call);
                JSONArray members = group.optJSONArray("members") == null ? new JSONArray() : group.getJSONArray("members");
                JSONObject me = member(server, call, members);
                JSONArray tasks = group.optJSONArray("tasks") == null ? new JSONArray() : group.getJSONArray("tasks");
                JSONObject task = FeedEndpoints.find(tasks, "task_id", call.param("task_id", ""));
                if (task != null) {
                    JSONObject done = me.optJSONObject("done") == null ? new JSONObject() : me.getJSONObject("done");
                    long upper = task.optLong("upper");
                    long before = done.optLong(task.optString("task_id"));
                    long value = (long) Double.parseDouble(call.param("value", "0"));
                    long after = upper > 0 ? Math.min(upper, before + value) : before + value;
                    done.put(task.optString("task_id"), after);
                    me.put("done", done);
                    if (upper > 0 && before < upper && after >= upper) {
                        me.put("close_value", me.optLong("close_value") + task.optLong("close_value"));
                        JSONArray levels = group.optJSONArray("levels");
                        for (int i = 0; levels != null && i < levels.length(); i++) {
                            if (me.optLong("close_value") >= levels.optLong(i) && me.optInt("level", 1) < i + 1) {
                                me.put("level", i + 1);
                            }
                        }
                    }
                }
                return new JSONObject().put("status", "1").put("level", String.valueOf(me.optInt("level", 1)));
            }
        });
        // the anchor's one-to-one consult services (LiveConsultListRepository.fetchExclusiveConsultListInfo, the panel the
        // consult button opens in a one-to-one consult room: room_id, tag_id): "consult_goods:{room_id}", its name, its
        // tags and its services of the tag asked for (tag_id 0, or -1 before one is chosen: all); errno 1 for a room with
        // none
        ApiStandInServer.endpoint("ask_answer/goodsInfo", (call, server) -> {
            synchronized (server) {
                String roomId = call.param("room_id", "");
                JSONObject services = server.getObject("consult_goods:" + roomId);
                if (services == null) {
                    throw new ApiStandInServer.ApiError(1, "no consult services in room: " + roomId);
                }
                String tag = call.param("tag_id", "0");
                JSONArray goods = services.optJSONArray("goods") == null ? new JSONArray() : services.getJSONArray("goods");
                JSONArray list = new JSONArray();
                for (int i = 0; i < goods.length(); i++) {
                    JSONObject item = goods.getJSONObject(i);
                    if (tag.isEmpty() || "0".equals(tag) || "-1".equals(tag) || tag.equals(item.optString("tag"))) {
                        JSONObject shown = new JSONObject();
                        for (String field : new String[] {"goodsID", "name", "detail", "unit", "unitCount", "priceInfo",
                                "goodRateInfo", "saleCount", "scheme", "schemeName"}) {
                            shown.put(field, item.optString(field));
                        }
                        list.put(shown);
                    }
                }
                JSONArray tags = services.optJSONArray("tags") == null ? new JSONArray() : services.getJSONArray("tags");
                return new JSONObject().put("name", services.optString("name")).put("goodsList", list).put("tagList", tags);
            }
        });
        // the services a consult room off the air recommends on its card
        // (LiveConsultOneToOneRecommendRepository.fetchOneToOneCommendList: room_id; asked as its replay opens with the
        // recommend_products switch on): the services of "consult_goods:{room_id}" as the card reads them; none for a
        // room with none
        ApiStandInServer.endpoint("room/goods_recommend_list", (call, server) -> {
            synchronized (server) {
                JSONObject services = server.getObject("consult_goods:" + call.param("room_id", ""));
                JSONArray goods = services == null || services.optJSONArray("goods") == null ? new JSONArray()
                        : services.getJSONArray("goods");
                JSONArray list = new JSONArray();
                for (int i = 0; i < goods.length(); i++) {
                    JSONObject item = goods.getJSONObject(i);
                    list.put(new JSONObject().put("name", item.optString("name")).put("unit", item.optString("unit"))
                            .put("unit_count", item.optInt("unitCount")).put("price_info", item.optString("priceInfo"))
                            .put("scheme", item.optString("scheme")).put("scheme_name", item.optString("schemeName"))
                            .put("image_url", item.optString("imageUrl")).put("icon", item.optString("icon")));
                }
                return new JSONObject().put("list", list);
            }
        });
        // the anchors' shop rank of the hour (LiveRankListRepository.fetchShopRankListInfo: room_id): the anchors of
        // "shop_anchor_ranks" ranked, and the room's anchor's own place
        ApiStandInServer.endpoint("goods/anchorRankList", (call, server) -> anchorRank(server, call.param("room_id", ""),
                "shop_anchor_ranks"));
        // the consult anchors' rank (LiveRankListRepository.fetchConsultRankListInfo: room_id), a consult room's
        // consult tab: the anchors of "consult_anchor_ranks" ranked, and the room's anchor's own place
        ApiStandInServer.endpoint("ask_answer/rankList", (call, server) -> anchorRank(server, call.param("room_id", ""),
                "consult_anchor_ranks"));
        // the star ratings' tags a consult's answer is rated with (ask_answer/tagList): "consult_tags"
        ApiStandInServer.endpoint("ask_answer/tagList", (call, server) -> {
            JSONObject tags = server.getObject("consult_tags");
            JSONObject list = new JSONObject();
            for (int star = 1; star <= 5; star++) {
                list.put(String.valueOf(star), tags == null || tags.optJSONArray(String.valueOf(star)) == null
                        ? new JSONArray() : tags.getJSONArray(String.valueOf(star)));
            }
            return new JSONObject().put("list", list).put("gift_id", tags == null ? "" : tags.optString("gift_id"));
        });
        // the viewer rates a consult's answer (ask/evaluate: roomId, orderId, star 1..5, tag): kept in the room's
        // ratings; errno 1 for a star out of range
        ApiStandInServer.endpoint("ask/evaluate", (call, server) -> {
            int star = Integer.parseInt(call.param("star", "0"));
            if (star < 1 || star > 5) {
                throw new ApiStandInServer.ApiError(1, "star " + star + " out of 1..5");
            }
            synchronized (server) {
                String key = "consult_ratings:" + call.param("roomId", "");
                JSONArray ratings = FeedEndpoints.array(server, key);
                ratings.put(new JSONObject().put("order_id", call.param("orderId", "")).put("star", star).put("tag", call.param("tag", "")));
                server.put(key, ratings);
                return new JSONObject();
            }
        });
        // a consult room's queue (LiveConsultListRepository: room_id): the room's questions (kept by ask/question),
        // the one being answered on top, the waiting ones in their order, the answered ones as replays (each a text
        // ask, consult_type 2, with its order and its ask in answer_info), and the ways the room takes a question
        // (its conf)
        ApiStandInServer.endpoint("ask_answer/consultQueue", (call, server) -> {
            synchronized (server) {
                JSONArray questions = FeedEndpoints.array(server, "questions:" + call.param("room_id", ""));
                JSONArray[] groups = {new JSONArray(), new JSONArray(), new JSONArray()};
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject question = questions.getJSONObject(i);
                    JSONObject asker = question.optJSONObject("userinfo") == null ? new JSONObject() : question.getJSONObject("userinfo");
                    int status = Math.max(0, Math.min(2, question.optInt("status")));
                    groups[status].put(new JSONObject().put("title", question.optString("content"))
                            .put("user_id", asker.optString("uid")).put("nickname", asker.optString("nickname"))
                            .put("index", groups[status].length() + 1).put("consult_type", 2)
                            .put("pay_order_id", question.optString("order_id"))
                            .put("answer_info", new JSONObject().put("ask_id", question.optString("ask_id"))
                                    .put("id", question.optString("ask_id")).put("ask_content", question.optString("content"))
                                    .put("answer_status", status))
                            .put("pay_money", question.optInt("pay_money")).put("anonymity", question.optInt("anonymity")));
                }
                return new JSONObject().put("top", groups[1]).put("list", groups[0]).put("replay", groups[2])
                        .put("pendUserCount", String.valueOf(groups[0].length())).put("totalUserCount", String.valueOf(questions.length()))
                        .put("conf", server.getObject("consult_conf:" + call.param("room_id", "")));
            }
        });
        // a consult question checked before it is asked (LiveConsultListRepository.fetchAskQuestionCheck: room_id,
        // content): errno 2900003 for an empty one or one holding a banned word, 2900002 once the viewer has as many
        // questions waiting as the room allows
        ApiStandInServer.endpoint("ask_answer/question_check", (call, server) -> {
            String roomId = call.param("room_id", "");
            String content = call.param("content", "").trim();
            JSONArray banned = FeedEndpoints.array(server, "banned_words");
            boolean refused = content.isEmpty();
            for (int i = 0; i < banned.length(); i++) {
                refused |= !banned.optString(i).isEmpty() && content.contains(banned.optString(i));
            }
            if (refused) {
                throw new ApiStandInServer.ApiError(2900003, "提问内容违规");
            }
            Object limit = server.get("consult_ask_limit:" + roomId);
            String uid = viewer(server, roomId).optString("uid");
            JSONArray questions = FeedEndpoints.array(server, "questions:" + roomId);
            int waiting = 0;
            for (int i = 0; i < questions.length(); i++) {
                JSONObject asker = questions.getJSONObject(i).optJSONObject("userinfo");
                if (questions.getJSONObject(i).optInt("status") == 0 && asker != null && uid.equals(asker.optString("uid"))) {
                    waiting++;
                }
            }
            if (limit instanceof Number && waiting >= ((Number) limit).intValue()) {
                throw new ApiStandInServer.ApiError(2900002, "提问次数用完");
            }
            return new JSONObject();
        });
        // the viewer takes back a waiting question of theirs (ask/cancelQuestion: room_id, qid); errno 1 for one
        // that is not theirs or not waiting
        ApiStandInServer.endpoint("ask/cancelQuestion", (call, server) -> {
            synchronized (server) {
                String roomId = call.param("room_id", "");
                JSONArray questions = FeedEndpoints.array(server, "questions:" + roomId);
                String uid = viewer(server, roomId).optString("uid");
                for (int i = 0; i < questions.length(); i++) {
                    JSONObject question = questions.getJSONObject(i);
                    JSONObject asker = question.optJSONObject("userinfo");
                    if (question.optString("ask_id").equals(call.param("qid", "")) && question.optInt("status") == 0
                            && asker != null && uid.equals(asker.optString("uid"))) {
                        questions.remove(i);
                        return new JSONObject();
                    }
                }
                throw new ApiStandInServer.ApiError(1, "no waiting question of yours: " + call.param("qid", ""));
            }
        });
        // the room's task (LiveTaskRepository: task_id): a task of "live_tasks" with its texts, and whether the viewer
        // has done it (task/upload): user_task_status 1 done, -1 no record
        ApiStandInServer.endpoint("task/info", (call, server) -> {
            synchronized (server) {
                JSONObject task = FeedEndpoints.find(FeedEndpoints.array(server, "live_tasks"), "id", call.param("task_id", ""));
                if (task == null) {
                    throw new ApiStandInServer.ApiError(1, "no such task: " + call.param("task_id", ""));
                }
                JSONObject info = new JSONObject(task.toString());
                info.remove("task_text");
                info.remove("award_text");
                info.put("user_task_status", FeedEndpoints.array(server, "tasks_done").toString().contains("\"" + task.optString("id") + "\"") ? 1 : -1);
                return new JSONObject().put("task_info", info).put("task_text", task.optJSONObject("task_text"))
                        .put("award_text", task.optJSONObject("award_text"));
            }
        });
        // the viewer's progress on a task (LiveReportTaskRepository: task_id, action_type, action_value): the task is
        // done, kept in "tasks_done"
        ApiStandInServer.endpoint("task/upload", (call, server) -> {
            synchronized (server) {
                String id = call.param("task_id", "");
                if (FeedEndpoints.find(FeedEndpoints.array(server, "live_tasks"), "id", id) == null) {
                    throw new ApiStandInServer.ApiError(1, "no such task: " + id);
                }
                JSONArray done = FeedEndpoints.array(server, "tasks_done");
                if (!done.toString().contains("\"" + id + "\"")) {
                    done.put(id);
                }
                server.put("tasks_done", done);
                return new JSONObject();
            }
        });
        // the viewer has done a welfare-week task (WelfareTaskReportRepository, as a date room's WelfareWeekTaskPlugin
        // sees the task of the room link's welfareWeek done: activity_name, type, room_id): kept in the viewer's
        // "welfare_done:{uid}"; is_complete 1 with the task's tips, 2 once each task of the activity is done, 3 (told
        // nothing) for one done already; errno 1 for an activity or task the server does not hold
        ApiStandInServer.endpoint("report/completeTask", (call, server) -> {
            synchronized (server) {
                String name = call.param("activity_name", "");
                JSONObject activity = FeedEndpoints.find(FeedEndpoints.array(server, "welfare_activities"), "activity_name", name);
                JSONArray tasks = activity == null || activity.optJSONArray("tasks") == null ? new JSONArray() : activity.getJSONArray("tasks");
                JSONObject task = FeedEndpoints.find(tasks, "type", call.param("type", ""));
                if (task == null) {
                    throw new ApiStandInServer.ApiError(1, "no such welfare task: " + name + " " + call.param("type", ""));
                }
                String key = "welfare_done:" + viewer(server, call.param("room_id", "")).optString("uid");
                JSONArray done = FeedEndpoints.array(server, key);
                java.util.Set<String> types = new java.util.HashSet<>();
                for (int i = 0; i < done.length(); i++) {
                    if (name.equals(done.getJSONObject(i).optString("activity_name"))) {
                        types.add(done.getJSONObject(i).optString("type"));
                    }
                }
                if (types.contains(task.optString("type"))) {
                    return new JSONObject().put("is_complete", 3).put("is_alert", 0);
                }
                done.put(new JSONObject().put("activity_name", name).put("type", task.optString("type")));
                server.put(key, done);
                types.add(task.optString("type"));
                int left = 0;
                for (int i = 0; i < tasks.length(); i++) {
                    left += types.contains(tasks.getJSONObject(i).optString("type")) ? 0 : 1;
                }
                return new JSONObject().put("is_complete", left == 0 ? 2 : 1).put("is_alert", 1)
                        .put("tips_text", task.optString("tips_text")).put("button_text", task.optString("button_text"))
                        .put("jump_url", task.optString("jump_url"));
            }
        });
        // the treasure chest pendant's boxes (LiveTreasureChestRepository)
        ApiStandInServer.endpoint("sdk/v1/open/bear_paw_box_status", (call, server) -> {
            JSONObject chest = server.getObject("treasure_chest");
            return chest == null ? new JSONObject().put("box_list", new JSONArray()) : chest;
        });
        // the viewer opens a box (reward_level, box_date; the pendant counts down its wait): it is opened and its reward
        // added to the viewer's "bear_paws"; errno 240000 for a box opened already, 240001 for none of that level and day
        ApiStandInServer.endpoint("sdk/v1/open/get_bear_paw_reward", (call, server) -> {
            synchronized (server) {
                JSONObject chest = server.getObject("treasure_chest");
                JSONObject box = chest == null || !chest.optString("box_date").equals(call.param("box_date", "")) ? null
                        : FeedEndpoints.find(chest.optJSONArray("box_list") == null ? new JSONArray() : chest.getJSONArray("box_list"),
                        "level", call.param("reward_level", ""));
                if (box != null && box.optInt("status") == 1) {
                    throw new ApiStandInServer.ApiError(240000, "已经领过了");
                }
                if (box == null) {
                    throw new ApiStandInServer.ApiError(240001, "no such box: " + call.param("reward_level", ""));
                }
                box.put("status", 1);
                Object paws = server.get("bear_paws");
                server.put("bear_paws", (paws instanceof Number ? ((Number) paws).longValue() : 0L) + box.optLong("reward"));
                return new JSONObject().put("reward", box.optLong("reward"));
            }
        });
        // the room's auction goods (LiveAuctionRepository.fetchFlashGoods, asked by LiveFlashGoodsComponent as a shopping
        // room opens: room_id, nick_name, icon): "auction_goods:{room_id}"
        ApiStandInServer.endpoint("goods/roomGoodsInfo", (call, server) -> auctionGoods(server, call.param("room_id", "")));
        // a bid on the auction goods (LiveAuctionRepository.auctionIncreasePrice: goods_id, money in cents, nick_name, icon,
        // room_id): it raises the current price and makes the room's viewer the highest bidder (their uid, nick_name and
        // icon kept); the app reads only errno and errmsg: errno 2 for a bid not above the current price
        ApiStandInServer.endpoint("goods/priceIncrease", (call, server) -> {
            synchronized (server) {
                JSONObject goods = auctionGoods(server, call.param("room_id", ""));
                long money = Long.parseLong(call.param("money", "0"));
                if (!goods.optString("id").equals(call.param("goods_id", ""))) {
                    throw new ApiStandInServer.ApiError(1, "no such auction goods: " + call.param("goods_id", ""));
                }
                if (money <= goods.optLong("curPrice")) {
                    throw new ApiStandInServer.ApiError(2, "出价低于当前价");
                }
                goods.put("curPrice", money).put("user_id", viewer(server, call.param("room_id", "")).optString("uid"))
                        .put("user_nickname", call.param("nick_name", "")).put("user_portrait", call.param("icon", ""));
                return new JSONObject();
            }
        });
        // the viewer changes their scores into Y-diamonds (LiveYYChangeRepository, the change dialog of a room that has
        // moved to Y-diamonds): the yy_scores their scores come to are added to their yy_balance and the scores are
        // spent, status 2; status 1 when they have no scores to change
        ApiStandInServer.endpoint("user/money_change", (call, server) -> {
            synchronized (server) {
                JSONObject money = server.getObject("money_scores");
                if (money == null || money.optLong("scores_total") <= 0) {
                    return new JSONObject().put("status", 1);
                }
                money.put("yy_balance", money.optLong("yy_balance") + money.optLong("yy_scores")).put("scores_total", 0).put("yy_scores", 0);
                return new JSONObject().put("status", 2);
            }
        });
        // the viewer's props of a type (propsType): is_have and balance, from "props_bag"
        ApiStandInServer.endpoint("collegeentranceexamination/propsbagquery", (call, server) -> {
            JSONObject bag = server.getObject("props_bag");
            int balance = bag == null ? 0 : bag.optInt(call.param("propsType", ""));
            return new JSONObject().put("is_have", balance > 0 ? 1 : 0).put("balance", balance);
        });
        // the viewer uses a prop of a type (propsType): one fewer in "props_bag"; the answer is errno 1, which the app
        // reads as used (CollegeEntranceExaminationRepository); errno 2 when the viewer has none
        ApiStandInServer.endpoint("collegeentranceexamination/propsbagconsume", (call, server) -> {
            synchronized (server) {
                JSONObject bag = server.getObject("props_bag");
                String type = call.param("propsType", "");
                if (bag == null || bag.optInt(type) <= 0) {
                    throw new ApiStandInServer.ApiError(2, "没有道具");
                }
                bag.put(type, bag.optInt(type) - 1);
                throw new ApiStandInServer.ApiError(1, "已使用");
            }
        });
    }

    /** The room's auction goods ("auction_goods:{room_id}"); errno 1 for a room with none. */
    private static JSONObject auctionGoods(ApiStandInServer server, String roomId) throws ApiStandInServer.ApiError {
        JSONObject goods = server.getObject("auction_goods:" + roomId);
        if (goods == null) {
            throw new ApiStandInServer.ApiError(1, "no auction goods in room: " + roomId);
        }
        return goods;
    }

    /** The room's signed-in viewer (its login_user); errno 201 for a room not held. */
    /** The images of a fans group's members, in their order. */
    private static JSONArray images(JSONArray members) throws Exception {
        JSONArray images = new JSONArray();
        for (int i = 0; i < members.length(); i++) {
            images.put(members.getJSONObject(i).optString("user_img"));
        }
        return images;
    }

    /**
     * A rank of anchors as LiveShopRankListModel reads it: the anchors kept under the key, the highest score first,
     * with their places and whether the viewer follows them (rank_list), and the room's anchor's own place (rank 0
     * when not on it) with the gap to the one above (author_info).
     */
    private static JSONObject anchorRank(ApiStandInServer server, String roomId, String key) throws Exception {
        JSONObject room = FeedEndpoints.find(FeedEndpoints.array(server, "live_rooms"), "room_id", roomId);
        if (room == null) {
            throw new ApiStandInServer.ApiError(201, "no such room: " + roomId);
        }
        String anchorUid = room.optJSONObject("user") == null ? "" : room.getJSONObject("user").optString("uid");
        java.util.List<JSONObject> ranked = new java.util.ArrayList<>();
        JSONArray held = FeedEndpoints.array(server, key);
        for (int i = 0; i < held.length(); i++) {
            ranked.add(held.getJSONObject(i));
        }
        ranked.sort((a, b) -> Long.compare(b.optLong("score"), a.optLong("score")));
        JSONArray list = new JSONArray();
        JSONObject author = new JSONObject().put("rank", 0).put("uid", anchorUid);
        for (int i = 0; i < ranked.size(); i++) {
            JSONObject anchor = ranked.get(i);
            JSONObject item = new JSONObject().put("rank", i + 1).put("uid", anchor.optString("uid"))
                    .put("user_name", anchor.optString("nickname")).put("portrait", anchor.optString("portrait"))
                    .put("score", String.valueOf(anchor.optLong("score"))).put("room_id", anchor.optString("room_id"))
                    .put("live_status", anchor.optInt("live_status"))
                    .put("has_followed", LiveSocialEndpoints.held(server, "following", anchor.optString("follow_id")) ? 1 : 0);
            list.put(item);
            if (anchorUid.equals(anchor.optString("uid"))) {
                author = new JSONObject(item.toString()).put("gap_score", String.valueOf(
                        i == 0 ? 0 : ranked.get(i - 1).optLong("score") - anchor.optLong("score")));
            }
        }
        return new JSONObject().put("rank_list", list).put("author_info", author);
    }

    private static JSONObject viewer(ApiStandInServer server, String roomId) throws Exception {
        JSONObject room = FeedEndpoints.find(FeedEndpoints.array(server, "live_rooms"), "room_id", roomId);
        if (room == null) {
            throw new ApiStandInServer.ApiError(201, "no such room: " + roomId);
        }
        return room.optJSONObject("login_user") == null ? new JSONObject() : room.getJSONObject("login_user");
    }

    private static JSONObject envelope(ApiStandInServer server, ApiStandInServer.Call call) throws Exception {
        JSONObject envelope = FeedEndpoints.find(FeedEndpoints.array(server, "redenvelopes:" + call.param("room_id", "")),
                "red_envelope_id", call.param("red_envelope_id", ""));
        if (envelope == null) {
            throw new ApiStandInServer.ApiError(1, "no such red envelope: " + call.param("red_envelope_id", ""));
        }
        return envelope;
    }

    /** The viewer's coupons ("my_coupons:{uid}"). */
    private static JSONArray mine(ApiStandInServer server, JSONObject viewer) {
        return FeedEndpoints.array(server, "my_coupons:" + viewer.optString("uid"));
    }

    /** How many of a coupon are left: its stock (none: no end) less those taken. */
    private static int left(JSONObject coupon) {
        return coupon.optInt("stock", Integer.MAX_VALUE / 2) - coupon.optInt("taken");
    }

    private static JSONObject roomCoupon(ApiStandInServer server, String roomId, String id) throws Exception {
        JSONObject coupon = FeedEndpoints.find(FeedEndpoints.array(server, "coupons"), "couponId", id);
        if (coupon == null || !FeedEndpoints.array(server, "coupon_room:" + roomId).toString().contains("\"" + id + "\"")) {
            throw new ApiStandInServer.ApiError(230003, "no such coupon in the room: " + id);
        }
        return coupon;
    }

    /** A coupon as the room's coupon list reads it (LiveCouponItemInfo). */
    private static JSONObject couponItem(JSONObject coupon, boolean taken) throws Exception {
        return new JSONObject().put("coupon_id", coupon.optString("couponId")).put("name", coupon.optString("name"))
                .put("coupon_sale_price", coupon.optInt("couponSalePrice")).put("coupon_full_price", coupon.optInt("couponFullPrice"))
                .put("coupon_rule_desc", coupon.optString("ruleDesc", "满" + coupon.optInt("couponFullPrice") + "减" + coupon.optInt("couponSalePrice")))
                .put("coupon_start_time", coupon.optString("startTime")).put("coupon_end_time", coupon.optString("endTime"))
                .put("coupon_take_status", taken ? 1 : 0).put("in_stock", left(coupon) > 0 ? 1 : 0).put("is_show", 1);
    }

    /** A goods of the room as its shopping list reads it (LiveShoppingItemDate). */
    private static JSONObject goodsItem(JSONObject item, int index, String roomId) throws Exception {
        Object images = item.opt("images");
        String image = images instanceof JSONArray ? ((JSONArray) images).optString(0) : String.valueOf(images == null ? "" : images);
        return new JSONObject().put("gid", item.optString("gid")).put("num_id", item.optString("num_id"))
                .put("title", item.optString("title")).put("price", item.optString("price")).put("index", index)
                .put("image", image).put("origin_price", item.optString("origin_price")).put("room_id", roomId)
                .put("has_require_explain", item.optJSONArray("asks") == null ? 0 : 1);
    }

    /** Whether a test has set the viewer of the room paid ("paid_viewers:{room_id}", their uids). */
    private static boolean paid(ApiStandInServer server, String roomId) throws Exception {
        String uid = viewer(server, roomId).optString("uid");
        JSONArray paid = FeedEndpoints.array(server, "paid_viewers:" + roomId);
        for (int i = 0; i < paid.length(); i++) {
            if (!uid.isEmpty() && uid.equals(paid.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A paid live's pay service as room/enter gives it (LivePayServiceInfo: is_paying_user, pay_info: the price put in
     * "pay_lives:{room_id}"); null for a room that is not a paid live.
     */
    static JSONObject payService(ApiStandInServer server, String roomId) throws Exception {
        JSONObject price = server.getObject("pay_lives:" + roomId);
        return price == null ? null : new JSONObject().put("is_paying_user", paid(server, roomId) ? 1 : 0)
                .put("pay_nid", roomId).put("pay_info", new JSONObject(price.toString()));
    }

    /**
     * The anchor's fans group as room/enter gives it in its plugin (LiveFansGroup: fans_group_info from the held room's
     * fans_group_id and "fansgroup:{id}"; user_status 2 for a member, 3 for not); null for a room with none.
     */
    static JSONObject fansGroupPlugin(ApiStandInServer server, JSONObject held) throws Exception {
        String id = held.optString("fans_group_id");
        JSONObject group = id.isEmpty() ? null : server.getObject("fansgroup:" + id);
        if (group == null) {
            return null;
        }
        JSONArray members = group.optJSONArray("members") == null ? new JSONArray() : group.getJSONArray("members");
        JSONObject viewer = held.optJSONObject("login_user") == null ? new JSONObject() : held.getJSONObject("login_user");
        JSONObject me = FeedEndpoints.find(members, "user_id", viewer.optString("uid"));
        return new JSONObject().put("fans_group_info", new JSONObject().put("fans_group_id", id)
                .put("fans_group_name", group.optString("name")).put("fans_group_num", String.valueOf(members.length()))
                .put("user_status", me == null ? "3" : "2").put("level", me == null ? "1" : String.valueOf(me.optInt("level", 1)))
                .put("rights_status", me == null ? "0" : "1"));
    }

    private static JSONObject fansGroup(ApiStandInServer server, ApiStandInServer.Call call) throws ApiStandInServer.ApiError {
        JSONObject group = server.getObject("fansgroup:" + call.param("fans_group_id", ""));
        if (group == null) {
            throw new ApiStandInServer.ApiError(1, "no such fans group: " + call.param("fans_group_id", ""));
        }
        return group;
    }

    /** The viewer of the call's room among the group's members; errno 3 for one not in the group. */
    private static JSONObject member(ApiStandInServer server, ApiStandInServer.Call call, JSONArray members)
            throws Exception {
        JSONObject me = FeedEndpoints.find(members, "user_id", viewer(server, call.param("room_id", "")).optString("uid"));
        if (me == null) {
            throw new ApiStandInServer.ApiError(3, "不在粉丝团里");
        }
        return me;
    }
}
