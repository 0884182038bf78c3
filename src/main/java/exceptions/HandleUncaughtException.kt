package exceptions

import kotlin.coroutines.CoroutineContext

/**
 * Hands [exception] to the current thread's uncaught-exception handler.
 */
public fun handleUncaughtException(context: CoroutineContext, exception: Throwable) {
    val thread = Thread.currentThread()
    // The context is not read; the calling thread's handler, or its thread group, gets the
    // exception.
    thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
}
