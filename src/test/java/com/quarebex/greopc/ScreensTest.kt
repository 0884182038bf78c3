/*
 * Robolectric tests of the quote screens against the real Room database from AppDatabase.get().
 * The database is emptied before each test. store and stored go through QuoteDao with runBlocking,
 * and waitFor polls because Room answers on its own threads. The tests cover the category list
 * opening a stored quote, copying and collecting a quote, the collection's empty and filled
 * states, the gift reveal, sharing and unfavouriting a surprise quote, and the settings dialog.
 */
package com.quarebex.greopc

import adapters.CollectionAdapter
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.hcmspaie.msgreop.spria.sewprds.R
import com.quarebex.greopc.dao.AppDatabase
import com.quarebex.greopc.dao.QuotesData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val dao get() = AppDatabase.get().quoteDao()

    /** The database outlives each test's application, so it is emptied off the main thread. */
    @Before
    fun clear() = thread { AppDatabase.get().clearAllTables() }.join()

    /**
     * Returns the contents of the rows with the given collection value, where 1 is the collected
     * rows as in getAll.
     */
    private fun stored(collection: Int = 1) = runBlocking { dao.getAll(collection) }.map { it.quotesContent }

    /**
     * The row is stored as collected, and its qid is returned.
     */
    private fun store(text: String) = runBlocking { dao.insert(QuotesData(quotesContent = text, collection = 1)) }

    /** Runs the main looper 10 ms of clock a step until [cond] holds; Room answers from its own threads. */
    private fun waitFor(cond: () -> Boolean) {
        // Tries at most 1000 steps, about 10 s of looper clock, then fails. The real sleep gives
        // Room's threads time to answer.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (cond()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * The resource id the drawable was made from, for comparing with the mipmap and drawable ids.
     */
    private fun icon(v: ImageView) = shadowOf(v.drawable).createdFromResId

    @Test
    fun tileListsCategoryAndOpensStoredQuote() {
        val love = App.get().resources.getStringArray(R.array.quotes_3)
        // The second Love quote is stored, so its list row is already collected.
        store(love[1])
        val main = buildActivity(MainActivity::class.java).setup().get()
        main.binding.cqItem3.performClick()
        val quotes = buildActivity(QuotesActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("Love Quotes", quotes.binding.quotesTitle.text.toString())
        val list = quotes.binding.quotesList
        waitFor { list.adapter != null }
        // The list holds every string of quotes_3 in order, with the stored quote appearing only
        // once.
        assertEquals(love.toList(), (list.adapter as CollectionAdapter).currentList.map { it.quotesContent })
        // Without measure and layout, the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // the already collected quote is opened as its stored row
        val data = shadowOf(quotes).nextStartedActivity.getSerializableExtra("itemData") as QuotesData
        assertEquals(love[1] to 1, data.quotesContent to data.collection)
    }

    @Test
    fun detailCopiesAndCollectsOnce() {
        val intent = Intent(App.get(), DetailActivity::class.java)
            .putExtra("itemData", QuotesData(quotesContent = "Stay."))
        val d = buildActivity(DetailActivity::class.java, intent).setup().get()
        val b = d.binding
        b.copyButton.performClick()
        assertEquals("Stay.", d.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals(d.getString(R.string.text_copied), b.copyButton.text.toString())
        // Three clicks toggle the quote. The first collects it and stores the row, the second
        // clears it from the collected rows, and the third collects it again. Each step waits for
        // the icon before reading the database.
        for ((icon, want) in listOf(R.mipmap.collected to listOf("Stay."), R.mipmap.collect to listOf(), R.mipmap.collected to listOf("Stay."))) {
            b.collectButton.performClick()
            waitFor { icon(b.collectButton) == icon }
            assertEquals(want, stored())
        }
        // No row with collection 0 is left after the toggles.
        assertEquals(listOf<String>(), stored(0))
    }

    @Test
    fun collectionShowsNoDataOrCollectedQuotes() {
        val empty = buildActivity(MyCollectionActivity::class.java).setup().get()
        val tip = empty.myCollection.dataTip
        // The empty state shows the no_data text.
        waitFor { tip.text.toString() == empty.getString(R.string.no_data) }
        // the 1.7 s loading tip does not replace the empty state
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(empty.getString(R.string.no_data), tip.text.toString())
        empty.myCollection.backPressed.performClick()
        assertTrue(empty.isFinishing)

        store("Kept.")
        val full = buildActivity(MyCollectionActivity::class.java).setup().get()
        // A new activity lists the one stored row.
        waitFor { full.myCollection.collectionItem.adapter != null }
        assertEquals(listOf("Kept."), full.adapter.currentList.map { it.quotesContent })
    }

    @Test
    fun giftTapRevealsAll() {
        val a = buildActivity(SupMeActivity::class.java).setup().get()
        a.supMeBinding.surpriseItem4.performClick()
        // Tapping one gift starts loading every animation's composition.
        waitFor { a.surpriseItems.all { it.first.composition != null } }
        for ((anim, item) in a.surpriseItems) {
            // Robolectric's window stays hidden: showing the drawable starts a requested play
            anim.drawable.setVisible(true, false)
            // Each animation is playing and each gift image is hidden and set to _to.
            assertTrue(anim.isAnimating)
            assertEquals(View.GONE to R.drawable._to, item.visibility to icon(item))
        }
    }

    @Test
    fun surpriseQuoteSharesAndUnfavourites() {
        store("Be kind.")
        val a = buildActivity(SupMeDetailActivity::class.java).setup().get()
        val b = a.supMeDetailBinding
        // With a single stored row, the screen shows that quote.
        waitFor { b.quoteText.text.toString() == "Be kind." }
        b.shareButton.performClick()
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Share opens a chooser whose inner intent carries the quote as EXTRA_TEXT.
        assertEquals("Be kind.", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        b.favoriteButton.performClick()
        // Unfavouriting removes the quote from the collected rows.
        waitFor { stored().isEmpty() }
        b.backButton.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun settingItemShowsDialog() {
        val s = buildActivity(SettingActivity::class.java).setup().get()
        s.binding.settingItem.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
