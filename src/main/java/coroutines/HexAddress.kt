package coroutines

/**
 * The identity hash code of [obj] in hex, as shown in toString() of dispatchers.
 */
public fun hexAddress(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))
