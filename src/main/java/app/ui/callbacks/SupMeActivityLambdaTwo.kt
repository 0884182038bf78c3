package app.ui.callbacks

import com.quarebex.greopc.SupMeActivity

/**
 * Same native ad binding as SupMeActivityLambdaOne, as a separate type.
 */
class SupMeActivityLambdaTwo(private val activity: SupMeActivity) : (() -> Unit) {
    override fun invoke() {
        SupMeActivity.bindNativeAd(activity)
    }
}
