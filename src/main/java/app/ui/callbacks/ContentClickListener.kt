/*
 * A click opens the system chooser, so the user can share the plain text with any app that accepts
 * it.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.Intent
import android.view.View

/**
 * Share button (id 1): offers [text] through an ACTION_SEND chooser.
 */
class ContentClickListener(val activity: Activity, val text: String, val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // Passes no chooser title of its own.
        activity.startActivity(Intent.createChooser(send, null))
    }
}
