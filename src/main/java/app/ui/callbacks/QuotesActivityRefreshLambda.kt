/*
 * A no-argument function object that hands its activity to QuotesActivity.refresh.
 */
package app.ui.callbacks

import com.quarebex.greopc.QuotesActivity

class QuotesActivityRefreshLambda (val activity: QuotesActivity) : () -> Unit {
    override fun invoke() {
        QuotesActivity.refresh(activity)
    }

}
