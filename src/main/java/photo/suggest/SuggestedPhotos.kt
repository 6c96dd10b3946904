/*
 * Holds a fixed list of six sample photos, built once on first access by a private factory object
 * used as the lazy initializer. The first three are marked valid and the last three invalid, and
 * each has its own drawable thumbnail.
 */
package photo.suggest

import com.glorci.aiart.artgenerator.photoeditor.R

internal object SuggestedPhotos {
    /**
     * The factory object is the initializer function for lazy, so the list is built on the first
     * read and reused afterwards; lazy's default mode is synchronized.
     */
    val suggestedPhotos: List<SuggestedPhoto> by lazy(
        SuggestedPhotosFactory
    )

    private object SuggestedPhotosFactory :
        Function0<List<SuggestedPhoto>> {
        // Builds a new list on each call, but lazy calls it only once.
        override fun invoke(): List<SuggestedPhoto> {
            return listOf(
                SuggestedPhoto(
                    isValidPhoto = true,
                    thumbRes = R.drawable.vsl_fitting_img_checked_1
                ),
                SuggestedPhoto(
                    isValidPhoto = true,
                    thumbRes = R.drawable.vsl_fitting_img_checked_2
                ),
                SuggestedPhoto(
                    isValidPhoto = true,
                    thumbRes = R.drawable.vsl_fitting_img_checked_3
                ),
                SuggestedPhoto(
                    isValidPhoto = false,
                    thumbRes = R.drawable.vsl_fitting_img_checked_fail_1
                ),
                SuggestedPhoto(
                    isValidPhoto = false,
                    thumbRes = R.drawable.vsl_fitting_img_checked_fail_2
                ),
                SuggestedPhoto(
                    isValidPhoto = false,
                    thumbRes = R.drawable.vsl_fitting_img_checked_fail_3
                )
            )
        }
    }
}
