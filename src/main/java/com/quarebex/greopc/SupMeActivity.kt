package com.quarebex.greopc

import ads.MaxInterstitialManager
import ads.AdMobNativeManager
import ads.InterstitialManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isInvisible
import com.airbnb.lottie.LottieAnimationView
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.nativead.NativeAd
import com.hcmspaie.msgreop.spria.sewprds.R
import databinding.ActivitySupMeBinding
import kotlin.random.Random

class SupMeActivity : AppCompatActivity() {
    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Sets onClosed before showing the interstitial so the close handler is in place when the
         * ad closes. The activity is finished right away and does not wait for the ad to close.
         */
        fun finishAfterAd(activity: SupMeActivity) {
            InterstitialManager.getInstance().onClosed = {
                MaxInterstitialManager.getInstance().show(activity)
            }
            InterstitialManager.getInstance().showWithPlacement(activity)
            activity.finish()
        }

        /**
         * Does nothing while no native ad is ready, so the view keeps whatever it showed before.
         */
        fun bindNativeAd(activity: SupMeActivity) {
            // A screen destroyed before the load finished leaves the ad to the next one.
            if (activity.isDestroyed) return
            val nativeAd: NativeAd? = AdMobNativeManager.getInstance().getAd()
            if (nativeAd != null) {
                activity.supMeBinding.nateView.setNativeAd(nativeAd)
                activity.supMeBinding.nateView.setStyles(NativeTemplateStyle())
            }
        }
    }
    lateinit var supMeBinding: ActivitySupMeBinding
    var isStopped = false
    var isReady = false


    // List of surprise items and their corresponding Lottie animations
    val surpriseItems = mutableListOf<Pair<LottieAnimationView, AppCompatImageView>>()
    var selectedIndex: Int = -1

    var delayMillis: Long = 3000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces any earlier onClosed handler, so the MAX interstitial shows over this activity
        // when the interstitial closes.
        InterstitialManager.getInstance().onClosed = {
            MaxInterstitialManager.getInstance().show(this)
        }
        InterstitialManager.getInstance().showWithPlacement(this)

        supMeBinding = ActivitySupMeBinding.inflate(layoutInflater)
        setContentView(supMeBinding.root)

        // Back button shows the interstitial, then finishes the activity
        supMeBinding.backPressed.setOnClickListener {
            finishAfterAd(this)
        }

        // Initialize surprise items with their corresponding Lottie animations
        surpriseItems.addAll(
            arrayListOf(
                supMeBinding.surpriseAnim1 to supMeBinding.surpriseItem1,
                supMeBinding.surpriseAnim2 to supMeBinding.surpriseItem2,
                supMeBinding.surpriseAnim3 to supMeBinding.surpriseItem3,
                supMeBinding.surpriseAnim4 to supMeBinding.surpriseItem4,
                supMeBinding.surpriseAnim5 to supMeBinding.surpriseItem5,
                supMeBinding.surpriseAnim6 to supMeBinding.surpriseItem6
            )
        )

        // Set up click listeners for each surprise item
        surpriseItems.forEachIndexed { index, (lottieView, item) ->
            item.setOnClickListener {
                // Reveal all surprise items
                surpriseItems.forEach { (_, surpriseItem) ->
                    surpriseItem.setImageResource(R.drawable._to)
                    surpriseItem.isEnabled = false // Disable interaction after showing surprise
                }

                // Every animation plays and every image is removed from layout, whichever item was
                // tapped.
                surpriseItems.forEachIndexed { index, (animLottieView, item) ->
                    animLottieView.playAnimation() // Play animation for each Lottie view
                    item.isInvisible = true
                    item.visibility = View.GONE
                }
            }
        }

        val adManager = AdMobNativeManager.getInstance()

        // A non-empty placement shortens the delay, otherwise a random amount is added
        val preloadRequestedFromPreviousActivity = adManager.placement.length > 0
        // With a placement the delay is 1000 ms. Otherwise it is 3000 plus 50 to 499, giving 3050
        // to 3549 ms.
        delayMillis = if (preloadRequestedFromPreviousActivity) {
            1000L
        } else {
            delayMillis + Random.nextInt(50, 500)
        }

        // If the ad isn't loading yet, start loading it here
        if (!adManager.loading) {
            // Both branches route completion to this activity; only this one starts a load.
            // runOnUiThread is used because the callback may arrive off the main thread.
            adManager.onDone = {
                // When ad is ready, bind it to the ad view
                runOnUiThread {
                    bindNativeAd(this@SupMeActivity)
                }
            }
            adManager.load(baseContext)
        }
        else {
            adManager.onDone = {
                // When ad is ready, bind it to the ad view
                runOnUiThread {
                    bindNativeAd(this@SupMeActivity)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // isStopped is false between onResume and onStop.
        isStopped = false
    }



    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    override fun finish() {
        super.finish()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the native ad held by the view. The binding is set in onCreate, which runs
        // before this.
        supMeBinding.nateView.destroyNativeAd()

    }


    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InterstitialManager.getInstance().onClosed = {
                MaxInterstitialManager.getInstance().show(this)
            }
            InterstitialManager.getInstance().showWithPlacement(this)
            // The key event is still passed to super after finishing.
            super.finish()
        }

        return super.onKeyUp(keyCode, event)
    }

}
