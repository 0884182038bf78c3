/*
 * Callback that binds the native ad for the held activity through SupMeActivity.bindNativeAd.
 */
package app.ui.callbacks

import com.quarebex.greopc.SupMeActivity

class SupMeActivityRefreshLambda(private val activity: SupMeActivity) : (() -> Unit) {
    override fun invoke() {
        SupMeActivity.bindNativeAd(activity)
    }
}
