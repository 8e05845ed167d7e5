/* Stand-in for the BOS object storage SDK (com.baidubce, an outside service's SDK): the answer to a stored object. */
package com.baidubce.services.bos.model;

public class PutObjectResponse {
    private final String eTag;

    public PutObjectResponse(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() {
        return eTag;
    }
}
