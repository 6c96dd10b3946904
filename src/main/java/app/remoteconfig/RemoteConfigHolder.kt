/*
 * Exposes the TemplateRemoteConfig singleton through one shared config property.
 */
package app.remoteconfig

internal object RemoteConfigHolder {
    val config: TemplateRemoteConfig = TemplateRemoteConfig
}
