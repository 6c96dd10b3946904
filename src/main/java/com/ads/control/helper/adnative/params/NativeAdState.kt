/*
 * Models the states of a native ad, with Loading and Clicked grouped under the Active subtype.
 */
package com.ads.control.helper.adnative.params

sealed class NativeAdState {

    object Loading : Active()

    data class LoadedState(val nativeResult: NativeResult.Loaded) : NativeAdState() {
        override fun toString(): String {
            return "Loaded(nativeResult=$nativeResult)"
        }
    }

    object Clicked : Active()
    /**
     * Only Loading and Clicked extend it.
     */
    sealed class Active : NativeAdState()
    object Impression : NativeAdState()
    object Closed : NativeAdState()
}
