// Stand-in for the Google Mobile Ads SDK, which can't be reached here.
package com.google.android.gms.ads.appopen

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.post

class AppOpenAd : FullScreenAd() {
    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(appOpenAd: AppOpenAd) {}
        open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    }

    companion object {
        /**
         * Never fails, unlike Google's SDK, whose loads can report errors.
         */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) =
            post { callback.onAdLoaded(AppOpenAd()) }
    }
}
