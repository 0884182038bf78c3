/*
 * Runs the start-up splash: it records the first-open time, gates several ad managers by hours
 * since first open, tries to load and show an app-open ad, and then moves on to MainActivity. On
 * the first run, the install-referrer listener takes control. On later runs, or if the referrer
 * client fails, refreshAdFlags and then setupAds run, and timeoutTask is posted as a fallback.
 * Navigation can come from timeoutTask or from the app-open load callback. That callback removes
 * timeoutTask first, and navigateNext returns early once the activity is finishing. refreshAdFlags
 * must run before setupAds and before the timeout is posted, because setupAds reads adsEnabled and
 * the post reads delayMillis.
 */
package com.quarebex.greopc

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.callbacks.StartActivityPostLambda
import app.ui.callbacks.StartActivityReferrerListener
import com.android.installreferrer.api.InstallReferrerClient
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.hcmspaie.msgreop.spria.sewprds.R
import views.ActivitySfStartBinding
import com.quarebex.greopc.abg.AppOpen
import ads.AdMobNativeManager
import ads.MaxInterstitialManager
import ads.AppLovinAdManager
import ads.AppOpenLoadCallback
import ads.AppOpenShowCallback
import ads.InterstitialManager
import startup.AppLovinInitListener
import util.Prefs

class StartActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_ID = 0

        @JvmStatic
        fun navigateNext(activity: StartActivity) {
            // This guard makes repeated calls harmless after the activity has begun finishing.
            if (activity.isFinishing) return
            // If MainActivity already exists, the splash only finishes to reveal it, instead of
            // starting a second copy.
            if (AppOpen.get().mainActivityAlive) {
                activity.finish()
            } else {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        }
    }

    lateinit var binding: ActivitySfStartBinding
    var progressAnimator: ValueAnimator? = null
    /**
     * Fallback delay before timeoutTask navigates. refreshAdFlags raises it to 12000 ms when a
     * placement is saved.
     */
    var delayMillis = 7000L
    /**
     * A single Runnable instance is kept so removeCallbacks in setupAds can cancel exactly the
     * task that was posted.
     */
    val timeoutTask = Runnable { navigateNext(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflated = layoutInflater.inflate(R.layout.activity_sf_start, null, false) as LinearLayoutCompat
        val appName = inflated.findViewById<AppCompatTextView>(R.id.appName)
            ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(R.id.appName))
        val logo = inflated.findViewById<AppCompatImageView>(R.id.logo)
            ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(R.id.logo))
        val progress = inflated.findViewById<LinearProgressIndicator>(R.id.progress)
            ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(R.id.progress))
        binding = ActivitySfStartBinding(inflated, appName, logo, progress)
        setContentView(binding.root)

        progressAnimator = ValueAnimator.ofInt(100).apply {
            addUpdateListener { binding.progressIndicator.progress = it.animatedValue as Int }
            // The bar animates over 8000 ms, independently of delayMillis, so navigation may
            // happen before it fills.
            duration = 8000L
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }

        val storedOpenTime = Prefs.firstOpenTime()
        // A stored value of 0 means no first-open time was recorded, so this launch counts as the
        // first run. The current time is saved right away.
        val firstRun = storedOpenTime == 0L
        if (storedOpenTime == 0L) {
            App.get().preferences.edit().putLong("first_open_time", System.currentTimeMillis()).apply()
        }

        // On the first run the referrer listener takes over, and no ad flags or timeout are set up
        // here unless the client fails to start. Later runs set them up at once.
        if (firstRun) {
            try {
                val client = InstallReferrerClient.newBuilder(this).build()
                client.startConnection(StartActivityReferrerListener(client, this))
            } catch (e: Exception) {
                e.printStackTrace()
                refreshAdFlags()
                setupAds()
                binding.root.postDelayed(timeoutTask, delayMillis)
            }
        } else {
            refreshAdFlags()
            setupAds()
            binding.root.postDelayed(timeoutTask, delayMillis)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Unlike SpActivity, back here closes the splash at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) super.finish()
        return super.onKeyUp(keyCode, event)
    }

    override fun finish() {
        super.finish()
    }

    fun refreshAdFlags() {
        val adMobMgr = AdMobNativeManager.getInstance()
        // Hours elapsed since the first launch
        val hoursPassed = {
            (System.currentTimeMillis() - Prefs.firstOpenTime()) / 60 / 60 / 1000
        }
        // Native, interstitial and app-open ads stay enabled for 72 hours after first open, while
        // the MAX interstitial and AppLovin stay enabled for 24. Integer division truncates, so
        // 71.9 hours counts as 71. A missing saved placement becomes an empty string.
        adMobMgr.enabled = hoursPassed() < 72
        adMobMgr.placement = Prefs.savedPlacement() ?: ""

        val interstit = InterstitialManager.getInstance()
        interstit.ready = hoursPassed() < 72
        interstit.placement = Prefs.savedPlacement() ?: ""

        val appOpen = AppOpen.get()
        appOpen.adsEnabled = hoursPassed() < 72
        appOpen.pendingRoute = Prefs.savedPlacement() ?: ""

        val maxMgr = MaxInterstitialManager.getInstance()
        // For example, at 30 hours after first open, hoursPassed() is 30. The three managers above
        // are then enabled, while this one and AppLovin are disabled.
        maxMgr.enabled = hoursPassed() < 24
        maxMgr.placement = Prefs.savedPlacement() ?: ""

        val alMgr = AppLovinAdManager.getInstance()
        alMgr.enabled = hoursPassed() < 24
        alMgr.placement = Prefs.savedPlacement() ?: ""

        // A non-empty saved placement lengthens the fallback timeout to 12000 ms. This must happen
        // before postDelayed reads delayMillis.
        if (appOpen.pendingRoute.isNotEmpty()) {
            delayMillis = 12000L
        }
    }

    fun setupAds() {
        val appOpen = AppOpen.get()
        // The callback holds the continuation after an app-open load. It runs directly in the else
        // branch below, and is otherwise left on appOpen for its load callback.
        appOpen.loadCallback = object : () -> Unit {
            override fun invoke() {
                // The timeout is cancelled first, so navigation now happens only through this
                // path.
                binding.root.removeCallbacks(timeoutTask)
                if (isFinishing) {
                    // While finishing, the timeout task runs here directly, and navigateNext
                    // returns early because isFinishing is true.
                    timeoutTask.run()
                    return
                }

                val showCb = StartActivityPostLambda(this@StartActivity)
                // The show callback is stored on appOpen, so it stays reachable after the ad is
                // shown.
                appOpen.showCallback = showCb

                if (appOpen.appOpenAd != null && !appOpen.isShowing) {
                    // isShowing is set before show() is called, so a second invocation cannot show
                    // the same ad twice.
                    appOpen.isShowing = true
                    appOpen.appOpenAd?.fullScreenContentCallback = AppOpenShowCallback(appOpen)
                    appOpen.appOpenAd?.show(this@StartActivity)
                } else {
                    // With no ad, or one already showing, the code continues immediately and
                    // clears the stored callback.
                    showCb.invoke()
                    appOpen.showCallback = null
                }
            }
        }

        // A new load starts only when none is in flight, ads are enabled and no ad is cached.
        // isLoading is set first to block duplicates.
        if (!appOpen.isLoading && appOpen.adsEnabled && appOpen.appOpenAd == null) {
            appOpen.isLoading = true
            AppOpenAd.load(appOpen.app, "APP_OPEN_AD_UNIT_ID", AdRequest.Builder().build(), AppOpenLoadCallback(appOpen))
        } else {
            // Otherwise the continuation runs at once and is cleared, so it cannot run a second
            // time.
            appOpen.loadCallback?.invoke()
            appOpen.loadCallback = null
        }

        // AppLovin is configured only when MainActivity is not alive. The privacy settings are
        // applied before initialize, using the SDK key from resources and MAX mediation.
        if (!appOpen.mainActivityAlive) {
            AppLovinPrivacySettings.setHasUserConsent(true, baseContext)
            AppLovinPrivacySettings.setDoNotSell(true, baseContext)
            AppLovinSdk.getInstance(this).initialize(
                AppLovinSdkInitializationConfiguration.builder(getString(R.string.key), baseContext)
                    .setMediationProvider("max")
                    .build(),
                AppLovinInitListener(this)
            )
        }
    }
}
