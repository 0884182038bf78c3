/*
 * View lookup for the collection screen: the back view, the progress views, the data tip, the
 * loading and content containers and the list are found once in the inflated layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hcmspaie.msgreop.spria.sewprds.R

class MyCollectionActivityBinding(val root: View) {
    val backPressed: View = root.findViewById(R.id.backPressed)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val progress: View = root.findViewById(R.id.progress)
    val dataTip: TextView = root.findViewById(R.id.dataTip)
    val loading: View = root.findViewById(R.id.loading)
    val content: View = root.findViewById(R.id.content)
    /**
     * RecyclerView that shows the collected quotes; the caller sets its adapter.
     */
    val collectionItem: RecyclerView = root.findViewById(R.id.collectionItem)

    companion object {
        fun inflate(inflater: LayoutInflater) = MyCollectionActivityBinding(inflater.inflate(R.layout.my_collection_activity, null, false))
    }
}
