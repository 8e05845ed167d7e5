/*
 * Declares an empty class that holds no state and no behavior.
 */
package com.baidu.searchbox.live.yy.impl.recmore

class RecommendMoreController
