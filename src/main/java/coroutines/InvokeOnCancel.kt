/*
 * A cancellation node that runs its handler at most once. Both invoke and handle go through a
 * compare-and-set of _invoked from 0 to 1, so any later or concurrent call after the first one is
 * dropped.
 */
package coroutines

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

public class InvokeOnCancel(
    @JvmField val handler: (Throwable?) -> Unit
) : JobCancellingNode() {
    /**
     * AtomicIntegerFieldUpdater requires this field to be a volatile Int.
     */
    @Volatile
    private var _invoked = 0 // 0 - not, 1 - invoked
    override operator fun invoke(cause: Throwable?) = handle(cause)
    override fun handle(cause: Throwable?) {
        if (INVOKED.compareAndSet(this, 0, 1)) handler.invoke(cause)
    }

    companion object {
        @JvmField
        val INVOKED: AtomicIntegerFieldUpdater<InvokeOnCancel> =
            AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancel::class.java, "_invoked")
    }
}
