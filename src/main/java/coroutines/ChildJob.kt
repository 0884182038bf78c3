package coroutines

/**
 * A Job that a parent can attach, so cancelling the parent cancels it.
 */
public interface ChildJob : Job
