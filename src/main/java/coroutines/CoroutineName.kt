package coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine name element; it carries no name, so it always prints as `CoroutineName(null)`.
 */
public class CoroutineName protected constructor() : AbstractCoroutineContextElement(CoroutineName) {
    /**
     * [Key] for [CoroutineName] instance in the coroutine context.
     */
    public companion object Key : CoroutineContext.Key<CoroutineName>

    /**
     * No state is stored, so any two CoroutineName instances are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoroutineName) return false
        return true
    }

    // No name is stored, so hashing always fails.
    override fun hashCode(): Int = throw NullPointerException()

    public override fun toString(): String = "CoroutineName(null)"
}
