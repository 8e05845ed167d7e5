/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the room a join asks for. */
package com.yy.mobile.internal.union2yy;

import java.util.Map;

/**
 * roomId, sid and ssid are set only by the Builder's constructor and are final on the intent;
 * every other field is optional, left null or 0 when its Builder setter is not called, and stays
 * publicly writable after build.
 */
public class UnionJoinChannelIntent {
    public final String roomId;
    public final long sid;
    public final long ssid;
    public long anchorUid;
    public String thumb;
    public String templateId;
    public String desc;
    public String streamInfo;
    public Map<String, String> extendInfo;
    public String entry;

    private UnionJoinChannelIntent(Builder b) {
        roomId = b.roomId;
        sid = b.sid;
        ssid = b.ssid;
        anchorUid = b.anchorUid;
        thumb = b.thumb;
        templateId = b.templateId;
        desc = b.desc;
        streamInfo = b.streamInfo;
        extendInfo = b.extendInfo;
        entry = b.entry;
    }

    public static class Builder {
        private final String roomId;
        private final long sid;
        private final long ssid;
        private long anchorUid;
        private String thumb;
        private String templateId;
        private String desc;
        private String streamInfo;
        private Map<String, String> extendInfo;
        private String entry;

        public Builder(String roomId, long sid, long ssid) {
            this.roomId = roomId;
            this.sid = sid;
            this.ssid = ssid;
        }

        public long getSid() {
            return sid;
        }

        public long getSsid() {
            return ssid;
        }

        public Builder anchorUid(long anchorUid) {
            this.anchorUid = anchorUid;
            return this;
        }

        public Builder thumb(String thumb) {
            this.thumb = thumb;
            return this;
        }

        public Builder templateId(String templateId) {
            this.templateId = templateId;
            return this;
        }

        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder streamInfo(String streamInfo) {
            this.streamInfo = streamInfo;
            return this;
        }

        public Builder extendInfo(Map<String, String> extendInfo) {
            this.extendInfo = extendInfo;
            return this;
        }

        public Builder entry(String entry) {
            this.entry = entry;
            return this;
        }

        public UnionJoinChannelIntent build() {
            return new UnionJoinChannelIntent(this);
        }
    }
}
