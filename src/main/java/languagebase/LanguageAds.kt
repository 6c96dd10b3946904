package languagebase

import android.app.Activity
import app.nativeads3.MelreVanUtils
import app.nativeads3.OnboardingAdLoader
import com.elrino.firstopen.melrotia.language.VslTemplate3Language1Activity

/** Template 3's first language screen preloads the OB1 native (2-floor-2 key, then all-price). */
suspend fun loadLanguageOb1(activity: Activity) =
    OnboardingAdLoader.showLanguageNativeAd(activity, "PRELOAD_KEY_NATIVE_OB1_2FLOOR_2", "PRELOAD_KEY_NATIVE_OB1_ALL_PRICE")

/** ... and the second language screen's native (LFO2). */
suspend fun preloadLanguageNative(activity: VslTemplate3Language1Activity) = MelreVanUtils.preloadNativeDupAtLFO1(activity)
