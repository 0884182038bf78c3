/*
 * Tests for three small Android helpers. The main dispatcher runs a coroutine on the main looper
 * both before and after a delay. ContinuationOutcomeReceiver resumes only with the first outcome
 * it receives. PassThroughContract hands back the intent it was given and wraps the result code
 * and data.
 */
package app.util.threading

import android.app.Activity
import android.content.Intent
import android.os.Looper
import bundle.ContinuationOutcomeReceiver
import contract.PassThroughContract
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class AndroidPartsTest {
    @Test
    fun mainDispatcherRunsBlockAndDelayOnMainLooper() {
        val seen = mutableListOf<Boolean>()
        CoroutineScope(MainHandlerFactory.mainDispatcher!!).launch {
            seen += Looper.myLooper() == Looper.getMainLooper()
            delay(500)
            seen += Looper.myLooper() == Looper.getMainLooper()
        }
        shadowOf(Looper.getMainLooper()).idle()
        // idle() runs only up to the delay, which is due 500 ms later on the looper clock. idleFor
        // then runs the rest, still on the main looper.
        assertEquals(listOf(true), seen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf(true, true), seen)
    }

    @Test
    fun outcomeReceiverKeepsFirstOutcome() {
        val got = mutableListOf<Result<String>>()
        val receiver = ContinuationOutcomeReceiver<String, Exception>(Continuation(EmptyCoroutineContext) { got += it })
        receiver.onResult("a")
        receiver.onError(Exception())
        receiver.onResult("b")
        // got records every resume, so a single element shows that the later error and result were
        // ignored.
        assertEquals(listOf(Result.success("a")), got)
    }

    @Test
    fun passThroughContractHandsBackIntentAndWrapsResult() {
        val intent = Intent("x")
        val contract = PassThroughContract()
        assertSame(intent, contract.createIntent(RuntimeEnvironment.getApplication(), intent))
        val result = contract.parseResult(Activity.RESULT_OK, intent)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertSame(intent, result.data)
    }
}
