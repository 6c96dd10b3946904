/*
 * Carries the application identifier and project name, which setup copies into the global key and
 * version.
 */
package app.config4

data class ApiConfig(
    val applicationId: String,
    val projectName: String = "GinnyShine",
)
