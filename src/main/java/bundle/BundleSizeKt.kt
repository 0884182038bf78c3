/*
 * Inline helpers that forward to Bundle.putSize and Bundle.putSizeF, storing a nullable integer or
 * float size under a key.
 */
package bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

public inline fun putSize(bundle: Bundle, key: String, size: Size?): Unit = bundle.putSize(key, size)

public inline fun putSizeF(bundle: Bundle, key: String, f: SizeF?): Unit = bundle.putSizeF(key, f)
