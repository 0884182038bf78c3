/*
 * Holds a single Cancellable in a public JVM field and adds no behavior.
 */
package coroutines

public class CancellableWrapper(
    @JvmField val handle: Cancellable
)
