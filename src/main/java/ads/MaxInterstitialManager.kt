/*
 * Keeps a queue of loaded AppLovin MAX interstitial ads in one lazily created instance. load
 * requests one ad only when the manager is enabled, no request is running, the queue is empty and
 * placement is set. The listener adds the ad on success and clears loading on either outcome. show
 * then displays and removes the oldest ad.
 */
package ads

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

class MaxInterstitialManager {

    var enabled = false
    var loading = false
    var placement: String = ""
    var ads: ArrayList<MaxInterstitialAd> = ArrayList<MaxInterstitialAd>()
    companion object {
        private val lazyInstance: MaxInterstitialManager by lazy {
            MaxInterstitialManager()
        }
        fun getInstance(): MaxInterstitialManager {
            return lazyInstance
        }
    }
    fun load(context: Context) {
        // There is no completion callback here. The outcome is visible only through ads and
        // loading.
        if (!loading && enabled && ads.isEmpty()) {
            if (placement.isEmpty()) {
                return
            }
            loading = true
            val interstitialAd = MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", context)
            interstitialAd.setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    // The same object that loaded is queued, so show calls showAd on the instance
                    // holding the ad.
                    ads.add(interstitialAd)
                    loading = false
                }

                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    loading = false
                }

                override fun onAdDisplayed(ad: MaxAd) {

                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

                }

                override fun onAdClicked(ad: MaxAd) {

                }

                override fun onAdHidden(ad: MaxAd) {

                }
            })
            interstitialAd.loadAd()
        }
    }

    fun show(activity: Activity) {
        if (ads.isNotEmpty()) {
            // Removed before showing; with an empty queue the call does nothing.
            val maxInterstitialAd: MaxInterstitialAd = ads.removeFirst()
            maxInterstitialAd.showAd(activity)
        }
    }

}
