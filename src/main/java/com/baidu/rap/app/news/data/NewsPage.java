package com.baidu.rap.app.news.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one page of messages with its continuation cursor, more-pages flag and logging fields.
 */
public class NewsPage {
    public List<NewsItem> hudongList = new ArrayList<>();
    public long endCursor;
    public long timeStamp;
    public String logExt = "";
    public boolean hasMore = false;
}
