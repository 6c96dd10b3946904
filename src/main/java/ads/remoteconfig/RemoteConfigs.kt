/*
 * Exposes RemoteFirstOpenConfig to Java callers as a static field named config.
 */
package ads.remoteconfig

object RemoteConfigs {
    @JvmField
    val config = RemoteFirstOpenConfig
}
