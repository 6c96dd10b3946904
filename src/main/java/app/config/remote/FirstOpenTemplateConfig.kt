/*
 * Declares first-open remote-config keys kept in a preference store named by getPreferencesName.
 * Each nested class wraps one key string, and its companion holds a ready-made config instance.
 * Boolean keys all default to true; layout keys hold a LayoutVariant that starts at LAYOUT_1.
 * getTemplate reads the second-language layout key directly from the store and maps the saved
 * label back to a LayoutVariant, falling back to the key's current value.
 */
package app.config.remote

import app.prefs2.LayoutVariant
import app.prefs2.PreferenceKey
import app.prefs2.PreferenceStore

object FirstOpenTemplateConfig : PreferenceStore() {

    override fun getPreferencesName() = "vsl_template2_remote_first_open"

    /**
     * Every BooleanOnLoadKey subclass here only fixes a key string and a true default in its
     * companion config; the constructor stays public, so further instances with other keys can
     * still be built.
     */
    class ShowNativeOnb1(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowNativeOnb1("show_301_onb1_n_native", true)
        }
    }

    class ShowNativeOnb2(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowNativeOnb2("show_302_onb2_n_native", true)
        }
    }

    class ShowNativeOnb4(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowNativeOnb4("show_304_onb4_n_native", true)
        }
    }

    /**
     * Despite the class name, the key string is show_201_lfo1_n_native; the string is what the
     * store uses.
     */
    class ShowMelreVan1(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowMelreVan1("show_201_lfo1_n_native", true)
        }
    }

    /**
     * The _high, _high1 and _high2 variants use key strings distinct from their base key, so each
     * flag is read and stored separately.
     */
    class ShowMelreVan1High(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowMelreVan1High("show_201_lfo1_n_native_high", true)
        }
    }

    class ShowNativeQes1(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowNativeQes1("show_205_qes1_n_native", true)
        }
    }
    class ShowNativeQes2(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowNativeQes2("show_206_qes2_n_native", true)
        }
    }
    class ShowMelreVan2(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowMelreVan2("show_202_lfo2_n_native", true)
        }
    }

    class ShowMelreVan2High(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowMelreVan2High("show_202_lfo2_n_native_high", true)
        }
    }

    class ShowMelreVan2High1(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowMelreVan2High1("show_202_lfo2_n_native_high1", true)
        }
    }

    class ShowMelreVan2High2(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowMelreVan2High2("show_202_lfo2_n_native_high2", true)
        }
    }

    class ShowNativeOnb3(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowNativeOnb3("show_303_onb3_n_native", true)
        }
    }

    class ShowNativeOnb3High(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowNativeOnb3High("show_303_onb3_n_native_high", true)
        }
    }

    class ShowNativeOnb2High(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowNativeOnb2High("show_302_onb2_n_native_high", true)
        }
    }

    class ShowNativeOnb4High(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowNativeOnb4High("show_304_onb4_n_native_high", true)
        }
    }

    class ShowNativeOnb1High(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowNativeOnb1High("show_301_onb1_n_native_high", true)
        }
    }

    class ShowNativeOnb3High1(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowNativeOnb3High1("show_303_onb3_n_native_high1", true)
        }
    }

    class ShowNativeOnb3High2(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowNativeOnb3High2("show_303_onb3_n_native_high2", true)
        }
    }


    /**
     * These two keys have no numbered placement prefix, unlike the native flags above; both still
     * default to true.
     */
    class ShowQuestionScreen(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = ShowQuestionScreen("show_question_screen", true)
        }
    }

    class EnableLanguageDup(key: String, default: Boolean) : PreferenceKey.BooleanOnLoadKey(key, default) {
        companion object {
            val config = EnableLanguageDup("enable_language_dup", true)
        }
    }

    /**
     * The class sets value to LAYOUT_1 and the companion's apply sets it again, so new instances
     * and the shared config both start at LAYOUT_1 until something assigns value.
     */
    class LayoutNativeAdsLanguage1(key: String) : PreferenceKey.ModelKey<LayoutVariant>(key) {
        override var value: LayoutVariant = LayoutVariant.LAYOUT_1
        companion object {
            val config = LayoutNativeAdsLanguage1("layout_native_ads_language_1").apply {
                value = LayoutVariant.LAYOUT_1
            }
        }
    }

    class LayoutNativeAdsLanguage2(key: String) : PreferenceKey.ModelKey<LayoutVariant>(key) {
        override var value: LayoutVariant = LayoutVariant.LAYOUT_1
        companion object {
            val config = LayoutNativeAdsLanguage2("layout_native_ads_language_2").apply {
                value = LayoutVariant.LAYOUT_1
            }
        }
    }

    class LayoutNativeAdsOnb1(key: String) : PreferenceKey.ModelKey<LayoutVariant>(key) {
        override var value: LayoutVariant = LayoutVariant.LAYOUT_1
        companion object {
            val config = LayoutNativeAdsOnb1("layout_native_ads_onb1").apply {
                value = LayoutVariant.LAYOUT_1
            }
        }
    }

    class LayoutNativeAdsOnb2(key: String) : PreferenceKey.ModelKey<LayoutVariant>(key) {
        override var value: LayoutVariant = LayoutVariant.LAYOUT_1
        companion object {
            val config = LayoutNativeAdsOnb2("layout_native_ads_onb2").apply {
                value = LayoutVariant.LAYOUT_1
            }
        }
    }

    class LayoutNativeAdsOnb4(key: String) : PreferenceKey.ModelKey<LayoutVariant>(key) {
        override var value: LayoutVariant = LayoutVariant.LAYOUT_1
        companion object {
            val config = LayoutNativeAdsOnb4("layout_native_ads_onb4").apply {
                value = LayoutVariant.LAYOUT_1
            }
        }
    }

    // Stored layout for the second language screen; falls back to the key's default on blank, unknown or failure
    fun getTemplate(): LayoutVariant {
        // The fallback is whatever config.value holds now, LAYOUT_1 unless it has been reassigned.
        val config = LayoutNativeAdsLanguage2.config
        val default = config.value
        return try {
            // The default's label is the getString fallback, so a missing key yields that label
            // and resolves back to the default.
            val value = getPreferences().getString(config.key, default.label)
            // Null or whitespace-only strings return the default without a lookup.
            if (value.isNullOrBlank()) default
            else {
                // Matching is exact and case-sensitive on label; a stored string matching no
                // entry's label gives null here and the default below.
                val label = (LayoutVariant.values().firstOrNull { it.label == value })
                label ?: default
            }
        } catch (e: Throwable) {
            default
        }
    }
}
