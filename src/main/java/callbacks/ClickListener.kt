package callbacks

import ads.InterstitialManager
import android.view.View
import com.quarebex.greopc.ExitAction
import com.quarebex.greopc.MyCollectionActivity

/**
 * Back button of MyCollectionActivity (id 0): like its back key, the interstitial, then finish.
 */
class ClickListener(val activity: MyCollectionActivity, val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Set before the show, so the exit action is in place when the ad closes.
        InterstitialManager.getInstance().onClosed = ExitAction(activity)
        InterstitialManager.getInstance().showWithPlacement(activity)
        // Finishes at once; the screen does not wait for the ad.
        activity.finish()
    }
}
