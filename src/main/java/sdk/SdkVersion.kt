/*
 * Returns 0 below API 30; from API 30 on, it returns the SDK call's result, which a nested object
 * marks @RequiresApi.
 */
package sdk

import android.os.Build
import androidx.annotation.RequiresApi
import com.adcolony.sdk.j1_2

object SdkVersion {

    fun resolveSdkFeature(): Int {
        return if (Build.VERSION.SDK_INT >= 30) {
            SdkFeatureProvider.queryFeature()
        } else {
            0
        }
    }

    object SdkFeatureProvider {
        @RequiresApi(Build.VERSION_CODES.R)
        fun queryFeature(): Int {
            return j1_2.i()
        }
    }
}
