/*
 * Click handler that starts the next-screen flow in a coroutine tied to the fragment's lifecycle.
 */
package photopicker.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PickPhotoOpenNextClickListener(private val fragment: PickPhotoFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // lifecycleScope cancels this work once the fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            fragment.openNextScreenCoroutine()
        }
    }
}
