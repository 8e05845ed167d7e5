/*
 * Decodes the vote-list reply into a VoteListResponse kept in mode. The whole body becomes a
 * VoteSelectData, which reads the top-level msg, requestid and status and turns each object in the
 * "data" array into a VoteRecord. Each VoteRecord parses its "options" array twice: as VoteOption
 * entries with counts and ids, and as plain strings inside a VoteInfo. The request side,
 * LiveInteractVoteSelectReqMessage, uses the same command id 1021197.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.interf.JsonList;
import com.baidu.live.master.interf.JsonModel;
import com.baidu.live.master.model.VoteListResponse;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import java.util.List;

import org.json.JSONObject;

public class LiveInteractVoteSelectRspMessage extends JsonHttpResponsedMessage {

    public VoteListResponse mode;

    public LiveInteractVoteSelectRspMessage() {
        super(1021197);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject data) throws Exception {
        mode = new VoteListResponse(new VoteSelectData(data));
    }


    /**
     * Top-level envelope of the vote-list reply; the JSON is passed to JsonModel before this class
     * fills its own fields.
     */
    public static class VoteSelectData extends JsonModel {
        public String msg;
        public List<VoteRecord> data;
        public long requestid;
        public double duration;
        public int status;
        public int time;

        public VoteSelectData(JSONObject data) {
            super(data);
            this.msg = data.optString("msg");
            // The callback given to JsonList maps each JSON object under "data" to a VoteRecord;
            // parseRecord only gives that mapping a typed return.
            this.data = new JsonList<>(data, "data", new JsonList.JsonListCallback() {
                @Override
                public Object parse(JSONObject obj) {
                    return parseRecord(obj);
                }

                public VoteRecord parseRecord(JSONObject obj) {
                    return new VoteRecord(obj);
                }
            });
            this.requestid = data.optLong("requestid");
            this.status = data.optInt("status");
        }


        /**
         * One vote as returned by the server; every field is read with opt calls, so missing keys
         * become empty strings or 0 instead of throwing.
         */
        public static class VoteRecord {
            public String room_id;
            public String audit_time;
            public String push_time;
            public VoteInfo vote_info;
            public String utime;
            public String nid;
            public int total_members;
            public String ak;
            public String vote_id;
            public String check_msg;
            public String title;
            public String check_status;
            public String uid;
            public List<VoteOption> options;
            public String ctime;
            public String id;
            public String vote_status;
            public int live_vote_id;

            public VoteRecord(JSONObject data) {
                room_id = data.optString("room_id");
                // VoteInfo reads from this same record object, so its title and options mirror the
                // record's own "title" and "options" keys.
                vote_info = new VoteInfo(data);
                utime = data.optString("utime");
                nid = data.optString("nid");
                total_members = data.optInt("total_members");
                ak = data.optString("ak");
                vote_id = data.optString("vote_id");
                check_msg = data.optString("check_msg");
                title = data.optString("title");
                check_status = data.optString("check_status");
                audit_time = data.optString("audit_time");
                uid = data.optString("uid");
                // The same "options" array is parsed again here, this time into VoteOption objects
                // carrying counts and ids.
                options = new JsonList<>(data, "options", new JsonList.JsonListCallback() {
                    @Override
                    public Object parse(JSONObject object) {
                        return parseOption(object);
                    }

                    public VoteOption parseOption(JSONObject object) {
                        return new VoteOption(object);
                    }
                });
                ctime = data.optString("ctime");
                id = data.optString("id");
                push_time = data.optString("push_time");
                vote_status = data.optString("vote_status");
                live_vote_id = data.optInt("live_vote_id");
            }

            /**
             * One choice within a vote: num, checked and option_id are read as ints and value as
             * the option text; missing keys give 0 or an empty string.
             */
            public static class VoteOption {
                public int num;
                public int checked;
                public int option_id;
                public String value;

                public VoteOption(JSONObject object) {
                    num = object.optInt("num");
                    checked = object.optInt("checked");
                    option_id = object.optInt("option_id");
                    value = object.optString("value");
                }
            }

            /**
             * Holds option texts and the title read from the given object; JsonList receives
             * String.class as the element type instead of a callback.
             */
            public static class VoteInfo {
                public List<String> options;
                public String title;

                public VoteInfo(JSONObject object) {
                    options = new JsonList<>(object, "options", String.class);
                    title = object.optString("title");
                }
            }
        }
    }
}
