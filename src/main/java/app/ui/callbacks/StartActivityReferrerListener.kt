/*
 * Handles the end of install referrer setup. On an OK response it reads the referrer string, and
 * if that string contains "fb" or "facebook" it stores "apt" under the "apt_value" preference key.
 * The connection is then closed, and the StartActivity refreshes its ad flags, sets up ads and
 * schedules its timeoutTask.
 */
package app.ui.callbacks

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.quarebex.greopc.App
import com.quarebex.greopc.StartActivity

class StartActivityReferrerListener(
    private val installReferrerClient: InstallReferrerClient,
    private val startActivity: StartActivity
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                val referrerDetails = installReferrerClient.installReferrer
                val referrerUrl = referrerDetails.installReferrer
                if (referrerUrl.isNotEmpty() && (referrerUrl.contains("fb") || referrerUrl.contains("facebook"))) {
                    App.get().preferences.edit().putString("apt_value", "apt").apply()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            installReferrerClient.endConnection()
        }
        // This runs after the try block for every response code and after any caught exception, so
        // start-up always goes on to ads and the delayed timeout.
        startActivity.refreshAdFlags()
        startActivity.setupAds()
        startActivity.binding.root.postDelayed(startActivity.timeoutTask, startActivity.delayMillis)
    }

    override fun onInstallReferrerServiceDisconnected() {}
}
