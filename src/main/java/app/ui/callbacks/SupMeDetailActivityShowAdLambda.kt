/*
 * Callback that shows the detail ad by passing the held activity to
 * SupMeDetailActivity.showDetailAd.
 */
package app.ui.callbacks

import com.quarebex.greopc.SupMeDetailActivity

class SupMeDetailActivityShowAdLambda(private val activity: SupMeDetailActivity) : (() -> Unit) {
    override fun invoke() {
        SupMeDetailActivity.showDetailAd(activity)
    }
}
