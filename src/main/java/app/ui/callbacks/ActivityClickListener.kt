/*
 * Handles a click by choosing an action from id and casting the held activity to match. Id 0
 * copies DetailActivity's quote text to the clipboard and relabels its copy button. Id 1 shows
 * SettingActivity's dialog. Every other id calls SupMeDetailActivity.finishAfterAd. The clicked
 * view is ignored.
 */
package app.ui.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.hcmspaie.msgreop.spria.sewprds.R
import com.quarebex.greopc.DetailActivity
import com.quarebex.greopc.SettingActivity
import com.quarebex.greopc.SupMeDetailActivity

/**
 * The type of mActivity must match id, or the cast in onClick throws ClassCastException.
 */
class ActivityClickListener(val mActivity: AppCompatActivity, val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                (mActivity as DetailActivity).run {
                    val clipboard =
                            (getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager
                    val clip = ClipData.newPlainText(
                            "Label",
                            binding.quotesContent.text
                    )
                    // The clip replaces whatever the clipboard held before.
                    clipboard.setPrimaryClip(clip)
                    // Nothing here resets this label, so it stays as the copied text after the
                    // first click.
                    binding.copyButton.setText(R.string.text_copied)
                }

            }
            1 -> {
                (mActivity as SettingActivity).run {
                    SettingActivity.showDialog(this@run)
                }
            }
            else -> {
                (mActivity as SupMeDetailActivity).run {
                    // Reached by any id other than 0 or 1, including negative ones.
                    SupMeDetailActivity.finishAfterAd(this@run)
                }
            }
        }
    }
}
