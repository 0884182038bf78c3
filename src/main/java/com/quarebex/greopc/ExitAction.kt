/*
 * Function object that, when invoked, passes its activity to MaxInterstitialManager's show.
 */
package com.quarebex.greopc

import ads.MaxInterstitialManager

class ExitAction(private val activity: MyCollectionActivity) : () -> Unit {

    override fun invoke() {
        MaxInterstitialManager.getInstance().show(activity)
    }
}
