/*
 * Container lifecycle callbacks that page holders receive, from start through destroy.
 */
package com.baidu.minivideo.widget.pager

interface ContainerLifecycle {

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()
}
