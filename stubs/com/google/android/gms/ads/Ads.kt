// Stand-in for the Google Mobile Ads SDK, which can't be reached here: loads answer on the main looper, nothing is fetched.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd

internal fun post(task: () -> Unit) {
    Handler(Looper.getMainLooper()).post(task)
}

open class AdError
class LoadAdError : AdError()

abstract class AdListener {
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdOpened() {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

/** A full-screen ad: show() opens AdActivity and reports to fullScreenContentCallback. */
open class FullScreenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) = AdActivity.show(activity,
        { fullScreenContentCallback?.onAdShowedFullScreenContent() },
        { fullScreenContentCallback?.onAdDismissedFullScreenContent() })
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdLoader internal constructor(private val listener: NativeAd.OnNativeAdLoadedListener?) {
    /**
     * Always delivers one ad here. Real loads can fail.
     */
    fun loadAd(request: AdRequest) = post { listener?.onNativeAdLoaded(NativeAd("Native ad")) }

    class Builder(context: Context, adUnitId: String) {
        private var listener: NativeAd.OnNativeAdLoadedListener? = null
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { this.listener = listener }
        /**
         * The listener is dropped, so onAdFailedToLoad never fires here.
         */
        fun withAdListener(listener: AdListener) = this
        fun build() = AdLoader(listener)
    }
}

/** Full-screen ad: the word "Ad" and a close button. */
class AdActivity : Activity() {
    companion object {
        private var onShown: (() -> Unit)? = null
        private var onClosed: (() -> Unit)? = null

        /** Opens the ad over [from]; [shown] runs when it appears, [closed] when it is closed. */
        fun show(from: Activity, shown: () -> Unit, closed: () -> Unit) {
            onShown = shown
            onClosed = closed
            from.startActivity(Intent(from, AdActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val close = Button(this).apply { text = "Close" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = "Ad" })
            addView(close)
        })
        close.setOnClickListener {
            finish()
            onClosed?.invoke()
            onClosed = null
        }
        onShown?.invoke()
        onShown = null
    }
}
