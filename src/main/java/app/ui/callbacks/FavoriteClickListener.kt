/*
 * Flips data.collection between 1 and 0 and shows the collected or collect icon at once. It then
 * saves the quote by running SupMeUpdateCoroutine in the activity's lifecycle scope.
 */
package app.ui.callbacks

import androidx.lifecycle.lifecycleScope
import android.view.View
import com.hcmspaie.msgreop.spria.sewprds.R
import com.quarebex.greopc.SupMeDetailActivity
import com.quarebex.greopc.dao.QuotesData
import kotlinx.coroutines.launch

/**
 * Favourite button of SupMeDetailActivity: toggles collection of the stored quote and saves it.
 */
class FavoriteClickListener(val activity: SupMeDetailActivity, val data: QuotesData) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any value other than 1 counts as not collected, so it becomes 1.
        data.collection = if (data.collection == 1) 0 else 1
        activity.supMeDetailBinding.favoriteButton.setImageResource(
            if (data.collection == 1) R.mipmap.collected else R.mipmap.collect
        )
        activity.lifecycleScope.launch { SupMeUpdateCoroutine(data)() }
    }
}
