package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * An [ActivityResultContract] that launches the given intent as-is and returns the raw
 * result code and data as an [ActivityResult].
 */
class PassThroughContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        // The caller's intent is used unchanged, and context is ignored.
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        // resultCode is not interpreted, so callers must check it against RESULT_OK themselves.
        return ActivityResult(resultCode, intent)
    }
}
