/*
 * Callback that calls refresh() on the held SettingActivity when invoked.
 */
package app.ui.callbacks

import com.quarebex.greopc.SettingActivity

class SettingActivityRefreshLambda(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        activity.refresh()
    }
}
