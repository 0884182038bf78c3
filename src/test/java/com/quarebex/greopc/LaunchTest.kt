/*
 * Drives a cold start. The androidx.startup provider runs first, the Play Store referrer service
 * is faked, and the launcher activity opens. After that, each started activity is built in turn
 * from the intent that opened it. The test checks that this referrer leads to the placement being
 * saved and to both home native ad containers being filled. The companion helpers idle, open and
 * press are shared with the other test classes.
 */
package com.quarebex.greopc

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.startup.InitializationProvider
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start as Android would run it, with a Play Store whose install referrer names a
 * Facebook campaign. Each screen reached is saved as a PNG in app/target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun launchReachesHomeWithAds() {
        // The initializers run here as the manifest provider would run them, before any activity
        // exists.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The service is registered before launch, so the referrer lookup made at start gets this
        // answer.
        playStore("utm_source=facebook")
        var screen = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        save(screen, "1-splash")
        // One second of looper time lets the splash start its next activity, an ad screen that is
        // then closed with "Close".
        idle(1)
        screen = open(shadowOf(app).nextStartedActivity)
        save(screen, "2-app-open-ad")
        press(screen, "Close")
        screen = open(shadowOf(app).nextStartedActivity)
        idle(1)
        save(screen, "3-home")
        assertTrue(screen is MainActivity)
        // Asserts what Prefs reads from apt_value after this referrer.
        assertEquals("apt", util.Prefs.savedPlacement())
        val home = (screen as MainActivity).binding
        // Each native container has at least one child view.
        assertTrue(home.nateView.childCount > 0 && home.mfbNateView.childCount > 0)
    }

    companion object {
        /**
         * Robolectric's main looper runs delayed tasks only as its clock is advanced. This moves
         * the clock forward and runs every task that falls due.
         */
        fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

        @Suppress("UNCHECKED_CAST")
        fun open(intent: Intent): Activity =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

        fun press(activity: Activity, text: String) {
            val found = ArrayList<View>()
            // Collects every view whose text or content description contains text. The first one
            // is clicked, and first() throws when no view matches.
            activity.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            found.first().performClick()
        }

        /** The host's Play Store, answering the install referrer service with [referrer]. */
        fun playStore(referrer: String) {
            val app = RuntimeEnvironment.getApplication()
            val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
            // The package and service are registered with the bind action's filter, so an implicit
            // bind for that action resolves to them.
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = service.packageName
                longVersionCode = 80837300
            })
            shadowOf(app.packageManager).addServiceIfNotPresent(service)
            shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
            // Binds to the service get this stub, which answers every request with referrer under
            // "install_referrer".
            shadowOf(app).setComponentNameAndServiceForBindService(service, object : IGetInstallReferrerService.Stub() {
                override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
            })
        }

        fun save(activity: Activity, name: String) {
            val view = activity.window.decorView
            // createBitmap throws for a zero width or height, so the decor view must already be
            // laid out.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path is relative to the test's working directory.
            File("target/screens").mkdirs()
            File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
