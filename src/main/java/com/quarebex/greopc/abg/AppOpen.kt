/*
 * Shows an app-open ad each time the whole process returns to the foreground, unless a pending
 * route sends the user to StartActivity first. Process-wide ON_START and ON_STOP events arrive in
 * onStateChanged, while the per-activity callbacks record which activity can host the ad and
 * whether a MainActivity exists. Both observers are registered once, when the lazy singleton is
 * first built, so every later event reaches the same shared state. The ad and its dismissal
 * handling go to AppOpenDismissCallback, which receives this instance.
 */
package com.quarebex.greopc.abg

import ads.AppOpenDismissCallback
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.quarebex.greopc.App
import com.quarebex.greopc.MainActivity
import com.quarebex.greopc.StartActivity

class AppOpen : Application.ActivityLifecycleCallbacks, LifecycleEventObserver, LifecycleObserver {
    companion object {
        /**
         * The lazy holder builds the instance on the first get(), so the observers are registered
         * only once.
         */
        val instanceLazy = lazy { AppOpen() }
        fun get(): AppOpen = instanceLazy.value
    }

    var appOpenAd: AppOpenAd? = null
    var isLoading = false
    var isShowing = false
    var currentActivity: Activity? = null
    var loadCallback: (() -> Unit)? = null
    var showCallback: (() -> Unit)? = null

    var mainActivityAlive = false

    var adsEnabled = false
    /**
     * App.get() is read during construction, so the application instance must already exist when
     * get() is first called.
     */
    var app: App = App.get()
    /**
     * While this is non-empty and a MainActivity exists, the next foreground start opens
     * StartActivity and no ad is shown.
     */
    var pendingRoute: String = ""

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        // MainActivity and AdActivity never replace the recorded host, so the previously started
        // activity stays in place.
        if (activity is MainActivity || activity is AdActivity) return
        currentActivity = activity
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // The return skips the ad checks for this start. NEW_TASK is required because the
                // launch uses the application context, not an activity.
                if (pendingRoute.isNotEmpty() && mainActivityAlive) {
                    val intent = Intent(app, StartActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    app.startActivity(intent)
                    return
                }
                // Guard order: no ad over StartActivity, none without a host, none without a
                // loaded ad, and none while one is already showing.
                if (currentActivity is StartActivity) return
                if (currentActivity == null) return
                if (appOpenAd == null) return
                if (isShowing) return
                // The flag is set before show(), so a repeated ON_START cannot show the same ad
                // twice.
                isShowing = true
                appOpenAd?.fullScreenContentCallback = AppOpenDismissCallback(this)
                appOpenAd?.show(currentActivity ?: return)
            }
            // Clearing on process stop means a stale activity from before the app was backgrounded
            // is never used as the host.
            Lifecycle.Event.ON_STOP -> currentActivity = null
            else -> {}
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is MainActivity) mainActivityAlive = false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is MainActivity) mainActivityAlive = true
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {}

}
