/*
 * View lookup for the surprise detail screen: the back views, quote text, share and favourite
 * buttons and the ad frame are found once in the inflated layout. favoriteButton is an ImageView,
 * so callers can swap its icon.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.hcmspaie.msgreop.spria.sewprds.R

class ActivitySupMeDetailBinding(val root: View) {
    val backPressed: View = root.findViewById(R.id.backPressed)
    val quoteText: TextView = root.findViewById(R.id.quoteText)
    val backButton: View = root.findViewById(R.id.backButton)
    val shareButton: View = root.findViewById(R.id.shareButton)
    val favoriteButton: ImageView = root.findViewById(R.id.favoriteButton)
    val nateView: FrameLayout = root.findViewById(R.id.nateView)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivitySupMeDetailBinding(inflater.inflate(R.layout.activity_sup_me_detail, null, false))
    }
}
