package network

import android.content.Context
import android.net.ConnectivityManager

object NetworkChecker {
    /** True when the active network is connected; any failure (such as a missing permission) counts as none. */
    fun isConnected(context: Context): Boolean {
        val activeNetworkInfo = try {
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        } catch (th: Throwable) {
            null
        }
        return activeNetworkInfo?.isConnected == true
    }
}
