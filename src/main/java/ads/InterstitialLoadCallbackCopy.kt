package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Either outcome resets loading so the manager can load again; only success appends to ads.
 */
class InterstitialLoadCallbackCopy(val manager: InterstitialManager) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.loading = false
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        manager.loading = false
        manager.ads.add(interstitialAd)
    }
}
