/*
 * Models a banner's states: loading, loaded with its result, clicked, impression and failed.
 */
package com.ads.control.helper.banner.params

sealed class BannerState {

    object Loading : BannerState()

    data class LoadedState(val result: BannerResult.BannerLoaded) : BannerState() {
        override fun toString(): String {
            // Prints Loaded, not LoadedState.
            return "Loaded(result=$result)"
        }
    }

    object Clicked : BannerState()
    object Impression : BannerState()
    object Failed : BannerState()
}
