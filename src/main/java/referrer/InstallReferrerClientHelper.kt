package referrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

/**
 * The install referrer client StartActivity reads on a first run; it hands every call to the real
 * client, and connect() starts its connection.
 */
class InstallReferrerClientHelper(context: Context) : InstallReferrerClient() {
    private val client = newBuilder(context).build()

    fun connect(listener: InstallReferrerStateListener) = startConnection(listener)

    override fun startConnection(listener: InstallReferrerStateListener) = client.startConnection(listener)

    override fun endConnection() = client.endConnection()

    override fun isReady(): Boolean = client.isReady

    override fun getInstallReferrer(): ReferrerDetails = client.installReferrer
}
