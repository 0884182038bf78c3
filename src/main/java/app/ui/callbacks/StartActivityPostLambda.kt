/*
 * Callback that runs the StartActivity's timeoutTask directly, on the invoking thread.
 */
package app.ui.callbacks

import com.quarebex.greopc.StartActivity

class StartActivityPostLambda(private val activity: StartActivity) : (() -> Unit) {
    override fun invoke() {
        activity.timeoutTask.run()
    }
}
