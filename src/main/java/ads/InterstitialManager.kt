/*
 * Holds a queue of loaded Google interstitial ads in one lazily created instance, filled by
 * InterstitialLoadCallback. show and showWithPlacement each take the oldest ad, attach a
 * full-screen callback and display it. onClosed runs once when that ad is dismissed or fails to
 * show, and is then cleared.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialManager {

    var ready = false
    var loading = false
    var placement : String = ""
    var onClosed : (() -> Unit)? = null
    val ads: ArrayList<InterstitialAd> = ArrayList<InterstitialAd>()
    companion object {
        private val lazyInstance: InterstitialManager by lazy {
            InterstitialManager()
        }
        fun getInstance(): InterstitialManager {
            return lazyInstance
        }
    }

    /**
     * With an empty queue nothing is shown and onClosed is not invoked, so a caller waiting on it
     * has to handle that case itself.
     */
    fun show(activity: Activity) {
        if (ads.isNotEmpty()) {
            // Removed before showing, so each ad is displayed at most once.
            val ad: InterstitialAd = ads.removeFirst()
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // A failure is reported the same way as a dismissal, so the caller resumes in
                    // both cases.
                    onClosed?.invoke()
                    onClosed = null
                }

                override fun onAdShowedFullScreenContent() {

                }

                override fun onAdDismissedFullScreenContent() {
                    onClosed?.invoke()
                    onClosed = null
                }
            }
            ad.show(activity)
        }
    }

    /**
     * Works the same as show, except that an empty placement also skips display and leaves
     * onClosed pending.
     */
    fun showWithPlacement(activity: Activity) {
        if (placement.isNotEmpty() && ads.isNotEmpty()) {
            val ad: InterstitialAd = ads.removeFirst()
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    onClosed?.invoke()
                    onClosed = null
                }

                override fun onAdShowedFullScreenContent() {

                }

                override fun onAdDismissedFullScreenContent() {
                    onClosed?.invoke()
                    onClosed = null
                }
            }
            ad.show(activity)
        }
    }
}
