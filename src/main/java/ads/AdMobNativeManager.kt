/*
 * Keeps a queue of native ads loaded through the Google Mobile Ads SDK, shared through one lazily
 * created instance. A caller sets onDone and then calls load or refresh. onDone fires once in any
 * of three cases: the queue already holds an ad, loading is disabled, or a started request
 * succeeds or fails. After that, getAd takes ads off the front of the queue.
 */
package ads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

class AdMobNativeManager {

    var enabled = false
    var loading = false
    var placement: String = ""
    var onDone: (() -> Unit)? = null
    val ads: ArrayList<NativeAd> = ArrayList<NativeAd>()
    companion object {
        private val lazyInstance: AdMobNativeManager by lazy {
            AdMobNativeManager()
        }
        fun getInstance(): AdMobNativeManager {
            return lazyInstance
        }
    }
    /**
     * Starts at most one request at a time. A call made while loading is true returns without
     * firing onDone, so the callback waits for the running request to finish.
     */
    fun load(context: Context) {
        // An ad already queued counts as done, so no second ad is fetched while one is still
        // unused.
        if (!enabled || ads.isNotEmpty()) {
            notifyLoadFinished()
            return
        }
        if (!loading) {
            this.loading = true
            val builder = AdLoader.Builder(context, "YOUR_ADMOB_NATIVE_AD_UNIT_ID")
            builder.forNativeAd { ad ->
                ads.add(ad)
                loading = false
                notifyLoadFinished()
            }
            val adLoader = builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loading = false
                    notifyLoadFinished()
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                }
            })
                    .build()
            val request = AdRequest.Builder().build()
            adLoader.loadAd(request)
        }
    }
    fun notifyLoadFinished() {
        onDone?.invoke()
        // Cleared after invoking so each registered callback runs at most once.
        onDone = null
    }
    fun refresh(context: Context) {
        // Unlike load, which ignores placement, an empty placement here reports completion at
        // once.
        if (placement.isNotEmpty()) {
            load(context)
        } else {
            notifyLoadFinished()
        }
    }
    fun getAd(): NativeAd? {
        return if (ads.isNotEmpty()) {
            ads.removeFirst()
        } else null
    }

}
