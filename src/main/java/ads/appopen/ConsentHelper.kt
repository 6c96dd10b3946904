package ads.appopen

import ads.tracker.ConsentCheckListener
import android.app.Activity
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/** The consent (UMP) step before ads: after the consent-info update, shows the form if required. */
class ConsentHelper(val activity: Activity) {
    lateinit var consentInformation: ConsentInformation

    fun onConsentInfoUpdateSuccess(listener: ConsentCheckListener) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
            if (formError != null) Log.w(TAG, "consent form: ${formError.message}")
            listener.onResult(consentInformation.canRequestAds())
        }
    }

    fun onConsentInfoUpdateFailure(formError: FormError, listener: ConsentCheckListener) {
        Log.w(TAG, "consent info update failed: ${formError.message}")
        listener.onResult(consentInformation.canRequestAds())
    }

    private companion object {
        const val TAG = "ConsentHelper"
    }
}
