/*
 * Lets callers use the name ServiceManager for ServiceManager2, which is the same class.
 */
package com.baidu.live.arch

typealias ServiceManager = ServiceManager2
