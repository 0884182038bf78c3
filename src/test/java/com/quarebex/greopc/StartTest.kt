/*
 * Checks StartActivity under Robolectric against the app's shared preferences. A first launch
 * saves a placement chosen from the Play Store referrer and a first-open time that later launches
 * keep. refreshAdFlags reads those preferences, switches the ad managers on or off by hours since
 * first open, and sets delayMillis.
 */
package com.quarebex.greopc

import ads.MaxInterstitialManager
import ads.AdMobNativeManager
import ads.AppLovinAdManager
import ads.InterstitialManager
import com.quarebex.greopc.LaunchTest.Companion.idle
import com.quarebex.greopc.LaunchTest.Companion.playStore
import com.quarebex.greopc.abg.AppOpen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import util.Prefs

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val prefs = App.get().preferences

    @Test
    fun firstRunSavesPlacementOnlyForFacebookReferrers() {
        for ((referrer, placement) in listOf("utm_source=fb" to "apt", "facebook.com" to "apt", "utm_source=google" to null)) {
            // Cleared and committed at once, so each referrer is a first run with nothing left
            // from the one before.
            prefs.edit().clear().commit()
            playStore(referrer)
            Robolectric.buildActivity(StartActivity::class.java).setup()
            idle(1)
            // The referrer is the failure message; for utm_source=google no placement may be
            // saved.
            assertEquals(referrer, placement, Prefs.savedPlacement())
        }
        // A later start keeps the first-open time.
        val firstOpen = Prefs.firstOpenTime()
        Robolectric.buildActivity(StartActivity::class.java).setup()
        assertEquals(firstOpen, Prefs.firstOpenTime())
    }

    @Test
    fun adFlagsFollowHoursSinceFirstOpen() {
        val start = Robolectric.buildActivity(StartActivity::class.java).get()
        for (hours in listOf(23L, 24L, 71L, 72L)) {
            // First open is set back by the hours plus one second: at 23 every flag is on, at 24
            // the MAX and AppLovin flags are off, and at 72 all are off.
            prefs.edit().putLong("first_open_time", System.currentTimeMillis() - hours * 3_600_000 - 1000).commit()
            start.refreshAdFlags()
            assertEquals(hours < 24, MaxInterstitialManager.getInstance().enabled && AppLovinAdManager.getInstance().enabled)
            assertEquals(hours < 72, AdMobNativeManager.getInstance().enabled && InterstitialManager.getInstance().ready)
            assertEquals(hours < 72, AppOpen.get().adsEnabled)
        }
        // Putting apt_value "apt" raises delayMillis from 7000 to 12000 once refreshAdFlags runs
        // again.
        assertEquals(7000L, start.delayMillis)
        prefs.edit().putString("apt_value", "apt").commit()
        start.refreshAdFlags()
        assertEquals(12000L, start.delayMillis)
    }
}
