/*
 * Keeps a queue of native ads from the AppLovin MAX SDK behind one lazily created instance. Each
 * ad is stored as a MaxAdHolder that pairs its loader with its rendered view. load fetches one ad
 * only when the manager is enabled, placement is set and the queue is empty. It runs onDone once
 * on success, on failure or on early exit. showIn then takes the oldest ad off the queue and
 * places its view into a container.
 */
package ads

import android.content.Context
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

class AppLovinAdManager {

    var enabled = false
    var loading = false
    var placement: String = ""
    var onDone: (() -> Unit)? = null
    val ads: ArrayList<MaxAdHolder> = ArrayList<MaxAdHolder>()
    companion object {
        private val lazyInstance: AppLovinAdManager by lazy {
            AppLovinAdManager()
        }
        fun getInstance(): AppLovinAdManager {
            return lazyInstance
        }
    }
    fun load(context: Context) {
        // Each of these conditions skips the request but still reports completion, so a caller
        // waiting on onDone still gets a call.
        if (!enabled || placement.isEmpty() || ads.isNotEmpty()) {
            onDone?.invoke()
            onDone = null
            return
        }
        // While a request is running, a second call neither starts another request nor fires
        // onDone.
        if (!loading) {
            loading = true
            val nativeAdLoader: MaxNativeAdLoader = MaxNativeAdLoader("YOUR_MAX_NATIVE_AD_UNIT_ID", context)
            nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                    // nativeAdView may be null. Such an ad is still queued, and showIn later
                    // removes it without displaying anything.
                    ads.add(MaxAdHolder(nativeAdLoader, nativeAdView))
                    loading = false
                    onDone?.invoke()
                    onDone = null
                }

                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                    loading = false
                    onDone?.invoke()
                    onDone = null
                }

                override fun onNativeAdClicked(ad: MaxAd) {

                }

            })
            nativeAdLoader.loadAd()
        }
    }
    fun getAd(): MaxAdHolder? {
        return if (ads.isNotEmpty()) {
            ads.removeFirst()
        } else null
    }

    /**
     * Puts the held ad's view in [container] in place of what it showed; without one the
     * container is unchanged.
     */
    fun showIn(container: ViewGroup) {
        // The ad leaves the queue before its view is checked.
        val ad = getAd()
        if (ad?.view != null) {
            container.removeAllViews()
            container.addView(ad.view)
        }
    }

}
