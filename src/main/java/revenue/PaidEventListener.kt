/*
 * Forwards each paid event of one loaded ad to AdEventLogger.logPaid, together with the ad unit
 * id, response info and format captured when the listener was built.
 */
package revenue

import adformat.AdFormat
import ads.AdEventLogger
import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

/** Logs the paid event of one loaded AdMob ad. */
class PaidEventListener(
    private val context: Context,
    private val adUnitId: String?,
    private val format: AdFormat,
    private val responseInfo: ResponseInfo?,
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // The id and response info may be null and go to the logger as they are.
        AdEventLogger.logPaid(context, adValue, adUnitId, responseInfo, format)
    }
}
