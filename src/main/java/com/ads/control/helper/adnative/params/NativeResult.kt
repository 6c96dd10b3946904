/*
 * Represents the outcome of loading a native ad: Loaded carries the ad, its load time and callback
 * registry, while FailToLoad is also an Exception so it can be thrown.
 */
package com.ads.control.helper.adnative.params

import ads.model.AdErrorInfo
import ads.model.ApNativeAd
import ads.tracker.AdCallbackRegistry

sealed interface NativeResult {
    class Loaded(
        val timeLoaded: Long,
        val nativeAd: ApNativeAd,
        val callback: AdCallbackRegistry
    ) : NativeResult {
        /**
         * Equality compares all three fields, matching the fields used by hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loaded) return false
            return timeLoaded == other.timeLoaded &&
                    nativeAd == other.nativeAd &&
                    callback == other.callback
        }

        override fun hashCode(): Int {
            var result = timeLoaded.hashCode()
            result = 31 * result + nativeAd.hashCode()
            result = 31 * result + callback.hashCode()
            return result
        }

        override fun toString(): String {
            // Prints only the ad unit id and load time, leaving out the callback.
            return "Loaded(adUnitId:${nativeAd.adUnitId}, timeLoaded:${timeLoaded}ms)"
        }
    }


    data class FailToLoad(
        val error: AdErrorInfo?,
        val adUnitId: String?
    ) : NativeResult, Exception(error?.message) {
        override fun toString(): String {
            return "FailToLoad(${error?.message ?: "error"})"
        }
    }
}
