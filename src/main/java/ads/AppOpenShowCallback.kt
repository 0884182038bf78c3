/*
 * Reacts to an app-open ad closing or failing to show. It drops the used ad, clears isShowing and
 * runs showCallback once. Unlike AppOpenDismissCallback, it also notifies a waiting caller.
 */
package ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.quarebex.greopc.abg.AppOpen

class AppOpenShowCallback(private val appOpen: AppOpen) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        appOpen.appOpenAd = null
        appOpen.isShowing = false
        appOpen.showCallback?.invoke()
        // Cleared so a later event cannot run the same callback twice.
        appOpen.showCallback = null
    }
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        appOpen.appOpenAd = null
        appOpen.isShowing = false
        appOpen.showCallback?.invoke()
        appOpen.showCallback = null
    }
}
