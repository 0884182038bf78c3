/*
 * Serializable category row with an id, text and collection flag, where type marks content or
 * native entries.
 */
package com.quarebex.greopc.dao

import java.io.Serializable

data class Category (
        var id: Int,
        var text: String,

        var isCollection: Int = 0,
        val type: Int = CONTENT_TYPE
): Serializable {
    companion object {
        const val CONTENT_TYPE = 1
        const val NATIVE_TYPE = 2
    }
}
