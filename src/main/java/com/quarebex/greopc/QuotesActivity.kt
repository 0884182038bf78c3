package com.quarebex.greopc

import adapters.CollectionAdapter
import ads.AppLovinAdManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.QuotesActivityLambda
import app.ui.callbacks.QuotesActivityRefreshLambda
import com.hcmspaie.msgreop.spria.sewprds.R
import com.quarebex.greopc.dao.AppDatabase
import com.quarebex.greopc.dao.Category
import com.quarebex.greopc.dao.QuotesData
import databinding.ActivityQuotesBinding
import kotlinx.coroutines.launch

/**
 * Lists the quotes of the Category under "itemData"; a tap opens DetailActivity with the quote.
 */
class QuotesActivity : AppCompatActivity() {
    companion object {
        /** Category id i lists R.array.quotes_i. */
        val arrays = intArrayOf(R.array.quotes_0, R.array.quotes_1, R.array.quotes_2,
            R.array.quotes_3, R.array.quotes_4, R.array.quotes_5)

        /** Puts the loaded MAX native ad in nateView; a destroyed screen leaves it to the next one. */
        fun refresh(activity: QuotesActivity) {
            if (!activity.isDestroyed) AppLovinAdManager.getInstance().showIn(activity.binding.nateView)
        }
    }

    lateinit var binding: ActivityQuotesBinding
    lateinit var quotes: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuotesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val category = intent.getSerializableExtra("itemData") as Category
        binding.quotesTitle.text = category.text
        // A category id outside 0..5 throws ArrayIndexOutOfBoundsException.
        quotes = resources.getStringArray(arrays[category.id])

        val adManager = AppLovinAdManager.getInstance()
        // A load already under way reports to this screen; otherwise a new load is started.
        if (adManager.loading) {
            adManager.onDone = QuotesActivityLambda(this)
        } else {
            adManager.onDone = QuotesActivityRefreshLambda(this)
            adManager.load(baseContext)
        }
    }

    override fun onResume() {
        super.onResume()
        // Quotes already collected are listed as their stored rows, so collecting again updates them.
        lifecycleScope.launch {
            // Matched by text: if two stored rows have equal content, only the last one is kept.
            val stored = AppDatabase.get().quoteDao().getAll().associateBy { it.quotesContent }
            // Rows keep the order of the resource array.
            val adapter = CollectionAdapter(quotes.map { stored[it] ?: QuotesData(quotesContent = it) })
            adapter.listener = CollectionAdapter.Listener { _, data, _ ->
                startActivity(Intent(this@QuotesActivity, DetailActivity::class.java).putExtra("itemData", data))
            }
            // A new adapter on every resume, so a change made in DetailActivity shows on return.
            binding.quotesList.adapter = adapter
        }
    }

    /** Ad callback for a load that was already running. */
    fun update() = refresh(this)
}
