/*
 * Completes an interstitial load for InterstitialManager. Either outcome clears the manager's
 * loading flag, and only a success appends the ad to the queue that show reads from.
 */
package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(val manager: InterstitialManager) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.loading = false
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        manager.loading = false
        manager.ads.add(interstitialAd)
    }
}
