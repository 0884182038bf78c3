// Stand-in for the AppLovin MAX SDK, which can't load an ad here: loads answer on the main looper.
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.post

class MaxInterstitialAd(adUnitId: String, context: Context) : MaxAd {
    private var listener: MaxAdListener? = null

    fun setListener(listener: MaxAdListener) {
        this.listener = listener
    }

    /**
     * Never fails here, unlike the real SDK.
     */
    fun loadAd() = post { listener?.onAdLoaded(this) }

    fun showAd(activity: Activity) =
        AdActivity.show(activity, { listener?.onAdDisplayed(this) }, { listener?.onAdHidden(this) })
}
