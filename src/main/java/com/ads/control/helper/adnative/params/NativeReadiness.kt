/*
 * Signals whether a native ad is ready or has reached an outcome, either shown or failed.
 */
package com.ads.control.helper.adnative.params

sealed class NativeReadiness {
    /**
     * A class rather than an object, yet equals treats every instance as equal.
     */
    class Ready : NativeReadiness() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Ready
        }

        // Every Ready is equal, so all share one hash.
        override fun hashCode(): Int {
            return javaClass.hashCode()
        }

        override fun toString(): String {
            // Fixed text, since Ready holds no result.
            return "Ready(result=null)"
        }
    }

    sealed class Outcome : NativeReadiness() {
        object Shown : Outcome()
        object Failed : Outcome()
    }
}
