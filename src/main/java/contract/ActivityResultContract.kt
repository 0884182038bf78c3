package contract

import android.content.Context
import android.content.Intent

/**
 * A contract specifying that an activity can be called with an input of type I
 * and produce an output of type O.
 */
abstract class ActivityResultContract<I, O> {
    /**
     * Creates an intent for a given input.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
    * Create intent and immediately resolve, if possible, i.e. if there is no side effects for creating the intent.
    */
    open fun getSynchronousResult(context: Context, input: I): SyncResult<O>? {
        // Returning null means no immediate result, so the caller must launch the intent.
        return null
    }

    /**
     * Convert result obtained from [Activity.onActivityResult] to [O].
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * The wrapper tells a present but null value apart from no synchronous result at all.
     */
    class SyncResult<T>(val value: T)
}
