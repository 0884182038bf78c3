/*
 * Loads every stored quote, shuffles them and takes the first, then binds that quote on the main
 * dispatcher. The DAO query runs on the caller's dispatcher.
 */
package app.ui.callbacks

import com.quarebex.greopc.SupMeDetailActivity
import com.quarebex.greopc.dao.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SupMeDetailInitDataCoroutine(private val activity: SupMeDetailActivity) {
    suspend fun run() {
        val quoteDao = AppDatabase.get().quoteDao()
        val quotesData = quoteDao.getAll()

        // An empty table binds nothing and leaves the screen as it is.
        if (quotesData.isNotEmpty()) {
            val shuffledList = quotesData.shuffled()
            val data = shuffledList[0]

            withContext(Dispatchers.Main) {
                SupMeDetailBindingCoroutine(activity, data).run()
            }
        }
    }
}
