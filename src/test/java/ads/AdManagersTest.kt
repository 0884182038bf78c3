/*
 * These Robolectric tests drive the ad manager singletons against the test application. The native
 * managers are checked to report onDone for each load, to keep one ad after repeated loads, and to
 * hand each ad out once. The interstitial managers are checked to load only once a placement is
 * set, and to count a close only once. done counts callbacks across a whole test method, so each
 * expected value is cumulative.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.AdActivity
import com.quarebex.greopc.LaunchTest.Companion.idle
import com.quarebex.greopc.LaunchTest.Companion.open
import com.quarebex.greopc.LaunchTest.Companion.press
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdManagersTest {
    private val app = RuntimeEnvironment.getApplication()
    private var done = 0

    @Test
    fun nativeManagersReportDoneOnceAndKeepOneLoad() {
        val admob = AdMobNativeManager.getInstance()
        // refresh runs before onDone is set, so only the load below counts. With the manager not
        // enabled, that load reports done at once, bringing it to 1.
        admob.refresh(app).also { admob.onDone = { done++ } }
        admob.load(app)
        assertEquals(1, done)
        admob.apply { enabled = true; onDone = { done++ } }
        // Two loads and one second of main-looper time raise done by only one, to 2, and leave a
        // single ad.
        admob.load(app)
        admob.load(app)
        idle(1)
        assertEquals(listOf(2, 1), listOf(done, admob.ads.size))
        admob.onDone = { done++ }
        // With an ad already held, this load reports done without idling, bringing it to 3.
        admob.load(app)
        assertEquals(3, done)
        admob.placement = ""
        // getAd runs inside also, before refresh. With an empty placement, refresh leaves no ads
        // and reports done, bringing it to 4.
        admob.refresh(app.also { admob.getAd(); admob.onDone = { done++ } })
        assertEquals(listOf(4, 0), listOf(done, admob.ads.size))

        val max = AppLovinAdManager.getInstance()
        max.apply { enabled = true; onDone = { done++ } }
        // Before a placement is set, the load reports done, bringing it to 5.
        max.load(app)
        assertEquals(5, done)
        max.apply { placement = "apt"; onDone = { done++ } }
        max.load(app)
        max.load(app)
        idle(1)
        assertEquals(listOf(6, 1), listOf(done, max.ads.size))
        assertFalse(max.getAd()?.view == null)
        // The first getAd returned an ad with a view, so this second call finds none left.
        assertNull(max.getAd())
    }

    @Test
    fun interstitialsLoadWithPlacementAndCloseOnce() {
        val loader = MaxInterstitialManager.getInstance()
        loader.enabled = true
        loader.load(app)
        // With no placement, load does not start loading.
        assertFalse(loader.loading)
        loader.placement = "apt"
        loader.load(app)
        idle(1)
        assertEquals(1, loader.ads.size)

        val interstitials = InterstitialManager.getInstance()
        // The SDK is called directly with the manager's callback, so the loaded ad reaches the
        // manager.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(app, "id", com.google.android.gms.ads.AdRequest.Builder().build(), InterstitialLoadCallback(interstitials))
        idle(1)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        interstitials.onClosed = { done++ }
        interstitials.showWithPlacement(host)
        // showWithPlacement starts no activity here, and only show opens AdActivity.
        assertNull(shadowOf(app).nextStartedActivity)
        interstitials.show(host)
        val ad = open(shadowOf(app).nextStartedActivity)
        assertEquals(AdActivity::class.java, ad.javaClass)
        press(ad, "Close")
        // Expecting 1 after both the Close press and this call shows that onClosed adds one count
        // in all, not one per call.
        interstitials.onClosed?.invoke()
        assertEquals(1, done)
    }
}
