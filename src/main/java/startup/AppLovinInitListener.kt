package startup

import ads.MaxInterstitialManager
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.quarebex.greopc.StartActivity

/**
 * Once the AppLovin SDK is ready, the MAX interstitial starts loading.
 */
class AppLovinInitListener(private val activity: StartActivity) : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        // The application context is passed on, so the loader does not keep the activity.
        MaxInterstitialManager.getInstance().load(activity.applicationContext)
    }
}
