package app.fitting

import android.os.Build
import android.provider.MediaStore

/**
 * Reading defaultValue forces this init block to run once, before the first use.
 */
object MediaUris {
    val defaultValue = 0

    init {
        // Resolves the images collection of the primary external volume
        if (Build.VERSION.SDK_INT >= 29) {
            // !! throws if the platform returns no URI.
            MediaStore.Images.Media.getContentUri("external_primary")!!
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI!!
        }
    }
}
