/*
 * Back-press handler that passes the back event to the host activity's onPickerBack callback.
 */
package photopicker.ui

import androidx.activity.OnBackPressedCallback
import photopicker.listener.PickPhotoCallBack

class PickPhotoBackPressedCallback(private val fragment: PickPhotoFragment) :
    (OnBackPressedCallback) -> Unit {
    /**
     * The host activity must implement PickPhotoCallBack, or the cast throws.
     */
    override fun invoke(it: OnBackPressedCallback) {
        (fragment.activity as PickPhotoCallBack).onPickerBack()
    }
}
