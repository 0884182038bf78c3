/*
 * An inline helper that forwards the key and the nullable binder to Bundle.putBinder.
 */
package bundle

import android.os.Bundle
import android.os.IBinder

public inline fun putBinder(
        bundle: Bundle,
        key: String,
        binder: IBinder?
): Unit = bundle.putBinder(key, binder)
