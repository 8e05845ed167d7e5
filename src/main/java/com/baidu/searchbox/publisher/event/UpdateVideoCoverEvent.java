package com.baidu.searchbox.publisher.event;

/**
 * Posted when a cover was chosen for the video being published.
 */
public class UpdateVideoCoverEvent {
    public String videoCover;
}
