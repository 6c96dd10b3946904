/*
 * Holds the chosen share platform, starting as Default, and the image Uri.
 */
package app.bitmaps

import android.net.Uri
import app.language3.SocialPlatform

class ShareState {
    var shareTarget: SocialPlatform = SocialPlatform.Default
    var imageUri: Uri? = null
}
