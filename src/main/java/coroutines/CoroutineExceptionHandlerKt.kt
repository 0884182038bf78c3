package coroutines

import exceptions.handleUncaughtException
import kotlin.coroutines.CoroutineContext

public fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    // Invoke an exception handler from the context if present
    try {
        // A handler found in the context takes the exception, and the return skips the global
        // fallback.
        context[CoroutineExceptionHandler]?.let {
            it.handleException(exception)
            return
        }
    } catch (t: Throwable) {
        // Use defensive logic around user-specified handler
        var handled = exception
        // If the handler rethrew the same exception, it goes on unchanged; otherwise the handler's
        // failure wraps it, with the original kept as suppressed.
        if (exception !== t) {
            val ex = RuntimeException("Exception while trying to handle coroutine exception", t)
            ex.addSuppressed(exception)
            handled = ex
        }
        handleUncaughtException(context, handled)
        return
    }
    // If a handler is not present in the context, fallback to the global handler
    handleUncaughtException(context, exception)
}
