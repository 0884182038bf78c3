// Stand-in for the AppLovin MAX SDK, which can't load an ad here: loads answer on the main looper.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.google.android.gms.ads.post

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {}
    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}
    open fun onNativeAdClicked(ad: MaxAd) {}
}

/** A native ad: a short headline. */
class MaxNativeAdView(context: Context) : FrameLayout(context) {
    init {
        addView(TextView(context).apply { text = "MAX native ad" })
    }
}

class MaxNativeAdLoader(adUnitId: String, private val context: Context) {
    private var listener: MaxNativeAdListener? = null

    fun setNativeAdListener(listener: MaxNativeAdListener) {
        this.listener = listener
    }

    /**
     * Always succeeds with a fixed view here. Real loads can fail.
     */
    fun loadAd() = post { listener?.onNativeAdLoaded(MaxNativeAdView(context), object : MaxAd {}) }
}
