package photo.suggest

import androidx.annotation.DrawableRes

/**
 * Sample photo suggested to the user
 */
internal data class SuggestedPhoto(
    /**
     * Whether the photo is a valid one
     */
    val isValidPhoto: Boolean,

    /**
     * Drawable resource of the photo thumbnail
     */
    @DrawableRes
    val thumbRes: Int
)
