/*
 * A completion node that passes every call, with its cause, straight to handler, with no once-only
 * guard.
 */
package coroutines

public class InvokeOnCompletion(
    @JvmField val handler: (Throwable?) -> Unit
) : JobNode() {
    override operator fun invoke(cause: Throwable?) = handle(cause)
    override fun handle(cause: Throwable?) = handler.invoke(cause)
}
