/*
 * Holds two native ad unit identifiers plus layout resource IDs for the ad view and its loading
 * state.
 */
package app.config4

import com.glorci.aiart.artgenerator.photoeditor.R

data class NativeAdsConfig(
    val allPrime: String = "NATIVE_ALL_PRIME_AD_UNIT_ID",
    val highFloor: String = "NATIVE_HIGH_FLOOR_AD_UNIT_ID",
    val layoutAdsId: Int = R.layout.layout_native_lfo_1,
    val layoutLoadingId: Int = R.layout.layout_native_shimmer_result
)
