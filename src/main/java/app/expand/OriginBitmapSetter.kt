/*
 * Acts as a function taking a bitmap: it hands a non-null bitmap to the preview view and ignores
 * null. It casts the activity's binding, so any other binding type throws ClassCastException.
 */
package app.expand

import android.graphics.Bitmap
import app.binding.ExpandPreviewBaseBinding
import com.elrino.glorci.ui.screen.expand.edit.ExpandEditActivity

class OriginBitmapSetter(
    private val activity: ExpandEditActivity
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (bitmap != null) {
            (activity.binding as ExpandPreviewBaseBinding)
                .expandPreview
                .setOriginBitmap(bitmap)
        }
    }
}
