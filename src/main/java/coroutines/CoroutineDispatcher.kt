/*
 * Provides the base for dispatchers, which sit in a coroutine context under the
 * ContinuationInterceptor key. interceptContinuation wraps each continuation in a
 * DispatchedContinuation bound to this dispatcher. releaseInterceptedContinuation later takes back
 * such a wrapper, waits while its reusable slot is CLAIMED, then detaches any
 * CancellableContinuationImpl found there. Polymorphic get and minusKey let callers find or remove
 * the dispatcher by either key. Subclasses supply only dispatch.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package coroutines

import internal.DispatchedContinuation
import symbols.CLAIMED
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

/**
 * Base class to be extended by all coroutine dispatcher implementations.
 */
public abstract class CoroutineDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * The key is polymorphic. It shares the ContinuationInterceptor slot, and its lambda returns
     * null for interceptors that are not CoroutineDispatcher, so context[CoroutineDispatcher]
     * yields null for them.
     */
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(
        ContinuationInterceptor,
        { it as? CoroutineDispatcher }
    )

    /**
     * Whether [dispatch] has to be called; only the unconfined dispatcher runs blocks in place.
     */
    public open val isDispatchNeeded: Boolean
        get() = this !is Unconfined

    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    public final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    public final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // Only continuations produced by interceptContinuation may come here; any other type
        // throws ClassCastException.
        val dispatched = continuation as DispatchedContinuation<*>
        val updater = DispatchedContinuation.reusableContinuationUpdater
        // Spin until the reusable slot is no longer claimed by another thread
        while (updater.get(dispatched) === CLAIMED) {
        }
        // The slot is read again after the spin ends. Only a CancellableContinuationImpl is
        // detached; null or any other state is ignored.
        val state = DispatchedContinuation.reusableContinuationUpdater.get(dispatched)
        (state as? CancellableContinuationImpl<*>)?.detachChild()
    }

    /**
     * Looks up the element by either the ContinuationInterceptor key or Key; an unrelated key
     * returns null.
     */
    public final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    public final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        minusPolymorphicKey(key)

    /**
     * Prints the runtime class's simple name, then "@", then whatever hexAddress returns for this
     * instance.
     */
    override fun toString(): String = "${javaClass.simpleName}@${hexAddress(this)}"
}
