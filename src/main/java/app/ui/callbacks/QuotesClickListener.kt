package app.ui.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.quarebex.greopc.DetailActivity
import com.quarebex.greopc.dao.QuotesData
import kotlinx.coroutines.launch

/**
 * Collect button of DetailActivity (id 0): toggles collection, stores it, then rebinds the screen.
 */
class QuotesClickListener(val quotes: QuotesData, val activity: DetailActivity, val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any value other than 1 counts as not collected and becomes 1.
        quotes.collection = if (quotes.collection == 1) 0 else 1
        activity.lifecycleScope.launch {
            // A quote not stored yet (qid 0) is inserted, a stored one updated.
            if (quotes.qid == 0) QuotesUpdateCoroutine(quotes).run() else DetailCollectCoroutine(quotes)()
            // Rebinds only after the save, so the screen shows the stored state.
            DetailDataCoroutine(activity, quotes)()
        }
    }
}
