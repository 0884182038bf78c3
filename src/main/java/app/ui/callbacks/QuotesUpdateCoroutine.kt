/*
 * Inserts the held QuotesData through the quote DAO and writes the returned id back into its qid,
 * narrowed to Int.
 */
package app.ui.callbacks

import com.quarebex.greopc.dao.AppDatabase
import com.quarebex.greopc.dao.QuotesData

class QuotesUpdateCoroutine(private val quotesData: QuotesData) {
    suspend fun run() {
        val quoteDao = AppDatabase.get().quoteDao()
        quotesData.qid = quoteDao.insert(quotesData).toInt()
    }
}
