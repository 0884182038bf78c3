/*
 * A context element carrying a numeric id. While a coroutine runs, it renames the current thread
 * to show that id, and afterward it restores the saved name. Equality and the hash code depend on
 * id alone.
 */
package coroutines

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@IgnoreJRERequirement
public class CoroutineId protected constructor() :
    AbstractCoroutineContextElement(CoroutineId), ThreadContextElement<String> {
    companion object Key : CoroutineContext.Key<CoroutineId>

    /**
     * Mutable, and 0 until set.
     */
    @JvmField
    var id: Long = 0

    override fun updateThreadContext(context: CoroutineContext): String {
        val oldName = Thread.currentThread().name
        val coroutineName = "coroutine"
        val coroutineId = id
        val currentThread = Thread.currentThread()
        // Text from the last " @" onward is replaced, so ids never pile up. For example, "main
        // @coroutine#3" with id 7 becomes "main @coroutine#7", and a plain "main" becomes "main
        // @coroutine#7".
        var lastIndex = oldName.lastIndexOf(" @")
        if (lastIndex < 0) lastIndex = oldName.length
        // This is only a starting capacity; the StringBuilder grows if the name is longer.
        val builderLength = lastIndex + 9 + 10
        val builder = StringBuilder(builderLength)
        builder.append(oldName.substring(0, lastIndex)).append(" @").append(coroutineName)
        builder.append('#').append(coroutineId)
        currentThread.name = builder.toString()
        // The old name returned here is what restoreThreadContext receives later.
        return oldName
    }

    override fun restoreThreadContext(oldState: String) {
        Thread.currentThread().name = oldState
    }

    override fun toString(): String = "CoroutineId($id)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoroutineId) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        val id = this.id
        // Folds the high 32 bits onto the low 32 bits before truncating, so both halves of id
        // affect the hash.
        return (id xor (id ushr 32)).toInt()
    }
}
