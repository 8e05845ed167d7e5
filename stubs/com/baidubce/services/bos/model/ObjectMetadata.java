/* Stand-in for com.baidubce.services.bos.model.ObjectMetadata of the cloud object storage (BOS)
 * SDK, which no registry serves to this build: the metadata an upload sends with its object. */
package com.baidubce.services.bos.model;

public class ObjectMetadata {
    private String contentType;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
