/*
 * A shape holding an optional bitmap and text, null and empty by default.
 */
package app.ui.shape

import android.graphics.Bitmap

class BitmapShape : Shape() {
    var bitmap: Bitmap? = null
    var text: String = ""
}
