/*
 * A singleton PreferenceStore whose settings are declared as nested key objects, each naming a
 * string key. Every show and enable flag is a BooleanKey defaulting to true, every layout flag is
 * a ModelKey over LayoutVariant defaulting to LAYOUT_1, and list_language is a StringKey. Two
 * getters read the language-picker layouts from the store's preferences, match the stored text to
 * a LayoutVariant by label, and fall back to the key's default when the text is missing, blank or
 * unmatched, or when reading throws.
 */
package app.remoteconfig2

import app.prefs2.LayoutVariant
import app.prefs2.PreferenceKey
import app.prefs2.PreferenceStore
import defaults.DefaultValue

object OnboardingRemoteFlags : PreferenceStore() {

    @JvmField
    val items = ArrayList<Any?>()

    /**
     * Name this store reports to PreferenceStore; the getters below read through getPreferences(),
     * so they use the preferences under this name.
     */
    override fun getPreferencesName() = "vsl_template3_remote_first_open"

    // ===== Onboarding layouts (switchable) =====
    object NativeAdsOnb1LayoutFlag : PreferenceKey.ModelKey<LayoutVariant>(
        "layout_native_ads_onb1",
        LayoutVariant.LAYOUT_1
    )

    /**
     * Onboarding layout keys share one shape, a key string plus LayoutVariant.LAYOUT_1 as the
     * value the getters fall back to.
     */
    object NativeAdsOnb2LayoutFlag : PreferenceKey.ModelKey<LayoutVariant>(
        "layout_native_ads_onb2",
        LayoutVariant.LAYOUT_1
    )

    object NativeAdsOnb4LayoutFlag : PreferenceKey.ModelKey<LayoutVariant>(
        "layout_native_ads_onb4",
        LayoutVariant.LAYOUT_1
    )

    // ===== Onboarding show_xxx flags =====
    object ShowOnb3NativeFlag : PreferenceKey.BooleanKey(
        "show_303_onb3_n_native", true
    )
    /**
     * The high, high1 and high2 variants are separate keys, so each one can be switched on its
     * own.
     */
    object ShowOnb1NativeHigh1Flag : PreferenceKey.BooleanKey(
        "show_301_onb1_n_native_high1", true
    )


    object ShowOnb1NativeHigh2Flag : PreferenceKey.BooleanKey(
        "show_301_onb1_n_native_high2", true
    )

    object ShowOnb1NativeHighFlag : PreferenceKey.BooleanKey(
        "show_301_onb1_n_native_high",
        true
    )

    object ShowOnb2NativeHighFlag : PreferenceKey.BooleanKey(
        "show_302_onb2_n_native_high",
        true
    )

    object ShowOnb4NativeHighFlag : PreferenceKey.BooleanKey(
        "show_304_onb4_n_native_high",
        true
    )

    object ShowOnb3NativeHighFlag : PreferenceKey.BooleanKey(
        "show_303_onb3_n_native_high",
        true
    )

    object ShowOnb3NativeHigh1Flag : PreferenceKey.BooleanKey(
        "show_303_onb3_n_native_high1",
        true
    )

    object ShowOnb3NativeHigh2Flag : PreferenceKey.BooleanKey(
        "show_303_onb3_n_native_high2",
        true
    )

    object ShowOnb1NativeFlag : PreferenceKey.BooleanKey(
        "show_301_onb1_n_native",
        true
    )

    object ShowOnb2NativeFlag : PreferenceKey.BooleanKey(
        "show_302_onb2_n_native",
        true
    )

    object ShowOnb4NativeFlag : PreferenceKey.BooleanKey(
        "show_304_onb4_n_native",
        true
    )

    // ===== Other show flags =====
    object ShowQuestionScreenFlag : PreferenceKey.BooleanKey(
        "show_question_screen",
        true
    )

    // ===== Question and language screen native flags =====
    object ShowQes1NativeFlag : PreferenceKey.BooleanKey(
        "show_205_qes1_n_native",
        true
    )

    object ShowQes2NativeFlag : PreferenceKey.BooleanKey(
        "show_206_qes2_n_native",
        true
    )

    object ShowLfo1NativeFlag : PreferenceKey.BooleanKey(
        "show_201_lfo1_n_native",
        true
    )

    object ShowLfo1NativeHighFlag : PreferenceKey.BooleanKey(
        "show_201_lfo1_n_native_high",
        true
    )

    object ShowLfo1NativeHigh1Flag : PreferenceKey.BooleanKey(
        "show_201_lfo1_n_native_high1",
        true
    )

    object ShowLfo1NativeHigh2Flag : PreferenceKey.BooleanKey(
        "show_201_lfo1_n_native_high2",
        true
    )

    object ShowLfo2NativeFlag : PreferenceKey.BooleanKey(
        "show_202_lfo2_n_native",
        true
    )

    object ShowLfo2NativeHighFlag : PreferenceKey.BooleanKey(
        "show_202_lfo2_n_native_high",
        true
    )

    object ShowLfo2NativeHigh1Flag : PreferenceKey.BooleanKey(
        "show_202_lfo2_n_native_high1",
        true
    )

    object ShowLfo2NativeHigh2Flag : PreferenceKey.BooleanKey(
        "show_202_lfo2_n_native_high2",
        true
    )

    object EnableLanguageDupFlag : PreferenceKey.BooleanKey(
        "enable_language_dup",
        true
    )

    // ===== Language picker layouts (switchable) =====
    object NativeAdsLanguage1LayoutFlag : PreferenceKey.ModelKey<LayoutVariant>(
        "layout_native_ads_language_1",
        LayoutVariant.LAYOUT_1
    )

    object NativeAdsLanguage2LayoutFlag : PreferenceKey.ModelKey<LayoutVariant>(
        "layout_native_ads_language_2",
        LayoutVariant.LAYOUT_1
    )

    // ===== list_language raw string =====
    object ListLanguageFlag : PreferenceKey.StringKey(
        key = "list_language"
    )

    // A blank or unknown stored value falls back to the default layout
    fun getLayoutNativeAdsLanguage1() = runCatching {
        // Any exception from here to the end of the block is caught by runCatching; getOrNull then
        // yields null and the key's default is returned.
        val prefs = preferences
        val defaultValue = NativeAdsLanguage1LayoutFlag.defaultValue
        // The default's label is passed as the getString fallback, and a blank result is swapped
        // for that label too. For example, a stored "" becomes LAYOUT_1's label, which then
        // matches LAYOUT_1.
        val stored = prefs.getString(NativeAdsLanguage1LayoutFlag.key, defaultValue.value)
            ?.takeIf { it.isNotBlank() } ?: defaultValue.value
        // Linear search by exact, case-sensitive label equality; text that matches no enum entry
        // returns the default instead of failing.
        LayoutVariant.values().firstOrNull { it.value == stored } ?: defaultValue
    }.getOrNull() ?: NativeAdsLanguage1LayoutFlag.defaultValue

    /**
     * Same steps as the language 1 getter but with the language 2 key; changes to one should be
     * made to both.
     */
    fun getLayoutNativeAdsLanguage2() = runCatching {
        val prefs = preferences
        val defaultValue = NativeAdsLanguage2LayoutFlag.defaultValue
        val stored = prefs.getString(NativeAdsLanguage2LayoutFlag.key, defaultValue.value)
            ?.takeIf { it.isNotBlank() } ?: defaultValue.value
        LayoutVariant.values().firstOrNull { it.value == stored } ?: defaultValue
    }.getOrNull() ?: NativeAdsLanguage2LayoutFlag.defaultValue

    // The store's and the keys' members under the names this object reads them by.
    internal val preferences @JvmName("preferences") get() = getPreferences()
    /**
     * Returns the key's value member; the getters use it as the fallback result and, through its
     * label, as the getString default.
     */
    internal val <T : DefaultValue> PreferenceKey.ModelKey<T>.defaultValue get() = value
    /**
     * Stored strings are compared against label, so a stored value must equal a label exactly to
     * select that variant.
     */
    private val LayoutVariant.value get() = label
}
