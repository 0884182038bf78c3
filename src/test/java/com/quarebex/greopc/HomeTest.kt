/*
 * Robolectric tests of the home screen and the SpActivity splash. The first test clicks each tile
 * and control of MainActivity and checks each started intent. With an empty pendingRoute the
 * target screens open directly, and with a route set the intents carry the target's extras
 * instead. The second test prepares both interstitial managers and runs the splash for four
 * seconds. It checks that the splash loads one ad from each manager, finishes within its expected
 * time and forwards to the target.
 */
package com.quarebex.greopc

import ads.MaxInterstitialManager
import ads.InterstitialManager
import android.content.Intent
import android.view.KeyEvent
import com.quarebex.greopc.LaunchTest.Companion.idle
import com.quarebex.greopc.abg.AppOpen
import com.quarebex.greopc.dao.Category
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Each call takes the next recorded started intent, so the calls must follow the clicks one
     * for one.
     */
    private fun next() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun tilesAndControlsOpenTheirScreens() {
        AppOpen.get().pendingRoute = ""
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val views = home.binding
        listOf(views.cqItem1, views.cqItem2, views.cqItem3, views.cqItem4, views.cqItem5, views.cqItem6).forEachIndexed { i, tile ->
            tile.performClick()
            val intent = next()
            assertEquals(QuotesActivity::class.java.name, intent.component!!.className)
            // Worked example: tile i, counting from 0, carries id (i + 1) % 6, so the first five
            // tiles get ids 1 to 5 and the sixth gets id 0.
            assertEquals((i + 1) % 6, (intent.getSerializableExtra("itemData") as Category).id)
        }
        views.cqItem3.performClick()
        // Compared with Category's equals: tile 3 gives id 3, titled "Love Quotes".
        assertEquals(Category(3, "Love Quotes"), next().getSerializableExtra("itemData"))
        for ((control, screen) in listOf(views.myCollection to MyCollectionActivity::class, views.surpriseImage to SupMeActivity::class,
                views.btnSurprise to SupMeDetailActivity::class, views.setting to SettingActivity::class)) {
            control.performClick()
            assertEquals(screen.java.name, next().component!!.className)
        }
        // With a pending route the screens open through SpActivity.
        AppOpen.get().pendingRoute = "apt"
        views.cqItem1.performClick()
        // With a route set, tile 1 still sends category id 1. surpriseImage sends st_id 2, which
        // the splash test below shows leads to SupMeActivity.
        assertEquals(1, (next().getSerializableExtra("itemData") as Category).id)
        views.surpriseImage.performClick()
        assertEquals(2, next().getIntExtra("st_id", 0))
        home.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(home.isFinishing)
    }

    @Test
    fun splashLoadsInterstitialsThenOpensTarget() {
        // Emptying ads makes the counts below the ones this splash loaded.
        InterstitialManager.getInstance().apply { ready = true; placement = "apt"; ads.clear() }
        MaxInterstitialManager.getInstance().apply { enabled = true; placement = "apt"; ads.clear() }
        val item = Category(4, "Signature Quotes")
        val intent = Intent(RuntimeEnvironment.getApplication(), SpActivity::class.java).putExtra("itemData", item)
        val splash = Robolectric.buildActivity(SpActivity::class.java, intent).setup().get()
        idle(4)
        // After four seconds of looper time, the splash has shown for 3500 to 3800 ms and is
        // finishing.
        assertTrue(splash.displayDuration in 3500L..3800L && splash.isFinishing)
        assertEquals(1, InterstitialManager.getInstance().ads.size)
        assertEquals(1, MaxInterstitialManager.getInstance().ads.size)
        assertEquals(item, next().getSerializableExtra("itemData"))
        // With st_id 2 the splash opens SupMeActivity and does not pass itemData on.
        Robolectric.buildActivity(SpActivity::class.java, Intent().putExtra("st_id", 2).putExtra("itemData", item)).setup()
        idle(4)
        val target = next()
        assertEquals(SupMeActivity::class.java.name, target.component!!.className)
        assertNull(target.getSerializableExtra("itemData"))
    }
}
