/*
 * Each time it is invoked, loads the enhance-arrow drawable and scales it to a
 * handleSize-by-handleSize bitmap from the given view, or returns null when loading yields null.
 */
package app.enhance

import android.graphics.Bitmap
import app.bitmaps.BitmapHelper
import com.elrino.artimindchatbox.widget.EnhanceView
import com.glorci.aiart.artgenerator.photoeditor.R

class EnhanceArrowBitmap(
    private val view: EnhanceView,
) : Function0<Bitmap?> {
    override fun invoke(): Bitmap? {
        return BitmapHelper.loadResourceBitmap(
            R.drawable.ic_enhance_arrow,
            view.context
        )?.let {
            BitmapHelper.scaleBitmap(
                it,
                view.handleSize,
                view.handleSize
            )
        }
    }

}
