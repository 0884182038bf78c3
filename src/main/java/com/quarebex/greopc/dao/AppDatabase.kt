/*
 * Single Room database for the quote table. It is built lazily on the first get() with the
 * application context, and its first open is seeded from the bundled asset file.
 */
package com.quarebex.greopc.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.quarebex.greopc.App
import quotes.QuoteDao

@Database(entities = [(QuotesData::class)], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        val instance = lazy {
            // Because of createFromAsset, a missing database file starts as a copy of the asset,
            // not as an empty table.
            Room.databaseBuilder(App.get(), AppDatabase::class.java, "quotes_data.db")
                    .createFromAsset("database/quotes_data")
                    .build()
        }

        fun get(): AppDatabase = instance.value
    }

    abstract fun quoteDao(): QuoteDao
}
