package com.baidu.searchbox.live.interfaces.service

/**
 * Marks an Int that holds a sign-in result.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class LoginResult
