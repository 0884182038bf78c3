/*
 * A contract for an object that reports whether it is cancelled and exposes a NodeList.
 */
package coroutines

public interface Cancellable {
    fun isCancelled(): Boolean
    val node: NodeList
}
