/* Stand-in for the log retrieval SDK's upload service (com.baidu.searchbox.retrieve, an outside SDK that no
 * registry serves): the service contract the app looks up through the pyramid ServiceManager to upload its
 * logs of one type on demand. No implementation is registered, so the app finds none. */
package com.baidu.searchbox.retrieve.inter.upload;

import com.baidu.pyramid.runtime.service.ServiceReference;

import java.util.List;

public interface IUploadTask {

    ServiceReference SERVICE_REFERENCE = new ServiceReference("retrieve", "upload");

    /** Uploads the logs of a type whose files match the extensions, written between start and end (ms). */
    void activeUpload(String type, String dataId, List<String> exts, Long maxSize, Long startTime, Long endTime,
                      IActiveUploadListener listener);
}
