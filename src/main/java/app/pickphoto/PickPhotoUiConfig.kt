/*
 * Builds the image picker's UI settings for a pick-photo activity: a sample image, three colours,
 * and the icons and fonts through their own helper objects. Each value comes from the app config
 * when it is set and from a bundled resource otherwise.
 */
package app.pickphoto

import app.config4.AppConfigHolder
import app.gallery.ImageDescriptor
import imagepicker.UiConfigBuilder
import com.elrino.fitting.ui.photo.VslPickPhotoActivity
import com.glorci.aiart.artgenerator.photoeditor.R

internal class PickPhotoUiConfig(private val activity: VslPickPhotoActivity) : (UiConfigBuilder) -> Unit {
    override fun invoke(uiConfig: UiConfigBuilder) {
        AppConfigHolder.getConfig().config?.imageSample?.let {
            uiConfig.image = ImageDescriptor.ResourceImage(
                it
            )
        } ?: run {
            uiConfig.image =
                ImageDescriptor.ResourceImage(
                    R.drawable.vsl_fitting_sample_image
                )
        }

        // The config value or the fallback is a colour resource ID, resolved through the
        // activity's getColor at this point.
        uiConfig.colors.primary = activity.getColor(
            AppConfigHolder.getConfig().config?.colorPrimary
                ?: R.color.vsl_fitting_color_pickphoto_primary
        )
        uiConfig.colors.textPrimary = activity.getColor(
            AppConfigHolder.getConfig().config?.colorTextPrimary
                ?: R.color.vsl_fitting_color_pickphoto_text_primary
        )
        uiConfig.colors.secondary = activity.getColor(
            AppConfigHolder.getConfig().config?.colorSecondary
                ?: R.color.vsl_fitting_color_pickphoto_secondary
        )
        // Icons and typography are filled by separate objects, each writing into a nested builder
        // of this same config.
        PickPhotoIcons(uiConfig.icons)
        PickPhotoTypography(uiConfig.typography)
    }
}
