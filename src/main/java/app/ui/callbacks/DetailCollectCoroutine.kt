/*
 * When invoked from a coroutine, writes the given quote back to the database through the quote
 * DAO.
 */
package app.ui.callbacks

import com.quarebex.greopc.dao.AppDatabase
import com.quarebex.greopc.dao.QuotesData

class DetailCollectCoroutine(private val params: QuotesData) {

    suspend operator fun invoke() {
        AppDatabase.get().quoteDao().update(params)
    }
}
