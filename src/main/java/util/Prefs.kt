package util

import com.quarebex.greopc.App

/**
 * Reads of the values the launch screen stores.
 */
object Prefs {
    /**
     * 0 until the launch screen stores a time.
     */
    fun firstOpenTime(): Long = App.get().preferences.getLong("first_open_time", 0L)

    /**
     * Null until a placement is saved.
     */
    fun savedPlacement(): String? = App.get().preferences.getString("apt_value", null)
}
