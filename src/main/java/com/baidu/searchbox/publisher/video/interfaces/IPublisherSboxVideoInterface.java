package com.baidu.searchbox.publisher.video.interfaces;

import android.app.Activity;

import com.baidu.pyramid.runtime.service.ServiceReference;
import com.baidu.searchbox.ugc.webjs.UgcSchemeModel;

/**
 * The host's video capture as a service: the publisher asks it to capture a video for the post.
 */
public interface IPublisherSboxVideoInterface {
    ServiceReference SERVICE_REFERENCE = new ServiceReference("publisher", "sboxVideo");

    void invokeVideoCapture(UgcSchemeModel model, Activity activity);
}
