/*
 * Fills DetailActivity's views from one quote. It shows the quote's text, picks the icon from its
 * collection flag, and wires the collect button to a QuotesClickListener with id 0.
 */
package app.ui.callbacks

import com.hcmspaie.msgreop.spria.sewprds.R
import com.quarebex.greopc.DetailActivity
import com.quarebex.greopc.dao.QuotesData

class DetailDataCoroutine(val activity: DetailActivity, private val quotes: QuotesData) {

    suspend operator fun invoke() {
        activity.apply {
            binding.quotesContent.text = quotes.quotesContent
            binding.collectButton.setImageResource(
                    if (quotes.collection == 1) R.mipmap.collected else R.mipmap.collect
            )
            binding.collectButton.setOnClickListener(
                QuotesClickListener(quotes, this@apply, 0)
            )
        }
    }
}
