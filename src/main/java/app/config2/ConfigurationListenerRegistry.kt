/*
 * Declares adding and removing Consumer listeners of Configuration values, which go together as a
 * pair.
 */
package app.config2

import android.content.res.Configuration
import androidx.core.util.Consumer as ValueListener

interface ConfigurationListenerRegistry {
    fun addOnConfigurationChangedListener(listener: ValueListener<Configuration>)
    fun removeOnConfigurationChangedListener(listener: ValueListener<Configuration>)
}
