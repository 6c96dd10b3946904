/*
 * Takes a bitmap loaded by Glide, hands it to the erase view's setBitmapRemoved, and stores it as
 * the view model's resultBitmap; clearing the load does nothing.
 */
package app.erase.edit

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class RemovedBitmapTarget(private val activity: EraseEditActivity) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.binding.eraseView.setBitmapRemoved(resource)
        activity.getViewModel().resultBitmap = resource
    }
}
