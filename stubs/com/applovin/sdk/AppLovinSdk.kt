// Stand-in for the AppLovin SDK, which can't be reached here: init reports done on the main looper.
package com.applovin.sdk

import android.content.Context
import com.google.android.gms.ads.post

class AppLovinSdkConfiguration

class AppLovinSdkInitializationConfiguration {
    class Builder {
        fun setMediationProvider(provider: String) = this
        fun build() = AppLovinSdkInitializationConfiguration()
    }

    companion object {
        @JvmStatic
        fun builder(sdkKey: String, context: Context) = Builder()
    }
}

class AppLovinSdk {
    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    /**
     * Always reports success on the main looper, ignoring config, unlike the AppLovin SDK, which
     * really initializes.
     */
    fun initialize(config: AppLovinSdkInitializationConfiguration, listener: SdkInitializationListener) =
        post { listener.onSdkInitialized(AppLovinSdkConfiguration()) }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = AppLovinSdk()
    }
}

object AppLovinPrivacySettings {
    @JvmStatic
    fun setHasUserConsent(hasUserConsent: Boolean, context: Context) {}

    @JvmStatic
    fun setDoNotSell(doNotSell: Boolean, context: Context) {}
}
