/*
 * Marker interface letting a view register as a lifecycle observer.
 */
package com.baidu.rap.app.webview

import androidx.lifecycle.LifecycleObserver

interface LifecycleAwareView : LifecycleObserver
