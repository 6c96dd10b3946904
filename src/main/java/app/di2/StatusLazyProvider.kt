package app.di2

import ad.AdFragment
import app.gallery.ImageDescriptor
import app.gallery.Photo
import app.util.AdUnitListUtils
import config.AppGlobals
import delegate.ActivityDelegate
import photopicker.ui.PickerService

class StatusLazyProvider(private val owner: Any, private val variant: Int) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        // This uses the same base URL as LazyProvider variant 0, but each call builds a separate
        // Retrofit.
        0 -> (owner as ApiClient).createRetrofit(AppGlobals.aiServerUrl)
        1 -> ActivityDelegate(owner as AdFragment)
        else -> {
            val image = (owner as PickerService).config.options.image
            // Only resource images yield an id; URI and file images map to null, and any other
            // kind throws.
            val resId: Int? = when (image) {
                is ImageDescriptor.ResourceImage -> image.resId
                is ImageDescriptor.UriImage, is ImageDescriptor.FileImage -> null
                else -> throw NoWhenBranchMatchedException()
            }
            AdUnitListUtils.wrap(Photo(true, "", 1L, resId))
        }
    }
}
