package success

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel

/** The saved image, shared from memory when the screen got no readable Uri. */
class SaveSuccessViewModel : ViewModel() {
    var bitmap: Bitmap? = null
}
