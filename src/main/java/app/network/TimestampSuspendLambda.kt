/*
 * Fetches a timestamp from the AI server URL, falling back to the local clock on any failure or
 * missing value.
 */
package app.network

import config.AppGlobals

internal suspend fun fetchTimestamp(): Long {
    val result = ServiceHolder.service.fetchResponse("${AppGlobals.aiServerUrl}timestamp")
    return if (result is ApiResult.Success) {
        result.body.data?.timestamp ?: System.currentTimeMillis()
    } else {
        System.currentTimeMillis()
    }
}
