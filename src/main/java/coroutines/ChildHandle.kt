package coroutines

/**
 * The link between a parent Job and a child; disposing it unlinks them.
 */
public fun interface ChildHandle : DisposableHandle
