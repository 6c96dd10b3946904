package ads.model

/** Load state of an ad holder; the int constructors of the holders take its ordinal. */
enum class AdState {
    AD_LOADING,
    AD_LOADED,
    AD_LOAD_FAIL,
}
