package com.quarebex.greopc

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.applovin.impl.mediation.debugger.ui.testmode.b_2
import com.applovin.impl.mediation.debugger.ui.testmode.e_2
import com.facebook.d_2
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.material.textfield.c_2
import com.hcmspaie.msgreop.spria.sewprds.R
import com.quarebex.greopc.abg.AppOpen
import com.quarebex.greopc.dao.Category
import listeners.AdMobLoadListener
import listeners.AdMobShowListener
import listeners.MaxLoadListener
import listeners.MaxShowListener
import ads.AdLoader
import ads.AdMobNativeManager
import ads.AppLovinAdManager
import databinding.MainBinding

class MainActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var index: MainBinding
    companion object {
        const val defaultCategoryId = 0
        fun addMaxAdToLayout(activity: MainActivity) {
            val maxAd = AppLovinAdManager.getInstance().getNativeAd()
            // A missing ad or missing adView leaves the container unchanged.
            if (maxAd?.adView != null) {
                activity.index.mfbNateView.addView(maxAd.adView)
            }
        }
        fun bindNativeAd(activity: MainActivity) {
            val nativeAd = AdMobNativeManager.getInstance().getNativeAd()
            // With no cached ad the template keeps its current content and styles.
            if (nativeAd != null) {
                activity.index.nateView.setNativeAd(nativeAd)
                activity.index.nateView.setStyles(NativeTemplateStyle())
            }
        }
    }
    // Without an app-open ad unit the target opens directly, otherwise via SpActivity
    fun <T> navigateTo(categoryId: Int, activityClass: Class<T>) {
        if (AppOpen.getInstance().adUnitId.isEmpty()){
            startActivity(Intent(this, activityClass))
        } else {
            val intent = Intent(this, SpActivity::class.java)
            // The category id travels as "st_id" only on the SpActivity path. The direct path
            // sends no extra.
            intent.putExtra("st_id", categoryId)
            startActivity(intent)
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            var categoryId = defaultCategoryId
            var categoryTitle = "Scripture Quotes"
            // Any clicked view not matched below, including cqItem6 registered in onCreate, keeps
            // id 0 and the "Scripture Quotes" title.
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
            // Both branches put the same Category extra under "itemData". Only the target differs:
            // QuotesActivity directly when no app-open ad unit is set, otherwise SpActivity.
            if (AppOpen.getInstance().adUnitId.isEmpty()){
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
        val loader = AdLoader.getInstance()
        loader.load(this)
        // index must be assigned before any listener can reach the companion helpers. They read
        // activity.index, and a lateinit read before assignment throws.
        index = MainBinding.inflate(layoutInflater)
        setContentView(index.root)

        index.myCollection.setOnClickListener(e_2(this, 4))
        index.surpriseImage.setOnClickListener(b_2(this, 1))
        index.btnSurprise.setOnClickListener(d_2(this, 2))
        index.setting.setOnClickListener(c_2(this, 1))
        index.cqItem1.setOnClickListener(this)
        index.cqItem2.setOnClickListener(this)
        index.cqItem3.setOnClickListener(this)
        index.cqItem4.setOnClickListener(this)
        index.cqItem5.setOnClickListener(this)
        index.cqItem6.setOnClickListener(this)

        // The container is made visible as soon as a unit id is configured, before any ad has
        // loaded.
        if (AdMobNativeManager.getInstance().adUnitId.isNotEmpty()) { index.nateView.visibility = View.VISIBLE }
        // A cached ad only needs the show listener. Otherwise the load listener is attached before
        // loadAd starts, so the load result reaches this activity.
        if (AdMobNativeManager.getInstance().isAdLoaded) {
            AdMobNativeManager.getInstance().listener = AdMobShowListener(this)
        } else {
            AdMobNativeManager.getInstance().listener = AdMobLoadListener(this)
            AdMobNativeManager.getInstance().loadAd(baseContext)
        }

        if (AppLovinAdManager.getInstance().adUnitId.isNotEmpty()) {
            // Clears any ad view left in the container, so addMaxAdToLayout does not stack a
            // second one.
            index.mfbNateView.removeAllViews()
            index.mfbNateView.visibility = View.VISIBLE
        }
        if (AppLovinAdManager.getInstance().isAdLoaded) {
            AppLovinAdManager.getInstance().listener = MaxShowListener(this)
        } else {
            AppLovinAdManager.getInstance().listener = MaxLoadListener(this)
            AppLovinAdManager.getInstance().loadAd(baseContext)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // d may be null, in which case nothing is destroyed.
        index.nateView.d?.destroy()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Back finishes on key release, and super.onKeyUp still runs afterwards.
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
