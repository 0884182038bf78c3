/*
 * View lookup for the settings screen: the back button, the setting item and the ad frame are each
 * found once in the layout that inflate builds.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.hcmspaie.msgreop.spria.sewprds.R

class ActivitySettingBinding(val root: View) {
    val backButton: View = root.findViewById(R.id.backButton)
    val settingItem: View = root.findViewById(R.id.settingItem)
    val nateView: FrameLayout = root.findViewById(R.id.nateView)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivitySettingBinding(inflater.inflate(R.layout.activity_setting, null, false))
    }
}
