package app.language

import app.nativeads2.MelreVanUtils
import com.elrino.firstopen.vsltemplate1.language.VslFOLanguage1Activity

/**
 * Suspends until MelreVanUtils.preloadNativeDupAtLfo1 returns for this activity.
 */
suspend fun requestAds(activity: VslFOLanguage1Activity) {
    MelreVanUtils.preloadNativeDupAtLfo1(activity)
}
