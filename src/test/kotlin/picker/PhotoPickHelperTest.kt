/*
 * Checks that PhotoPickHelper launches PickPhotoActivity for a result. A RESULT_OK photo under
 * ARG_RESULT_IMAGE_PATH must reach onStart, and a cancel must reach onClose.
 */
package picker

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.elrino.photopicker.ui.photo.PickPhotoActivity
import org.junit.Assert.assertEquals
import com.elrino.glorci.TestApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The handler the tools open the picker with: the picked photo goes to onStart, anything else to onClose. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class PhotoPickHelperTest {
    @Test
    fun handsOnThePickedPhotoOrTheClose() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val picked = mutableListOf<GlorciDataPickPhoto>()
        var closed = 0
        // The callbacks record what arrives: picked collects photos and closed counts closes.
        val helper = PhotoPickHelper(activity, onStart = { picked += it }, onClose = { closed++ })
        controller.start().resume()

        helper.show()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PickPhotoActivity::class.java.name, request.component!!.className)
        val photo = GlorciDataPickPhoto("/photos/cat.jpg", 1)
        // The photo is returned under ARG_RESULT_IMAGE_PATH and must arrive equal to the one sent.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("ARG_RESULT_IMAGE_PATH", photo))
        assertEquals(listOf(photo), picked)

        helper.show()
        // A cancel with no data must count as exactly one close.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(1, closed)
    }
}
