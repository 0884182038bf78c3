/*
 * Shows a splash screen for a random 3.5–3.8 seconds and then opens another screen chosen by the
 * "st_id" extra. While the screen is shown, onCreate starts loading an interstitial ad and a MAX
 * interstitial ad, and animates the progress bar over the same duration. A delayed task on the
 * root view calls launchTarget, which starts the chosen activity and finishes the splash. The back
 * key is swallowed, so the splash always runs until that delayed task fires.
 */
package com.quarebex.greopc

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.hcmspaie.msgreop.spria.sewprds.R
import binding.ActivitySpBinding
import ads.MaxInterstitialManager
import ads.InterstitialLoadCallback
import ads.InterstitialManager
import app.ui.callbacks.AnimatorProgressListener
import kotlin.random.Random

class SpActivity : AppCompatActivity() {

    companion object {
        /**
         * Used as the fallback "st_id" value. It is the only id that forwards the "itemData"
         * extra.
         */
        const val DEFAULT_ID = 0

        @JvmStatic
        fun launchTarget(activity: SpActivity, stId: Int) {
            // Ids 1, 2 and 3 map to their own screens, while 0 or any other value opens
            // QuotesActivity.
            val targetClass: Class<out Activity> = when (stId) {
                1 -> MyCollectionActivity::class.java
                2 -> SupMeActivity::class.java
                3 -> SupMeDetailActivity::class.java
                else -> QuotesActivity::class.java
            }

            val intent = Intent(activity, targetClass).apply {
                // Only the default target gets "itemData", copied from the intent that started the
                // splash. For example, st_id 2 starts SupMeActivity with no extra.
                if (stId == DEFAULT_ID)
                    putExtra("itemData", activity.intent.getSerializableExtra("itemData"))
            }
            activity.startActivity(intent)
            // Finishing removes the splash from the back stack, so pressing back on the target
            // does not return here.
            activity.finish()
        }
    }

    lateinit var binding: ActivitySpBinding
    var progressAnimator: ValueAnimator? = null
    /**
     * The initial value is overwritten in onCreate before it is used.
     */
    var displayDuration = 3200L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val interstit = InterstitialManager.getInstance()
        // The interstitial load starts only when none is in flight, ads are allowed, nothing is
        // cached and a placement is set. This prevents a duplicate request.
        if (!interstit.loading && interstit.ready && interstit.ads.isEmpty() && interstit.placement.isNotEmpty()) {
            // The flag is set before the asynchronous load, so a second splash created meanwhile
            // fails the check above.
            interstit.loading = true
            InterstitialAd.load(this.baseContext, "INTERSTITIAL_AD_UNIT_ID", AdRequest.Builder().build(), InterstitialLoadCallback(interstit))
        }

        MaxInterstitialManager.getInstance().load(this.baseContext)

        // The layout is inflated with no parent, and each required view is looked up by hand. A
        // missing view fails fast with its resource name.
        val root = layoutInflater.inflate(R.layout.activity_sp, null, false) as LinearLayoutCompat
        val tvApp = root.findViewById<AppCompatTextView>(R.id.appName)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.appName))
        val ivLogo = root.findViewById<AppCompatImageView>(R.id.logo)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.logo))
        val progBar = root.findViewById<LinearProgressIndicator>(R.id.progress)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.progress))

        binding = ActivitySpBinding(root, tvApp, ivLogo, progBar)
        setContentView(binding.root)

        // Random.nextInt(5, 9) returns 5 to 8, so the duration is 3500 to 3800 ms. For example, 7
        // gives 3700 ms.
        displayDuration = 3000L + (Random.nextInt(5, 9) * 100)
        // The animation runs up to 100 over the same duration as the delayed launch, so the bar
        // fills as navigation fires.
        progressAnimator = ValueAnimator.ofInt(100).apply {
            addUpdateListener(AnimatorProgressListener(this@SpActivity, 1))
            duration = displayDuration
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }

        val targetId = intent.getIntExtra("st_id", DEFAULT_ID)
        // Posting on the root view runs launchTarget on the main thread once the splash duration
        // has passed.
        binding.root.postDelayed({ launchTarget(this, targetId) }, displayDuration)
    }

    override fun finish() {
        super.finish()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes back presses, so the user cannot leave before the delayed
        // launch.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyUp(keyCode, event)
    }
}
