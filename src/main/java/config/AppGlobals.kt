package config

import android.app.Application

/**
 * Empty strings, null and zero stand until something assigns these fields.
 */
object AppGlobals {
    @JvmField
    var application: Application? = null

    @JvmField
    var appKey: String = ""

    @JvmField
    var appSecret: String = ""

    @JvmField
    var adjustAppToken: String = ""

    @JvmField
    var startTime: Long = 0
}
