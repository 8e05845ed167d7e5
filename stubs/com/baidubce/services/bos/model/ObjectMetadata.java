/* Stand-in for the BOS object storage SDK (com.baidubce, an outside service's SDK): an object's content type and length. */
package com.baidubce.services.bos.model;

public class ObjectMetadata {
    private String contentType;
    private long contentLength = -1;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }
}
