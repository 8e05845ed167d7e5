/* Stand-in for the task contract of the AR/beauty engine (a native engine that no registry
 * serves): a task that reports its end with a code (0 done). */
package com.baidu.minivideo.arface.utils;

public interface ITask {

    interface Callback {
        void onResult(int code, ITask task);
    }
}
