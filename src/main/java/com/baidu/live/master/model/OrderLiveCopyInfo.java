/*
 * Holds an appointment live's copy as three plain string fields with getters and setters. It is
 * Serializable, so the object can be written out with its fields.
 */
package com.baidu.live.master.model;

import java.io.Serializable;

/**
 * The copy of an appointment live (its "copy_info"): title, cover and status.
 */
public class OrderLiveCopyInfo implements Serializable {

    private String title;
    private String cover;
    /**
     * The status is kept as a string, not parsed into a number or enum.
     */
    private String status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
