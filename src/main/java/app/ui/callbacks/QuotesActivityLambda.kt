/*
 * Callback that calls update() on the held QuotesActivity when invoked.
 */
package app.ui.callbacks

import com.quarebex.greopc.QuotesActivity

class QuotesActivityLambda(private val activity: QuotesActivity) : (() -> Unit) {
    override fun invoke() {
        activity.update()
    }
}
