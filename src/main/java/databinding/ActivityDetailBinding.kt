/*
 * View lookup for the detail screen: inflate builds the layout with no parent, and the constructor
 * finds the quote text, copy button and collect icon once. A missing id throws at construction,
 * because the fields are non-null.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hcmspaie.msgreop.spria.sewprds.R

class ActivityDetailBinding(val root: View) {
    val quotesContent: TextView = root.findViewById(R.id.quotesContent)
    val copyButton: TextView = root.findViewById(R.id.copyButton)
    val collectButton: ImageView = root.findViewById(R.id.collectButton)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityDetailBinding(inflater.inflate(R.layout.activity_detail, null, false))
    }
}
