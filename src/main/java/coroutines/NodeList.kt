package coroutines

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The completion handlers a Job holds until it finishes.
 */
public class NodeList : CopyOnWriteArrayList<JobNode>()
