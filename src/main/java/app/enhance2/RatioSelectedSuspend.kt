/*
 * Turns a ratio label into a fixed crop aspect ratio and ticks the matching category.
 */
package app.enhance2

import com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity

class RatioSelectedSuspend(
    private val ratio: String,
    private val activity: EnhanceEditActivity,
) : () -> Unit {
    override fun invoke() {
        // Any label not listed, including malformed ones, falls back to a 1:1 crop.
        val (ratioX, ratioY) = when (ratio) {
            "1:1" -> 1 to 1
            "2:3" -> 2 to 3
            "3:1" -> 3 to 1
            "3:2" -> 3 to 2
            "3:4" -> 3 to 4
            "4:3" -> 4 to 3
            "4:5" -> 4 to 5
            "5:4" -> 5 to 4
            "16:9" -> 16 to 9
            "9:16" -> 9 to 16
            else -> 1 to 1
        }

        val cropView = activity.binding.cropView
        cropView.setAspectRatio(ratioX, ratioY)
        cropView.setFixedAspectRatio(true)

        // Only 1:1, 4:5, 9:16 and 16:9 have a category position; the other ratios set the crop but
        // leave the category selection unchanged.
        when (ratio) {
            "1:1" -> activity.checkCategoryAt(0)
            "4:5" -> activity.checkCategoryAt(1)
            "9:16" -> activity.checkCategoryAt(2)
            "16:9" -> activity.checkCategoryAt(3)
        }
    }
}
