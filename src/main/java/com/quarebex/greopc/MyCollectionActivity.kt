/*
 * Reads every stored quote through the DAO on the IO dispatcher into items, then on the main
 * thread wraps them in a CollectionAdapter. It then shows either an empty state or the list with a
 * tap listener. The lateinit adapter is shared with a delayed check, which shows the spinner only
 * while loading is unfinished. Creation and the back key both set ExitAction as
 * InterstitialManager's onClosed before calling showWithPlacement.
 */
package com.quarebex.greopc

import adapters.CollectionAdapter
import ads.InterstitialManager
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.callbacks.AnimatorProgressListener
import callbacks.ClickListener
import com.hcmspaie.msgreop.spria.sewprds.R
import com.quarebex.greopc.dao.AppDatabase
import com.quarebex.greopc.dao.QuotesData
import contract.PassThroughContract
import databinding.MyCollectionActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyCollectionActivity : AppCompatActivity() {

    lateinit var myCollection: MyCollectionActivityBinding
    /**
     * Assigned only on the main thread once the query returns, so whether it is initialized tells
     * the delayed runnable if loading is done.
     */
    lateinit var adapter: CollectionAdapter

    var progressAnimator: ValueAnimator? = null

    val items = ArrayList<QuotesData>()

    /**
     * Starts at -1 and moves by one per toggle: selecting two rows gives 1, then clearing one
     * gives 0.
     */
    private var selectedPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onClosed is set first so ExitAction is already the handler when the placement is
        // requested.
        InterstitialManager.getInstance().onClosed = ExitAction(this)
        InterstitialManager.getInstance().showWithPlacement(this)

        myCollection = MyCollectionActivityBinding.inflate(layoutInflater)

        setContentView(myCollection.root)

        myCollection.run {
            // After 1.7 seconds the spinner and loading tip are shown if loading has not finished.
            root.postDelayed({
                // Because adapter is set even for an empty result, this skips the spinner whenever
                // the query has already finished.
                if (!::adapter.isInitialized) {
                    progress.visibility = View.VISIBLE
                    dataTip.setText(R.string.tip_loading)
                }
            }, 1700)
        }

        registerForActivityResult(PassThroughContract()) {

        }

        lifecycleScope.launch(Dispatchers.IO) {
            val quoteDao = AppDatabase.get().quoteDao()
            val list = quoteDao.getAll()

            // items is filled here on the IO thread and is read by the adapter only after the
            // switch to Main.
            items.addAll(list)

            withContext(Dispatchers.Main) {
                adapter = CollectionAdapter(items)
                if (items.isEmpty()) {
                    // This return leaves only the withContext block, so an empty list gets no
                    // RecyclerView adapter, layout manager or listener.
                    myCollection.root.postDelayed(::showEmptyState, 800)
                    return@withContext
                }

                myCollection.collectionItem.adapter = adapter
                myCollection.collectionItem.layoutManager = LinearLayoutManager(baseContext)

                adapter.listener = CollectionAdapter.Listener { _, _, pos ->
                    if (adapter.currentList[pos].quotesContent == null) return@Listener
                    if (adapter.editMode != DEFAULT_MODE) {
                        val data = adapter.currentList[pos]

                        // A selected row is cleared and the count lowered, while an unselected row
                        // is marked and the count raised.
                        when {
                            data.delegate -> {
                                data.delegate = false
                                selectedPosition--
                            }

                            else -> {
                                data.delegate = true
                                selectedPosition++
                                if (adapter.editMode == DEFAULT_MODE) adapter.editMode = 1
                            }
                        }

                        adapter.notifyItemChanged(pos)
                        adapter.notifyItemChanged(0)

                    }

                }

                adapter.notifyDataSetChanged()
            }
        }

        myCollection.backPressed.setOnClickListener(ClickListener(this, 0))

        progressAnimator = ValueAnimator.ofInt(100)
        progressAnimator?.apply {
            addUpdateListener(AnimatorProgressListener(this@MyCollectionActivity, 0))
            // SECOND_IN_MILLIS * 2 gives a 2000 ms run, with each update reported to
            // AnimatorProgressListener with argument 0.
            duration = DateUtils.SECOND_IN_MILLIS * 2
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    private fun showEmptyState() {
        // The loading panel replaces the content only if it is hidden. In either case the spinner
        // hides and the no-data tip shows at 18 sp.
        if (myCollection.loading.isGone) {
            myCollection.loading.isVisible = true
            myCollection.content.isGone = true
        }

        myCollection.progress.isGone = true
        myCollection.dataTip.setText(R.string.no_data)
        myCollection.dataTip.textSize = 18f
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InterstitialManager.getInstance().onClosed = ExitAction(this)
            InterstitialManager.getInstance().showWithPlacement(this)
            // finish follows the ad request directly, and super.onKeyUp still runs afterwards.
            this.finish()
        }

        return super.onKeyUp(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
