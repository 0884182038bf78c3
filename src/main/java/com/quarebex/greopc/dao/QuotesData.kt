/*
 * Room entity for one quote row in quotes_table, Serializable so it can be passed whole. The
 * collection column holds an integer flag, and type separates content rows from native rows.
 */
package com.quarebex.greopc.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "quotes_table")
data class QuotesData(
		@PrimaryKey(autoGenerate = true)
		@ColumnInfo(name = "qid") var qid: Int = 0,
		@ColumnInfo(name = "quotesContent") var quotesContent: String? = "",
		@ColumnInfo(name = "collection") var collection: Int = 0,
		val type: Int = CONTENT_TYPE
): Serializable {
    /** The row's selection flag in the collection list; not stored. */
    @Ignore var delegate = false

    companion object {
        const val CONTENT_TYPE = 1
        const val NATIVE_TYPE = 2
    }
}
