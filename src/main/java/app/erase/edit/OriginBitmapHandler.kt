/*
 * Gives the loaded original bitmap to the erase view, then asks the view model to detect objects
 * in the picked photo's image path, which is null when no photo is picked.
 */
package app.erase.edit

import android.graphics.Bitmap
import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity
import app.binding.RemoveObjBindingBase

class OriginBitmapHandler(private val activity: EraseEditActivity) : Function1<Bitmap, Unit> {
    override operator fun invoke(bitmap: Bitmap) {
        (activity.binding as RemoveObjBindingBase).run {
            eraseView.setBitmapOrigin(bitmap)
            activity.getViewModel().run {
                requestDetectObject(pickedPhoto?.imagePath)
            }
        }
    }
}
