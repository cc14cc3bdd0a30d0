/*
 * Each annotation marks a binding and its injection points, so several dispatchers or scopes of
 * the same type can be told apart. BINARY retention keeps them in compiled classes without runtime
 * reflection.
 */
package com.welvidor.natives.ivp.common.di

import javax.inject.Qualifier

// Qualifiers that tell apart the coroutine dispatchers and scopes bound in di.DispatcherModule
// and di.CoroutineScopeModule.

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainImmediateDispatcher

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcherScope

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcherScope
