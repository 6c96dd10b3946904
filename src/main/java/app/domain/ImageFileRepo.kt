package app.domain

import android.net.Uri

/** Saves result images to the device gallery. */
interface ImageFileRepo {
    /** Saves the image at [path] to the gallery; the Uri of the saved image, or null on failure. */
    suspend fun saveEnhanceImageToLocal(path: String, isEnhanced: Boolean): Uri?
}
