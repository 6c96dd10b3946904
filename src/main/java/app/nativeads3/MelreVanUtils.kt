/*
 * Decides whether LFO native ads should be preloaded and, from the LFO1 screen, preloads an LFO2
 * native ad. Flags are read at each call, and preload state is looked up in AdManager by adKeys
 * matching those built in MelreVanConfigs.
 */
package app.nativeads3

import ads.fenrarix.AdManager
import ads.unit.showPreloaded
import app.remoteconfig2.FlagsHolder
import app.remoteconfig2.OnboardingRemoteFlags
import com.elrino.firstopen.melrotia.language.VslTemplate3Language1Activity

/**
 * Preload checks and preloading of the LFO native ads.
 */
object MelreVanUtils {

    /**
     * True when any of the three LFO1 high-floor flags is on.
     */
    fun hasLfo1Preload(): Boolean {
        val flags = FlagsHolder.flags
        return flags.isEnabled(OnboardingRemoteFlags.ShowLfo1NativeHighFlag)   ||
               flags.isEnabled(OnboardingRemoteFlags.ShowLfo1NativeHigh1Flag)  ||
               flags.isEnabled(OnboardingRemoteFlags.ShowLfo1NativeHigh2Flag)
    }

    /**
     * Same check for LFO2; ShowLfo2NativeFlag, which gates the all-price request, is not part of
     * it.
     */
    fun hasLfo2Preload(): Boolean {
        val flags = FlagsHolder.flags
        return flags.isEnabled(OnboardingRemoteFlags.ShowLfo2NativeHighFlag)   ||
               flags.isEnabled(OnboardingRemoteFlags.ShowLfo2NativeHigh1Flag)  ||
               flags.isEnabled(OnboardingRemoteFlags.ShowLfo2NativeHigh2Flag)
    }

    /**
     * True when AdManager holds at least one preloaded ad under key.
     */
    fun isPreloaded(key: String): Boolean = !AdManager.getInstance().getPreloadedAds(key).isEmpty()

    suspend fun preloadNativeDupAtLFO1(activity: VslTemplate3Language1Activity) {
        val isLfo2Floor   = isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR")
        val isLfo2Floor1  = isPreloaded("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_1")
        // Skip when an LFO2 floor or floor-1 ad is already preloaded, so no further LFO2 ad is
        // requested.
        if (isLfo2Floor || isLfo2Floor1) return

        val flags = FlagsHolder.flags
        // Both flags on: floor 2 first, suspending until its result; only the plain flag:
        // all-price; only High2: floor 2; neither: nothing.
        if (flags.isEnabled(OnboardingRemoteFlags.ShowLfo2NativeFlag) && flags.isEnabled(OnboardingRemoteFlags.ShowLfo2NativeHigh2Flag)) {
            AdManager.getInstance().showPreloaded(activity, MelreVanConfigs.lfo2Floor2())
            val result = AdManager.getInstance().awaitResult("PRELOAD_KEY_NATIVE_LFO2_2FLOOR_2")
            // Fall back to the all-price ad when the high-floor ad did not load.
            if (result == null || result.c == null) {
                AdManager.getInstance().showPreloaded(activity, MelreVanConfigs.lfo2AllPrice())
            }
        } else if (flags.isEnabled(OnboardingRemoteFlags.ShowLfo2NativeFlag) && !flags.isEnabled(OnboardingRemoteFlags.ShowLfo2NativeHigh2Flag)) {
            AdManager.getInstance().showPreloaded(activity, MelreVanConfigs.lfo2AllPrice())
        } else if (!flags.isEnabled(OnboardingRemoteFlags.ShowLfo2NativeFlag) && flags.isEnabled(OnboardingRemoteFlags.ShowLfo2NativeHigh2Flag)) {
            AdManager.getInstance().showPreloaded(activity, MelreVanConfigs.lfo2Floor2())
        }
    }
}
