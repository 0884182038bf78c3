/*
 * Builds a scope from a context, adding a new Job from createJob when the context has none.
 */
package coroutines

import internal.ContextScope
import support.createJob
import kotlin.coroutines.CoroutineContext

public fun CoroutineScope(context: CoroutineContext): CoroutineScope =
    ContextScope(if (context[Job] != null) context else context + createJob())
