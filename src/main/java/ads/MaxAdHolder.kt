/*
 * Pairs a MAX native ad loader with its rendered view while the ad waits in AppLovinAdManager's
 * queue.
 */
package ads

import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

data class MaxAdHolder(
        var loader: MaxNativeAdLoader? = null,
        var view: MaxNativeAdView?  = null
) {
    override fun toString(): String = "NateEntity(loader=$loader, ntView=$view)"
}
