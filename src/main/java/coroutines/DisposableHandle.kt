package coroutines

/**
 * A registration that can be undone.
 */
public fun interface DisposableHandle {
    /**
     * CancellableContinuationImpl calls this at most once, then drops its handle.
     */
    public fun dispose()
}
