/*
 * Shows the home screen of a quotes app: category items, links to the collection, surprise and
 * settings screens, and two native ad slots. Each category click builds a Category from an id and
 * a title and opens QuotesActivity with it, or SpActivity when AppOpen's pendingRoute is
 * non-empty. navigateTo applies the same pendingRoute check for the other screens. onCreate
 * inflates binding first, then registers listeners and ad callbacks. The companion helpers later
 * read that binding to put a loaded AdMob or AppLovin ad into its slot.
 */
package com.quarebex.greopc

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.hcmspaie.msgreop.spria.sewprds.R
import com.quarebex.greopc.abg.AppOpen
import com.quarebex.greopc.dao.Category
import app.ui.callbacks.MainActivityLoadLambda
import app.ui.callbacks.MainActivityRefreshLambda
import ads.MaxInterstitialManager
import ads.AdMobNativeManager
import ads.AppLovinAdManager
import databinding.MainBinding

class MainActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Set once in onCreate; read by the companion helpers through the activity they are given.
     */
    lateinit var binding: MainBinding
    companion object {
        /**
         * Used when a clicked view matches no category id.
         */
        const val defaultCategoryId = 0
        /**
         * Takes the activity as a parameter so code outside an instance can call it. It adds the
         * current AppLovin ad's view to mfbNateView without clearing it first. A null ad or null
         * view leaves the slot as it is.
         */
        fun addMaxAdToLayout(activity: MainActivity) {
            // A screen destroyed before the load finished leaves the ad to the next one.
            if (activity.isDestroyed) return
            val maxAd = AppLovinAdManager.getInstance().getAd()
            if (maxAd?.view != null) {
                activity.binding.mfbNateView.addView(maxAd.view)
            }
        }
        /**
         * Binds the current AdMob ad to nateView and then applies a default NativeTemplateStyle. A
         * null ad leaves the template unchanged.
         */
        fun bindNativeAd(activity: MainActivity) {
            // A screen destroyed before the load finished leaves the ad to the next one.
            if (activity.isDestroyed) return
            val nativeAd = AdMobNativeManager.getInstance().getAd()
            if (nativeAd != null) {
                activity.binding.nateView.setNativeAd(nativeAd)
                activity.binding.nateView.setStyles(NativeTemplateStyle())
            }
        }
    }
    // Without an app-open ad unit the target opens directly, otherwise via SpActivity
    fun <T> navigateTo(categoryId: Int, activityClass: Class<T>) {
        // Only the direct path uses activityClass. The SpActivity path passes just categoryId
        // under "st_id", for example 2 for the surprise image.
        if (AppOpen.get().pendingRoute.isEmpty()){
            startActivity(Intent(this, activityClass))
        } else {
            val intent = Intent(this, SpActivity::class.java)
            intent.putExtra("st_id", categoryId)
            startActivity(intent)
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            // Ids that match no branch keep id 0 and "Scripture Quotes". cqItem6 is registered in
            // onCreate and has no case, so it gets these values.
            var categoryId = defaultCategoryId
            var categoryTitle = "Scripture Quotes"
            when (v.id) {
                R.id.cqItem1 -> {
                    categoryId = 1
                    categoryTitle = "Mood Quotes"
                }
                R.id.cqItem2 -> {
                    categoryId = 2
                    categoryTitle = "Tears Quotes"
                }
                R.id.cqItem3 -> {
                    categoryId = 3
                    categoryTitle = "Love Quotes"
                }
                R.id.cqItem4 -> {
                    categoryId = 4
                    categoryTitle = "Signature Quotes"
                }
                R.id.cqItem5 -> {
                    categoryId = 5
                    categoryTitle = "Hilarious Quotes"
                }
            }
            // Both branches send the same Category under "itemData"; only the target activity
            // differs.
            if (AppOpen.get().pendingRoute.isEmpty()){
                val quoteIntent = Intent(this, QuotesActivity::class.java)
                val passData = Category(categoryId, categoryTitle)
                quoteIntent.putExtra("itemData", passData)
                startActivity(quoteIntent)
            } else {
                val quoteIntent = Intent(this, SpActivity::class.java)
                val passData = Category(categoryId, categoryTitle)
                quoteIntent.putExtra("itemData", passData)
                startActivity(quoteIntent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The interstitial load starts before the layout exists and does not depend on binding.
        MaxInterstitialManager.getInstance().load(this)
        // binding must be assigned before any listener can reach the companion helpers. They read
        // activity.binding, and a lateinit read before assignment throws.
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.myCollection.setOnClickListener { navigateTo(1, MyCollectionActivity::class.java) }
        binding.surpriseImage.setOnClickListener { navigateTo(2, SupMeActivity::class.java) }
        binding.btnSurprise.setOnClickListener { navigateTo(3, SupMeDetailActivity::class.java) }
        binding.setting.setOnClickListener { startActivity(Intent(this, SettingActivity::class.java)) }
        binding.cqItem1.setOnClickListener(this)
        binding.cqItem2.setOnClickListener(this)
        binding.cqItem3.setOnClickListener(this)
        binding.cqItem4.setOnClickListener(this)
        binding.cqItem5.setOnClickListener(this)
        binding.cqItem6.setOnClickListener(this)

        // The AdMob slot is made visible only when a placement is configured.
        if (AdMobNativeManager.getInstance().placement.isNotEmpty()) { binding.nateView.visibility = View.VISIBLE }
        // Both branches install the same callback, but load is called only when no ad is cached.
        // The callback is assigned before load is called.
        if (AdMobNativeManager.getInstance().ads.isNotEmpty()) {
            AdMobNativeManager.getInstance().onDone = MainActivityRefreshLambda(this)
        } else {
            AdMobNativeManager.getInstance().onDone = MainActivityRefreshLambda(this)
            AdMobNativeManager.getInstance().load(baseContext)
        }

        if (AppLovinAdManager.getInstance().placement.isNotEmpty()) {
            // addMaxAdToLayout only appends, so the container is emptied here before the slot is
            // shown.
            binding.mfbNateView.removeAllViews()
            binding.mfbNateView.visibility = View.VISIBLE
        }
        // Same pattern as the AdMob block: the callback is always set, and load is called only
        // when the ad list is empty.
        if (AppLovinAdManager.getInstance().ads.isNotEmpty()) {
            AppLovinAdManager.getInstance().onDone = MainActivityLoadLambda(this)
        } else {
            AppLovinAdManager.getInstance().onDone = MainActivityLoadLambda(this)
            AppLovinAdManager.getInstance().load(baseContext)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the native ad bound to this screen's template when the activity is destroyed.
        binding.nateView.destroyNativeAd()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key finishes the activity, but super.onKeyUp still runs and its result is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }


}
