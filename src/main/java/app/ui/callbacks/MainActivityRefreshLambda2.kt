package app.ui.callbacks

import com.quarebex.greopc.MainActivity

/**
 * Same as MainActivityRefreshLambda; it keeps the activity and rebinds its native ad on every
 * invoke.
 */
class MainActivityRefreshLambda2(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        MainActivity.bindNativeAd(activity)
    }

}
