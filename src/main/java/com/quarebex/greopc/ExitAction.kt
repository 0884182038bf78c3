package com.quarebex.greopc

import ads.AdLoader

/**
 * Runs when the interstitial closes and shows another ad.
 */
class ExitAction(private val activity: MyCollectionActivity) : () -> Unit {

    override fun invoke() {
        AdLoader.getInstance().show(activity)
    }
}
