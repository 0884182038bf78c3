package coroutines

import kotlin.coroutines.CoroutineContext

/**
 * An implementation only needs to supply a context.
 */
public interface CoroutineScope {
    /**
     * The context of this scope.
     */
    public val coroutineContext: CoroutineContext
}
