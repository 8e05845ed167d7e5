/*
 * Section header row for the question list; getType returns an id of its own so the adapter can
 * tell headers from QuestionItem rows.
 */
package com.baidu.live.master.liveanswer.data;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.widget.listview.IAdapterData;

public class QuestionTitle implements IAdapterData{

    public String title;
    public int count;

    public static final BdUniqueId QUESTION_TITLE_TYPE = BdUniqueId.gen();

    @Override
    public BdUniqueId getType() {
        return QUESTION_TITLE_TYPE;
    }

    /**
     * Puts the count in full-width parentheses after the title; for example, title T with count 3
     * gives T（3）.
     */
    public String getDisplayText(){
        StringBuilder sb = new StringBuilder();
        sb.append(title);
        sb.append("（");
        sb.append(count);
        sb.append("）");
        return sb.toString();
    }
}
