/* Stand-in for the log retrieval SDK's upload listener (com.baidu.searchbox.retrieve, an outside SDK that no
 * registry serves). */
package com.baidu.searchbox.retrieve.inter.upload;

public interface IActiveUploadListener {
    void onSuccess();

    void onFailure(String message);
}
