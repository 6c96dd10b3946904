/*
 * Fills in the image picker's icon settings. Each of the four icons comes from the app config when
 * set, and falls back to a bundled drawable otherwise.
 */
package app.pickphoto

import app.config4.AppConfigHolder
import imagepicker.IconsConfigBuilder
import com.glorci.aiart.artgenerator.photoeditor.R

internal object PickPhotoIcons : (IconsConfigBuilder) -> Unit {
    override fun invoke(icons: IconsConfigBuilder) {
        // The let branch returns Unit, so run executes only when the config or the field is null.
        // Each icon falls back on its own.
        AppConfigHolder.getConfig().config?.iconSelected?.let {
            icons.checked = it
        } ?: run {
            icons.checked = R.drawable.vsl_ic_pickphoto_checked
        }

        AppConfigHolder.getConfig().config?.iconUnSelected?.let {
            icons.unchecked = it
        } ?: run {
            icons.unchecked = R.drawable.vsl_ic_pickphoto_uncheck
        }

        AppConfigHolder.getConfig().config?.iconButtonMain?.let {
            icons.main = it
        } ?: run {
            icons.main = R.drawable.vsl_ic_pickphoto_main
        }

        AppConfigHolder.getConfig().config?.buttonMain?.let {
            icons.mainButton = it
        } ?: run {
            icons.mainButton = R.drawable.vsl_fitting_bg_button_done_camera
        }
    }
}
