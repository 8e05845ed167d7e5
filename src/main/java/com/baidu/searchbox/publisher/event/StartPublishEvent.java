package com.baidu.searchbox.publisher.event;

/**
 * Posted when a video was captured for the publisher: the publisher shows it and starts its upload.
 */
public class StartPublishEvent {
    public String videoPath;
}
