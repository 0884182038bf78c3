package ads

/**
 * Names under which the screens reach the MAX interstitial manager and the MAX native ad holder.
 */
typealias AdLoader = MaxInterstitialManager
typealias AppLovinAd = MaxAdHolder
