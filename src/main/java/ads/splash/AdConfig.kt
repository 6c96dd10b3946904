package ads.splash

import ads.unit.AdUnitId

/** The splash banner: none, or the ad units to load it from. */
sealed interface AdConfig {
    object Empty : AdConfig
    data class Units(val adUnitId: AdUnitId) : AdConfig
}
