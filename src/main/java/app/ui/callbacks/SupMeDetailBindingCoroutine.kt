/*
 * Fills the detail views from one QuotesData and wires up its buttons. It touches views, so it
 * must run on the main thread.
 */
package app.ui.callbacks

import com.quarebex.greopc.SupMeDetailActivity
import com.quarebex.greopc.dao.QuotesData

class SupMeDetailBindingCoroutine(private val activity: SupMeDetailActivity, private val data: QuotesData) {

    fun run() {

        val cont = data.quotesContent
        // Null content leaves the text, back and share buttons untouched. The favorite button
        // below is wired either way.
        if (cont != null) {
            activity.supMeDetailBinding.quoteText.text = cont

            activity.supMeDetailBinding.backButton.setOnClickListener(ActivityClickListener(activity, 2))

            activity.supMeDetailBinding.shareButton.setOnClickListener(ContentClickListener(activity, cont, 1))
        }

        activity.supMeDetailBinding.favoriteButton.setOnClickListener(FavoriteClickListener(activity, data))
    }
}
