/* Stand-in for the IM SDK (an outside SDK that no registry serves): one member of an IM group (its id, name and
 * portrait as the group knows them). */
package com.baidu.android.imsdk.group;

public class GroupMember {
    private final String groupId;
    private final long uk;
    private String name;
    private final long bduid;
    private final int role;
    private final long joinTime;
    private String portrait;

    public GroupMember(String groupId, long uk, String name, long bduid, int role, long joinTime) {
        this.groupId = groupId;
        this.uk = uk;
        this.name = name;
        this.bduid = bduid;
        this.role = role;
        this.joinTime = joinTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getBduid() {
        return bduid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
