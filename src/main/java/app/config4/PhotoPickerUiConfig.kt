/*
 * Optional color, icon and image resource overrides for the photo picker, each defaulting to null.
 */
package app.config4

data class PhotoPickerUiConfig(
    val colorPrimary: Int? = null,
    val colorTextPrimary: Int? = null,
    val colorSecondary: Int? = null,
    val iconSelected: Int? = null,
    val iconUnSelected: Int? = null,
    val iconButtonMain: Int? = null,
    val buttonMain: Int? = null,
    val imageSample: Int? = null
)
