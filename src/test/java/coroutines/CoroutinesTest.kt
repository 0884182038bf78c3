/*
 * Exercises the coroutine support in this package. A scope's Job cancels with its child and runs
 * its completion handlers. handleCoroutineException chooses between a context handler and the
 * thread's uncaught-exception handler. A custom dispatcher carries every resumption, and
 * CoroutineId renames the current thread and then restores its name.
 */
package coroutines

import org.junit.Assert.*
import org.junit.Test
import support.createJob
import kotlin.coroutines.*

class CoroutinesTest {
    @Test
    fun scopeJobCancelsAndRunsHandlers() {
        val job = CoroutineScope(EmptyCoroutineContext).coroutineContext[Job]!!
        val seen = mutableListOf<Any?>()
        job.invokeOnCompletion { seen += it }
        // Runs as cancellation begins, so "cancelling" comes first in seen though registered
        // second; the handler above runs at completion and gets the cancellation exception.
        job.invokeOnCompletion(onCancelling = true) { seen += "cancelling" }
        val child = createJob(job)
        job.cancel(null)
        // The repeated cancel adds no handler calls: seen ends with exactly three entries.
        job.cancel(null)
        assertFalse(job.isActive || child.isActive)
        // Added after completion, this handler runs at once, so "late" comes last.
        job.invokeOnCompletion { seen += "late" }
        assertEquals(listOf("cancelling", job.getCancellationException(), "late"), seen)
    }

    @Test
    fun handleCoroutineExceptionRoutes() {
        val boom = Exception()
        val got = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val prev = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> got += e }
        try {
            // boom reaches the context handler; a throwing handler makes the thread get an
            // exception caused by it with boom suppressed; an empty context sends boom straight to
            // the thread.
            handleCoroutineException(handler { got += it }, boom)
            handleCoroutineException(handler { throw IllegalStateException() }, boom)
            handleCoroutineException(EmptyCoroutineContext, boom)
        } finally {
            thread.uncaughtExceptionHandler = prev
        }
        assertSame(boom, got[0])
        assertTrue(got[1].cause is IllegalStateException && got[1].suppressed[0] === boom)
        assertSame(boom, got[2])
    }

    private fun handler(f: (Throwable) -> Unit) =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(exception: Throwable) = f(exception)
        }

    @Test
    fun dispatcherResumesThroughDispatch() {
        val queue = ArrayDeque<Runnable>()
        val dispatcher = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) { queue += block }
        }
        lateinit var cont: Continuation<Int>
        var result: Result<Int>? = null
        // Starting goes through dispatch, so nothing runs until the first queued block; resume(1)
        // queues again, so result stays null until the second block gives 1 + 1 = 2.
        suspend { suspendCoroutine<Int> { cont = it } + 1 }.startCoroutine(Continuation(dispatcher) { result = it })
        queue.removeFirst().run()
        cont.resume(1)
        assertNull(result)
        queue.removeFirst().run()
        assertEquals(Result.success(2), result)
    }

    @Test
    fun coroutineIdRenamesThread() {
        val id = CoroutineId::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        id.id = 7
        val thread = Thread.currentThread()
        val name = thread.name
        // Appends " @coroutine#7" to the name and returns what restoreThreadContext needs to put
        // the old name back.
        val old = id.updateThreadContext(EmptyCoroutineContext)
        assertEquals("$name @coroutine#7", thread.name)
        id.restoreThreadContext(old)
        assertEquals(name, thread.name)
    }
}
