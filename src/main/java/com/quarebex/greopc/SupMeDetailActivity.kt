/*
 * Detail screen that shows an interstitial as soon as it opens, with a MAX interstitial queued for
 * when that one closes, then loads its initial data on a background coroutine and fills its ad
 * container from the shared AppLovin manager. The activity is handed to each ad manager, so the
 * screen the user is on at that moment receives the interstitial and the ad load result. Both the
 * back button and the hardware back key leave through an interstitial.
 */
package com.quarebex.greopc

import ads.MaxInterstitialManager
import ads.AppLovinAdManager
import ads.InterstitialManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.ActivityClickListener
import app.ui.callbacks.SupMeDetailActivityShowAdLambda
import app.ui.callbacks.SupMeDetailInitDataCoroutine
import databinding.ActivitySupMeDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SupMeDetailActivity : AppCompatActivity() {
    companion object {
        const val INITIAL_INDEX = 0

        /**
         * onClosed is assigned before showWithPlacement so the handler is already in place when
         * the interstitial closes; finish runs at once, without waiting for that close.
         */
        fun finishAfterAd(activity: SupMeDetailActivity) {
            InterstitialManager.getInstance().onClosed = {
                MaxInterstitialManager.getInstance().show(activity)
            }
            InterstitialManager.getInstance().showWithPlacement(activity)
            activity.finish()
        }

        fun showDetailAd(activity: SupMeDetailActivity) {
            // A screen destroyed before the load finished leaves the ad to the next one.
            if (activity.isDestroyed) return
            AppLovinAdManager.getInstance().showIn(activity.supMeDetailBinding.nateView)
        }
    }
    lateinit var supMeDetailBinding: ActivitySupMeDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onClosed is a single property on the shared instance, so this replaces any handler an
        // earlier screen set.
        InterstitialManager.getInstance().onClosed = {
            MaxInterstitialManager.getInstance().show(this)
        }
        InterstitialManager.getInstance().showWithPlacement(this)

        supMeDetailBinding = ActivitySupMeDetailBinding.inflate(layoutInflater)
        setContentView(supMeDetailBinding.root)

        // Back button shows the interstitial, then finishes the activity
        supMeDetailBinding.backPressed.setOnClickListener(ActivityClickListener(this, 2))
        // Tied to lifecycleScope, so the coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            SupMeDetailInitDataCoroutine(this@SupMeDetailActivity).run()
        }

        // Show the ad container when a placement is set
        val adManager = AppLovinAdManager.getInstance()
        // An empty placement leaves the container with the visibility the layout gives it.
        if (adManager.placement.length > 0) {
            supMeDetailBinding.nateView.visibility = View.VISIBLE
        }
        // If the ad isn't loading yet, start loading it here
        if (adManager.loading) {
            // onDone is set on both paths, so a load already running reports to this activity;
            // only the second path starts a new load.
            adManager.onDone = SupMeDetailActivityShowAdLambda(this)
        }
        else {
            adManager.onDone = SupMeDetailActivityShowAdLambda(this)
            adManager.load(baseContext)
        }
    }

    /**
     * The back key shows the interstitial and calls super.finish, then still passes the event to
     * the superclass.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InterstitialManager.getInstance().onClosed = {
                MaxInterstitialManager.getInstance().show(this)
            }
            InterstitialManager.getInstance().showWithPlacement(this)
            super.finish()
        }

        return super.onKeyUp(keyCode, event)
    }

    override fun finish() {
        super.finish()
    }
}
