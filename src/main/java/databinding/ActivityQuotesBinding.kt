/*
 * View lookup for the quote list screen: inflate builds the layout unattached, and the constructor
 * finds the title, the RecyclerView and the ad frame once. Since the fields are non-null, a
 * missing id throws at construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hcmspaie.msgreop.spria.sewprds.R

class ActivityQuotesBinding(val root: View) {
    val quotesTitle: TextView = root.findViewById(R.id.quotesTitle)
    val quotesList: RecyclerView = root.findViewById(R.id.quotesList)
    val nateView: FrameLayout = root.findViewById(R.id.nateView)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityQuotesBinding(inflater.inflate(R.layout.activity_quotes, null, false))
    }
}
