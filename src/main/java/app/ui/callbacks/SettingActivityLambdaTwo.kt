package app.ui.callbacks

import com.quarebex.greopc.SettingActivity

/**
 * Same refresh as SettingActivityLambdaOne, exposed as a separate callback type.
 */
class SettingActivityLambdaTwo(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        activity.refresh()
    }
}
