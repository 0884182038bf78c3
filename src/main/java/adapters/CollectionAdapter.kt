/*
 * Binds each QuotesData of a fixed list to an inflated TextView row that shows its quotesContent,
 * and passes row taps to an optional listener. The row count and each row's text both come from
 * currentList, the list the caller passed in.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hcmspaie.msgreop.spria.sewprds.R
import com.quarebex.greopc.dao.QuotesData

/**
 * One row per quote of [currentList]; a tap calls [listener] with the row, its quote and position.
 */
class CollectionAdapter(val currentList: List<QuotesData>) : RecyclerView.Adapter<CollectionAdapter.Holder>() {

    var editMode = 0
    var listener: Listener? = null

    /**
     * Has a single method, so callers can pass a Kotlin lambda as the tap handler.
     */
    fun interface Listener {
        fun onClick(view: View, data: QuotesData, pos: Int)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_quote, parent, false) as TextView)

    override fun getItemCount() = currentList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = currentList[position].quotesContent
        // With no listener set, a tap does nothing.
        holder.text.setOnClickListener { listener?.onClick(it, currentList[position], position) }
    }
}
