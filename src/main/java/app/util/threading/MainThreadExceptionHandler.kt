/*
 * Coroutine exception handler that, on API 26 and 27 only, hands exceptions to Thread's
 * uncaught-exception pre-handler, which it finds by reflection. The lookup runs on the first such
 * call. Its result, either the method or null, is cached in preHandler, where the instance itself
 * marks that no lookup has run yet. On every other API level handleException does nothing.
 */
package app.util.threading

import android.annotation.SuppressLint
import android.os.Build
import coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import java.lang.reflect.Method
import java.lang.reflect.Modifier

class MainThreadExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    // Holds this instance until the lookup has run, afterwards the found method or null
    @Volatile
    private var preHandler: Any? = this

    @SuppressLint("PrivateApi")
    override fun handleException(exception: Throwable) {
        // O until P covers levels 26 and 27; 28 falls outside the range.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O until Build.VERSION_CODES.P) {
            val currentPreHandler = this.preHandler
            // Any value other than this means the lookup has already run. A cached null means a
            // failed lookup is never retried.
            val method = if (currentPreHandler !== this) {
                currentPreHandler as? Method
            } else {
                val newMethod: Method? = runCatching {
                    val newMethod = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                    // Only a public static method can be invoked below with a null receiver, so
                    // any other method is treated as absent.
                    if (Modifier.isPublic(newMethod.modifiers) && Modifier.isStatic(newMethod.modifiers)) {
                        newMethod
                    } else {
                        null
                    }
                }.getOrNull()
                preHandler = newMethod
                newMethod
            }
            // Returns early when no method was found or when its result is not an
            // UncaughtExceptionHandler.
            val exceptionHandler = method?.invoke(null) as? Thread.UncaughtExceptionHandler ?: return
            exceptionHandler.uncaughtException(Thread.currentThread(), exception)
        }
    }
}
