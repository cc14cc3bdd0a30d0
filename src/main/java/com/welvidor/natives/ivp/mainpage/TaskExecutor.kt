/*
 * Runs jobs one at a time, in the order they are posted, on a single daemon thread that does not
 * keep the process alive. While a job runs, its thread carries the job's name.
 */
package com.welvidor.natives.ivp.mainpage

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs short jobs of the main page off the main thread, one after another.
 */
object TaskExecutor {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "main-page-task").apply { isDaemon = true }
    }

    /** Runs [block] on the background thread; [name] names the thread while the job runs. */
    fun execute(name: String, block: () -> Unit) {
        executor.execute {
            val thread = Thread.currentThread()
            val oldName = thread.name
            thread.name = name
            try {
                block()
            } finally {
                // The name is restored even when block throws, so the next job starts with the
                // base name.
                thread.name = oldName
            }
        }
    }
}
