/*
 * Assigns the bundled Gilroy font resources to the picker's four typography weights.
 */
package app.pickphoto

import imagepicker.TypographyConfigBuilder
import com.glorci.aiart.artgenerator.photoeditor.R

internal object PickPhotoTypography : (TypographyConfigBuilder) -> Unit {
    override fun invoke(typography: TypographyConfigBuilder) {
        typography.bold = R.font.svn_gilroy_bold
        typography.medium = R.font.svn_gilroy_medium
        // Regular uses the medium font, so regular and medium text render the same.
        typography.regular = R.font.svn_gilroy_medium
        typography.semiBold = R.font.svn_gilroy_semi_bold
    }
}
