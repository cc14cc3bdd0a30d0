/*
 * True only while AppEnvironment.current() is TEST; the environment is read on every call and
 * never cached.
 */
package app.core

import app.config.AppEnvironment

/**
 * Whether the app talks to the test environment (the debug setting "isTest"); storage buckets
 * take their test names then.
 */
object TestModeConfig {
    fun enableTestFlag(): Boolean = AppEnvironment.current() == AppEnvironment.TEST
}
