package ads.remoteconfig

/** Template 1's names for the onboarding flags it reads from the first-open remote store. */
object VslTemplate1RemoteConfig {
    val config get() = RemoteConfigs.config
}

object VslTemplate1ConfigKey {
    val NativeOnboarding1 = RemoteFirstOpenConfig.Show301Onboarding1NativePref
    val NativeOnboarding2 = RemoteFirstOpenConfig.Show302Onboarding2NativePref
    val NativeOnboarding4 = RemoteFirstOpenConfig.Show304Onboarding4NativePref
    val NativeOnboardingFullScreen = RemoteFirstOpenConfig.Show303Onboarding3NativePref
}
