package internal

import coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * A scope over the given context.
 */
public class ContextScope(override val coroutineContext: CoroutineContext) : CoroutineScope
