package coroutines

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

/**
 * Handler for uncaught exceptions, looked up in the coroutine context.
 */
public interface CoroutineExceptionHandler : CoroutineContext.Element {
    /**
     * Key for [CoroutineExceptionHandler] instance in the coroutine context.
     */
    public companion object Key : CoroutineContext.Key<CoroutineExceptionHandler>

    /**
     * Handles the uncaught [exception].
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    public fun handleException(exception: Throwable)
}
