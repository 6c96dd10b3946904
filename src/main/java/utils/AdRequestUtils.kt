package utils

import android.content.Context
import com.google.android.ump.UserMessagingPlatform

object AdRequestUtils {
    /** Whether the user's consent allows requesting ads. */
    fun canRequestAds(context: Context): Boolean =
        UserMessagingPlatform.getConsentInformation(context).canRequestAds()
}
