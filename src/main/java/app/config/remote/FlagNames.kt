/*
 * Lets template 2 code pass a flag's companion object where a preference key is needed. keyOf maps
 * each known companion to its config key, and both helpers then read that boolean from the store.
 */
package app.config.remote

import app.config.remote.FirstOpenTemplateConfig.ShowNativeOnb1
import app.config.remote.FirstOpenTemplateConfig.ShowNativeOnb2
import app.config.remote.FirstOpenTemplateConfig.ShowNativeOnb3
import app.config.remote.FirstOpenTemplateConfig.ShowNativeOnb3High
import app.config.remote.FirstOpenTemplateConfig.ShowNativeOnb3High1
import app.config.remote.FirstOpenTemplateConfig.ShowNativeOnb4
import app.config.remote.FirstOpenTemplateConfig.ShowNativeQes2
import app.config.remote.FirstOpenTemplateConfig.ShowQuestionScreen
import app.prefs2.PreferenceKey
import app.prefs2.PreferenceStore

/** Template 2's screens name a flag by its class (its companion): the key is the companion's config. */
internal fun PreferenceStore.getBoolean2(flag: Any) = getBoolean2(keyOf(flag))
/**
 * The same lookup as getBoolean2, under the name isEnabled.
 */
internal fun PreferenceStore.isEnabled(flag: Any) = getBoolean2(keyOf(flag))
/**
 * The companion's config key itself.
 */
internal val ShowQuestionScreen.Companion.instance get() = config

/**
 * Matches one of eight companions; anything else throws IllegalStateException, for example passing
 * ShowNativeOnb3.config instead of ShowNativeOnb3.
 */
private fun keyOf(flag: Any): PreferenceKey.BooleanKey = when (flag) {
    is ShowNativeOnb1.Companion -> ShowNativeOnb1.config
    is ShowNativeOnb2.Companion -> ShowNativeOnb2.config
    is ShowNativeOnb3.Companion -> ShowNativeOnb3.config
    is ShowNativeOnb3High1.Companion -> ShowNativeOnb3High1.config
    is ShowNativeOnb3High.Companion -> ShowNativeOnb3High.config
    is ShowNativeOnb4.Companion -> ShowNativeOnb4.config
    is ShowNativeQes2.Companion -> ShowNativeQes2.config
    is ShowQuestionScreen.Companion -> ShowQuestionScreen.config
    else -> error("Not a template 2 flag: $flag")
}
