/*
 * Holds a barrage card's use flag, beneficiary uid and live id, set once by the constructor into
 * public fields.
 */
package com.baidu.live.master.im.data;

/**
 * 弹幕卡数据
 */
public class BarrageCard {

    public BarrageCard(boolean usedCard, String beneficialuid, String livecontentid) {
        this.useCard = usedCard;
        this.benefitUid = beneficialuid;
        this.liveId = livecontentid;
    }

    public boolean useCard;

    public String benefitUid;

    public String liveId;
}
