package quotes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.quarebex.greopc.dao.QuotesData

/**
 * quotes_table holds the user's collection.
 */
@Dao
interface QuoteDao {
    /** The stored quotes whose collection is [collection], by default the collected ones. */
    @Query("SELECT * FROM quotes_table WHERE collection = :collection")
    suspend fun getAll(collection: Int = 1): List<QuotesData>

    /** Returns the generated qid. */
    @Insert
    suspend fun insert(quotes: QuotesData): Long

    /**
     * Finds the row by its primary key qid. If no row matches, nothing is changed and nothing is
     * inserted.
     */
    @Update
    suspend fun update(quotes: QuotesData)
}
