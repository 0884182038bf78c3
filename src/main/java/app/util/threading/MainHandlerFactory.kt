package app.util.threading

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {
    /**
     * Dispatcher on the main looper, or null when it could not be created.
     */
    val mainDispatcher: MainDispatcherBase? = runCatching {
        // Any failure, reflective or otherwise, gives null instead of failing object
        // initialisation.
        HandlerDispatcher(createMainHandler(Looper.getMainLooper()), null, false)
    }.getOrNull() as? MainDispatcherBase

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Create a [Handler] to be used as main dispatcher based on  the run time SDK version.
     */
    @SuppressLint("DiscouragedPrivateApi", "SoonBlockedPrivateApi")
    fun createMainHandler(looper: Looper): Handler {
        // API 28 and later use Handler.createAsync.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            // Older versions try the (Looper, Callback, Boolean) constructor with async true,
            // falling back to a plain Handler.
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                constructor.newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
