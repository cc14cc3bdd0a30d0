package com.welvidor.natives.ivp.common.http.factory

/**
 * Marks a service method whose result is the response body's raw text.
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class StringConverter
