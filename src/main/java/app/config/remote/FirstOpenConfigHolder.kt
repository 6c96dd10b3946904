/*
 * Exposes FirstOpenTemplateConfig under two names that are the same object.
 */
package app.config.remote

object FirstOpenConfigHolder {
    val firstOpenConfig = FirstOpenTemplateConfig
    val configHandler = FirstOpenTemplateConfig
}
