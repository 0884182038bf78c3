/*
 * Settings screen with a back button that finishes it, an item handled by ActivityClickListener
 * with id 1, and a native ad slot. The shared AppLovinAdManager gets this screen's refresh
 * callback as onDone. A new load starts only when none is running, so a load already in progress
 * still reports to this screen when it ends.
 */
package com.quarebex.greopc

import ads.AppLovinAdManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.ui.callbacks.ActivityClickListener
import app.ui.callbacks.SettingActivityRefreshLambda
import com.hcmspaie.msgreop.spria.sewprds.R
import databinding.ActivitySettingBinding

class SettingActivity : AppCompatActivity() {
    companion object {
        /**
         * The app's name and version, with OK.
         */
        fun showDialog(activity: SettingActivity) {
            // Reads the version name of this app's own package; it fills the placeholder of the
            // version string resource.
            val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
            AlertDialog.Builder(activity)
                .setTitle(activity.applicationInfo.loadLabel(activity.packageManager))
                .setMessage(activity.getString(R.string.version, version))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener { finish() }
        binding.settingItem.setOnClickListener(ActivityClickListener(this, 1))

        val adManager = AppLovinAdManager.getInstance()
        // onDone is replaced even while a load started by another screen is running, so that
        // load's result goes to this screen.
        adManager.onDone = SettingActivityRefreshLambda(this)
        if (!adManager.loading) adManager.load(baseContext)
    }

    /** Ad callback: puts the loaded MAX native ad in nateView; a destroyed screen leaves it to the next one. */
    fun refresh() {
        // Skipping a destroyed screen avoids putting the ad into views that are no longer shown.
        if (!isDestroyed) AppLovinAdManager.getInstance().showIn(binding.nateView)
    }
}
