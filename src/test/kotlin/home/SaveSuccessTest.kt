package home

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.glorci.aiart.artgenerator.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The save-success screen shares the saved file and "try more" goes back to the same tool. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HomeTestApp::class)
class SaveSuccessTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /** The saved file's content Uri (FileProvider keeps its roots for the process, so one test uses it). */
    private val saved: Uri by lazy { File(context.cacheDir, "result.png").apply { writeBytes(byteArrayOf(1)) }
        .let { FileProvider.getUriForFile(context, "${context.packageName}.provider", it) } }

    private fun screen(from: String, saved: Uri = this.saved) = Robolectric.buildActivity(
        SaveSuccessfullyActivity::class.java,
        Intent(context, SaveSuccessfullyActivity::class.java).putExtra("ARG_RESULT_PATH", saved.toString()).putExtra("ARG_FROM_SCREEN", from)
    ).setup().get()

    @Test
    fun sharesTheSavedFileToInstagramAndToAnyApp() {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.instagram.android" })
        val activity = screen("FROM_ENHANCE")
        activity.findViewById<android.view.View>(R.id.imgShareInstagram).performClick()
        val insta = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, insta.action)
        assertEquals("com.instagram.android", insta.`package`)
        assertEquals(saved, IntentCompat.getParcelableExtra(insta, Intent.EXTRA_STREAM, Uri::class.java))
        activity.findViewById<android.view.View>(R.id.imgShareOther).performClick()
        val other = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, other.action)
        assertEquals(saved, IntentCompat.getParcelableExtra(other, Intent.EXTRA_STREAM, Uri::class.java))
    }

    @Test
    fun tryMorePicksAPhotoForTheSameTool() {
        val activity = screen("FROM_REMOVE_OBJECT", Uri.fromFile(File(context.cacheDir, "result.png")))
        activity.findViewById<android.view.View>(R.id.ctlGenerateMore).performClick()
        val pick = shadowOf(activity).nextStartedActivity
        val photo = GlorciDataPickPhoto("/sdcard/Pictures/b.jpg", 1)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("ARG_RESULT_IMAGE_PATH", photo))
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals("com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity", edit.component?.className)
        assertEquals(photo, IntentCompat.getParcelableExtra(edit, "REMOVE_OBJ_PATH_IMAGE_KEY", GlorciDataPickPhoto::class.java))
    }
}
