/*
 * Screen for one quote. It inflates its binding, wires the copy button and reads the QuotesData
 * passed under "itemData". It then leaves filling in the content and the collect state to
 * DetailDataCoroutine, which runs in the lifecycle scope.
 */
package com.quarebex.greopc

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.ActivityClickListener
import app.ui.callbacks.DetailDataCoroutine
import com.quarebex.greopc.dao.QuotesData
import databinding.ActivityDetailBinding
import kotlinx.coroutines.launch

/**
 * Shows the QuotesData under "itemData" with copy and collect buttons.
 */
class DetailActivity : AppCompatActivity() {

    lateinit var binding: ActivityDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.copyButton.setOnClickListener(ActivityClickListener(this, 0))
        // The cast throws if the extra is missing or is of another type.
        val quotes = intent.getSerializableExtra("itemData") as QuotesData
        lifecycleScope.launch { DetailDataCoroutine(this@DetailActivity, quotes)() }
    }
}
