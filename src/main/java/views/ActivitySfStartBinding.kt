package views

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * The views of the splash layouts activity_sf_start and activity_sp.
 */
class ActivitySfStartBinding(
    val root: LinearLayoutCompat,
    val appName: AppCompatTextView,
    val logo: AppCompatImageView,
    val progressIndicator: LinearProgressIndicator
)
