/*
 * Resets the shared AppOpen state when a shown app-open ad closes or fails to show, without
 * running any follow-up callback.
 */
package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.quarebex.greopc.abg.AppOpen

class AppOpenDismissCallback(val appOpen: AppOpen) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        appOpen.appOpenAd = null
        appOpen.isShowing = false
    }
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        appOpen.appOpenAd = null
        appOpen.isShowing = false
    }
}
