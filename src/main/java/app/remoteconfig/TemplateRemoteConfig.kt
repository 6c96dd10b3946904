/*
 * Keeps first-open remote settings in their own preference store, each setting declared as a
 * nested key object that carries its stored name and default value. The layout keys store a label
 * string, and the getters here turn that label back into a LayoutVariant, falling back to the
 * key's default whenever the stored text is blank, unknown or unreadable. Every boolean key
 * defaults to true except PassLfoCriteriaKey. Two splash interstitial id getters prefer a stored
 * id and, when none is stored, take an id from the FirstOpenSdk splash configuration.
 */
package app.remoteconfig

import app.prefs2.LayoutVariant
import app.prefs2.PreferenceKey
import app.prefs2.PreferenceStore
import app.sdk.FirstOpenSdk

internal object TemplateRemoteConfig : PreferenceStore() {

    /**
     * Name of the backing preference file; changing it sends every read to a different file, so
     * values saved under the old name would not be found.
     */
    override fun getPreferencesName(): String = "vsl_template4_remote_first_open"

    val allKeys = ArrayList<String>()

    /**
     * Each key's string is the stored preference name, so renaming an object is harmless but
     * editing the string changes which stored value is read.
     */
    object Show102SplAInterKey : PreferenceKey.BooleanKey("show_102_spl_a_inter", true)
    object Show102SplAInterHighKey : PreferenceKey.BooleanKey("show_102_spl_a_inter_high", true)
    object Show101SplABannerKey : PreferenceKey.BooleanKey("show_101_spl_a_banner", true)
    object Show101SplABannerHighKey : PreferenceKey.BooleanKey("show_101_spl_a_banner_high", true)

    object SplashBannerChangeKey : PreferenceKey.BooleanKey("splash_banner_change", true)
    object Show102SplNInterKey : PreferenceKey.BooleanKey("show_102_spl_n_inter", true)
    object Show102SplNInterHighKey : PreferenceKey.BooleanKey("show_102_spl_n_inter_high", true)
    object Show102SplNInterHigh1Key : PreferenceKey.BooleanKey("show_102_spl_n_inter_high1", true)
    object SplashInterChangeKey : PreferenceKey.BooleanKey("splash_inter_change", true)
    object Show102SplOInterKey : PreferenceKey.BooleanKey("show_102_spl_o_inter", true)
    object Show102SplOInterHighKey : PreferenceKey.BooleanKey("show_102_spl_o_inter_high", true)
    /**
     * Empty is the default for these id keys; getSplashInterOId and getSplashInterHighNId treat an
     * empty value as not set.
     */
    object SplashInterOIdKey : PreferenceKey.StringKey("splash_inter_o_id") { override val value = "" }
    object SplashInterHighOIdKey : PreferenceKey.StringKey("splash_inter_high_o_id") { override val value = "" }
    object SplashInterNIdKey : PreferenceKey.StringKey("splash_inter_n_id") { override val value = "" }
    object SplashInterHigh1NIdKey : PreferenceKey.StringKey("splash_inter_high1_n_id") { override val value = "" }
    object SplashInterHighNIdKey : PreferenceKey.StringKey("splash_inter_high_n_id") { override val value = "" }
    object Show105SplNNativeKey : PreferenceKey.BooleanKey("show_105_spl_n_native", true)
    object Show106SplONativeKey : PreferenceKey.BooleanKey("show_106_spl_o_native", true)
    object Show106SplONativeHighKey : PreferenceKey.BooleanKey("show_106_spl_o_native_high", true)
    object Show106SplONativeHigh1Key : PreferenceKey.BooleanKey("show_106_spl_o_native_high1", true)
    object Show105SplNNativeHighKey : PreferenceKey.BooleanKey("show_105_spl_n_native_high", true)
    object InterNativeChangeKey : PreferenceKey.BooleanKey("inter_native_change", true)
    /**
     * The stored value is a label string; LAYOUT_1 is the default when nothing usable is stored.
     */
    object LayoutNativeAdsLanguage1Key : PreferenceKey.ModelKey<LayoutVariant>(
        "layout_native_ads_language_1"
    ) { override val value = LayoutVariant.LAYOUT_1 }
    /**
     * Resolves the stored label to a variant: read the string, replace blank with the default
     * label, then match it against LayoutVariant labels.
     */
    fun getLayoutNativeAdsLanguage1(): LayoutVariant {
        val key = TemplateRemoteConfig.LayoutNativeAdsLanguage1Key
        val default = key.value
        return try {
            // The default label is passed to getString, and orEmpty turns a null result into an
            // empty string, so the next step only sees text.
            val raw = getPreferences().getString(key.key, default.label).orEmpty()
            // A stored empty or whitespace-only value counts as missing, e.g. a stored " " becomes
            // LAYOUT_1's label.
            val label = if (raw.isNotBlank()) raw else default.label
            // An unmatched label, say "xyz", finds no entry and falls back to the default instead
            // of failing.
            LayoutVariant.entries.find { it.label == label } ?: default
        } catch (_: Throwable) {
            default
        }
    }

    object Show201Lfo1NNativeKey : PreferenceKey.BooleanKey("show_201_lfo1_n_native", true)
    object Show201Lfo1NNativeHighKey : PreferenceKey.BooleanKey("show_201_lfo1_n_native_high", true)
    object Show201Lfo1NNativeHigh1Key : PreferenceKey.BooleanKey("show_201_lfo1_n_native_high1", true)
    object Show201Lfo1NNativeHigh2Key : PreferenceKey.BooleanKey("show_201_lfo1_n_native_high2", true)
    object EnableLanguageDupKey : PreferenceKey.BooleanKey("enable_language_dup", true)
    object LayoutNativeAdsLanguage2Key : PreferenceKey.ModelKey<LayoutVariant>(
        "layout_native_ads_language_2"
    ) { override val value = LayoutVariant.LAYOUT_1 }
    /**
     * Same resolution as getLayoutNativeAdsLanguage1, applied to the second language layout key.
     */
    fun getLayoutNativeAdsLanguage2(): LayoutVariant {
        val key = TemplateRemoteConfig.LayoutNativeAdsLanguage2Key
        val default = key.value
        return try {
            val raw = getPreferences().getString(key.key, default.label).orEmpty()
            val label = if (raw.isNotBlank()) raw else default.label
            LayoutVariant.entries.find { it.label == label } ?: default
        } catch (_: Throwable) {
            default
        }
    }

    object Show202Lfo2NNativeKey : PreferenceKey.BooleanKey("show_202_lfo2_n_native", true)
    object Show202Lfo2NNativeHighKey : PreferenceKey.BooleanKey("show_202_lfo2_n_native_high", true)
    object Show202Lfo2NNativeHigh1Key : PreferenceKey.BooleanKey("show_202_lfo2_n_native_high1", true)
    object Show202Lfo2NNativeHigh2Key : PreferenceKey.BooleanKey("show_202_lfo2_n_native_high2", true)
    object ListLanguageKey : PreferenceKey.StringKey("list_language") { override val value: String = "" }
    object NativeExitButtonDelayKey : PreferenceKey.LongKey("native_exit_button_delay") { override val value: Long = 3L }
    /**
     * These onboarding layout keys have no label-resolving getter in this object, only their
     * LAYOUT_1 default.
     */
    object LayoutNativeAdsOnb1Key : PreferenceKey.ModelKey<LayoutVariant>(
        "layout_native_ads_onb1"
    ) { override val value = LayoutVariant.LAYOUT_1 }
    object LayoutNativeAdsOnb2Key : PreferenceKey.ModelKey<LayoutVariant>(
        "layout_native_ads_onb2"
    ) { override val value = LayoutVariant.LAYOUT_1 }
    object LayoutNativeAdsOnb4Key : PreferenceKey.ModelKey<LayoutVariant>(
        "layout_native_ads_onb4"
    ) { override val value = LayoutVariant.LAYOUT_1 }
    object EnableOnb1ScreenKey : PreferenceKey.BooleanKey("enable_onb1_screen", true)
    object EnableOnb2ScreenKey : PreferenceKey.BooleanKey("enable_onb2_screen", true)
    object EnableOnb3ScreenKey : PreferenceKey.BooleanKey("enable_onb3_screen", true)
    object EnableOnb4ScreenKey : PreferenceKey.BooleanKey("enable_onb4_screen", true)
    object Show303Onb3NNativeKey : PreferenceKey.BooleanKey("show_303_onb3_n_native", true)
    object Show301Onb1NNativeHigh1Key : PreferenceKey.BooleanKey("show_301_onb1_n_native_high1", true)
    object Show301Onb1NNativeHigh2Key : PreferenceKey.BooleanKey("show_301_onb1_n_native_high2", true)
    object Show301Onb1NNativeHighKey : PreferenceKey.BooleanKey("show_301_onb1_n_native_high", true)
    object Show302Onb2NNativeHighKey : PreferenceKey.BooleanKey("show_302_onb2_n_native_high", true)
    object Show304Onb4NNativeHighKey : PreferenceKey.BooleanKey("show_304_onb4_n_native_high", true)
    object Show303Onb3NNativeHighKey : PreferenceKey.BooleanKey("show_303_onb3_n_native_high", true)
    object Show303Onb3NNativeHigh1Key : PreferenceKey.BooleanKey("show_303_onb3_n_native_high1", true)
    object Show303Onb3NNativeHigh2Key : PreferenceKey.BooleanKey("show_303_onb3_n_native_high2", true)
    object Show301Onb1NNativeKey : PreferenceKey.BooleanKey("show_301_onb1_n_native", true)
    object Show302Onb2NNativeKey : PreferenceKey.BooleanKey("show_302_onb2_n_native", true)
    object Show304Onb4NNativeKey : PreferenceKey.BooleanKey("show_304_onb4_n_native", true)
    /**
     * The only boolean key here whose default is false.
     */
    object PassLfoCriteriaKey : PreferenceKey.BooleanKey("pass_lfo_criteria", false)

    object LayoutNativeAdsSplashKey : PreferenceKey.ModelKey<LayoutVariant>(
        "layout_native_ads_splash"
    ) { override val value = LayoutVariant.LAYOUT_1 }
    /**
     * Same resolution as the language layout getters, applied to the splash layout key.
     */
    fun getLayoutNativeAdsSplash(): LayoutVariant {
        val key = TemplateRemoteConfig.LayoutNativeAdsSplashKey
        val default = key.value
        return try {
            val raw = getPreferences().getString(key.key, default.label).orEmpty()
            val label = if (raw.isNotBlank()) raw else default.label
            LayoutVariant.entries.find { it.label == label } ?: default
        } catch (_: Throwable) {
            default
        }
    }

    // region Helpers for special string fallbacks
    fun getSplashInterOId(): String {
        // getString yields the stored id or the key's empty default; an empty result falls through
        // to the entry at index 4 of the SDK splash interstitialAd configuration.
        val specific = getString(TemplateRemoteConfig.SplashInterOIdKey)
        return specific.ifEmpty { FirstOpenSdk.config.splashConfig.interstitialAd[4] }
    }

    fun getSplashInterHighNId(): String {
        // Same fallback rule, but the empty case takes the entry at index 0 of the SDK splash
        // interstitialAd configuration.
        val specific = getString(TemplateRemoteConfig.SplashInterHighNIdKey)
        return specific.ifEmpty { FirstOpenSdk.config.splashConfig.interstitialAd[0] }
    }
    // endregion
}
