package com.pridatec.richtext;

/**
 * 接口，获取判断的结果
 * <p>
 * Whether exceeds max lines
 */

public interface CollapseResultListener {
    /**
     * true when the text needs more than CONTENT_MAX_LINE lines.
     */
    void onCollapseResult(boolean exceedsMaxLines);
}
