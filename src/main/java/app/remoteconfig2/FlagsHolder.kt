/*
 * Gives access to the OnboardingRemoteFlags singleton; every read returns that object.
 */
package app.remoteconfig2

object FlagsHolder {
    val flags: OnboardingRemoteFlags
        get() = OnboardingRemoteFlags
}
