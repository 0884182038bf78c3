package coroutines

/**
 * A completion handler held in a Job's [NodeList]; it is invoked with the Job's cause.
 */
public abstract class JobNode {
    /**
     * The cause may be null; CancellableContinuationImpl turns a null cause into a
     * CancellationException.
     */
    public abstract operator fun invoke(cause: Throwable?)

    public abstract fun handle(cause: Throwable?)
}

/**
 * A node that runs as soon as its Job is cancelling, before plain completion nodes.
 */
public abstract class JobCancellingNode : JobNode()
