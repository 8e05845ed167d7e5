package com.baidu.searchbox.live.interfaces.service

/**
 * Marks an Int that names the kind of sign-in asked about.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class LoginType
