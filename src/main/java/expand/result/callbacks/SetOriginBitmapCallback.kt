/*
 * A function object for bitmap loaders that sets each loaded bitmap as the origin bitmap of the
 * activity's result image.
 */
package expand.result.callbacks

import android.graphics.Bitmap
import com.elrino.glorci.ui.screen.expand.result.ExpandResultActivity

class SetOriginBitmapCallback(val activity: ExpandResultActivity) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        activity.binding.imgResult.setOriginBitmap(bitmap)
    }
}
