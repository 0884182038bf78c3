/*
 * A no-argument function object that hands its activity to MainActivity.addMaxAdToLayout.
 */
package app.ui.callbacks

import com.quarebex.greopc.MainActivity

class MainActivityLoadLambda(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        MainActivity.addMaxAdToLayout(activity)
    }

}
