package config

import android.app.Application

/**
 * Empty strings, null and zero stand until something assigns these fields.
 */
object AppGlobals {
    @JvmField
    var application: Application? = null

    @JvmField
    var appVersion: String = ""

    @JvmField
    var appKey: String = ""

    @JvmField
    var appSecret: String = ""

    @JvmField
    var adjustAppToken: String = ""

    @JvmField
    var startTime: Long = 0

    /**
     * Base URL (ending in "/") of the AI services every client calls: the stand-in server in
     * stubs/stub/aiserver by default; a run sets it with -Dai.server.url=..., a test assigns it.
     */
    @JvmField
    var aiServerUrl: String = System.getProperty("ai.server.url") ?: "http://localhost:8080/"
}
