/*
 * Declares remote-config keys in a preference store named by getPreferencesName. Model keys hold
 * LayoutVariant values for language and onboarding native ad layouts, each starting at LAYOUT_1.
 * The boolean keys all default to true. getFirstOpenValue reads the stored string for
 * LanguageLayout2Pref and maps it back to a LayoutVariant by label, falling back to the key's
 * current value whenever the read or the match fails.
 */
package ads.remoteconfig

import app.prefs2.LayoutVariant
import app.prefs2.PreferenceKey
import app.prefs2.PreferenceStore

object RemoteFirstOpenConfig : PreferenceStore() {
    /**
     * The value is a var, so the default can be reassigned at runtime, and getFirstOpenValue uses
     * whatever it holds when called.
     */
    object LanguageLayout2Pref : PreferenceKey.ModelKey<LayoutVariant>("layout_native_ads_language_2") {
        override var value: LayoutVariant = LayoutVariant.LAYOUT_1
    }

    object EnableLanguageDupPref : PreferenceKey.BooleanKey("enable_language_dup", true)

    object Show201Lfo1NativePref : PreferenceKey.BooleanKey("show_201_lfo1_n_native", true)
    object Show201Lfo1NativeHighPref : PreferenceKey.BooleanKey("show_201_lfo1_n_native_high", true)

    object LanguageLayout1Pref : PreferenceKey.ModelKey<LayoutVariant>("layout_native_ads_language_1") {
        override var value: LayoutVariant = LayoutVariant.LAYOUT_1
    }

    object Show202Lfo2NativePref : PreferenceKey.BooleanKey("show_202_lfo2_n_native", true)
    object Show202Lfo2NativeHigh1Pref : PreferenceKey.BooleanKey("show_202_lfo2_n_native_high1", true)
    object Show202Lfo2NativeHigh2Pref : PreferenceKey.BooleanKey("show_202_lfo2_n_native_high2", true)
    object Show202Lfo2NativeHighPref : PreferenceKey.BooleanKey("show_202_lfo2_n_native_high", true)

    object OnboardingLayout1Pref : PreferenceKey.ModelKey<LayoutVariant>("layout_native_ads_onb1") {
        override var value: LayoutVariant = LayoutVariant.LAYOUT_1
    }
    object OnboardingLayout2Pref : PreferenceKey.ModelKey<LayoutVariant>("layout_native_ads_onb2") {
        override var value: LayoutVariant = LayoutVariant.LAYOUT_1
    }
    object OnboardingLayout4Pref : PreferenceKey.ModelKey<LayoutVariant>("layout_native_ads_onb4") {
        override var value: LayoutVariant = LayoutVariant.LAYOUT_1
    }
    object Show303Onboarding3NativePref : PreferenceKey.BooleanKey("show_303_onb3_n_native", true)
    object Show301Onboarding1NativeHighPref : PreferenceKey.BooleanKey("show_301_onb1_n_native_high", true)
    object Show302Onboarding2NativeHighPref : PreferenceKey.BooleanKey("show_302_onb2_n_native_high", true)
    object Show304Onboarding4NativeHighPref : PreferenceKey.BooleanKey("show_304_onb4_n_native_high", true)
    object Show303Onboarding3NativeHigh1Pref : PreferenceKey.BooleanKey("show_303_onb3_n_native_high1", true)
    object Show303Onboarding3NativeHigh2Pref : PreferenceKey.BooleanKey("show_303_onb3_n_native_high2", true)
    object Show303Onboarding3NativeHighPref : PreferenceKey.BooleanKey("show_303_onb3_n_native_high", true)
    object Show301Onboarding1NativePref : PreferenceKey.BooleanKey("show_301_onb1_n_native", true)
    object Show302Onboarding2NativePref : PreferenceKey.BooleanKey("show_302_onb2_n_native", true)
    object Show304Onboarding4NativePref : PreferenceKey.BooleanKey("show_304_onb4_n_native", true)

    /**
     * This name is handed to PreferenceStore as the name of the store holding every key declared
     * here.
     */
    override fun getPreferencesName(): String {
        return "vsl_remote_first_open"
    }

    fun getFirstOpenValue(): LayoutVariant {
        val ref = LanguageLayout2Pref
        // The default is captured once so that every fallback path below, including the
        // runCatching one, returns the same variant.
        val default = ref.value
        // Any exception thrown while reading or matching yields default instead of propagating.
        return kotlin.runCatching {
            // ifBlank replaces a whitespace-only stored string with the default label and ?:
            // covers a null from getString, so prefVal is never null.
            val prefVal = getPreferences().getString(ref.key, default.label)
                ?.ifBlank { default.label }
                ?: default.label
            // The match is an exact label comparison; a stored label that matches no variant makes
            // find return null, which falls back to default.
            LayoutVariant.values().find { it.label == prefVal } ?: default
        }.getOrDefault(default)
    }

}
