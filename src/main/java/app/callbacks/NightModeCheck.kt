/*
 * Predicate that is true only when the configuration's masked night-mode bits equal
 * UI_MODE_NIGHT_YES.
 */
package app.callbacks

import android.content.res.Configuration
import android.content.res.Resources

object NightModeCheck : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
