package vsltworemote

import app.config.remote.FirstOpenTemplateConfig

/** Template 2's remote flags. */
object Vsl2FlagsHolder {
    val flags get() = FirstOpenTemplateConfig
}
