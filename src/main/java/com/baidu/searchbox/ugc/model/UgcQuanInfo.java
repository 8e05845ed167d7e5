package com.baidu.searchbox.ugc.model;

/**
 * The circle a post is published into: its id, name and type.
 */
public class UgcQuanInfo {
    public String quanId;
    public String quanName;
    public String type;
}
