/*
 * Done-button handler that ends picking through the same onPickerBack callback as a back press.
 */
package photopicker.ui

import android.view.View
import photopicker.listener.PickPhotoCallBack

class PickPhotoDoneClickListener(private val fragment: PickPhotoFragment) :
    (View) -> Unit {
    override fun invoke(it: View) {
        (fragment.activity as PickPhotoCallBack).onPickerBack()
    }
}
