/*
 * Maps a numeric level to one of five tier names, at ten levels per tier.
 */
package com.baidu.live.master.level;

/**
 * 等级与等级名称的映射
 */
public class AuthorLevelNames {

    private static final String[] levelNames = {
            "潜力主播",
            "优质主播",
            "实力主播",
            "资深主播",
            "王牌主播"
    };

    /**
     * @param level 等级
     * @return 等级档位索引，每10级一档，最小为0
     */
    public static int getLevelIndex(int level) {
        level = Math.max(0, (level - 1) / 10);
        return level;
    }

    public static String getLevelName(int level) {
        // The index is clamped to the last name. Level 45 gives (44)/10 = 4. Level 60 gives 5,
        // which is clamped to 4. Level 0 gives 0, since Java integer division rounds -1/10 toward
        // zero.
        return levelNames[Math.min(levelNames.length - 1, getLevelIndex(level))];
    }

}
