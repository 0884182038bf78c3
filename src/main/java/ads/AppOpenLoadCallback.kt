/*
 * Handles the result of an app-open ad load. On success it stores the ad in AppOpen. On either
 * outcome it clears isLoading and runs loadCallback once, then clears it.
 */
package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.quarebex.greopc.abg.AppOpen

class AppOpenLoadCallback(val appOpen: AppOpen) :
    AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        appOpen.appOpenAd = appOpenAd
        appOpen.isLoading = false
        appOpen.loadCallback?.invoke()
        appOpen.loadCallback = null
    }
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        appOpen.isLoading = false
        appOpen.loadCallback?.invoke()
        appOpen.loadCallback = null
    }
}
