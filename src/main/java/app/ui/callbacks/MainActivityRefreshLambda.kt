/*
 * A no-argument function object that hands its activity to MainActivity.bindNativeAd.
 */
package app.ui.callbacks

import com.quarebex.greopc.MainActivity

class MainActivityRefreshLambda(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        MainActivity.bindNativeAd(activity)
    }

}
