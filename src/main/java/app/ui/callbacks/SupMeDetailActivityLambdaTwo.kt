package app.ui.callbacks

import com.quarebex.greopc.SupMeDetailActivity

/**
 * Same detail ad call as SupMeDetailActivityLambdaOne, as a separate type.
 */
class SupMeDetailActivityLambdaTwo(private val activity: SupMeDetailActivity) : (() -> Unit) {
    override fun invoke() {
        SupMeDetailActivity.showDetailAd(activity)
    }
}
