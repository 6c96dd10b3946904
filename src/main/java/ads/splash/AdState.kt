package ads.splash

import ads.unit.AdUnitId

/** The splash's full-screen ad: none, a full-screen native (Preloaded) or an interstitial (Fallback). */
sealed interface AdState {
    object None : AdState
    data class Preloaded(val adUnitId: AdUnitId) : AdState
    data class Fallback(val adUnitId: AdUnitId) : AdState
}
