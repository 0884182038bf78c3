package app.ui.callbacks

import com.quarebex.greopc.MainActivity

/**
 * Same as MainActivityLoadLambda; it keeps the activity and runs the layout call on every invoke.
 */
class MainActivityLoadLambda2(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        MainActivity.addMaxAdToLayout(activity)
    }

}
