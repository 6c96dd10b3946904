package ads.model

import com.applovin.mediation.MaxError
import com.google.android.gms.ads.AdError

/** A load or show error of either network (or a plain message), as the ad callbacks receive it. */
class AdErrorInfo {
    val message: String?
    val code: Int

    constructor(error: AdError?) {
        message = error?.message
        code = error?.code ?: -1
    }

    constructor(error: MaxError?) {
        message = error?.message
        code = error?.code ?: -1
    }

    constructor(message: String?) {
        this.message = message
        code = -1
    }

    override fun toString(): String = "AdErrorInfo(code=$code, message=$message)"
}
